/*
 * Builds the user's account page: it inflates a layout, sends its tiles and buttons to one click
 * handler, and switches the header between a signed-out form and the user's avatar and nickname.
 * onClick maps each tapped view id to a screen, web page or dialog. Most routes first ask the core
 * bus's LoginService whether a user is signed in, and open the login screen with a toast if not.
 * Header state comes from two places: the stored login string, read again on every onResume, and
 * login or logout results passed to the annotated subscriber methods. Every view field is assigned
 * in initViews, so nothing may touch the fields before onCreateView has run.
 */
package com.dalnovex.market.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragment;
import com.dalnovex.market.collect.MyCollectActivity;
import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.comments.WebViewFragment;
import com.dalnovex.market.coupons.MyCouponsActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.footprint.FootprintActivity;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.orderinfo.OrderInfoActivity;
import com.dalnovex.market.orderinfo.OrderRefundActivity;
import com.dalnovex.market.register.RegisterActivity;
import com.dalnovex.market.setting.SettingActivity;
import com.dalnovex.market.shoppingCart.ShoppingCartActivity;
import com.dalnovex.market.stayStore.CheckStoreActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.userInfo.UserInfoActivity;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.wealthCenter.WealthCenterActivity;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.login.ILoginClient;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.login.model.LogOutEntity;
import com.dalnovex.marketcore.login.model.LoginEntity;
import com.dalnovex.marketseller.login.SellerLoginActivity;
import com.dalnovex.marketseller.main.SellerMainActivity;
import com.umeng.analytics.MobclickAgent;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.prefs.AppPreferences;

