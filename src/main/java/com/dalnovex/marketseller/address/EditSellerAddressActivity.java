/*
 * Hosts the address editing fragment under a common action bar with a back button. start copies
 * the given bundle into the intent extras, and onResume hands those extras to the fragment as its
 * arguments, so the caller's order id and receiver details reach the form. The fragment is looked
 * up by tag in onCreate, and onResume creates and adds one only when none was found.
 */
package com.dalnovex.marketseller.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class EditSellerAddressActivity extends BaseFragmentActivity
{

    public final static String TAG = EditSellerAddressActivity.class.getSimpleName();

    public final String fragmentTag = "show_edit_seller_address_fragment";
    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;

    public static void start(Context context, Bundle b) {
        Intent intent = new Intent(context, EditSellerAddressActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_layout);

        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);;

        titleView.setText("编辑地址");

        backButton.setOnClickListener(new EditFinishClickListener(this));

        // After recreation the fragment manager restores the fragment under this tag; reusing it
        // here keeps onResume from adding a second copy.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transation = fm.beginTransaction();

        if (fragment == null)
        {
            fragment = new EditSellerAddressFragment();

            Intent intent = getIntent();

            if (intent != null)
            {
                Bundle bundle = intent.getExtras();

                if (fragment != null)
                {
                    fragment.setArguments(bundle);
                }
            }

            transation.add(R.id.container, fragment, fragmentTag);
        }

        transation.show(fragment);

        // This lets the commit go through even after state has been saved, and such a commit may
        // be lost if the activity is later restored.
        transation.commitAllowingStateLoss();
    }
}
