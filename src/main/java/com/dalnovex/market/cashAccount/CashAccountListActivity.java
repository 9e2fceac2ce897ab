/*
 * Hosts the withdrawal account list screen. onCreate loads the shared action-bar layout, sets the
 * title, wires the back button to finish the activity, and looks up any fragment the manager
 * already holds under fragmentTag. onResume adds a new CashAccountListFragment under that tag only
 * when none was found, passing the launching intent's extras as its arguments, and then shows it.
 * The static start helper launches the activity with no extras.
 */
package com.dalnovex.market.cashAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * 查询提现账号列表
 */
public class CashAccountListActivity extends BaseFragmentActivity {

    public static final String TAG = CashAccountListActivity.class.getSimpleName();

    public static void start(Context from) {
        from.startActivity(new Intent(from, CashAccountListActivity.class));
    }

    private ImageButton backButton;
    private TextView titleView;

    private Fragment fragment;


    /**
     * Used both to find an existing fragment in onCreate and to add a new one in onResume, so the
     * two lookups depend on this single value.
     */
    public final String fragmentTag = "show_address_list_fragment";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("选择提现账号");
        backButton.setOnClickListener(new CashAccountListCloseListener(this));
        fragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (fragment == null) {
            fragment = new CashAccountListFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();

                if (fragment != null)
                    fragment.setArguments(bundle);
            }

            ft.add(R.id.container, fragment, fragmentTag);
        }

        ft.show(fragment);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();

    }


}
