/*
 * Builds a stock order confirmation screen. It reads the chosen goods from its arguments and asks
 * the order presenter for an order preview. When a preview model reaches the subscribed handler,
 * it renders the address, per-store goods, freight and total. Address and invoice choices made in
 * other activities come back through event handlers that update addressItem and invoiceId.
 * Submitting needs both the preview's orderModel and an address; it sends cart ids, address,
 * invoice and the preview's hashes to the stock request service. The order-info handler then
 * closes the progress dialog and, on success, opens the payment dialog.
 */
package com.dalnovex.marketseller.StockSellerOrder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.addressList.AddressListActivity;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.invoiceCenter.InvoiceActivity;
import com.dalnovex.market.myOrder.GoodsOrderDialogFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.addressList.IAddressListClient;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.invoiceCenter.IInvoiceClient;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.model.AddressApiItem;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.OrderGoodsItem;
import com.dalnovex.marketcore.myOrder.model.OrderStoreItem;
import com.dalnovex.marketcore.seller.stock.ISellerStockRequest;
import com.dalnovex.marketcore.seller.stockOrder.StockOrderPresenter;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;
import com.umeng.analytics.MobclickAgent;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockOrderFragment extends BaseEmptyFragment implements
		View.OnClickListener {

	protected static final String TAG = StockOrderFragment.class
			.getSimpleName();

	private LinearLayout unContactLayout;
	private LinearLayout payMethodsLayout;
	private TextView nameView;
	private TextView invoiceInfoView;
	private TextView sendModeView;
	private TextView sendMethodsView;
	private TextView sendDesView;
	private TextView couponView;
	private TextView scoreNumsView;
	private TextView goodsAmountView;
	private TextView costView;
	private TextView sumView;
	private Button buyButton;
	/**
	 * Sent as address_id when the order is submitted. It is filled from the preview or from an
	 * address event, and a null value stops submission with a prompt.
	 */
	private AddressListItem addressItem;
	/**
	 * Chooses ifcart 1 or 0 in the submit request, while the preview request always sends 1.
	 */
	private boolean isFromCart = false;
	/**
	 * Holds the latest preview, from which submitOrder reads cart ids, vat_hash and the offpay
	 * hashes.
	 */
	private MyOrderCreateModel orderModel;
	/**
	 * Shown by submitOrder after the buy request is sent and dismissed by onMyOrderInfo.
	 */
	private ProgressDialog progressDialog;
	private LinearLayout contactLayout;
	private TextView addressView;
    private TextView consigneeInfoView;
	private LinearLayout addGoodsContainer;
	private List<ShopCartGoods> goodsList;
	/**
	 * Sent as the invoice parameter, and stays "0" until an invoice event supplies an id.
	 */
	private String invoiceId = "0";
	private int fragmentIndex;
	private View rootView;
    @Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null) {
			fragmentIndex = bundle.getInt("fragment_index");
			// This is an unchecked cast, so the argument must be a serialized List of
			// ShopCartGoods. A missing key leaves goodsList null, and the preview is then
			// requested without json_str.
			goodsList = (List<ShopCartGoods>) bundle.getSerializable("goods_list");
			isFromCart = bundle.getBoolean("is_from_shopping_cart");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, parent, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_my_order_layout,
				parent, false);
		initToolbar();
		return rootView;
	}

	/**
	 * Binds every view the event handlers later fill and registers this fragment as click listener
	 * on the address rows, pay methods, buy button, invoice, coupon and score rows. It runs from
	 * onCreateView, so these fields are set before the view exists for any handler.
	 */
	private void initToolbar() {
		attachStatusView(rootView.findViewById(R.id.scroll_view));

		consigneeInfoView = (TextView) rootView
				.findViewById(R.id.consignee_info);
		addressView=(TextView)rootView.findViewById(R.id.address);
		contactLayout=(LinearLayout)rootView.findViewById(R.id.contact);
		unContactLayout = (LinearLayout) rootView.findViewById(R.id.un_contact);
		addGoodsContainer = (LinearLayout) rootView.findViewById(R.id.add_goods);
		payMethodsLayout = (LinearLayout) rootView.findViewById(R.id.pay_methods);
		nameView = (TextView) rootView.findViewById(R.id.name);
		invoiceInfoView=(TextView)rootView.findViewById(R.id.txt_invoice_info);
		sendModeView = (TextView) rootView.findViewById(R.id.send_mode);
		sendMethodsView = (TextView) rootView.findViewById(R.id.send_methods);
		sendDesView = (TextView) rootView.findViewById(R.id.send_des);
		couponView = (TextView) rootView.findViewById(R.id.preferential_coupon);
		scoreNumsView = (TextView) rootView.findViewById(R.id.score_nums);
		goodsAmountView = (TextView) rootView.findViewById(R.id.goods_amount);
		costView = (TextView) rootView.findViewById(R.id.cost);
		sumView = (TextView) rootView.findViewById(R.id.sum_textview);
		buyButton = (Button) rootView.findViewById(R.id.buy_shopping_list);
		
		contactLayout.setOnClickListener(this);
		unContactLayout.setOnClickListener(this);
		payMethodsLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		rootView.findViewById(R.id.take_ticket_info).setOnClickListener(this);
		rootView.findViewById(R.id.preferential).setOnClickListener(this);
		rootView.findViewById(R.id.score).setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Status 4 is set before the request is made; onMyOrderCreateInfo later replaces it with
		// 3, 2 or 1.
		showStatus(4);
		Map<String, String> params = new HashMap<String, String>();
		params.put("ifcart", "1");	
		StringBuffer sb = new StringBuffer();

		String nms = "";
		if (goodsList != null) {
			sb.append("[");
			for (int i = 0; i < goodsList.size(); i++) {
				// Each goods entry becomes one JSON object, with its id and count both written as
				// strings and followed by a comma.
				sb.append("{\"goods_id\":\""+goodsList.get(i).getGoods_id()+"\",\"count\":\""+goodsList.get(i).getGoods_num()+"\"},");
			}
			// The trailing comma is cut only when entries exist, so an empty list yields "[]". For
			// example, ids 5 and 7 with counts 2 and 1 give
			// [{"goods_id":"5","count":"2"},{"goods_id":"7","count":"1"}] before encoding.
			nms = (goodsList.isEmpty() ? sb.toString() : sb.toString().substring(0, sb.length() - 1)) + "]";
			String goodsId = "";
			try {
				// The JSON is percent-encoded as UTF-8 before it goes into json_str. If encoding
				// threw, an empty string would be sent instead.
				goodsId = URLEncoder.encode(nms, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("json_str", goodsId);
		}
		CoreBus.getCoreService(StockOrderPresenter.class).loadStockOrder(params);

	}

	/**
	 * Inflates one store block per store and one goods row per item inside it, appending each
	 * store block to addGoodsContainer. A null or empty list adds nothing.
	 */
	private void renderStores(List<OrderStoreItem> arrayList) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		if (arrayList != null && arrayList.size() > 0) {
			for (int i = 0; i < arrayList.size(); i++) {
				View addView = inflater.inflate(
						R.layout.my_order_store_info_item, null, false);
				TextView storeNameView = (TextView) addView
						.findViewById(R.id.txt_store_name);
				TextView storeSumView = (TextView) addView
						.findViewById(R.id.txt_store_sum);
				TextView storeFreightView = (TextView) addView
						.findViewById(R.id.txt_freight);
				LinearLayout storeGoodsLayout = (LinearLayout) addView
						.findViewById(R.id.container_goods);
				ArrayList<OrderGoodsItem> goodsList = arrayList.get(i)
						.getGoods_list();
				// Freight is summed over the store's goods. Items with 5.0 and 3.5 show "￥8.5",
				// while a total of 0 shows the free-shipping text.
				double freight = 0;
				for (int j = 0; j < goodsList.size(); j++) {
					OrderGoodsItem item = goodsList.get(j);
					freight += item.getGoods_freight();

					View storeGoodsInfoItem = inflater.inflate(
							R.layout.my_order_goods_info_item, null, false);
					ImageLoaderManager.getInstance().displayImage(
							item.getGoods_image_url(),
							(ImageView) storeGoodsInfoItem
									.findViewById(com.dalnovex.zxing.R.id.image),
							R.mipmap.news_pic_fail_bg,
							R.mipmap.default_img_bg, R.mipmap.default_img_bg);
					((TextView) storeGoodsInfoItem.findViewById(com.dalnovex.zxing.R.id.title))
							.setText(item.getGoods_name());
					((TextView) storeGoodsInfoItem.findViewById(R.id.price))
							.setText("￥"+item.getGoods_price() + "");
					((TextView) storeGoodsInfoItem.findViewById(R.id.nms))
							.setText("X"+item.getGoods_num() + "");
					storeGoodsLayout.addView(storeGoodsInfoItem);
				}
				storeNameView.setText(arrayList.get(i).getStore_name());
				storeSumView
						.setText("￥"+arrayList.get(i).getTotal_pay_amount() + "");
				// The promotion block is shown only when the store has a mansong rule object. Its
				// title joins the name and description with a colon, and the second line shows the
				// discount.
				if (arrayList.get(i).getStore_mansong_rule_list() == null) {
					addView.findViewById(R.id.fl_mansong_container).setVisibility(
							View.GONE);
				} else {
					addView.findViewById(R.id.fl_mansong_container).setVisibility(
							View.VISIBLE);
					((TextView) addView.findViewById(R.id.txt_mansong_title))
							.setText(arrayList.get(i).getStore_mansong_rule_list()
									.getMansong_name()+":"+arrayList.get(i).getStore_mansong_rule_list()
									.getDesc());
					((TextView) addView.findViewById(R.id.txt_mansong_discount))
							.setText("节省￥"
									+ arrayList.get(i).getStore_mansong_rule_list()
											.getDiscount());
				}

				if (freight > 0) {
					storeFreightView.setText("￥" + freight);
				} else {
					storeFreightView.setText("免运费");
				}
				addGoodsContainer.addView(addView);
			}
		}

	}

	/**
	 * A null item shows the empty-contact row instead. Otherwise the contact row shows the name
	 * and phone joined by two spaces, and the address only when area info and street address are
	 * both non-empty, with the area first.
	 */
	private void showAddress(AddressListItem addressItem) {
		if (addressItem != null) {
			contactLayout.setVisibility(View.VISIBLE);
			unContactLayout.setVisibility(View.GONE);
			String nameInfo = "";
			if (!TextUtils.isEmpty(addressItem.getTrue_name())) {
				nameInfo += addressItem.getTrue_name();
			}
			if (!TextUtils.isEmpty(addressItem.getMob_phone())) {
				nameInfo += "  " + addressItem.getMob_phone();
			}
			consigneeInfoView.setText("收货人：" + nameInfo);
			if (!TextUtils.isEmpty(addressItem.getAddress()) && !TextUtils.isEmpty(addressItem.getArea_info())) {
				addressView.setText(addressItem.getArea_info()+addressItem.getAddress());
			}else {
				addressView.setText("");
			}			
		} else {
			contactLayout.setVisibility(View.GONE);			
			unContactLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The checks run in order: a missing preview shows an error toast, then cart_id is built, then
	 * a missing address shows a prompt. The request is sent only when both the preview and the
	 * address are present.
	 */
	private void submitOrder() {
		if (orderModel == null) {			
			TipToast.showMessage("生成订单出错~");
		}else {
		Map<String, String> params = new HashMap<String, String>();
			if (isFromCart) {
				params.put("ifcart", "1");
			} else {
				params.put("ifcart", "0");
			}
			StringBuffer sb = new StringBuffer();
			String cartId = "";
			ArrayList<OrderStoreItem> list = orderModel.getStore_cart_list();
			// Each goods entry is written as its cart id, a '|', its count, then a comma.
			for (int i = 0; list != null && i < list.size(); i++) {
				ArrayList<OrderGoodsItem> goods_list = list.get(i).getGoods_list();
				for (int j = 0; j < goods_list.size(); j++) {
					sb.append(goods_list.get(j).getCart_id()
							+ "|"
							+ goods_list.get(j).getGoods_num() + ",");
				}
			}
			// The last comma is removed. Carts 12 with count 2 and 15 with count 1 give
			// "12|2,15|1", and no goods give an empty string.
			cartId = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";

			params.put("cart_id", cartId);
			if (addressItem == null) {
				showToast("请填写收货地址");			
			}else {
				params.put("address_id", addressItem.getAddress_id());
				params.put("invoice",invoiceId);
				// The offpay hashes come from the preview's address_api, and pay_name is always
				// "online".
				AddressApiItem addressApiItem = orderModel.getAddress_api();
				params.put("vat_hash",orderModel.getVat_hash());
				params.put("pay_name", "online");
				params.put("offpay_hash_batch", addressApiItem.getOffpay_hash_batch());
				params.put("offpay_hash",addressApiItem.getOffpay_hash());
				
				CoreBus.getCoreService(ISellerStockRequest.class).requestBuyStep(params);
				// The dialog is indeterminate and stays open until onMyOrderInfo dismisses it.
				progressDialog = ProgressDialog.show(getActivity(), "", "正在努力的加载中,请稍候...", true);
				
				MobclickAgent.onEvent(getActivity(), "submit_order");

			}
		}
	}

	/**
	 * The model and its address are kept even when an error came with them. Success renders and
	 * sets status 3, an error sets 2, and neither sets 1.
	 */
	@SubscribeEvent(eventClass = IMyOrderClient.class)
	public void onMyOrderCreateInfo(MyOrderCreateModel myOrderModel,
			MarketError marketError) {
		orderModel = myOrderModel;
		if (myOrderModel != null) {
			addressItem = myOrderModel.getAddress_info();
		}
		if (marketError == null && myOrderModel != null) {
			showAddress(myOrderModel.getAddress_info());

			Logger.debug(TAG, myOrderModel.getOrder_amount() + " count:" + (myOrderModel.getStore_cart_list() == null ? 0 : myOrderModel.getStore_cart_list().size()));

			// Stores are rendered only for a non-empty list, but the total below is set either
			// way.
			if (myOrderModel.getStore_cart_list() != null
					&& myOrderModel.getStore_cart_list().size() > 0) {
				renderStores(myOrderModel.getStore_cart_list());
			}

			sumView.setText("￥"+myOrderModel.getOrder_amount());
			
			showStatus(3);
		} else if (marketError != null) {
			showStatus(2);
		} else if (marketError == null && myOrderModel == null) {
			showStatus(1);
		}
		
	}

	/**
	 * Opens the payment dialog with order_amount and pay_sn only when there is a model and no
	 * error. The progress dialog from submitOrder is dismissed on every outcome.
	 */
	@SubscribeEvent(eventClass = IMyOrderClient.class)
	public void onMyOrderInfo(MyOrderInfoModel myOrderInfoModel,
			MarketError marketError) {
		if(marketError == null && myOrderInfoModel != null){
			DialogFragment dialogFragment = GoodsOrderDialogFragment.newInstance();
			Bundle args = new Bundle();
			args.putString("order_amount", myOrderInfoModel.getOrder_amount());
			args.putString("pay_sn", myOrderInfoModel.getPay_sn());
			dialogFragment.setArguments(args);
			dialogFragment.show(getFragmentManager(), TAG);
			
		}
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * A null address clears addressItem, so the next submit prompts for one, but the address
	 * already shown is left unchanged.
	 */
	@SubscribeEvent(eventClass = IAddressListClient.class)
	public void onDefaultAddressInfo(AddressListItem addressListItem) {
		addressItem=addressListItem;
		if(addressListItem!=null){
			showAddress(addressListItem);
		}
	}

	/**
	 * Keeps the chosen invoice id for the next submit and shows its summary text.
	 */
	@SubscribeEvent(eventClass=IInvoiceClient.class)
	public void onUploadInvoiceInfo(String invoiceIdUpdate,String invoiceInfo) {		
		invoiceId=invoiceIdUpdate;
		invoiceInfoView.setText(invoiceInfo);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.common_back:
			getActivity().finish();
			break;
		case R.id.contact:
			AddressListActivity.start(getActivity());
			break;
		case R.id.un_contact:
			AddressListActivity.start(getActivity());
			break;
		case R.id.take_ticket_info:
			InvoiceActivity.start(getActivity());
			break;
		// Submits using whatever addressItem and invoiceId hold at the moment of the tap.
		case R.id.buy_shopping_list:
			submitOrder();	
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
