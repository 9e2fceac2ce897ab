/*
 * Runs the login form. It validates the typed account and password, sends them with a client tag
 * to the core LoginService, and switches the status view to state 4 while waiting. The reply
 * arrives through the ILoginClient event in onLoginInfo, which picks a status. On code 0 it saves
 * the credentials, records a sign-in with the analytics agent and closes the host activity. A
 * registration event can prefill both fields, and the QQ and WeChat buttons start third-party
 * login with listeners that display and log the result.
 */
package com.dalnovex.market.login;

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
import com.dalnovex.market.password.ForgetVerifyActivity;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.login.ILoginClient;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.login.model.LoginEntity;
import com.dalnovex.sharesdk.login.ThirdPartyLogin;
import com.umeng.analytics.MobclickAgent;

import framework.http.MarketError;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/*
    登录页面
 */
public class LoginFragment extends BaseEmptyFragment implements View.OnClickListener{
    protected static final String TAG = LoginFragment.class.getSimpleName();

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private TextView retrievePasswordView;

    private ImageButton qqButton;
    private ImageButton wechatButton;

    private View rootView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initToolbar();
        return rootView;
    }

    private void initToolbar() {
        accountEdit = (EditText) rootView.findViewById(R.id.login_acount);
        passwordEdit = (EditText) rootView.findViewById(R.id.login_password);
        loginButton = (Button) rootView.findViewById(R.id.login_button);
        retrievePasswordView = (TextView) rootView.findViewById(R.id.retrieve_password);

        qqButton = (ImageButton) rootView.findViewById(R.id.login_qq);
        wechatButton = (ImageButton) rootView.findViewById(R.id.login_wechat);

        //setOnClickListeners
        loginButton.setOnClickListener(this);
        retrievePasswordView.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login_info area becomes the status view and starts in state 3, the same state
        // onLoginInfo returns to after any reply carrying an entity.
        attachStatusView(rootView.findViewById(R.id.login_info));
        showStatus(3);
    }

    /**
     * Branches on which of entity and error is present. Entity only means a reply: code 0 is
     * success and any other code shows the server message. Error only gives status 2, and neither
     * gives status 1. When both are non-null, no branch matches and the status stays whatever it
     * was before.
     */
    @SubscribeEvent(eventClass = ILoginClient.class)
    public void onLoginInfo(LoginEntity entity, MarketError error) {
        if (error == null && entity != null) {
            if (entity.getCode() != 0) {
                TipToast.showMessage(entity.getMessage());
            } else {
                handleLoginEntity(entity);
            }
            // This runs after both a success and a rejected code, so the form returns to status 3
            // either way.
            showStatus(3);
        } else if(error != null && entity == null) {
            showStatus(2);
        } else if(error == null && entity == null) {
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = ILoginClient.class)
    public void onRegisterSucceedInfo(String account, String password) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            if (accountEdit != null) {
                accountEdit.setText(account);
            }
            if (passwordEdit != null) {
                passwordEdit.setText(password);
            }
        }
    }

    /**
     * Reads the fields again at reply time, so it stores whatever is typed now. That may differ
     * from what was sent if the user edited the fields while waiting.
     */
    private void handleLoginEntity(LoginEntity entity) {
        if (entity != null && entity.getCode() == 0) {
            // Saved as the account and the password, each followed by a semicolon; for example,
            // account "user01" with password "pw1" is stored as "user01;pw1;".
            StringBuffer loginInfo = new StringBuffer();
            loginInfo.append(accountEdit.getText().toString().trim() + ";")
                    .append(passwordEdit.getText().toString().trim() + ";");
            AppPreferences.getPreferences().setLoginInfoAccountPassword(loginInfo.toString());
            if (!TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                MobclickAgent.onProfileSignIn("login",accountEdit.getText().toString().trim());
            }
            showToast("登录成功！");
            // Finishing the host activity ends the whole login screen, not just this fragment.
            getActivity().finish();
        } else {
            showToast(entity.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. initToolbar registers this fragment only on the
        // login, retrieve-password, QQ and WeChat views.
        switch (v.getId()){
            case R.id.common_back:
                getActivity().finish();
                break;
            case R.id.retrieve_password:
                ForgetVerifyActivity.start(getActivity());
                break;
            case R.id.login_button:
                // The account is checked before the password, so with both empty only the account
                // prompt appears. Values are trimmed, so input of only spaces counts as empty.
                if (!TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                        Map<String,String> loginInfo = new HashMap<String,String>();
                        loginInfo.put("username", accountEdit.getText().toString().trim());
                        loginInfo.put("password", passwordEdit.getText().toString().trim());
                        loginInfo.put("client", "android");
                        // The request is fired without waiting. Status 4 is set right after, and
                        // the outcome comes back later through onLoginInfo.
                        CoreBus.getCoreService(LoginService.class).login(loginInfo);
                        MobclickAgent.onEvent(getActivity(), "login");
                        showStatus(4);
                    } else {
                        showToast("请输入密码");
                    }
                } else {
                    showToast("请输入账号");
                }
                break;
            case R.id.login_qq:
                // Each tap builds a fresh ThirdPartyLogin bound to the host activity. The platform
                // string selects the provider, and the listener receives the result.
                ThirdPartyLogin util = new ThirdPartyLogin();
                util.setPlatform("QQ");
                util.setOnLoginListener(new QqLoginListener(this));
                util.login(getActivity());
                break;
            case R.id.login_wechat:
                ThirdPartyLogin u = new ThirdPartyLogin();
                u.setPlatform("Wechat");
                u.setOnLoginListener(new WechatLoginListener(this));
                u.login(getActivity());
                break;
            default:
                break;
        }
    }

}
