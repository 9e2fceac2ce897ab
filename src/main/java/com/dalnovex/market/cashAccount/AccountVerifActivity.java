/*
 * Opens the phone verification step for adding a cash account and hosts an AccountVerifFragment in
 * the shared action-bar layout. Callers go through start, which packs account, name and type into
 * the intent. onResume hands those extras to a new fragment as its arguments, creating one only
 * when onCreate found none under fragmentTag. The title is set in onResume, after onCreate has
 * bound titleView.
 */
package com.dalnovex.market.cashAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class AccountVerifActivity extends BaseFragmentActivity {

    public static final String TAG = AccountVerifActivity.class.getSimpleName();
    /** fragment 标签 */
    public final String fragmentTag = "show_add_cash_account_verif_fragment";
    private Fragment fragment;
    /** 标题控件 */
    private TextView titleView;

    /**
     * Extra keys must match the ones AccountVerifFragment.onCreate reads: account, name and type,
     * the type defaulting there to 1 if absent.
     */
    public static void start(Context context, String account, String name, int type) {
        Intent intent = new Intent(context, AccountVerifActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        fragment = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);

        titleView = (TextView) this.findViewById(R.id.common_title);
        titleView.setText("");
        this.findViewById(R.id.common_back).setOnClickListener(new AccountVerifCloseListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new AccountVerifFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            fragmentTransaction.add(R.id.container, fragment, fragmentTag);
        }
        // Runs on every resume, so the title is set again even when an existing fragment is
        // reused.
        titleView.setText("验证手机号码");
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
