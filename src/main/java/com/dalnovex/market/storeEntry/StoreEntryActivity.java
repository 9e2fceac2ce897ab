/*
 * Hosts the store-entry flow: it shows a loading fragment, asks StoreEntryApi for the user's join
 * state, and onStoreEntryStateInfo then decides which fragment and status popup to show. State 0
 * opens a blank base-info form; states 10, 11 and 30 show the popup and a prefilled form; state 20
 * shows the pay-type fragment, plus the popup when showTip is 1; state 40 shows only the popup;
 * error code "202" sends the user to login. openType comes from the intent and is replaced by the
 * server's join type for states 10, 11 and 30. It selects the entryType given to child fragments
 * and decides whether back asks for confirmation. Each child fragment is added once into
 * R.id.container and then shown, with the loading fragment hidden in the same transaction.
 */
package com.dalnovex.market.storeEntry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.storeEntry.IStoreEntryClient;
import com.dalnovex.marketcore.storeEntry.StoreEntryApi;
import com.dalnovex.marketcore.storeEntry.model.EntryStateEntry;

import framework.http.MarketError;

public class StoreEntryActivity extends BaseFragmentActivity {

    public static final String TAG = StoreEntryActivity.class.getSimpleName();
    private ImageButton backButton;

    private TextView stateText;
    private Fragment loadingFragment;
    /**
     * Only loadingTag is looked up again by tag; the other two tags only label the fragments when
     * they are added.
     */
    public final String loadingTag = "tag_fragment_loading";
    public final String storeEntryTag = "tag_fragment_store_entry";
    public final String payTypeTag = "tag_fragment_pay_type";
    private Fragment payTypeFragment;
    private Fragment baseInfoFragment;
    PopupWindow statePopup;
    private ImageView stateIcon;
    private TextView goodsNameText;
    private TextView updateTimeText;
    private Button actionButton;
    private TextView titleText;
    /**
     * 0 makes back ask for confirmation; 1 and 2 become the entryType of the child fragments, and
     * any other value means neither show method creates a fragment.
     */
    private int openType = 1;
    private LinearLayout actionLayout;
    private TextView successDesText;
    private LinearLayout failLayout;
    private TextView failReasonText;
    private LinearLayout joinSuccessLayout;
    private TextView joinSuccessDesText;
    private TextView joinSuccessTipsText;
    /**
     * Only state 20 checks this flag; 1, the default, shows the popup there.
     */
    private int showTip = 1;

