/*
 * Hosts two switchable tabs in one container: a records pager fragment and a store fragment, plus
 * a back button and an add button that opens RecordStoreActivity. onCreate wires the views and
 * picks up any fragments the fragment manager already holds under the two tags. switchTab then
 * creates each fragment lazily, shows it and hides the other in a single transaction, and restyles
 * the tab strip to match. Every onResume reselects the records tab. Child fragments can call
 * showNoDataPopup to lay a dimmed overlay under the popup_refer view.
 */
package com.dalnovex.market.stayStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * Class description :查看门店管理
 */
public class CheckStoreActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String TAG = CheckStoreActivity.class.getSimpleName();
    /**
     * Both stay null until found by tag in onCreate or first created in switchTab, so every use of
     * one as the "other" fragment is null-checked.
     */
    private Fragment storeFragment, recordsFragment;
    private ImageButton backButton, addButton;
    private TextView mineRecordsView, mineStoreView;
    private LinearLayout btnContainer;
    /**
     * Tags that tie each fragment to its entry in the fragment manager, so the same instance can
     * be found again after the activity is recreated.
     */
    public final String storeFragmentTag = "show_check_store_fragment";
    public final String recordsFragmentTag = "show_mine_records_fragment";


    /**
     * Starts the screen with no extras, so the fragments created in switchTab get null arguments
     * when opened this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CheckStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_store_layout);

        backButton = (ImageButton) findViewById(R.id.common_back);
        backButton.setOnClickListener(new CheckStoreBackListener(this));

        // Reuses fragments the manager restored after recreation; without this lookup switchTab
        // would add a second copy to R.id.container.
        storeFragment = getSupportFragmentManager().findFragmentByTag(storeFragmentTag);
        recordsFragment = getSupportFragmentManager().findFragmentByTag(recordsFragmentTag);
        btnContainer = (LinearLayout) findViewById(R.id.btn_container);
        mineRecordsView = (TextView) findViewById(R.id.txt_mineRecords);
        mineRecordsView.setOnClickListener(this);
        mineStoreView = (TextView) findViewById(R.id.txt_mineStore);
        mineStoreView.setOnClickListener(this);
        addButton = (ImageButton) findViewById(R.id.common_add);
        addButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from RecordStoreActivity, so the records tab
        // is always the one shown after coming back, even if the store tab was selected before.
        switchTab(R.id.txt_mineRecords);
    }

    /**
     * Handles only the two tab ids; any other id opens a transaction that is never committed.
     * Selected text is white and the other tab is green, and the strip background swaps between
     * left and right images.
     */
    private void switchTab(int id) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.txt_mineRecords:
                btnContainer.setBackgroundResource(R.mipmap.action_bar_left);
                mineRecordsView.setTextColor(Color.rgb(255, 255, 255));
                mineStoreView.setTextColor(Color.rgb(100, 163, 48));
                if (recordsFragment == null) {
                    recordsFragment = new MineRecordsViewPagerFragment();
                    // The activity's extras become the new fragment's arguments, so callers of
                    // start with extras pass data straight through.
                    Intent intent = getIntent();
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (recordsFragment != null) {
                            recordsFragment.setArguments(extras);
                        }
                    }
                    // Added only on first creation; a fragment that already exists is just shown
                    // again below.
                    fragmentTransaction.add(R.id.container, recordsFragment, recordsFragmentTag);
                }
                fragmentTransaction.show(recordsFragment);
                if (storeFragment != null) {
                    fragmentTransaction.hide(storeFragment);
                }
                // Allows the commit even after onSaveInstanceState, so a tab switch is not
                // rejected at that point; the change may simply be absent if the state is later
                // restored.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.txt_mineStore:
                btnContainer.setBackgroundResource(R.mipmap.action_bar_right);
                mineRecordsView.setTextColor(Color.rgb(100, 163, 48));
                mineStoreView.setTextColor(Color.rgb(255, 255, 255));
                if (storeFragment == null) {
                    storeFragment = new MineStoreFragment();
                    Intent intent = getIntent();
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (storeFragment != null) {
                            storeFragment.setArguments(extras);
                        }
                    }
                    fragmentTransaction.add(R.id.container, storeFragment, storeFragmentTag);
                }
                fragmentTransaction.show(storeFragment);
                if (recordsFragment != null) {
                    fragmentTransaction.hide(recordsFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();

                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.txt_mineRecords:
                switchTab(id);
                break;
            case R.id.txt_mineStore:
                switchTab(id);
                break;
            case R.id.common_add:
                // The add button opens RecordStoreActivity; its result reaches this screen only
                // through onResume resetting the tab.
                RecordStoreActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Replaced on every call to showNoDataPopup; the field keeps only the latest popup.
     */
    PopupWindow popupWindow;

    /**
     * Fills the whole screen below popup_refer with a no-data layout, shows the right-hand image
     * as a button that goes to CheckStoreAddClickListener, and hands touches on the popup view to
     * CheckStoreTouchListener.
     */
    public void showNoDataPopup() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_window_all_records_nodata_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv_right = (ImageView) popupView.findViewById(R.id.img_right_popup_window);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(new CheckStoreAddClickListener(this));
        // show the popup window
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        // Anchored at offset (0, 0) below popup_refer, so the overlay starts under that view and
        // not at the top of the screen.
        popupWindow.showAsDropDown(findViewById(R.id.popup_refer), 0, 0);
        //使其聚集
        popupWindow.setFocusable(true);
        popupView.setOnTouchListener(new CheckStoreTouchListener(this));
    }

}
