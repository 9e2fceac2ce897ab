/*
 * Popup that lists coupons and closes from its delete icon. createPopupView inflates the layout
 * and keeps it in contentView. initViews, getDismissView and getAnimaView all look up their views
 * inside that same layout.
 */
package com.dalnovex.market.goodsDetsil.coupons;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.storeHomePage.adapter.CouponAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.coupons.model.CouponModel;

import java.util.ArrayList;

public class CouponPopup extends BasePopupWindow implements View.OnClickListener{

    private View contentView;
    private  ImageView deleteButton;
    private ListView listView;
    private CouponAdapter adapter;
    private ArrayList<CouponModel.CouponItem> coupons;


    /**
     * contentView must already be set by createPopupView when initViews runs here. The field has
     * no initializer, so a value stored during super(activity) is kept.
     */
    public CouponPopup(Activity activity, ArrayList<CouponModel.CouponItem> coupons){
        super(activity);
        this.coupons = coupons;
        initViews();
    }

    /**
     * Refreshes only the adapter; the coupons field still holds the list passed to the
     * constructor.
     */
    public void setCoupons(ArrayList<CouponModel.CouponItem> coupons){
        adapter.setItems(coupons);
    }

    @Override
    protected Animation createShowAnimation() {
        return createAnimation(500, 0, 300);
    }

    @Override
    public View getDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View createPopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_voucher_layout, null);
        contentView = view;
        return view;
    }

    @Override
    public View getAnimaView() {
        return contentView.findViewById(R.id.popup_anima);
    }

    private void initViews(){
        listView = (ListView) contentView.findViewById(R.id.listview);
        adapter = new CouponAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.setItems(coupons);
        deleteButton = (ImageView) contentView.findViewById(R.id.img_delete);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        // Only the delete icon is handled; clicks from any other view are ignored.
        switch (view.getId()){
            case R.id.img_delete:
                dismissPopup();
                break;
        }
    }
}
