/*
 * Shows the saved delivery address list inside a common action-bar layout: onCreate binds the back
 * button and the right-hand text, and onResume places one AddressListFragment into R.id.container.
 * Back finishes the activity, and the right-hand text opens EditAddressActivity to add an address.
 * Any intent extras are handed to the fragment as its arguments.
 */
package com.dalnovex.market.addressList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class AddressListActivity extends BaseFragmentActivity {

    public static final String TAG = AddressListActivity.class.getSimpleName();
    /**
     * Tag for the one list fragment; onCreate looks it up and onResume adds the fragment under it,
     * so both must use the same string.
     */
    public final String FRAGMENT_TAG = "show_address_list_fragment";
    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;
    private TextView rightView;
    /**
     * Opens this screen with no extras, so the fragment's arguments are null and its fragmentIndex
     * stays 0.
     */
    public static void start(Context context) {
        Intent vo = new Intent(context, AddressListActivity.class);
        context.startActivity(vo);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("");
        backButton.setOnClickListener(new AddressListBackListener(this));

        // After the activity is recreated, the fragment manager restores the fragment under this
        // tag, and onResume then shows it instead of adding a second one.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        rightView =(TextView) findViewById(R.id.common_right);
        rightView.setTextColor(Color.rgb(77,77,77));
        rightView.setText("");
        rightView.setTextSize(16);
        rightView.setVisibility(View.VISIBLE);
        // Tapping the right-hand text opens the blank add-address form.
        rightView.setOnClickListener(new AddressListAddListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentManager mgr = getSupportFragmentManager();
        final FragmentTransaction trans = mgr.beginTransaction();
        // A new fragment is created and added only the first time; every later resume only shows
        // the existing one.
        if (fragment == null) {
            fragment = new AddressListFragment();
            final Intent intent = getIntent();
            if (intent != null) {
                final Bundle args = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(args);
                }
            }
            trans.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        trans.show(fragment);
        // Loss-tolerant commit, so a resume that happens after state has been saved does not
        // throw.
        trans.commitAllowingStateLoss();
    }
}
