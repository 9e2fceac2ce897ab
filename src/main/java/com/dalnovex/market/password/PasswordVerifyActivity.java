/*
 * Hosts the password-change verify step. start opens it without extras, and onCreate applies the
 * shared title-bar layout, the title and a PasswordVerifyFinishListener on back. onResume adds a
 * PasswordVerifyFragment under fragmentTag the first time and shows it. The onCreate lookup by
 * that tag keeps a restored fragment from being added twice.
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

public class PasswordVerifyActivity extends BaseFragmentActivity {

    public static final String simpleName = PasswordVerifyActivity.class.getSimpleName();

    private Fragment contentFragment;

    public final String fragmentTag = "show_password_change_verif_fragment";

    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        // A restored fragment is found here after recreation, which makes onResume skip the add.
        contentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        TextView titleView = (TextView) this.findViewById(R.id.common_title);
        titleView.setText("修改登录密码");
        View backView = this.findViewById(R.id.common_back);
        backView.setOnClickListener(new PasswordVerifyFinishListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // This block is entered only without a restored fragment. Intent extras, if any, become
        // its arguments.
        if (contentFragment == null) {
            contentFragment = new PasswordVerifyFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if(contentFragment != null)
                    contentFragment.setArguments(bundle);
            }
            ft.add(R.id.container, contentFragment, fragmentTag);
        }

        ft.show(contentFragment);

        // The commit still happens after onSaveInstanceState without throwing, but it may be
        // dropped on restore.
        ft.commitAllowingStateLoss();
    }

}
