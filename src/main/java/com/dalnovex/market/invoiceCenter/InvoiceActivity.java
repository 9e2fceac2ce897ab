/*
 * Hosts InvoiceFragment under the shared back-and-title toolbar. onCreate sets up the toolbar and
 * looks for a fragment already registered under TICKET_FRAGMENT_TAG. onResume adds a new one to
 * R.id.container only when none was found, passing the launching intent's extras as its arguments,
 * and then shows and commits it.
 */
package com.dalnovex.market.invoiceCenter;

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

public class InvoiceActivity extends BaseFragmentActivity{
    public static final String TAG = InvoiceActivity.class.getSimpleName();
    private ImageButton backButton;
    private TextView titleView;
    public final String TICKET_FRAGMENT_TAG = "show_take_ticket_fragment";
    private Fragment invoiceFragment;

    /**
     * Starts the screen without extras, so getExtras returns null and the fragment is given null
     * arguments.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("发票信息管理");
        backButton.setOnClickListener(new BackClickListener(this));

        // After recreation the fragment manager restores the fragment under this tag, so reusing
        // it here keeps onResume from adding a second copy.
        invoiceFragment = getSupportFragmentManager().findFragmentByTag(TICKET_FRAGMENT_TAG);
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the first resume without a restored fragment creates and adds one.
        if (invoiceFragment == null) {
            invoiceFragment = InvoiceFragment.initToolbar();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (null != invoiceFragment) {
                    invoiceFragment.setArguments(bundle);
                }

            }
            transaction.add(R.id.container, invoiceFragment, TICKET_FRAGMENT_TAG);
        }
        // Runs on every resume; once added, the fragment is only shown again.
        // commitAllowingStateLoss avoids an exception if the activity state was already saved.
        transaction.show(invoiceFragment);
        transaction.commitAllowingStateLoss();
    }
}
