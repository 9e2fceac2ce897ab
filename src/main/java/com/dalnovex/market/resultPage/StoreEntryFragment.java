/*
 * Shows a result page with the amount passed in its arguments, and closes the host activity when
 * its button is pressed. onCreate copies the amount from the arguments. onCreateView then inflates
 * the layout and fills the amount text. onViewCreated finally sets the base status to 4.
 */
package com.dalnovex.market.resultPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;

public class StoreEntryFragment extends BaseEmptyFragment {
    private static final String TAG = StoreEntryFragment.class.getSimpleName();
    private View rootView;
    private Button submitButton;
    private TextView amountText;
    private String submitAmount;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key matches the extra that ResultActivity forwards from its intent. The field
            // stays null when the key is absent, and the amount text then keeps its layout text.
            submitAmount = bundle.getString("submit_amount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as BuyGoodsFragment, so both pages take their txt_amount and
        // btnSubmit views from it.
        rootView = inflater.inflate(R.layout.fragment_wealth_submit_bug_goods_layout, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        amountText = (TextView) view.findViewById(R.id.txt_amount);
        // The currency sign is added only when an amount was given; for example "5" is shown as
        // ￥5.
        if (submitAmount != null) {
            amountText.setText("￥" + submitAmount);
        }
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        // The listener keeps this fragment and finishes its activity on each click.
        submitButton.setOnClickListener(new StoreEntryFinishListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        // The status is set once, after the view exists, and is never changed on this page.
        showStatus(4);
    }

    @Override
    protected void onStatusShown() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
