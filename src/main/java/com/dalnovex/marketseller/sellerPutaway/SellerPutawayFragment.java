/*
 * Loads the putaway data for one goods item and lets the seller set a price for each spec before
 * submitting. onCreate reads the common id from the arguments, and onViewCreated requests the data
 * through SellerGoodsDetailService. onPutawayEdtInfo fills the header and builds one row per spec,
 * each with a price box tagged with that spec's goods id. submit joins the tags and prices into
 * one string and sends it with savePutawayInfo. onSubmitPutawayInfo then closes the progress
 * dialog and reports the outcome.
 */
package com.dalnovex.marketseller.sellerPutaway;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.ISellerGoodsDetailClient;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.SellerGoodsDetailService;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.model.PutawayEdtInfo;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.model.PutawaySpecGoods;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class SellerPutawayFragment extends BaseEmptyFragment implements View.OnClickListener{
    protected static final String TAG = SellerPutawayFragment.class.getSimpleName();

    private View rootView;
    private String commonId;
    private ImageView goodsImage;
    private TextView goodsNameText;
    private TextView specNumText;
    private TextView storeNameText;
    private LinearLayout specContainer;
    private Button submitButton;
    private ProgressDialog progressDialog = null;
    private CheckBox samePriceCheck;

    @Override
    protected String getPageName() {
        return TAG;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Under the same key that SellerPutawayActivity.start writes into the intent extras.
            this.commonId = bundle.getString("commonId");
            Logger.debug(TAG, commonId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_seller_putaway_edt_layout, container, false);
        initToolbar();
        return rootView;
    }

    private void initToolbar() {
        attachStatusView(rootView.findViewById(R.id.scroll_view));
        storeNameText = rootView.findViewById(R.id.txt_store_name);
        specNumText = rootView.findViewById(R.id.txt_spec_num);
        goodsNameText = rootView.findViewById(R.id.txt_goods_name);
        goodsImage = rootView.findViewById(R.id.img_goods_avater);
        specContainer = rootView.findViewById(R.id.ll_spec_info_container);
        submitButton = rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        samePriceCheck = rootView.findViewById(R.id.cb_same_price);
        samePriceCheck.setOnCheckedChangeListener(new SamePriceCheckListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showStatus(4);
        HashMap<String, String> params = new HashMap<>();
        // Without a common id no request is made, and the view goes straight to status 1, the same
        // status onPutawayEdtInfo uses for an error.
        if (!TextUtils.isEmpty(commonId)) {
            params.put("goods_commonid", commonId);
            CoreBus.getCoreService(SellerGoodsDetailService.class).loadPutawayInfo(params);
        } else {
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = ISellerGoodsDetailClient.class)
    public void onPutawayEdtInfo(PutawayEdtInfo info, MarketError error) {
        // The form is filled only when there is no error and goods info is present. An error gives
        // status 1, and a missing result without an error gives status 2.
        if (error == null && info != null && info.getGoods_info() != null) {
            if (!TextUtils.isEmpty(info.getGoods_info().getStore_name())) {
                storeNameText.setText(info.getGoods_info().getStore_name());
            }
            if (!TextUtils.isEmpty(info.getGoods_info().getGoods_name())) {
                goodsNameText.setText(info.getGoods_info().getGoods_name());
            }
            ImageLoaderManager.getInstance().displayImage(info.getGoods_info().getGoods_image(), goodsImage);
            // Rows are built only when the spec list exists. An empty list still sets the count to
            // 0 and leaves priceEdits with length 0, so submit then sends an empty goods_attrs.
            if (info.getGoods_list() != null) {
                specNumText.setText("总共" + info.getGoods_list().size() + "组规格");
                addSpecRows(info.getGoods_list());
            }
            showStatus(3);
        } else if(error != null){
            showStatus(1);
        } else {
            showStatus(2);
        }
    }

    /**
     * Null until a spec list arrives, which the submit click checks for. Package-private so that
     * PriceFocusListener can read the box it watches.
     */
    EditText[] priceEdits;

    private void addSpecRows(ArrayList<PutawaySpecGoods> specGoodses) {
        priceEdits = new EditText[specGoodses.size()];
        for (int i = 0; i < specGoodses.size(); i++) {
            View row = layoutInflater.inflate(R.layout.item_seller_putaway_spec_edt_layout, null);
            ((TextView) row.findViewById(R.id.txt_spec_name)).setText(specGoodses.get(i).getSpec_value());
            ((TextView) row.findViewById(R.id.txt_goods_storage)).setText("库存：" + specGoodses.get(i).getGoods_storage() + "    预警值：" + specGoodses.get(i).getGoods_storage_alarm());
            ((TextView) row.findViewById(R.id.txt_goods_price_des)).setText("市场价：￥" + specGoodses.get(i).getGoods_marketprice() + "    供货价：￥" + specGoodses.get(i).getGoods_stockprice());
            priceEdits[i] = row.findViewById(R.id.edt_price);
            // The spec's goods id is kept as the box's tag, and submit pairs it with the typed
            // price.
            priceEdits[i].setTag(specGoodses.get(i).getGoods_id());
            // Each box gets its own listener holding its index, so losing focus passes that box's
            // text on.
            priceEdits[i].setOnFocusChangeListener(new PriceFocusListener(this, i));
            specContainer.addView(row);
        }
    }

    /**
     * Does nothing unless the check box is ticked, so unticked rows keep their own prices. For
     * example, with the box ticked, typing 9.9 in row 0 and leaving it sets every row, including
     * row 0, to 9.9.
     */
    public void fillAllPrices(String price) {
        if (samePriceCheck.isChecked() && priceEdits != null) {
            for (int i = 0; i < priceEdits.length; i++) {
                priceEdits[i].setText(price);
            }
        }
    }

    private void submit() {
        String str = "";
        // Builds a comma-separated list of id|price pairs. For example, tags 101 and 102 with
        // prices 9.9 and 12 give "101|9.9,102|12". Any box with no tag or a blank price stops the
        // submit with a toast, and nothing is sent.
        for (int i = 0;i < priceEdits.length;i ++) {
            if (priceEdits[i].getTag() != null && !TextUtils.isEmpty(priceEdits[i].getText().toString().trim())) {
                str += priceEdits[i].getTag() + "|" + priceEdits[i].getText().toString().trim()+ ",";
            } else {
                TipToast.showMessage("请填所有上架规格价格~");
                return;
            }
        }
        // Removes the comma after the last pair. This is skipped when there are no rows.
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_commonid", commonId);
        params.put("goods_attrs", str);
        // An indeterminate dialog kept in progressDialog so that onSubmitPutawayInfo can close it
        // when the result arrives.
        progressDialog = android.app.ProgressDialog.show(getContext(), "请稍等", "正在提交上架信息...", true);
        CoreBus.getCoreService(SellerGoodsDetailService.class).savePutawayInfo(params);
    }

    @SubscribeEvent(eventClass = ISellerGoodsDetailClient.class)
    public void onSubmitPutawayInfo(BaseMsgEntity msgEntity, MarketError error) {
        // Skipped if submit never created a dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Code 0 with no error counts as success and closes the activity. Any other code shows the
        // message from msgEntity, and an error or a missing entity shows a generic failure toast.
        if (error == null && msgEntity != null && msgEntity.getCode() == 0) {
            TipToast.showMessage("商品上架成功！");
            getActivity().finish();
        } else if (error == null && msgEntity != null) {
            TipToast.showMessage(msgEntity.getMessage());
        } else {
            TipToast.showMessage("上架失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                // Ignored until the spec rows exist and a common id is known.
                if (priceEdits != null && commonId != null) {
                    submit();
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
