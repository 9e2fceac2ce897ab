/*
 * Hosts SellerOffstoreFreeFragment in R.id.container of the common layout and gives it the
 * launching intent's extras as arguments. onCreate finds any fragment already registered under
 * fragmentTag, and onResume adds a new one only when none was found, then shows it.
 */
package com.dalnovex.marketseller.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class SellerOffstoreFreeActivity extends BaseFragmentActivity {

    public static final String TAG = SellerOffstoreFreeActivity.class.getSimpleName();

    /**
     * The lookup and the add must use the same tag, or a recreated activity would add a second
     * fragment.
     */
    public final String fragmentTag = "seller_offstore_free_list_fragment";
    private Fragment freeFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SellerOffstoreFreeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);

        freeFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fem = getSupportFragmentManager();
        FragmentTransaction ft = fem.beginTransaction();
        if (freeFragment == null) {
            freeFragment = new SellerOffstoreFreeFragment();
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle b = intent.getExtras();
                if (freeFragment != null) {
                    freeFragment.setArguments(b);
                }
            }
            ft.add(R.id.container, freeFragment, fragmentTag);
        }
        ft.show(freeFragment);
        // This is allowed to commit after state was saved; commit would throw
        // IllegalStateException in that case.
        ft.commitAllowingStateLoss();
    }

}
