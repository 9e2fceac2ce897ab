/*
 * Shows the seller account and password form and the QQ and Wechat login buttons, all wired to
 * onClick. A password login checks both fields, switches the status view attached in
 * onViewCreated, and sends the trimmed values to the login service found through CoreBus. The
 * answer comes back to onLoginSeller, which the SubscribeEvent annotation ties to
 * ILoginSellerClient events; on success it opens the seller main screen and closes this activity.
 * The social buttons hand off to SocialLoginManager with a platform name and a listener from this
 * package.
 */
package com.dalnovex.marketseller.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.loginSeller.ILoginSellerClient;
import com.dalnovex.marketcore.seller.loginSeller.LoginSellerApi;
import com.dalnovex.marketcore.seller.loginSeller.model.LoginSellerEntity;
import com.dalnovex.marketseller.main.SellerMainActivity;
import com.dalnovex.sharesdk.login.SocialLoginManager;

import framework.http.MarketError;
import framework.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class SellerLoginFragment extends BaseEmptyFragment implements
        View.OnClickListener {
    /**
     * This serves as the page name and as the log tag of this fragment and of both social login
     * listeners.
     */
    protected static final String TAG = SellerLoginFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    private EditText accountInput;

    private EditText passwordInput;

    private Button loginButton;

    private TextView retrievePasswordView;

    private ImageButton qqLoginButton;

    private ImageButton wechatLoginButton;


    public SellerLoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated with attachToRoot false, so the container adds it. initToolbar must
        // run after this because it reads every child from rootView.
        rootView = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initToolbar();

        return rootView;
    }

    private  void initToolbar(){
        accountInput = (EditText) rootView.findViewById(R.id.login_acount);
        passwordInput = (EditText) rootView.findViewById(R.id.login_password);
        loginButton = (Button) rootView.findViewById(R.id.login_button);
        retrievePasswordView = (TextView) rootView.findViewById(R.id.retrieve_password);
        // The retrieve password link is hidden, so it gets no click listener.
        retrievePasswordView.setVisibility(View.GONE);
        qqLoginButton = (ImageButton) rootView.findViewById(R.id.login_qq);
        wechatLoginButton = (ImageButton) rootView.findViewById(R.id.login_wechat);
        loginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is a child of rootView, so it is attached here, once onCreateView has
        // returned. It is then set to status 3, the same value used after a finished login.
        attachStatusView(rootView.findViewById(R.id.login_info));
        showStatus(3);
    }

    @SubscribeEvent(eventClass = ILoginSellerClient.class)
    public void onLoginSeller(LoginSellerEntity respone, MarketError err){
        if(err == null && respone != null){
            if (respone.getCode() != 0){
                TipToast.showMessage(respone.getMessage());
            }else {
                TipToast.showMessage("登录成功");
                // The main activity is started before this one finishes, so Back from the main
                // screen does not return to the login form.
                SellerMainActivity.start(getActivity());
                getActivity().finish();
            }

            showStatus(3);
        }else if (err != null && respone == null){
            showStatus(2);
        }else if (err == null && respone == null){
            showStatus(1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;

            case R.id.login_button:
                // Both fields are checked after trimming, so input of only spaces counts as empty
                // and stops with a toast before any request is sent.
                if(TextUtils.isEmpty(accountInput.getText().toString().trim())){
                    showToast("请输入账号");
                    return;
                }else if(TextUtils.isEmpty(passwordInput.getText().toString().trim())){
                    showToast("请输入密码");
                    return;
                }

                Map<String,String> params = new HashMap<>();
                params.put("seller_name",accountInput.getText().toString().trim());
                params.put("password",passwordInput.getText().toString().trim());
                params.put("client","android");
                // log the request without the plain password
                Map<String,String> logParams = new HashMap<>(params);
                logParams.put("password","***");
                Logger.debug(TAG, logParams.toString());
                // Status 4 is set before the request starts and is replaced only when
                // onLoginSeller receives the answer.
                showStatus(4);
                CoreBus.getCoreService(LoginSellerApi.class).login(params);
                break;
            case R.id.login_qq:
                // A new manager is built on each click, holding the platform name and a listener
                // that only toasts and logs what the platform returns.
                SocialLoginManager manager = new SocialLoginManager();
                manager.setPlatform("QQ");
                manager.setLoginListener(new QqLoginListener(this));//登录回调
                manager.login(getActivity());
                break;
            case R.id.login_wechat:
                SocialLoginManager wchatManager = new SocialLoginManager();
                wchatManager.setPlatform("Wechat");
                wchatManager.setLoginListener(new WechatLoginListener(this));
                wchatManager.login(getActivity());
                break;

            default:
                break;
        }
    }
}
