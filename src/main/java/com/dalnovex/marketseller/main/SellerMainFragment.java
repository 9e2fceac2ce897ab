/*
 * Seller home screen. Once its view exists, it sets status 4 and asks the login service to verify
 * the seller's token. The reply either sends an expired seller to the login screen and finishes
 * the activity, or requests the store index, whose reply fills the logo, name, expiry date, QR
 * code, yesterday's sales and goods total. Replies reach the @SubscribeEvent methods, matched by
 * their event class. The offline-billing button needs the store info kept from the index reply;
 * the other buttons open order, store and info screens.
 */
package com.dalnovex.marketseller.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.loginSeller.ILoginSellerClient;
import com.dalnovex.marketcore.seller.loginSeller.LoginSellerApi;
import com.dalnovex.marketcore.seller.loginSeller.model.VerifSellerLoginEntity;
import com.dalnovex.marketcore.seller.sellerIndex.SellerIndexClient;
import com.dalnovex.marketcore.seller.sellerIndex.SellerIndexService;
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;
import com.dalnovex.marketseller.billing.OffLineBillingActivity;
import com.dalnovex.marketseller.bind.SellerOffstoreActivity;
import com.dalnovex.marketseller.login.SellerLoginActivity;
import com.dalnovex.marketseller.sellerInfo.SellerInfoActivity;
import com.dalnovex.marketseller.sellerOrder.SellerOffOrderActivity;
import com.dalnovex.marketseller.sellerOrder.SellerOrderInfoActivity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

/**
 * Fragment - 商家 -首页
 */
public class SellerMainFragment extends BaseEmptyFragment implements View.OnClickListener {

    /**
     * Also returned by getPageName, so the page is named after this class.
     */
    protected static final String TAG = SellerMainFragment.class.getSimpleName();
    private View rootView;

    // 商家logo
    private ImageView avatarView;

    // 商家名
    private TextView storeNameView;
    // 有效期
    private TextView endTimeView;
    // 二维码图片
    private ImageView qrcodeView;


    // 昨日销售额
    private TextView yesterdaySalesView;

    // 全部商品总数
    private TextView goodsSumView;

    /**
     * Null until a successful index reply sets it; the offline-billing click checks it and does
     * nothing while it is null.
     */
    private SellerIndexInfo.StoreInfo storeInfo;


