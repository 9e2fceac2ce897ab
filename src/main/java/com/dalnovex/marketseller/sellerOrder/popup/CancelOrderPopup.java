/*
 * Shows a popup where a seller picks a reason for cancelling one order and confirms it. The
 * constructor stores the order, then wires up four reason labels, a free-text box for the last
 * option and the cancel and confirm buttons, and fills the order number and buyer labels. Clicking
 * a reason label updates the highlight through selectReason and sets selectedReason. The text
 * box's watcher overwrites selectedReason whenever its text changes. Confirm passes the order id
 * and selectedReason to SellerOrderPresenter.cancelOrder. dismiss resets the labels, the text and
 * the selection so the same instance can be bound to another order.
 */
package com.dalnovex.marketseller.sellerOrder.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;

public class CancelOrderPopup extends BasePopupWindow implements View.OnClickListener {

    private View rootView;

    private TextView[] reasonViews;
    private EditText otherReasonEdit;
    private TextView buyerText;
    private TextView orderIdText;

    private OrderStoreItem orderItem;
    /**
     * Entries 0 to 2 match reasonViews 0 to 2. For the other option, selectedReason comes from
     * otherReasonEdit instead of this array.
     */
    private String[] reasons = new String[]{"无效订单", "无法备齐货物", "商家主动要求退款", ""};

    public CancelOrderPopup(Activity context, OrderStoreItem orderItem) {
        super(context);
        this.orderItem = orderItem;
        // Runs after orderItem is stored, so the bindOrderItem call inside initViews fills the
        // labels from this order.
        initViews();
    }

    @Override
    protected Animation getShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Searches inside rootView, so onCreatePopupView must already have run.
        return this.rootView.findViewById(com.dalnovex.market.supermarket.R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Kept in rootView because getClickToDismissView and getAnimaView search inside it.
        rootView = LayoutInflater.from(getContext()).inflate(com.dalnovex.market.supermarket.R.layout.popup_seller_order_cancel_layout, null);
        return rootView;
    }

    @Override
    public View getAnimaView() {
        return this.rootView.findViewById(com.dalnovex.market.supermarket.R.id.container);
    }

    private void initViews() {
        // Index order matters: 0 to 2 are the preset reasons and 3 is the other option, matching
        // reasons and the idx == 3 check in selectReason.
        reasonViews = new TextView[4];
        reasonViews[0] = (TextView) findViewById(com.dalnovex.market.supermarket.R.id.txt_reason01);
        reasonViews[1] = (TextView) findViewById(com.dalnovex.market.supermarket.R.id.txt_reason02);
        reasonViews[2] = (TextView) findViewById(com.dalnovex.market.supermarket.R.id.txt_reason03);
        reasonViews[3] = (TextView) findViewById(com.dalnovex.market.supermarket.R.id.txt_reason_other);
        reasonViews[0].setOnClickListener(this);
        reasonViews[1].setOnClickListener(this);
        reasonViews[2].setOnClickListener(this);
        reasonViews[3].setOnClickListener(this);
        otherReasonEdit = (EditText) findViewById(com.dalnovex.market.supermarket.R.id.edt_reason_other);
        otherReasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change, including the programmatic clear in dismiss, replaces selectedReason
                // with the trimmed box text. An emptied box yields an empty string.
                selectedReason = otherReasonEdit.getText().toString().trim();
            }
        });
        orderIdText = (TextView) findViewById(R.id.txt_order_id);
        buyerText = (TextView) findViewById(R.id.txt_buyer);
        bindOrderItem(orderItem);
        findViewById(com.dalnovex.market.supermarket.R.id.txt_nagetivate).setOnClickListener(this);
        findViewById(com.dalnovex.market.supermarket.R.id.txt_positive).setOnClickListener(this);
    }

    /**
     * Replaces the current order but updates only the labels whose values are non-empty. A null
     * order or a blank field leaves the label as it was, which after dismiss is the "--"
     * placeholder.
     */
    public void bindOrderItem(OrderStoreItem orderItem) {
        this.orderItem = orderItem;
        if (orderItem != null) {
            if (!TextUtils.isEmpty(orderItem.getOrder_sn())) {
                orderIdText.setText("订单：" + orderItem.getOrder_sn());
            }
            if (!TextUtils.isEmpty(orderItem.getBuyer_name())) {
                buyerText.setText("买家：" + orderItem.getBuyer_name());
            }
        }
    }

    /**
     * Starts as the first preset. It must stay declared after reasons, because instance
     * initializers run in textual order and this one reads reasons[0].
     */
    String selectedReason = reasons[0];

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dalnovex.market.supermarket.R.id.txt_reason01:
                selectReason(0);
                selectedReason = reasons[0];
                break;
            case com.dalnovex.market.supermarket.R.id.txt_reason02:
                selectReason(1);
                selectedReason = reasons[1];
                break;
            case com.dalnovex.market.supermarket.R.id.txt_reason03:
                selectReason(2);
                selectedReason = reasons[2];
                break;
            case com.dalnovex.market.supermarket.R.id.txt_reason_other:
                selectReason(3);
                // Set to empty rather than read from the box. The watcher fills it once the user
                // types, so with no further typing an empty reason is sent.
                selectedReason = "";
                break;
            case com.dalnovex.market.supermarket.R.id.txt_nagetivate:
                dismiss();
                break;
            case com.dalnovex.market.supermarket.R.id.txt_positive:
                // Sends whatever selectedReason holds at this moment. For example, it is
                // reasons[1] after tapping the second label, or the trimmed typed text after
                // choosing other and typing.
                CoreBus.getCoreService(SellerOrderPresenter.class).cancelOrder(orderItem.getOrder_id(), selectedReason);
                dismiss();
                break;
        }
    }

    private void selectReason(int idx) {
        // An index outside 0 to 3 is ignored without touching any view.
        if (idx >= 0 && idx < reasonViews.length) {
            // All four labels are reset to a white background and grey text first, so afterwards
            // exactly one label has the green style. For example, selectReason(2) greys labels 0,
            // 1 and 3 and highlights label 2.
            for (int i = 0; i < reasonViews.length; i++) {
                reasonViews[i].setBackgroundColor(Color.rgb(255, 255, 255));
                reasonViews[i].setTextColor(Color.rgb(102, 102, 102));
            }
            reasonViews[idx].setBackgroundResource(com.dalnovex.market.supermarket.R.drawable.common_round_green_nomal_drawable);
            reasonViews[idx].setTextColor(Color.rgb(100, 163, 48));
            // Only the other option shows the text box. Any other choice hides it with GONE, which
            // also removes its space from the layout.
            if (idx == 3) {
                otherReasonEdit.setVisibility(View.VISIBLE);
            } else {
                otherReasonEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The placeholders are written back because bindOrderItem skips blank fields and would
        // otherwise leave this order's text showing.
        orderIdText.setText("订单：--");
        buyerText.setText("买家：--");
        // Cleared first: its watcher sets the reason, which the default then replaces.
        otherReasonEdit.setText("");
        selectedReason = reasons[0];
        // Restores the first preset's highlight and hides the text box for the next showing.
        selectReason(0);
    }
}
