/*
 * Shows the submission confirmation, with the current time as the submit time, a return button
 * that closes the activity, and up to three recommended offers. Once the view exists, it sets a
 * status and asks AskInfoRequester for recommendations under a per-instance request tag. The reply
 * comes back through onAskInfoRecommendInfo, which fills the three prebuilt recommend layouts from
 * the returned list. Each filled layout opens that offer's detail screen when tapped.
 */
package com.dalnovex.market.askInfo.success;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;
import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.ArrayList;

public class AskInfoSuccessFragment extends BaseScrollFragment implements View.OnClickListener {

    private static final String TAG = AskInfoSuccessFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    private Button btnReturn;
    private Button btnCheck;
    private TextView timeText;
    private LinearLayout[] recommendLayouts;
    private String requestTag;

    public AskInfoSuccessFragment() {
        // Adding the creation time makes the tag differ between instances, so the reply handler
        // can ignore replies meant for other screens.
        requestTag = TAG + System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root and addContentView places this screen's layout inside it.
        // initViews must run after this so the ids can be found.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        addContentView(inflater.inflate(R.layout.fragment_ask_info_success_layout, null));

        initViews();
        return rootView;
    }

    private void initViews() {
        btnReturn = (Button) rootView.findViewById(R.id.btn_return);
        btnReturn.setOnClickListener(this);
        btnCheck = (Button) rootView.findViewById(R.id.btn_check);
        btnCheck.setOnClickListener(this);

        // There are exactly three slots, so any items in the reply beyond the third are never
        // shown.
        recommendLayouts = new LinearLayout[3];
        recommendLayouts[0] = (LinearLayout) rootView.findViewById(R.id.ll_remomened01);
        recommendLayouts[1] = (LinearLayout) rootView.findViewById(R.id.ll_remomened02);
        recommendLayouts[2] = (LinearLayout) rootView.findViewById(R.id.ll_remomened03);

        timeText = (TextView) rootView.findViewById(R.id.txt_time);
        // The current time in milliseconds is passed to the formatter as a string.
        String time = DateFormatter.formatDate(String.valueOf(System.currentTimeMillis()));
        timeText.setText("提交时间：" + time);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showStatus(3);
        // The reply is matched against requestTag in onAskInfoRecommendInfo.
        CoreBus.getCoreService(AskInfoRequester.class).loadRecommend(requestTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                getActivity().finish();
                break;

            case R.id.btn_check:
                TipToast.showMessage("点击了");
                break;
        }
    }

    /**
     * Replies for any request tag can reach this method, so it checks the tag before anything
     * else.
     */
    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoRecommendInfo(String tag, AskIInfoListData data, MarketError error) {
        if (tag.equals(requestTag)) {
            // An error, missing data or an empty list leaves every slot as it was inflated.
            if (error == null && data != null && data.getList() != null && data.getList().size() > 0) {
                TipToast.showMessage("获得了推荐");
                ArrayList<AskIInfoListItem> items = data.getList();
                // Slot i shows item i. With two items, slots 0 and 1 are filled and slot 2 is not
                // touched.
                for (int i = 0; i < recommendLayouts.length; i++) {
                    if (i < items.size()) {
                        recommendLayouts[i].setVisibility(View.VISIBLE);
                        AskIInfoListItem item = items.get(i);
                        TextView txtName = (TextView) recommendLayouts[i].findViewById(R.id.txt_name);
                        TextView txtPrice = (TextView) recommendLayouts[i].findViewById(R.id.txt_price);
                        TextView txtDes = (TextView) recommendLayouts[i].findViewById(R.id.txt_des);
                        ImageView[] images = new ImageView[3];
                        images[0] = (ImageView) recommendLayouts[i].findViewById(R.id.img_01);
                        images[1] = (ImageView) recommendLayouts[i].findViewById(R.id.img_02);
                        images[2] = (ImageView) recommendLayouts[i].findViewById(R.id.img_03);
                        TextView txtMemberName = (TextView) recommendLayouts[i].findViewById(R.id.txt_member_name);
                        TextView txtClassify = (TextView) recommendLayouts[i].findViewById(R.id.txt_classify);
                        TextView txtWay = (TextView) recommendLayouts[i].findViewById(R.id.txt_way);
                        TextView txtDistance = (TextView) recommendLayouts[i].findViewById(R.id.txt_distance);
                        ImageView imgMemberHead = (ImageView) recommendLayouts[i].findViewById(R.id.img_member_head);
                        // Each field is written only when its value is non-empty, so empty values
                        // keep the layout's default text.
                        if (!TextUtils.isEmpty(item.getInquire_name())) {
                            txtName.setText(item.getInquire_name());
                        }
                        if (!TextUtils.isEmpty(item.getInquire_price()) && !TextUtils.isEmpty(item.getInquire_unit())) {
                            txtPrice.setText("￥" + item.getInquire_price() + "/" + item.getInquire_unit());
                        }
                        if (!TextUtils.isEmpty(item.getImage_list())) {
                            // The image names are separated by "|" and each one is prefixed with
                            // data.getPath(). For "a.jpg|b.jpg", two images are shown and the
                            // third is made INVISIBLE, so it still takes up its space. An empty
                            // image list changes none of the three views.
                            String[] imgArray = item.getImage_list().split("\\|");
                            for (int j = 0; j < images.length; j++) {
                                if (j < imgArray.length) {
                                    images[j].setVisibility(View.VISIBLE);
                                    ImageLoaderManager.getInstance().displayImage(data.getPath() + imgArray[j], images[j]);
                                } else {
                                    images[j].setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(item.getDescription())) {
                            txtDes.setText(item.getDescription());
                        }
                        if (!TextUtils.isEmpty(item.getMember_name())) {
                            txtMemberName.setText(item.getMember_name());
                        }
                        if (!TextUtils.isEmpty(item.getIc_name())) {
                            txtClassify.setText(item.getIc_name());
                        }
                        if (!TextUtils.isEmpty(item.getService_type())) {
                            // "1" means face-to-face, as the post screens send it; any other non-empty value shows online.
                            if ("1".equals(item.getService_type())) {
                                txtWay.setText("当面服务");
                            } else {
                                txtWay.setText("线上服务");
                            }
                        }
                        // Distances of 1000 or more are divided by 1000 and shown in km, smaller
                        // ones are shown in m, and a negative distance writes nothing.
                        if (item.getDistance() >= 0) {
                            if (item.getDistance() >= 1000) {
                                txtDistance.setText(item.getDistance() / 1000 + "km");
                            } else {
                                txtDistance.setText(item.getDistance() + "m");
                            }
                        }
                        // The avatar address is used as given, without the data.getPath() prefix
                        // that the offer images get.
                        ImageLoaderManager.getInstance().displayImage(item.getAvatar_thumb(), imgMemberHead);
                        // Each listener holds its own item, so a tap opens the offer shown in that
                        // slot.
                        recommendLayouts[i].setOnClickListener(new OfferItemClickListener(this, item));
                    }
                }
            }
        }
    }
}
