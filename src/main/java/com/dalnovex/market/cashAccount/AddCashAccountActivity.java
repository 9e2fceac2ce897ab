/*
 * Hosts AddCashAccountFragment in the shared action-bar layout, restyled with a green back icon
 * and a dark grey title. start passes the chosen accountType as an extra, which onResume gives to
 * a newly created fragment as its arguments. A fragment already registered under fragmentTag,
 * found in onCreate, is reused instead of adding another. The back button is wired to
 * AddCashAccountCloseListener.
 */
package com.dalnovex.market.cashAccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class AddCashAccountActivity extends BaseFragmentActivity {

    public static final String TAG = AddCashAccountActivity.class.getSimpleName();
    /** fragment 标签 */
    public final String fragmentTag = "add_cash_account_fragment";

    /**
     * The extra key accountType must match what AddCashAccountFragment reads; it falls back to 1
     * there when missing.
     */
    public static void start(Context context, int accountType) {
        Intent intent = new Intent(context, AddCashAccountActivity.class);
        intent.putExtra("accountType", accountType);
        context.startActivity(intent);
    }

    /** 标题控件 */
    private TextView titleView;

    /** 返回按钮 */
    private ImageButton backButton;

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) this.findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);
        titleView = (TextView) this.findViewById(R.id.common_title);
        // 0x33 in each channel gives the grey #333333.
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setText("");

        backButton.setOnClickListener(new AddCashAccountCloseListener(this));

        fragment = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Only a resume with no restored or earlier fragment builds one; later resumes just show
        // the existing fragment again.
        if (fragment == null) {
            fragment = new AddCashAccountFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            fragmentTransaction.add(R.id.container, fragment, fragmentTag);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
