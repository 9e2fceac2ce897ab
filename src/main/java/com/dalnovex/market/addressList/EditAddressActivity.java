/*
 * Hosts EditAddressFragment, the form that adds or edits one delivery address, inside the common
 * action-bar layout. onCreate sets the title and back button and looks for a restored fragment.
 * onResume adds the fragment once and passes the intent extras to it as arguments. The fragment
 * closes this activity itself after a successful save.
 */
package com.dalnovex.market.addressList;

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

public class EditAddressActivity extends BaseFragmentActivity {

    public static final String TAG = EditAddressActivity.class.getSimpleName();
    /**
     * Tag used both to find a restored fragment in onCreate and to add a new one in onResume.
     */
    public final String FRAGMENT_TAG = "show_edit_address_fragment";
    private ImageButton backButton;
    private TextView titleView;
    private Fragment fragment;
    /**
     * With no extras the fragment has no item to edit, so saving calls addAddress.
     */
    public static void start(Context context) {
        Intent vo = new Intent(context, EditAddressActivity.class);
        context.startActivity(vo);

    }



    /**
     * @param extras  加入参数
     */
    public static void startWithExtras(Context context, Bundle extras)
    {
        // These extras become the fragment's arguments, where an AddressListItem stored under
        // "address_id" switches the form to editing that address.
        Intent vo = new Intent(context, EditAddressActivity.class);
        vo.putExtras(extras);
        context.startActivity(vo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("新建收货地址");
        backButton.setOnClickListener(new EditAddressBackListener(this));

        // This is non-null only when the fragment manager has restored the fragment, so onResume
        // then skips adding it again.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentManager mgr = getSupportFragmentManager();
        final FragmentTransaction trans = mgr.beginTransaction();
        // The fragment is created and added only once. Every later resume just shows it, with a
        // loss-tolerant commit.
        if (fragment == null) {
            fragment = new EditAddressFragment();
            final Intent intent = getIntent();
            if (intent != null) {
                final Bundle args = intent.getExtras();
                if (fragment != null)
                {
                    fragment.setArguments(args);
                }
            }
            trans.add(R.id.container, fragment, FRAGMENT_TAG);
        }
        trans.show(fragment);
        trans.commitAllowingStateLoss();
    }
}
