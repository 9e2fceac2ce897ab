/*
 * Hosts the password-change screen. start launches it with no extras, and onCreate sets the shared
 * title-bar layout, the title text and the back listener. onResume then attaches a
 * ChangePasswordFragment into R.id.container. contentFragment is filled in onCreate from
 * fragmentTag and read in onResume, so the fragment is added once and re-shown on each later
 * resume.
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

public class ChangePasswordActivity extends BaseFragmentActivity {

    public static final String simpleName = ChangePasswordActivity.class.getSimpleName();

    private Fragment contentFragment;

    public final String fragmentTag = "show_password_change_fragment";

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        // After recreation the fragment manager restores the earlier fragment under this tag, and
        // finding it here keeps onResume from adding a second copy.
        contentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        TextView titleView = (TextView) this.findViewById(R.id.common_title);
        titleView.setText("修改登录密码");
        View backView = this.findViewById(R.id.common_back);
        backView.setOnClickListener(new ChangePasswordFinishListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // This block is entered only when no fragment was restored and none was added yet, so it
        // runs once. Any intent extras become the fragment's arguments.
        if (contentFragment == null) {
            contentFragment = new ChangePasswordFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if(contentFragment != null)
                    contentFragment.setArguments(bundle);
            }
            ft.add(R.id.container, contentFragment, fragmentTag);
        }

        ft.show(contentFragment);

        // commitAllowingStateLoss does not throw if onSaveInstanceState has already run, but a
        // transaction committed then may be lost on restore.
        ft.commitAllowingStateLoss();
    }

}
