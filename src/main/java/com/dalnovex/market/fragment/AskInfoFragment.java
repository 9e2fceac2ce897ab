/*
 * Hosts two switchable child pages, an offer list and a need list, in one container, along with a
 * search button and a login-gated popup for publishing. Tapping a tab label recolors both labels
 * and calls switchTab. The first time a tab is chosen, switchTab adds its child fragment under
 * that fragment's tag. After that, switchTab only shows the chosen child and hides the other, so
 * each child keeps its views between switches. Child fragments are looked up by tag in onCreate so
 * that, after the activity is recreated, the restored instances are reused instead of being added
 * again. The publish popup is built on first use, and its three rows route their clicks back
 * through the same onClick.
 */
package com.dalnovex.market.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.askInfo.INeedFragment;
import com.dalnovex.market.askInfo.IOfferFragment;
import com.dalnovex.market.askInfo.add.IAddNeedActivity;
import com.dalnovex.market.askInfo.add.IAddOfferActivity;
import com.dalnovex.market.askInfo.issue.MyIssueActivity;
import com.dalnovex.market.askInfo.search.AskSearchActivity;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

public class AskInfoFragment extends BaseEmptyFragment implements View.OnClickListener {

    protected static final String TAG = AskInfoFragment.class.getSimpleName();

    private View rootView;
    private TextView offerTextView,needTextView;
    private ImageView rightImageView;

    /**
     * Each stays null until it is either found by tag in onCreate or created in switchTab.
     * switchTab checks for null to decide between adding the fragment and merely showing it.
     */
    private Fragment offerFragment,needFragment;
    /**
     * These tags let onCreate find the fragments the manager restored. They must stay distinct, or
     * one lookup would return the other page.
     */
    public final String needFragmentTag="ask_info_i_need_fragment";
    public final String offerFragmentTag="ask_info_i_offer_fragment";
    private final int offerTab=0x00;//供应标签
    private final int needTab=0x01;//需求标签
    /**
     * This is the tab shown by onCreateView. Nothing here reassigns it, so every newly built view
     * opens on the offer tab.
     */
    private int currentTab=offerTab;

    /**
     * Created by showAddPopup and reused afterwards. The popup-row cases in onClick call dismiss
     * on it; their listeners are only set inside showAddPopup after this field is assigned, so it
     * is non-null when they fire.
     */
    private PositionedPopup addPopup;
    private View addPopupView;
    private FrameLayout addOfferLayout;
    private FrameLayout addRecordLayout;
    private FrameLayout addNeedLayout;

    private String uniqueTag=TAG+System.currentTimeMillis();


    public static Fragment newInstance() {
        return new AskInfoFragment();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the activity's fragment manager, the same one switchTab adds to. After recreation
        // these lookups return the restored children, so switchTab shows them instead of adding a
        // second copy.
        needFragment=getActivity().getSupportFragmentManager().findFragmentByTag(needFragmentTag);
        offerFragment=getActivity().getSupportFragmentManager().findFragmentByTag(offerFragmentTag);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView= inflater.inflate(R.layout.fragment_ask_info_layout, container, false);
        initViews();
        // Shows the starting tab each time the view is built. switchTab commits its transaction
        // with state loss allowed.
        switchTab(currentTab);
        return rootView;
    }

    private void initViews(){
        offerTextView=(TextView)rootView.findViewById(R.id.txt_i_offer);
        needTextView=(TextView)rootView.findViewById(R.id.txt_i_need);
        offerTextView.setOnClickListener(this);
        needTextView.setOnClickListener(this);
        rightImageView=(ImageView)rootView.findViewById(R.id.img_right);
        rightImageView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_add: {
                // Publishing requires a session, so logged-out users are sent to the login screen
                // instead of seeing the popup.
                if(!CoreBus.getCoreService(LoginService.class).isLoggedIn()){
                    gotoLogin();
                }else{
                    showAddPopup();
                }
            }
                break;
            case R.id.img_right: {
                TipToast.showMessage("点击了搜索");
                AskSearchActivity.start(getActivity());
            }
                break;
            case R.id.txt_i_offer:{
                // The tapped label gets the green highlight and the other turns gray, then the
                // child pages swap.
                needTextView.setTextColor(Color.rgb(102,102,102));
                offerTextView.setTextColor(Color.rgb(100,163,48));
                switchTab(offerTab);
            }
            break;
            case R.id.txt_i_need:{
                needTextView.setTextColor(Color.rgb(100,163,48));
                offerTextView.setTextColor(Color.rgb(102,102,102));
                switchTab(needTab);
            }
            break;
            case R.id.fl_add_offer:{
                TipToast.showMessage("点击了发布服务");
                IAddOfferActivity.start(getActivity());
                // Dismissing after starting the activity means the popup is not left open when the
                // user comes back.
                addPopup.dismiss();
            }
            break;
            case R.id.fl_add_record:{
                MyIssueActivity.start(getActivity());
                addPopup.dismiss();
            }
            break;
            case R.id.fl_add_need:{
                TipToast.showMessage("点击了发布需求");
                IAddNeedActivity.start(getActivity());
                addPopup.dismiss();
            }
            break;
            default:
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void gotoLogin() {
        LoginActivity.start(getActivity());
        TipToast.showMessage("请先登录！");
     }

    private void showAddPopup(){
        // The popup and its row listeners are built only once; later calls just display the
        // existing popup again.
        if(addPopup==null){
            addPopup=new PositionedPopup(getActivity());
            addPopupView= LayoutInflater.from(getActivity()).inflate(R.layout.popup_ask_info_add_layout, null);
            addPopup.showAt(addPopupView,2);

            // The rows are found in the popup's own view, not in rootView, and their clicks are
            // routed back to onClick on this fragment.
            addOfferLayout=(FrameLayout)addPopupView.findViewById(R.id.fl_add_offer);
            addRecordLayout=(FrameLayout)addPopupView.findViewById(R.id.fl_add_record);
            addNeedLayout=(FrameLayout)addPopupView.findViewById(R.id.fl_add_need);
            addOfferLayout.setOnClickListener(this);
            addNeedLayout.setOnClickListener(this);
            addRecordLayout.setOnClickListener(this);
        }
        addPopup.display();
    }

    private void switchTab(int tab){

        // Each call uses a fresh transaction, which each tab branch commits with state loss
        // allowed. Switching after the state is saved therefore does not throw, though the change
        // may not be kept.
        FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
        switch (tab){
            case offerTab:{
                if(offerFragment==null){
                    offerFragment=new IOfferFragment();
                    // Added only once, under its tag. Later switches just toggle visibility, so
                    // the child keeps its views and data.
                    transaction.add(R.id.ask_info_container,offerFragment,offerFragmentTag);
                }
                transaction.show(offerFragment);
                // The other page may not exist yet; on the first call, for example, only the offer
                // fragment has been created.
                if(needFragment!=null){
                    transaction.hide(needFragment);
                }
                transaction.commitAllowingStateLoss();
            }
            break;
            case needTab:{
                if(needFragment==null){
                    needFragment=new INeedFragment();
                    transaction.add(R.id.ask_info_container,needFragment,needFragmentTag);
                }
                transaction.show(needFragment);
                if(offerFragment!=null){
                    transaction.hide(offerFragment);
                }
                transaction.commitAllowingStateLoss();
            }
            break;
            default:
                // Any value other than the two tab constants shows a toast and leaves the
                // transaction uncommitted.
                TipToast.showMessage("is default");
                break;

        }
    }




}
