/*
 * Hosts the first step of password recovery. start opens it with no extras, and onCreate sets the
 * common layout, the title and a ForgetVerifyFinishListener for back. onResume adds a
 * ForgetVerifyFragment under fragmentTag only when onCreate found none, then shows it.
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

public class ForgetVerifyActivity extends BaseFragmentActivity {

    public static final String simpleName = ForgetVerifyActivity.class.getSimpleName();

    private Fragment contentFragment;

    public final String fragmentTag = "show_password_farget_verif_fragment";

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        // After recreation the fragment manager restores the fragment under this tag, so looking
        // it up prevents a duplicate add in onResume.
        contentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        TextView titleView = (TextView) this.findViewById(R.id.common_title);
        titleView.setText("找回密码");
        View backView = this.findViewById(R.id.common_back);
        backView.setOnClickListener(new ForgetVerifyFinishListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // This block runs once per activity instance without a restored fragment. Later resumes
        // skip to show.
        if (contentFragment == null) {
            contentFragment = new ForgetVerifyFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if(contentFragment != null)
                    contentFragment.setArguments(bundle);
            }
            ft.add(R.id.container, contentFragment, fragmentTag);
        }

        ft.show(contentFragment);

        // This does not throw after onSaveInstanceState, at the cost that the transaction may not
        // be restored.
        ft.commitAllowingStateLoss();
    }

}
