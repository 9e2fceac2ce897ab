/*
 * Shows a popup that lets a seller change the goods amount and shipping fee of one order. The
 * constructor stores the order, looks up the order, buyer, price and freight fields, and fills
 * them through bindOrderItem. Confirm checks that both edit boxes hold non-blank text, then passes
 * the order id and the two trimmed strings to SellerOrderPresenter.editOrderPrice. Cancel only
 * closes the popup. dismiss clears every field so the instance can be bound to another order.
 */
package com.dalnovex.marketseller.sellerOrder.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;
import framework.log.Logger;

public class EditPricePopup extends BasePopupWindow implements View.OnClickListener {

    private View rootView;

    private EditText priceEdit;
    private EditText freightEdit;
    private TextView buyerText;
    private TextView orderIdText;

    private OrderStoreItem orderItem;

    public EditPricePopup(Activity context, OrderStoreItem orderItem) {
        super(context);
        this.orderItem = orderItem;
        initViews();
    }

    @Override
    protected Animation getShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Searches inside rootView, so onCreatePopupView must already have run.
        return this.rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_seller_order_edt_price_layout, null);
        return rootView;
    }

    @Override
    public View getAnimaView() {
        return this.rootView.findViewById(R.id.container);
    }

    private void initViews() {
        orderIdText = (TextView) findViewById(R.id.txt_order_id);
        buyerText = (TextView) findViewById(R.id.txt_buyer);
        priceEdit = (EditText) findViewById(R.id.edt_price);
        freightEdit = (EditText) findViewById(R.id.edt_freight);
        bindOrderItem(orderItem);
        findViewById(R.id.txt_nagetivate).setOnClickListener(this);
        findViewById(R.id.txt_positive).setOnClickListener(this);
    }

    /**
     * Replaces the current order and copies in only non-empty values. A null order changes
     * nothing.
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
            if (!TextUtils.isEmpty(orderItem.getGoods_amount())) {
                priceEdit.setText(orderItem.getGoods_amount());
                // Puts the cursor after the copied amount so that typing continues at the end. For
                // example, "25.00" puts the cursor at 5.
                priceEdit.setSelection(orderItem.getGoods_amount().length());
            }
            if (!TextUtils.isEmpty(orderItem.getShipping_fee())) {
                freightEdit.setText(orderItem.getShipping_fee());
                freightEdit.setSelection(orderItem.getShipping_fee().length());
            }
            // The freight box is disabled only when the fee string is exactly "0.00". Any other
            // value, including null or "0", leaves it editable.
            if ("0.00".equals(orderItem.getShipping_fee())) {
                freightEdit.setEnabled(false);
            } else {
                freightEdit.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_nagetivate:
                dismiss();
                break;
            case R.id.txt_positive:
                // Without a bound order there is no id to send, so the popup simply closes.
                if (orderItem == null) {
                    dismiss();
                    break;
                }
                // The blank checks run on trimmed text, so a box holding only spaces is rejected
                // with a toast and the popup stays open. The price is checked before the freight.
                if (TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
                    TipToast.showMessage("请输入订单商品价格");
                    break;
                }
                if (TextUtils.isEmpty(freightEdit.getText().toString().trim())) {
                    TipToast.showMessage("请输入订单运费");
                    break;
                }
                Logger.debug("order_state", orderItem.getOrder_state());
                // Both values are passed as trimmed strings, not as parsed numbers.
                CoreBus.getCoreService(SellerOrderPresenter.class).editOrderPrice(orderItem.getOrder_id(), priceEdit.getText().toString().trim(), freightEdit.getText().toString().trim());
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        orderIdText.setText("订单：--");
        buyerText.setText("买家：--");
        // Cleared so that the next order does not show these amounts, because bindOrderItem only
        // overwrites fields with non-empty values.
        priceEdit.setText("");
        freightEdit.setText("");
        freightEdit.setFocusable(true);
    }
}