    /**
     * The extras use the keys "openType" and "show_tip", which onCreate reads back.
     */
    public static void start(Context context, int entryType,int showTip) {
        Intent intent = new Intent(context, StoreEntryActivity.class);
        intent.putExtra("openType", entryType);
        intent.putExtra("show_tip",showTip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleText = (TextView) findViewById(R.id.common_title);
        titleText.setText("入驻资料填写");
        backButton.setOnClickListener(new BackClickListener(this));
        Intent iit = getIntent();
        // Without extras both fields keep their default of 1.
        if (iit != null && iit.getExtras() != null) {

            openType = iit.getIntExtra("openType", 1);
            showTip = iit.getIntExtra("show_tip",1);
        }

        // After recreation the manager still holds the tagged loading fragment, so it is reused
        // instead of being added a second time.
        loadingFragment = this.getSupportFragmentManager().findFragmentByTag(loadingTag);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle args = intent.getExtras();
                if (loadingFragment != null) {
                    // The whole set of intent extras is forwarded to the loading fragment.
                    loadingFragment.setArguments(args);
                }
            }
            transaction.add(R.id.container, loadingFragment, loadingTag);
        }
        transaction.show(loadingFragment);
        transaction.commit();
        // Sent after the loading fragment is committed; the reply arrives in
        // onStoreEntryStateInfo.
        requestEntryState();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only openType 0 intercepts back; every other value falls through to the default
            // handling.
            if (openType == 0) {
                // The key is consumed here, so the dialog alone decides whether the screen closes.
                new AlertDialog.Builder(this).setTitle("您正在填写入驻资料，是否直接返回?").setPositiveButton("确定", new FinishDialogListener(this)).setNegativeButton("取消", new NoOpDialogListener(this)).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestEntryState() {
        CoreBus.getCoreService(StoreEntryApi.class).requestJoinState();
    }

    @SubscribeEvent(eventClass = IStoreEntryClient.class)
    public void onStoreEntryStateInfo(EntryStateEntry entryStateEntry, MarketError error) {
        // The error code is compared as a string; "202" sends the user to login and closes this
        // screen.
        if (error != null && "202".equals(error.getCode())) {
            LoginActivity.start(this);
            TipToast.showMessage("请先登录！");
            this.finish();

        } else if (error != null) {
            // On any other error the pay-type fragment is still shown, and the loading fragment is
            // asked for showState(2).
            showPayTypeFragment();
            TipToast.showMessage("error 错误");
            ((LoadingFragment) loadingFragment).showState(2);
        } else if (error == null && entryStateEntry != null) {
            int states = entryStateEntry.getState();
            if (states == 0) {
                // No entry is passed, so the form opens empty.
                showBaseInfoFragment(null);
            } else if (states == 10 || states == 11 || states == 30) {
                // The server's join type overwrites openType before the form is created, so it
                // decides the form's entryType and later back handling.
                openType = entryStateEntry.getData().getJoinin_type();
                showStatePopup(entryStateEntry);
                showBaseInfoFragment(entryStateEntry);

            } else if (states == 20) {
                if (showTip == 1) {
                    showStatePopup(entryStateEntry);
                }
                showPayTypeFragment();
            } else if (states == 40) {
                // The loading fragment stays in place behind the popup, since no child fragment is
                // shown.
                showStatePopup(entryStateEntry);
            } else {
                // Any state not listed above, 31 included, only shows a toast and leaves the
                // loading fragment up.
                TipToast.showMessage("未知状态");
            }
        }

    }

    /**
     * Creates the form once. Later calls only show the existing fragment, so an entryStateEntry
     * passed after the first call is ignored. For openType 2 the arguments hold entryType 2 and
     * the given entry, which may be null.
     */
    private void showBaseInfoFragment(EntryStateEntry entryStateEntry) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (baseInfoFragment == null && openType == 1) {
            baseInfoFragment = new BaseInfoFragment();
            Bundle args = new Bundle();
            args.putInt("entryType", 1);
            args.putSerializable("entryStateEntry", entryStateEntry);
            baseInfoFragment.setArguments(args);
            if (loadingFragment != null) {
                // Hiding the loading fragment in the same transaction keeps only one fragment
                // visible in the container.
                transaction.hide(loadingFragment);
            }
            transaction.add(R.id.container, baseInfoFragment, storeEntryTag);
        } else if (baseInfoFragment == null && openType == 2) {
            baseInfoFragment = new BaseInfoFragment();
            Bundle args = new Bundle();
            args.putInt("entryType", 2);
            args.putSerializable("entryStateEntry", entryStateEntry);
            baseInfoFragment.setArguments(args);
            if (loadingFragment != null) {
                transaction.hide(loadingFragment);
            }
            transaction.add(R.id.container, baseInfoFragment, storeEntryTag);
        }
        // Stays null when openType is neither 1 nor 2, and then the commit changes nothing
        // visible.
        if (baseInfoFragment != null) {
            transaction.show(baseInfoFragment);
        }
        transaction.commit();


    }

