/*
 * Hosts the seller address list fragment under a common action bar and adds a right-hand text
 * button that opens the address editor. As in the editing activity, onCreate looks up an existing
 * fragment by tag, and onResume creates, adds and shows one only when none was found, passing the
 * launch intent's extras as its arguments.
 */
package com.dalnovex.marketseller.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class SellerAddressActivity extends BaseFragmentActivity
{

    public final static String TAG = SellerAddressActivity.class.getSimpleName();

    public final String fragmentTag = "show_seller_address_list_fragment";
    private ImageButton backButton;
    private TextView titleView;
    private TextView rightButton;
    private Fragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, SellerAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_layout);

        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);;

        titleView.setText("发货地址");

        backButton.setOnClickListener(new SellerFinishClickListener(this));

        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        // The right-hand action is styled in code: dark grey text at size 16, which the
        // one-argument setTextSize reads as scaled pixels.
        rightButton = (TextView) findViewById(R.id.common_right);
        rightButton.setTextColor(Color.rgb(0x4d,0x4d,0x4d));
        rightButton.setText("添加");
        rightButton.setTextSize(16f);
        rightButton.setOnClickListener(new AddAddressClickListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transation = fm.beginTransaction();

        // This runs on every resume, but a fragment is created only when none was restored or
        // added earlier; later resumes just show the existing one.
        if (fragment == null)
        {
            fragment = new SellerAddressFragment();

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

        // The commit is allowed to go through even after state has been saved.
        transation.commitAllowingStateLoss();
    }
}
