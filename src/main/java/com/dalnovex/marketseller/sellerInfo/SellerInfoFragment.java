/*
 * Shows the logged-in seller's store profile and handles logout. onCreateView inflates the layout
 * and binds the views. onViewCreated attaches the status view and requests the profile from
 * SellerInfoPresenter. The reply arrives through the SellerInfoClient event in onSellerInfo, which
 * fills the views. Tapping logout calls LoginSellerApi.logout, with the reply handled in
 * onLogOutSeller; tapping the offline-store row opens SellerOffstoreActivity.
 */
package com.dalnovex.marketseller.sellerInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.loginSeller.ILoginSellerClient;
import com.dalnovex.marketcore.seller.loginSeller.LoginSellerApi;
import com.dalnovex.marketcore.seller.sellerInfo.SellerInfoClient;
import com.dalnovex.marketcore.seller.sellerInfo.SellerInfoPresenter;
import com.dalnovex.marketcore.seller.sellerInfo.model.SellerInfo;
import com.dalnovex.marketseller.bind.SellerOffstoreActivity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

public class SellerInfoFragment extends BaseEmptyFragment implements View.OnClickListener {

    protected static final String TAG = SellerInfoFragment.class.getSimpleName();

    private View rootView;

    private FrameLayout offstoreLayout;
    private ImageView avatarView;
    private ImageView qrcodeView;

    private Button logoutButton;

    private TextView storeNameView;
    private TextView scNameView;

    private TextView offstoreCountView;
    private TextView contactNameView;
    private TextView contactCardView;

    private TextView payWayView;
    private TextView payAccountView;
    private TextView payNameView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false so that the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_seller_info_layout, container, false);
        initViews();
        return rootView;
    }

    /**
     * Must run before a profile result arrives, because onSellerInfo writes into these fields.
     * Every view used later is looked up here.
     */
    private void initViews(){
        offstoreLayout = (FrameLayout)rootView.findViewById(R.id.fl_seller_offstore);
        offstoreLayout.setOnClickListener(this);
        storeNameView = (TextView)rootView.findViewById(R.id.txt_store_name);
        avatarView = (ImageView)rootView.findViewById(R.id.img_store_avater);
        qrcodeView = (ImageView)rootView.findViewById(R.id.img_rqcode);
        scNameView = (TextView)rootView.findViewById(R.id.txt_sc_name);

        offstoreCountView = (TextView)rootView.findViewById(R.id.txt_bind_offstore_num);
        contactNameView = (TextView)rootView.findViewById(R.id.txt_contact_name);
        contactCardView = (TextView)rootView.findViewById(R.id.txt_contact_iccard);

        payWayView = (TextView)rootView.findViewById(R.id.txt_pay_way);
        payAccountView = (TextView)rootView.findViewById(R.id.txt_pay_account);
        payNameView = (TextView)rootView.findViewById(R.id.txt_pay_name);

        logoutButton = (Button)rootView.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatusView(rootView.findViewById(R.id.container));
        initToolbar();
    }

    public void initToolbar() {
        // Sets the status view to state 4 and then starts the load; onSellerInfo switches it to 3
        // on any reply, whether it succeeded or failed.
        showStatus(4);
        CoreBus.getCoreService(SellerInfoPresenter.class).loadSellerInfo();
    }

    @SubscribeEvent(eventClass = SellerInfoClient.class)
    public void onSellerInfo(SellerInfo sellerInfo,
                               MarketError marketError) {
        showStatus(3);
        // After an error, a null reply or a reply without store info, the views keep whatever text
        // they already had.
        if (marketError == null && sellerInfo != null
                && sellerInfo.getStore_info() != null) {
            SellerInfo.SellerInfoItem info = sellerInfo.getStore_info();

            // Each field is set only when its value is non-empty, so a blank value leaves the
            // earlier text in place.
            if (!TextUtils.isEmpty(info.getStore_avatar())) {
                ImageLoaderManager.getInstance().displayImage(info.getStore_avatar(),
                        avatarView);
            }
            //店铺名称
            if (!TextUtils.isEmpty(info.getStore_name())) {
                storeNameView.setText(info.getStore_name());
            }
            if (!TextUtils.isEmpty(info.getSc_name())) {
                scNameView.setText(info.getSc_name());
            }
            //所绑订的门店数量
            if (!TextUtils.isEmpty(info.getOffstore_count())) {
                offstoreCountView.setText(info.getOffstore_count());
            }
            //联系人姓名
            if (!TextUtils.isEmpty(info.getContacts_name())) {
                contactNameView.setText(info.getContacts_name());
            }
            //联系人身份证号
            if (!TextUtils.isEmpty(info.getContacts_card_number())) {
                contactCardView.setText(info.getContacts_card_number());
            }
            //结算方式
            if (!TextUtils.isEmpty(info.getSettlement_type())) {
                // A settlement type other than "0", "1" or "2" leaves the pay-way text unchanged.
                if ("0".equals(info.getSettlement_type())){
                    //银行账号
                    payWayView.setText("银行账号");
                }else if ("1".equals(info.getSettlement_type())){
                    //支付宝
                    payWayView.setText("支付宝");
                }else if ("2".equals(info.getSettlement_type())){
                    //微信
                    payWayView.setText("微信");
                }
            }
            //结算账号
            if (!TextUtils.isEmpty(info.getSettlement_bank_account_number())) {
                payAccountView.setText(info.getSettlement_bank_account_number());
            }
            //结算户名
            if (!TextUtils.isEmpty(info.getSettlement_bank_account_name())) {
                payNameView.setText(info.getSettlement_bank_account_name());
            }
            //二维码
            if (!TextUtils.isEmpty(info.getQrcode_url())) {
                ImageLoaderManager.getInstance().displayImage(info.getQrcode_url(),
                        qrcodeView);
            }
        }
    }

    @SubscribeEvent(eventClass = ILoginSellerClient.class)
    public void onLogOutSeller(BaseMsgEntity logOutResult, MarketError marketError) {
        // Success needs no error, a non-null result and code 0. Any other outcome, including a
        // null result, shows the failure toast.
        if(marketError == null && logOutResult != null && logOutResult.getCode() == 0){
            TipToast.showMessage("注销成功");
            // Finishing the host activity closes the profile screen after a successful logout.
            getActivity().finish();
        }else{
            TipToast.showMessage("注销失败");
        }
    }

    @Override
    public void onClick(View view) {
        // Both views registered in initViews route here by id; any other id is ignored.
        switch (view.getId()){
            case R.id.fl_seller_offstore:
                SellerOffstoreActivity.start(getActivity());
                break;
            case R.id.btn_logout:
                CoreBus.getCoreService(LoginSellerApi.class).logout();
                break;
        }
    }
}