    /**
     * Works like showBaseInfoFragment but adds a StoreJoinFragment and passes no state entry, only
     * entryType.
     */
    private void showPayTypeFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (payTypeFragment == null && openType == 1) {
            payTypeFragment = new StoreJoinFragment();
            Bundle args = new Bundle();
            args.putInt("entryType", 1);
            payTypeFragment.setArguments(args);
            if (loadingFragment != null) {
                transaction.hide(loadingFragment);
            }
            transaction.add(R.id.container, payTypeFragment, payTypeTag);
        } else if (payTypeFragment == null && openType == 2) {
            payTypeFragment = new StoreJoinFragment();
            Bundle args = new Bundle();
            args.putInt("entryType", 2);
            payTypeFragment.setArguments(args);
            if (loadingFragment != null) {
                transaction.hide(loadingFragment);
            }
            transaction.add(R.id.container, payTypeFragment, payTypeTag);
        }
        if (payTypeFragment != null) {
            transaction.show(payTypeFragment);
        }
        transaction.commit();

    }

    /**
     * Inflates a fresh full-screen popup on each call and rebinds every view field to it; the
     * state then picks which sections are visible, the texts and the button's listener. Values
     * from the message and data are only written when non-empty, and with a null entry the popup
     * shows the plain layout. States 10 and 11 fill the same texts and differ only in the button
     * listener.
     */
    public void showStatePopup(EntryStateEntry entryStateEntry) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window_store_entry_state_layout, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        statePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionLayout = (LinearLayout) popupView.findViewById(R.id.ll_common_layout);
        stateIcon = (ImageView) popupView.findViewById(R.id.img_state);
        stateText = (TextView) popupView.findViewById(R.id.txt_state);
        goodsNameText = (TextView) popupView.findViewById(R.id.txt_goods_name);
        updateTimeText = (TextView) popupView.findViewById(R.id.txt_updata_time);
        actionButton = (Button) popupView.findViewById(R.id.btnSubmit);
        successDesText = (TextView) popupView.findViewById(R.id.txt_success_des);
        failLayout = (LinearLayout) popupView.findViewById(R.id.ll_fails);
        failReasonText = (TextView) popupView.findViewById(R.id.txt_fail_reason);
        joinSuccessLayout = (LinearLayout) popupView.findViewById(R.id.ll_join_successful);
        joinSuccessDesText = (TextView) popupView.findViewById(R.id.txt_join_successful_des);
        joinSuccessTipsText = (TextView) popupView.findViewById(R.id.txt_join_successful_tips);
        if (entryStateEntry != null) {
            int state = entryStateEntry.getState();
            switch (state) {
                case 10:
                    joinSuccessLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    successDesText.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.GONE);
                    stateIcon.setImageResource(R.drawable.icon_submit_successfully);
                    // The message only has to be non-empty for the fixed "submitted, awaiting
                    // review" text to be set; the message itself is not shown.
                    if (entryStateEntry.getMsg() != null && !TextUtils.isEmpty(entryStateEntry.getMsg())) {
                        stateText.setText("已提交入驻申请，请耐心等待审核");
                    }
                    if (entryStateEntry.getData().getCompany_name() != null && !TextUtils.isEmpty(entryStateEntry.getData().getCompany_name())) {
                        goodsNameText.setText(entryStateEntry.getData().getCompany_name());
                    }
                    if (entryStateEntry.getData().getAdd_time() != null && !TextUtils.isEmpty(entryStateEntry.getData().getAdd_time())) {
                        // States 10 and 11 show add_time passed through DateFormatter, while
                        // states 30 and 31 show update_time unformatted.
                        String updateTime = DateFormatter.formatDate(entryStateEntry.getData().getAdd_time());
                        updateTimeText.setText(updateTime);
                    }
                    actionButton.setText("确定");
                    actionButton.setOnClickListener(new CloseClickListener(this));
                    break;
                case 11:
                    joinSuccessLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    successDesText.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.GONE);
                    stateIcon.setImageResource(R.drawable.icon_submit_successfully);
                    if (entryStateEntry.getMsg() != null && !TextUtils.isEmpty(entryStateEntry.getMsg())) {
                        stateText.setText("已提交入驻申请，请耐心等待审核");
                    }
                    if (entryStateEntry.getData().getCompany_name() != null && !TextUtils.isEmpty(entryStateEntry.getData().getCompany_name())) {
                        goodsNameText.setText(entryStateEntry.getData().getCompany_name());
                    }
                    if (entryStateEntry.getData().getAdd_time() != null && !TextUtils.isEmpty(entryStateEntry.getData().getAdd_time())) {
                        String updateTime = DateFormatter.formatDate(entryStateEntry.getData().getAdd_time());
                        updateTimeText.setText(updateTime);
                    }
                    actionButton.setText("确定");
                    actionButton.setOnClickListener(new ExitClickListener(this));
                    break;
                case 20:
                    joinSuccessLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    stateIcon.setImageResource(R.drawable.icon_submit_successfully);
                    stateText.setText("审核成功，请填写入驻资料");
                    joinSuccessDesText.setText("请认真阅读入驻资料表中每个信息说明，避免造成误会和争议");
                    // The description text is drawn in red, rgb(244, 55, 75).
                    joinSuccessDesText.setTextColor(Color.rgb(244, 55, 75));
                    actionButton.setText("马上填写入驻资料");
                    joinSuccessTipsText.setVisibility(View.GONE);
                    actionButton.setOnClickListener(new HideClickListener(this));
                    break;
                case 30:
                    joinSuccessLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    successDesText.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(R.drawable.icon_submit_fail);
                    // In state 30 the server message becomes the failure reason, while stateText
                    // gets a fixed line.
                    if (entryStateEntry.getMsg() != null && !TextUtils.isEmpty(entryStateEntry.getMsg())) {
                        stateText.setText("审核失败，请重新修改入驻申请");
                        failReasonText.setText(entryStateEntry.getMsg());
                    }
                    if (entryStateEntry.getData().getCompany_name() != null && !TextUtils.isEmpty(entryStateEntry.getData().getCompany_name())) {
                        goodsNameText.setText(entryStateEntry.getData().getCompany_name());
                    }
                    if (entryStateEntry.getData().getUpdate_time() != null && !TextUtils.isEmpty(entryStateEntry.getData().getUpdate_time())) {
                        updateTimeText.setText(entryStateEntry.getData().getUpdate_time());
                    }
                    actionButton.setText("修改");

                    actionButton.setOnClickListener(new CancelClickListener(this));
                    break;
                case 31:
                    joinSuccessLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    successDesText.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                    stateIcon.setImageResource(R.drawable.icon_submit_fail);
                    // Unlike state 30, the heading here is set even when the message is empty.
                    stateText.setText("基本信息审核失败");
                    if (entryStateEntry.getMsg() != null && !TextUtils.isEmpty(entryStateEntry.getMsg())) {
                        failReasonText.setText(entryStateEntry.getMsg());
                    }
                    if (entryStateEntry.getData().getCompany_name() != null && !TextUtils.isEmpty(entryStateEntry.getData().getCompany_name())) {
                        goodsNameText.setText(entryStateEntry.getData().getCompany_name());
                    }
                    if (entryStateEntry.getData().getUpdate_time() != null && !TextUtils.isEmpty(entryStateEntry.getData().getUpdate_time())) {
                        updateTimeText.setText(entryStateEntry.getData().getUpdate_time());
                    }
                    actionButton.setText("修改");
                    actionButton.setOnClickListener(new DismissClickListener(this));
                    break;
                case 40:
                    joinSuccessLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    joinSuccessTipsText.setText(Html.fromHtml("<font color='#64a330'>(http://www.shop.example)</font>进行相关操作"));
                    stateIcon.setImageResource(R.drawable.icon_submit_successfully);
                    stateText.setText("您已入驻成功");
                    actionButton.setText("确定");
                    actionButton.setOnClickListener(new QuitClickListener(this));
                    break;
            }

        }
        // 0xffffff has a zero alpha byte, so the popup background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        statePopup.setBackgroundDrawable(dw);
        statePopup.setFocusable(true);
        // Anchored directly below the R.id.popup_refer view with no offset.
        statePopup.showAsDropDown(this.findViewById(R.id.popup_refer), 0, 0);
    }


}