/**
 * 我的fragment
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Simple class name, returned by getPageName as this page's name for the base class.
     */
    private static final String TAG = MineFragment.class.getSimpleName();

    /**
     * Inflated page root; initViews looks up every child view through it, so it must be set first.
     */
    private View rootView;
    /**
     * Looked up from the logined id. restoreLoginState shows it when no login string is stored and
     * hides it when one is; showLoginInfo also hides it.
     */
    private LinearLayout loggedInLayout;

    private FrameLayout storeLayout;

    private Button loginButton;
    private Button registerButton;

    private ImageView settingView;
    private ImageView headImage;
    private TextView nickText;
    private TextView availableScoresText;
    private TextView ripeScoresText;
    private TextView totalScoresText;
    private TextView scoresText;
    /**
     * Header shown when signed in. It is toggled as a pair with btnLogin, so one of the two is
     * visible and the other is gone.
     */
    private LinearLayout loginInfoLayout;
    /**
     * Login button shown in place of loginInfoLayout when no user is signed in; it opens the same
     * screen as loginButton.
     */
    private Button btnLogin;

    //订单
    private FrameLayout allOrderLayout;
    private FrameLayout stayPayLayout;
    private FrameLayout stayReceiveLayout;
    private FrameLayout stayExtractLayout;
    private FrameLayout stayCommentLayout;
    private FrameLayout stayReturnLayout;

    //收藏 购物车 足迹
    private FrameLayout collectedLayout;
    private FrameLayout shoppingCartLayout;
    private FrameLayout footprintLayout;

    private FrameLayout wealthCenterLayout;
    private FrameLayout couponLayout;
    private FrameLayout recordsLayout;    //消费记录
    private FrameLayout registerLayout;   //推广注册
    private FrameLayout sellerEntryLayout;   //商家入驻
    private FrameLayout operationLayout;    //运营管理
    private FrameLayout offlineBillingLayout;  //线下收银
    private FrameLayout learnLayout;  //学院
    private FrameLayout serviceLayout;  //联系客服

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Returns a plain instance with no arguments bundle, because the fragment reads all its state
     * from preferences and login events.
     */
    public static Fragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passes false for attachToRoot because the fragment host attaches the returned view
        // itself. The view must be inflated before initViews, which reads from rootView.
        rootView = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        initViews();
        return rootView;
    }

    /**
     * Finds each view by id, casts it to the type the layout is expected to use, and sets this
     * fragment as the click listener. A wrong cast here throws as soon as the page is created.
     */
    private void initViews() {
        //未登录
        loggedInLayout = (LinearLayout) rootView.findViewById(R.id.logined);
        loginButton = (Button) rootView.findViewById(R.id.login_button);
        registerButton = (Button) rootView.findViewById(R.id.register_button);
        settingView = (ImageView) rootView.findViewById(R.id.setting);
        headImage = (ImageView) rootView.findViewById(R.id.head_img);
        headImage.setOnClickListener(this);
        nickText = (TextView) rootView.findViewById(R.id.nick);
        availableScoresText = (TextView) rootView.findViewById(R.id.available_scores);
        ripeScoresText = (TextView) rootView.findViewById(R.id.ripe_scores);
        totalScoresText = (TextView) rootView.findViewById(R.id.total_scores);
        scoresText = (TextView) rootView.findViewById(R.id.scores);
        //订单 待付款等
        stayPayLayout = (FrameLayout) rootView.findViewById(R.id.btn_order_stay_pay);
        stayReceiveLayout = (FrameLayout) rootView.findViewById(R.id.btn_order_stay_receive);
        stayExtractLayout = (FrameLayout) rootView.findViewById(R.id.btn_order_stay_extract);
        stayCommentLayout = (FrameLayout) rootView.findViewById(R.id.btn_order_stay_comment);
        stayReturnLayout = (FrameLayout) rootView.findViewById(R.id.btn_order_stay_return);
        stayPayLayout.setOnClickListener(this);
        stayReceiveLayout.setOnClickListener(this);
        stayExtractLayout.setOnClickListener(this);
        stayCommentLayout.setOnClickListener(this);
        stayReturnLayout.setOnClickListener(this);
        //已登录
        loginInfoLayout = (LinearLayout) rootView.findViewById(R.id.login_info);
        btnLogin = (Button) rootView.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        //订单
        allOrderLayout = (FrameLayout) rootView.findViewById(R.id.btn_mine_all_order);
        //收藏 购物车等
        collectedLayout = (FrameLayout) rootView.findViewById(R.id.btn_collected);
        shoppingCartLayout = (FrameLayout) rootView.findViewById(R.id.btn_shopping_cart);
        footprintLayout = (FrameLayout) rootView.findViewById(R.id.btn_footprint);
        // Unlike the other tiles, the order and collection tiles get their listeners only after
        // all four have been looked up.
        allOrderLayout.setOnClickListener(this);
        collectedLayout.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
        footprintLayout.setOnClickListener(this);
        //财富中心 优惠券
        wealthCenterLayout = (FrameLayout) rootView.findViewById(R.id.wealth_center);
        couponLayout = (FrameLayout) rootView.findViewById(R.id.mine_coupon);
        //消费记录 推广注册 运营管理等
        recordsLayout = (FrameLayout) rootView.findViewById(R.id.mine_records);
        registerLayout = (FrameLayout) rootView.findViewById(R.id.mine_register);
        storeLayout = (FrameLayout) rootView.findViewById(R.id.mine_store);
        sellerEntryLayout = (FrameLayout) rootView.findViewById(R.id.mine_seller_entry);
        operationLayout = (FrameLayout) rootView.findViewById(R.id.mine_operation);
        offlineBillingLayout = (FrameLayout) rootView.findViewById(R.id.mine_offline_billing);
        learnLayout = (FrameLayout) rootView.findViewById(R.id.mine_zblearn);
        serviceLayout = (FrameLayout) rootView.findViewById(R.id.mine_service);
        wealthCenterLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        recordsLayout.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        sellerEntryLayout.setOnClickListener(this);
        operationLayout.setOnClickListener(this);
        offlineBillingLayout.setOnClickListener(this);
        learnLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // The header image, nickname and the three score labels all dispatch through onClick. Only
        // head_img has a case there; taps on the other header views match no case and do nothing.
        settingView.setOnClickListener(this);
        headImage.setOnClickListener(this);
        nickText.setOnClickListener(this);
        availableScoresText.setOnClickListener(this);
        ripeScoresText.setOnClickListener(this);
        totalScoresText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_button:
                RegisterActivity.start(getActivity());
                break;
            case R.id.btn_mine_all_order:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    OrderInfoActivity.start(getActivity(), 0);
                    MobclickAgent.onEvent(getActivity(), "all_order");
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_order_stay_pay:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    OrderInfoActivity.start(getActivity(), 1);
                    MobclickAgent.onEvent(getActivity(), "all_order");
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_order_stay_receive:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    OrderInfoActivity.start(getActivity(), 2);
                    MobclickAgent.onEvent(getActivity(), "all_order");
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_order_stay_extract:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    OrderInfoActivity.start(getActivity(), 3);
                    MobclickAgent.onEvent(getActivity(), "all_order");
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_order_stay_comment:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    OrderInfoActivity.start(getActivity(), 4);
                    MobclickAgent.onEvent(getActivity(), "all_order");
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_order_stay_return:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    // The return tile opens the refund screen and, unlike the other order tiles,
                    // sends no analytics event.
                    OrderRefundActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.wealth_center:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    WealthCenterActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.mine_coupon:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    MyCouponsActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.mine_records:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    // The event is sent before the store-check screen starts, so it is counted
                    // even if that screen fails to open.
                    MobclickAgent.onEvent(getActivity(), "business");
                    CheckStoreActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.mine_register:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    // The registration page opens in the default web view mode; the store tile
                    // below also passes WebViewFragment.PAGE_TYPE.
                    String url = "http://wap.market.example/tmpl/advertising/adv_userjoin.html";
                    WebViewActivity.start(getActivity(), url);
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.mine_store:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    String url = "http://wap.market.example/tmpl/advertising/adv_enter_banner.html";
                    WebViewActivity.start(getActivity(), url, WebViewFragment.PAGE_TYPE);
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.mine_operation:
                // The operations page is not gated by login, and the learning page below is not
                // either.
                String url = "http://wap.market.example/tmpl/advertising/manager_join.html";
                WebViewActivity.start(getActivity(), url, WebViewFragment.PAGE_TYPE);
                break;
            case R.id.mine_seller_entry:
                // Only a null seller token sends the user to the seller login. Any non-null token
                // opens the seller main screen, an empty string included.
                if (AppPreferences.getPreferences().getSellerLoginToken() == null) {
                    SellerLoginActivity.start(getActivity());
                } else {
                    SellerMainActivity.start(getActivity());
                }
                break;
            case R.id.mine_offline_billing:
                // The dialog is kept in a field and is replaced by a new one on each tap. The tip
                // text comes from a string resource, and the null argument passes no callback.
                offlineBillingDialog = new DialogManager(getActivity());
                offlineBillingDialog.showOkDialog(getActivity().getString(R.string.on_open_tips), null);
                break;
            case R.id.mine_zblearn:
                String studyUrl = "http://wap.market.example/tmpl/article_class.html";
                WebViewActivity.start(getActivity(), studyUrl, WebViewFragment.PAGE_TYPE);
                break;
            case R.id.mine_service:
                // The contact dialog is local and shows two fixed lines with one confirm label.
                // Its result goes to a MineCallback built with this fragment.
                DialogManager customerServiceDialog = new DialogManager(getActivity());
                customerServiceDialog.showCommonListDialog("QQ:123456789", "电话:000-00000000", null, true, new MineCallback(this), "确定");
                break;
            case R.id.setting:
                // Uses getContext while the other routes pass getActivity.
                SettingActivity.start(getContext());
                break;
            case R.id.head_img:
                UserInfoActivity.start(getActivity());
                break;
            case R.id.login_button:
            case R.id.btn_login:
                LoginActivity.start(getActivity());
                break;
            case R.id.btn_collected:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "collect_goods");
                    MyCollectActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_shopping_cart:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "shoping_cart");
                    ShoppingCartActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_footprint:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    FootprintActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                }
                break;
        }
    }

    /**
     * Holds the most recent offline-billing dialog; it is written only in onClick.
     */
    DialogManager offlineBillingDialog;

    @SubscribeEvent(eventClass = ILoginClient.class)
    public void onLoginInfo(LoginEntity loginEntity, MarketError error) {
        if (error == null && loginEntity != null && loginEntity.getCode() == 0) {
            showLoginInfo(loginEntity, error);
        }
    }

    @SubscribeEvent(eventClass = ILoginClient.class)
    public void onLogOutInfo(LogOutEntity logOutEntity, MarketError error) {
        if (logOutEntity != null && logOutEntity.getCode() == 0) {
            btnLogin.setVisibility(View.VISIBLE);
            loginInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Its only caller is onLoginInfo, which has already checked for no error and a non-null
     * entity, so only the first branch runs from that path. The later branches cover an error with
     * no entity, and neither an error nor an entity.
     */
    private void showLoginInfo(LoginEntity loginEntity, MarketError error) {
        //如果登录成功
        if (error == null && loginEntity != null) {
            //显示登录信息
            if (!TextUtils.isEmpty(loginEntity.getInfo().getHeadurl())) {
                // The current time is appended as a t query value so the image URL differs on each
                // call. The same default avatar is passed for the placeholder, error and empty
                // cases.
                ImageLoaderManager.getInstance().displayImage(loginEntity.getInfo().getHeadurl() + "?t=" + System.currentTimeMillis(),
                        headImage, R.mipmap.user_header, R.mipmap.user_header, R.mipmap.user_header);
            }
            if (!TextUtils.isEmpty(loginEntity.getUsernick())) {
                nickText.setText(loginEntity.getUsernick());
            } else {
                // An empty nickname clears the text, so a previous user's name is not left on
                // screen.
                nickText.setText("");
            }
            loginInfoLayout.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            // Unlike the other branches, this one also hides loggedInLayout.
            loggedInLayout.setVisibility(View.GONE);
        } else if (error != null && loginEntity == null) {
            //登录失败
            loginInfoLayout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        } else if (error == null && loginEntity == null) {
            loginInfoLayout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the header from the semicolon-separated login string in preferences, reading the
     * avatar URL from field 2 and the nickname from field 3. An empty or missing string shows the
     * signed-out state with loggedInLayout visible.
     */
    private void restoreLoginState() {
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            //显示登录信息
            String[] infoS = loginInfo.split(";", -1);
            if (infoS != null && infoS.length > 0) {
                loginInfoLayout.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);
                loggedInLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(infoS[2])) {
                    // Same avatar loading as showLoginInfo, including the time query value and the
                    // default image.
                    ImageLoaderManager.getInstance().displayImage(infoS[2] + "?t=" + System.currentTimeMillis(), headImage,
                            R.mipmap.user_header, R.mipmap.user_header, R.mipmap.user_header);
                }
                if (!TextUtils.isEmpty(infoS[3])) {
                    nickText.setText(infoS[3]);
                } else {
                    // Clears any nickname shown earlier when the stored field is empty.
                    nickText.setText("");
                }
            } else {
                loginInfoLayout.setVisibility(View.GONE);
                btnLogin.setVisibility(View.VISIBLE);
            }
        } else {
            loginInfoLayout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Currently only restores the login header; anything else that must be reloaded on each resume
     * belongs here.
     */
    private void refresh() {
        restoreLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
