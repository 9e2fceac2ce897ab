/*
 * Hosts the step that sets a new password after a forgotten one. start puts the phone and msgNum
 * extras on the intent, and onResume passes all extras as arguments to a
 * ChangePasswordInForgetFragment added once under fragmentTag. onCreate looks that tag up first,
 * so a fragment restored after recreation is re-shown instead of added again.
 */
package com.dalnovex.market.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class ChangePasswordInForgetActivity extends BaseFragmentActivity {

    public static final String simpleName = ChangePasswordInForgetActivity.class.getSimpleName();

    private Fragment contentFragment;

    public final String fragmentTag = "show_password_change_in_forget_fragment";

    public static void start(Context context, String phone, String msgNum) {
        Intent intent = new Intent(context, ChangePasswordInForgetActivity.class);
        // These keys must match the ones ChangePasswordInForgetFragment.onCreate reads. A null or
        // empty value makes that fragment show its error toast on submit instead of sending.
        intent.putExtra("phone", phone);
        intent.putExtra("msgNum", msgNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        // A non-null result means the fragment manager restored the fragment, so onResume only
        // shows it.
        contentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        TextView titleView = (TextView) this.findViewById(R.id.common_title);
        titleView.setText("修改登录密码");
        View backView = this.findViewById(R.id.common_back);
        backView.setOnClickListener(new ChangePasswordInForgetFinishListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // This block runs only when nothing was restored. The extras put by start become the
        // fragment's arguments here.
        if (contentFragment == null) {
            contentFragment = new ChangePasswordInForgetFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if(contentFragment != null)
                    contentFragment.setArguments(bundle);
            }
            ft.add(R.id.container, contentFragment, fragmentTag);
        }

        ft.show(contentFragment);

        // commitAllowingStateLoss does not throw if state was already saved, but such a
        // transaction may be lost on restore.
        ft.commitAllowingStateLoss();
    }

}
