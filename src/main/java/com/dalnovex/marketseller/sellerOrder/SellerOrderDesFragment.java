/*
 * Shows the detail of one seller order. The order id and order state come from the fragment
 * arguments. Once the view exists, the order id is sent to SellerOrderPresenter through CoreBus.
 * The reply comes back in onSellerOrderDesInfo, which fills the receiver, summary and buyer fields
 * and adds one row per goods item. The five-step progress bar is drawn from the order state string
 * in the arguments, not from the loaded order. Status 4 is shown while the request runs and status
 * 3 once any reply arrives.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.orderInfo.model.OrderDesGoodsItem;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;
import com.dalnovex.marketcore.seller.sellerOrder.ISellerOrderClient;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;

import java.util.List;

public class SellerOrderDesFragment extends BaseEmptyFragment implements View.OnClickListener{

    /**
     * Used both as the page name and as the log tag.
     */
    protected static final String TAG = SellerOrderDesFragment.class.getSimpleName();
    private View rootView;
    private LinearLayout goodsContainer;

    private String orderId;

    private TextView receiverName;
    private TextView receiverPhone;
    private TextView receiverAddress;

    private TextView orderStateText;
    private TextView orderDesText;
    private TextView orderIdText;
    private TextView buyerText;
    private TextView addTimeText;
    private TextView orderSumText;
    private TextView buyerMsgText;
    //订单状态进度
    private String orderState;

    /**
     * Parallel arrays filled by initToolbar. updateProgress walks circleImages.length and also
     * indexes progressTexts, so the two arrays must keep the same length.
     */
    private ImageView[] circleImages=new ImageView[5];
    private TextView[] progressTexts=new TextView[5];

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match the ones put by SellerOrderInfoFragment.onItemClick. Without
        // arguments, both fields stay null.
        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getString("orderId");
            orderState = args.getString("orderState");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_seller_order_des_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.scroll_view));
        // Must run after rootView is assigned, because every lookup in initToolbar goes through
        // rootView.
        initToolbar();
        return rootView;
    }

    /**
     * Despite its name, this caches every view the fragment writes to later: the detail fields,
     * the goods container, and the five circle/label pairs of the progress bar.
     */
    private void initToolbar(){
        goodsContainer= (LinearLayout) rootView.findViewById(R.id.ll_goods_container);
        receiverName= (TextView) rootView.findViewById(R.id.txt_receive_name);
        receiverPhone= (TextView) rootView.findViewById(R.id.txt_receive_phone) ;
        receiverAddress= (TextView) rootView.findViewById(R.id.txt_receive_address);
        orderStateText= (TextView) rootView.findViewById(R.id.txt_order_state);
        orderDesText= (TextView) rootView.findViewById(R.id.txt_order_des);
        orderIdText= (TextView) rootView.findViewById(R.id.txt_order_id);
        buyerText= (TextView) rootView.findViewById(R.id.txt_buyer);
        addTimeText= (TextView) rootView.findViewById(R.id.txt_add_time);
        orderSumText= (TextView) rootView.findViewById(R.id.txt_order_sum);
        buyerMsgText= (TextView) rootView.findViewById(R.id.txt_buyer_msg);
        //get the image
        circleImages[0]= (ImageView) rootView.findViewById(R.id.img_circle_01);
        circleImages[1]= (ImageView) rootView.findViewById(R.id.img_circle_02);
        circleImages[2]= (ImageView) rootView.findViewById(R.id.img_circle_03);
        circleImages[3]= (ImageView) rootView.findViewById(R.id.img_circle_04);
        circleImages[4]= (ImageView) rootView.findViewById(R.id.img_circle_05);
        //get the text view
        progressTexts[0]= (TextView) rootView.findViewById(R.id.txt_progress_01);
        progressTexts[1]= (TextView) rootView.findViewById(R.id.txt_progress_02);
        progressTexts[2]= (TextView) rootView.findViewById(R.id.txt_progress_03);
        progressTexts[3]= (TextView) rootView.findViewById(R.id.txt_progress_04);
        progressTexts[4]= (TextView) rootView.findViewById(R.id.txt_progress_05);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status 4 is set before the request. With no order id, no request is sent and status 1
        // replaces it at once.
        showStatus(4);
        if(orderId!=null){
            CoreBus.getCoreService(SellerOrderPresenter.class).loadOrderDetail(orderId);
        }else{
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = ISellerOrderClient.class)
    public void onSellerOrderDesInfo(OrderDesModel model, MarketError error) {
        if (null!=model&&model.getOrder_info()!=null){
            showOrderInfo(model.getOrder_info());
        }
        showStatus(3);
    }

    private void showOrderInfo(OrderDesModel.OrderDesInfo orderInfo){
        // Progress depends only on the orderState argument, so it reflects the state the list had
        // when the row was tapped.
        updateOrderState();
        // Empty or null values skip the setText call and keep whatever text the layout already
        // shows.
        if(!TextUtils.isEmpty(orderInfo.getReciver_name())){
            receiverName.setText(orderInfo.getReciver_name());
        }
        if(!TextUtils.isEmpty(orderInfo.getReciver_phone())){
            receiverPhone.setText(orderInfo.getReciver_phone());
        }
        if(!TextUtils.isEmpty(orderInfo.getReciver_addr())){
            receiverAddress.setText(orderInfo.getReciver_addr());
        }
        // A null goods list counts as 0. For example, 3 goods, amount "59.00" and fee "5" give
        // "共3件商品  合计：￥59.00（含运费￥5）". Without an amount, only the count and the fee part appear.
        String summaryText="共"+(orderInfo.getGoods_list()==null?0:orderInfo.getGoods_list().size())+"件商品";
        if(!TextUtils.isEmpty(orderInfo.getOrder_amount())){
            summaryText=summaryText+"  合计：￥"+orderInfo.getOrder_amount();
        }
        if(!TextUtils.isEmpty(orderInfo.getShipping_fee())){
            summaryText=summaryText+"（含运费￥"+orderInfo.getShipping_fee()+"）";
        }
        orderSumText.setText(summaryText);
        if(!TextUtils.isEmpty(orderInfo.getOrder_sn())){
            orderIdText.setText("订单编号："+orderInfo.getOrder_sn());
        }
        if(!TextUtils.isEmpty(orderInfo.getBuyer_name())){
            buyerText.setText("买家："+orderInfo.getBuyer_name());
        }
        if(!TextUtils.isEmpty(orderInfo.getAdd_time())){
            addTimeText.setText("创建时间："+orderInfo.getAdd_time());
        }
        if(!TextUtils.isEmpty(orderInfo.getOrder_message())){
            buyerMsgText.setText(orderInfo.getOrder_message());
        }
        //added goods
        List<OrderDesGoodsItem> goodsList=orderInfo.getGoods_list();
        Logger.debug(TAG,""+(goodsList==null?0:goodsList.size()));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Rows are appended to goodsContainer and existing children are never removed first, so
        // each delivery of the detail event adds another full set of rows.
        if (null!=goodsList&&goodsList.size()>0){
            for (int i=0;i<goodsList.size();i++){
                OrderDesGoodsItem item=goodsList.get(i);
                Logger.debug(TAG,item.getGoods_name());
                // inflate an item view
                View goodsView = inflater.inflate(R.layout.my_order_goods_info_item, null,false);
                // update the item view's info
                //get the goods image
                ImageLoaderManager.getInstance().displayImage(item.getImage_url(), ((ImageView) goodsView.findViewById(com.dalnovex.zxing.R.id.image)), R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);
                ((TextView) goodsView.findViewById(com.dalnovex.zxing.R.id.title)).setText(item.getGoods_name());
                ((TextView) goodsView.findViewById(R.id.price)).setText("￥"+item.getGoods_price());
                ((TextView) goodsView.findViewById(R.id.nms)).setText("X"+item.getGoods_num());
                // Each row gets its own listener that holds this fragment and that row's item.
                goodsView.setOnClickListener(new SellerOrderDesGoodsClickListener(this, item));
                goodsContainer.addView(goodsView);
            }
        }

    }

    /**
     * Maps the order state string to a progress step. null changes nothing. "0" hides both
     * progress rows. "10", "20", "30" and "40" give steps 0 to 3 with matching status text. Any
     * other non-null value gives step 4 with the closed text. Example: "30" lights circles 0 to 2.
     */
    private void updateOrderState(){
        if(orderState!=null){
            if ("0".equals(orderState)){
                rootView.findViewById(R.id.ll_progress_img).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_progress_txt).setVisibility(View.GONE);

            }else if("10".equals(orderState)){
                rootView.findViewById(R.id.ll_progress_img).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_progress_txt).setVisibility(View.VISIBLE);
                orderStateText.setText("订单状态：订单已经提交，等待买家付款");
                updateProgress(0);

            }else if ("20".equals(orderState)){
                rootView.findViewById(R.id.ll_progress_img).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_progress_txt).setVisibility(View.VISIBLE);
                orderStateText.setText("订单状态：已支付成功");
                updateProgress(1);

            }else if ("30".equals(orderState)){
                rootView.findViewById(R.id.ll_progress_img).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_progress_txt).setVisibility(View.VISIBLE);
                orderStateText.setText("订单状态：已发货");
                updateProgress(2);

            }else if ("40".equals(orderState)){
                rootView.findViewById(R.id.ll_progress_img).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_progress_txt).setVisibility(View.VISIBLE);
                orderStateText.setText("订单状态：已经收货");
                updateProgress(3);

            }else{
                rootView.findViewById(R.id.ll_progress_img).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_progress_txt).setVisibility(View.VISIBLE);
                orderStateText.setText("订单状态：交易关闭");
                updateProgress(4);
            }
        }
    }

    /**
     * Every slot at or below state is drawn green and every slot above it gray. For state 2, slots
     * 0, 1 and 2 are green and slots 3 and 4 are gray. State 4 makes all five green.
     */
    private void updateProgress(int state){
        for(int i=0;i< circleImages.length;i++){
            if (i<=state){
                circleImages[i].setImageResource(R.drawable.icon_circle_green);
                progressTexts[i].setTextColor(Color.rgb(0x64 , 0xa3 , 0x2b));
            }else{
                circleImages[i].setImageResource(R.drawable.icon_circle_gray);
                progressTexts[i].setTextColor(Color.rgb(0x66 , 0x66 , 0x66));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.common_back: {
                getActivity().finish();
                break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
