/*
 * Hosts one ShoppingCartFragment in a common container layout. onCreate looks for a fragment
 * restored under fragmentTag. onResume adds a new fragment only when none was found, passing the
 * launching Intent's extras as its arguments, then shows it and commits allowing state loss. start
 * opens the screen with an Intent that carries no extras.
 */
package com.dalnovex.market.shoppingCart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class ShoppingCartActivity extends BaseFragmentActivity {
    public static final String TAG = ShoppingCartActivity.class.getSimpleName();

    private Fragment cartFragment;

    /**
     * Used both to add the fragment and to look it up after recreation, so the two uses must stay
     * equal.
     */
    public final String fragmentTag = "show_shopping_cart_fragment";

    public static void start(Context context) {
        Intent intent = new Intent(context,
                ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_common_layout);

        // After recreation, the FragmentManager has already re-added the fragment under this tag.
        // Picking it up here keeps onResume from adding a second copy.
        cartFragment  = getSupportFragmentManager()
                .findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();

        // A null field means neither restore nor an earlier onResume produced a fragment. After
        // the first add the field stays set, so later resumes only show the existing fragment.
        if (cartFragment == null) {
            cartFragment = new ShoppingCartFragment();
            Intent intent = getIntent();
            if (intent != null) {
                // getExtras is null when the Intent has no extras, as with start. The fragment's
                // arguments are then null, and ShoppingCartFragment keeps fragmentIndex at 0.
                Bundle bundle = intent.getExtras();
                if (cartFragment != null) {
                    cartFragment.setArguments(bundle);
                }
            }
            tx.add(R.id.container, cartFragment, fragmentTag);
        }

        tx.show(cartFragment);
        // commitAllowingStateLoss does not throw if state was already saved, but such a
        // transaction can be lost on restore.
        tx.commitAllowingStateLoss();
    }
}
