/*
 * Settings screen that places its content in the common action-bar layout and sends clicks from
 * the back, change-password and logout views to onClick. Both actions first ask LoginService
 * whether a user is logged in. A logout request is answered asynchronously through the
 * ILoginClient event, which onLogOutInfo handles by showing a toast and closing on success, or by
 * showing the error text otherwise.
 */
package com.dalnovex.market.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.password.PasswordVerifyActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.login.ILoginClient;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.login.model.LogOutEntity;

import framework.http.MarketError;

import java.util.HashMap;

/**
 * 设置: change the login password, and log out.
 */
public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        ((TextView) findViewById(R.id.common_title)).setText("设置");
        findViewById(R.id.common_back).setOnClickListener(this);
        // The settings content is inflated into the common layout's container, so the two ids
        // looked up after this line exist only once this inflate has run.
        getLayoutInflater().inflate(R.layout.activity_setting_layout, (ViewGroup) findViewById(R.id.container));
        findViewById(R.id.txt_change_password).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.txt_change_password:
                // Without a login, the user is sent to the login screen instead, with a toast
                // asking them to log in first.
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    PasswordVerifyActivity.start(this);
                } else {
                    LoginActivity.start(this);
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_logout:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    // The request carries an empty parameter map; the screen stays open until
                    // onLogOutInfo gets the answer.
                    CoreBus.getCoreService(LoginService.class).logout(new HashMap<String, String>());
                } else {
                    TipToast.showMessage("请先登录！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code 0 counts as success. A non-zero code that arrives with no error shows nothing and
     * leaves the screen open.
     */
    @SubscribeEvent(eventClass = ILoginClient.class)
    public void onLogOutInfo(LogOutEntity entity, MarketError error) {
        if (entity != null && entity.getCode() == 0) {
            TipToast.showMessage("已退出登录");
            finish();
        } else if (error != null) {
            TipToast.showMessage(error.getMessage());
        }
    }
}
