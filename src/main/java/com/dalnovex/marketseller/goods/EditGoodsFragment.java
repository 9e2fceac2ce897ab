/*
 * Loads one product's editable details and sends the edited values back, through SellerGoodsApi
 * calls whose replies arrive as ISellerGoodsClient events. The product is identified by the
 * "commonId" argument read in onCreate. onViewCreated then requests the detail, and
 * onGoodsDetailInfo fills the views and remembers the category id. Tapping the right-hand title
 * button collects the edited fields in submitGoodsInfo, and onSubmitGoodsInfo closes the progress
 * dialog and either finishes the host activity or leaves the form open for another try. The views
 * are bound in onCreateView, before either request is sent, and both reply handlers write to them.
 */
package com.dalnovex.marketseller.goods;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.sellerGoods.ISellerGoodsClient;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsDetailInfo;

import framework.image.ImageLoaderManager;
import framework.log.Logger;
import framework.http.MarketError;

import java.util.HashMap;

public class EditGoodsFragment extends BaseEmptyFragment implements View.OnClickListener {
    protected static final String TAG = EditGoodsFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }
    private View rootView;
    private ImageButton backButton;
    private TextView  titleText;
    private TextView rightButton;

    private ImageView avatarImage;
    private TextView  nameText;
    private TextView stateText;
    private EditText desEdit;
    private EditText marketPriceEdit;
    private EditText priceEdit;
    private EditText bulkPriceEdit;
    private EditText stockSaleNumEdit;
    private EditText remainNumEdit;
    private EditText warnNumEdit;
    private EditText huoIdEdit;
    private EditText platformIdEdit;
    private EditText goodsIdEdit;

    private ProgressDialog progressDialog = null;
    /**
     * Set only from the arguments in onCreate. It is null when the argument is missing, and then
     * no detail request is made.
     */
    private String goodsCommonId;
    /**
     * Taken from the loaded detail and sent back unchanged as cate_id. It stays null if the detail
     * had an empty category id or never loaded.
     */
    private String cateId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!= null) {
            goodsCommonId = args.getString("commonId");
            Logger.debug(TAG,goodsCommonId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_edit_goods_layout, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        backButton = (ImageButton) rootView.findViewById(R.id.common_back);
        titleText = (TextView) rootView.findViewById(R.id.common_title);
        titleText.setText("商品信息编辑");
        backButton.setOnClickListener(new FinishClickListener(EditGoodsFragment.this));

        rightButton = (TextView) rootView.findViewById(R.id.common_right);
        rightButton.setText("完成");
        rightButton.setTextColor(Color.rgb(33, 33, 33));
        rightButton.setOnClickListener(this);

        avatarImage = (ImageView) rootView.findViewById(R.id.img_goods_avater);
        nameText = (TextView) rootView.findViewById(R.id.txt_goods_name);
        stateText = (TextView) rootView.findViewById(R.id.txt_goods_state);
        desEdit = (EditText) rootView.findViewById(R.id.edt_des);
        marketPriceEdit = (EditText) rootView.findViewById(R.id.edt_market_price);
        priceEdit = (EditText) rootView.findViewById(R.id.edt_price);
        bulkPriceEdit = (EditText) rootView.findViewById(R.id.edt_bulk_price);
        stockSaleNumEdit = (EditText) rootView.findViewById(R.id.edt_stock_salenum);
        remainNumEdit = (EditText) rootView.findViewById(R.id.edt_remain_num);
        warnNumEdit = (EditText) rootView.findViewById(R.id.edt_warn_num);
        huoIdEdit = (EditText) rootView.findViewById(R.id.edt_huo_id);
        platformIdEdit= (EditText) rootView.findViewById(R.id.edt_platform_id);
        goodsIdEdit = (EditText) rootView.findViewById(R.id.edt_goods_id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is attached first because initToolbar calls showStatus straight away.
        attachStatusView(rootView.findViewById(R.id.container));
        initToolbar();
    }

    /**
     * Despite its name, this starts the detail load. Status 4 is shown first and later replaced by
     * 3 or 1 in onGoodsDetailInfo, or it is set to 1 at once when there is no id to ask for.
     */
    public void initToolbar() {
        showStatus(4);
        if(goodsCommonId != null)
            CoreBus.getCoreService(SellerGoodsApi.class).getGoodsDetail(goodsCommonId);
        else
            showStatus(1);
    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onGoodsDetailInfo(SellerGoodsDetailInfo response, MarketError error) {
        if (error == null && response != null && response.getGoodscommon_info() != null) {
            rightButton.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(
                    response.getGoodscommon_info().getGoods_image_url(),
                    avatarImage);
            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGc_id())) {
                cateId= response.getGoodscommon_info().getGc_id();
            }
            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGoods_name())) {
                nameText.setText(response.getGoodscommon_info().getGoods_name());
            }
            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGoods_jingle())) {
                desEdit.setText(response.getGoodscommon_info().getGoods_jingle());
            }
            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGoods_marketprice())) {
                marketPriceEdit.setText(response.getGoodscommon_info().getGoods_marketprice());
            }
            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGoods_price())) {
                priceEdit.setText(response.getGoodscommon_info().getGoods_price());
            }
            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGoods_stockprice())) {
                bulkPriceEdit.setText(response.getGoodscommon_info().getGoods_stockprice());
            }

            if(!TextUtils.isEmpty(response.getGoodscommon_info().getStock_salenum())) {
                stockSaleNumEdit.setText(response.getGoodscommon_info().getStock_salenum());
            }

            if(!TextUtils.isEmpty(response.getGoodscommon_info().getG_storage())) {
                remainNumEdit.setText(response.getGoodscommon_info().getG_storage());
            }

            if(!TextUtils.isEmpty(response.getGoodscommon_info().getGoods_storage_alarm())) {
                warnNumEdit.setText(response.getGoodscommon_info().getGoods_storage_alarm());
            }
            showStatus(3);
        }else {
            showStatus(1);
        }

    }

    @SubscribeEvent(eventClass = ISellerGoodsClient.class)
    public void onSubmitGoodsInfo(BaseMsgEntity response, MarketError error) {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (error == null && response != null && response.getCode() == 0) {
            TipToast.showMessage("商品信息修改成功");
            getActivity().finish();
        } else if(error == null && response != null){
            TipToast.showMessage(response.getMessage());
            showStatus(3);
        }else {
            TipToast.showMessage("商品信息修改失败");
            showStatus(3);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.common_right:
                TipToast.showMessage("点击了完成");
                submitGoodsInfo();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the update request from the form. goods_commonid and cate_id come from fields set at
     * load time, and the rest come from the edit fields as trimmed text: " 12.50 " is sent as
     * "12.50", and an empty field is sent as an empty string. Each key mirrors the detail field
     * its value was loaded from, for example stock_salenum pairs with getStock_salenum.
     */
    private void submitGoodsInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("goods_commonid",goodsCommonId);
        params.put("cate_id", cateId);
        params.put("goods_jingle",desEdit.getText().toString().trim());
        params.put("goods_marketprice", marketPriceEdit.getText().toString().trim());
        params.put("goods_price", priceEdit.getText().toString().trim());
        params.put("goods_stockprice",bulkPriceEdit.getText().toString().trim());
        params.put("stock_salenum",stockSaleNumEdit.getText().toString().trim());
        params.put("g_storage", remainNumEdit.getText().toString().trim());
        params.put("goods_storage_alarm", warnNumEdit.getText().toString().trim());
        // The dialog is shown before the request goes out and stays up until onSubmitGoodsInfo
        // dismisses it.
        progressDialog= ProgressDialog.show(getContext(),"请稍等","正在加载地图数据...", false);
        CoreBus.getCoreService(SellerGoodsApi.class).submitGoodsInfo(params);
    }


}