    /**
     * Returns a new instance with no arguments bundle set.
     */
    public static Fragment initToolbar() {
        return new SellerMainFragment();
    }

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
        // The base class's view is not kept; this method returns the layout inflated on the next
        // line.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_seller_main_layout, container, false);
        // Must follow the inflate, since initViews looks up every view in rootView.
        initViews();
        return rootView;
    }

    private void initViews() {
        rootView.findViewById(R.id.common_back).setOnClickListener(
                new SellerMainBackListener(this)
        );
        ((TextView)rootView.findViewById(R.id.common_title)).setText("众步商家");
        avatarView = (ImageView) rootView.findViewById(R.id.img_store_avater);
        storeNameView = (TextView) rootView.findViewById(R.id.txt_store_name);
        endTimeView = (TextView) rootView.findViewById(R.id.txt_end_time);
        qrcodeView = (ImageView) rootView.findViewById(R.id.img_rqcode);
        // Each click registered with this fragment is dispatched by view id in onClick.
        rootView.findViewById(R.id.ll_seller_info).setOnClickListener(this);
        // 全部订单
        rootView.findViewById(R.id.btn_mine_off_order).setOnClickListener(this);
        rootView.findViewById(R.id.btn_mine_all_order).setOnClickListener(this);
        // 待付款
        rootView.findViewById(R.id.btn_order_stay_pay).setOnClickListener(this);
        // 待配送
        rootView.findViewById(R.id.btn_order_stay_send).setOnClickListener(this);
        // 待收货
        rootView.findViewById(R.id.btn_order_stay_receive).setOnClickListener(this);
        // 待评价
        rootView.findViewById(R.id.btn_order_has_receive).setOnClickListener(this);
        // 已取消
        rootView.findViewById(R.id.btn_order_cancel).setOnClickListener(this);
        yesterdaySalesView = (TextView) rootView.findViewById(R.id.txt_yesterday_sales);
        goodsSumView = (TextView) rootView.findViewById(R.id.txt_goods_sum);

        rootView.findViewById(R.id.fl_my_offstore).setOnClickListener(this);
        rootView.findViewById(R.id.btn_offline_order).setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is attached before verifyLoginToken, which calls showStatus at once.
        attachStatusView(rootView.findViewById(R.id.container));
        verifyLoginToken();

    }

    /**
     * 验证登录token
     */
    public void verifyLoginToken() {
        showStatus(4);
        // The call does not return the answer; the answer is delivered later to
        // onVerifSellerLoginToken.
        CoreBus.getCoreService(LoginSellerApi.class).verifyToken();
    }

    @SubscribeEvent(eventClass = ILoginSellerClient.class)
    public void onVerifSellerLoginToken(VerifSellerLoginEntity response, MarketError error) {
        // A missing entity sets status 1 whatever the error, and no index request is made.
        if (response == null) {
            showStatus(1);
            return;
        }

        // A login value of 0 ends the session here; any other value, 1 for example, goes on to
        // loadIndex, which is answered in onSellerIndexInfo.
        if (response.getLogin() == 0) {
            TipToast.showMessage("登录已失效");
            SellerLoginActivity.start(getActivity());
            // The activity is finished only after the login screen has been started, so the seller
            // lands there rather than on a screen with no valid login.
            getActivity().finish();
        } else {
            CoreBus.getCoreService(SellerIndexService.class).loadIndex();
        }
    }

    /**
     * Reply to loadIndex. Code 203 is treated as an expired login whatever the error is. The views
     * are filled only with no error and a non-null store_info; any other reply sets the error
     * status.
     */
    @SubscribeEvent(eventClass = SellerIndexClient.class)
    public void onSellerIndexInfo(SellerIndexInfo response, MarketError error) {
        if (response != null && response.getCode() == 203) {
            TipToast.showMessage("登录已失效");
            SellerLoginActivity.start(getActivity());
            getActivity().finish();
        } else {
            // storeInfo is replaced only on this full-success path; on failure the previous value
            // stays, so offline billing can still open.
            if (error == null && response != null && response.getStore_info() != null) {
                // 保存用户信息
                if (response.getStore_info() != null) {
                    storeInfo = response.getStore_info();
                    storeInfo.setStore_avatar(storeInfo.getStore_avatar());
                }
                // 昨日销售额
                if (!TextUtils.isEmpty(response.getYesterday_sales())) {
                    // An empty value leaves whatever text the view already shows.
                    yesterdaySalesView.setText(response.getYesterday_sales());
                }

                // 全部商品
                if (!TextUtils.isEmpty(response.getGoods_total())) {
                    goodsSumView.setText(response.getGoods_total());
                }
                ImageLoaderManager.getInstance().displayImage(response.getStore_info().getStore_avatar(), avatarView);

                if (!TextUtils.isEmpty(response.getStore_info().getStore_name())) {
                    storeNameView.setText(response.getStore_info().getStore_name());
                }

                if (!TextUtils.isEmpty(response.getStore_info().getStore_end_time())) {
                    // The server's end time goes through DateFormatter before it is shown.
                    endTimeView.setText(DateFormatter.formatDate(response.getStore_info().getStore_end_time()));
                }

                ImageLoaderManager.getInstance().displayImage(response.getStore_info().getQrcode_url(), qrcodeView);
                // Status 3 is set only after every view on this path has been filled.
                showStatus(3);
            } else {
                showStatus(1);
            }
        }
    }

    @SubscribeEvent(eventClass = ILoginSellerClient.class)
    public void onLogOutSeller(BaseMsgEntity response, MarketError error) {
        // Only a reply with no error and code 0 finishes the activity; any other reply is ignored
        // without a message.
        if (error == null && response != null) {
            if (response.getCode() == 0) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.btn_logout:
                CoreBus.getCoreService(LoginSellerApi.class).logout();
                break;
            case R.id.ll_seller_info:
                SellerInfoActivity.launch(getActivity());
                break;
            case R.id.fl_my_offstore:
                SellerOffstoreActivity.start(getActivity());
                break;
            case R.id.btn_mine_off_order:
                SellerOffOrderActivity.start(getActivity());
                break;
            case R.id.btn_mine_all_order:
                // The second argument is the order tab index: 0 for all orders, then 1 to 5 in the
                // order of the status buttons wired in initViews.
                SellerOrderInfoActivity.start(getActivity(), 0);
                break;
            case R.id.btn_order_stay_pay:
                SellerOrderInfoActivity.start(getActivity(), 1);
                break;
            case R.id.btn_order_stay_send:
                SellerOrderInfoActivity.start(getActivity(), 2);
                break;
            case R.id.btn_order_stay_receive:
                SellerOrderInfoActivity.start(getActivity(), 3);
                break;
            case R.id.btn_order_has_receive:
                SellerOrderInfoActivity.start(getActivity(), 4);
                break;
            case R.id.btn_order_cancel:
                SellerOrderInfoActivity.start(getActivity(), 5);
                break;
            case R.id.btn_offline_order:
                // A tap before the index has loaded is dropped silently.
                if (storeInfo != null) {
                    OffLineBillingActivity.start(getActivity(), storeInfo);
                }

                break;

        }
    }
}
