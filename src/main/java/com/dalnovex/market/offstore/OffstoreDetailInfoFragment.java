/*
 * Shows the detail page of one offline store. onCreate takes the store id from the fragment
 * arguments. onCreateView inflates the layout and binds the views in initViews, and onViewCreated
 * then sends the detail request through the CoreBus offstore service. The result comes back to
 * onOffstoreDetailInfo, which fills in the name, rating stars, description, picture grids, feature
 * tags and contact rows, and hides rows that have no data. Scrolling drives onScrollChanged, which
 * fades in the top bar and its back button together.
 */
package com.dalnovex.market.offstore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.offstore.adapter.PictureAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GradationScrollView;
import com.dalnovex.market.ui.widget.GridView4Scroll;
import com.dalnovex.market.ui.widget.XCFlowLayout;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.entity.common.ImageItem;
import com.dalnovex.marketcore.offstore.ILocalShopClient;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.ArrayList;

/**
 * The fragment is the scroll listener of its own GradationScrollView, and that is what fades the
 * top bar.
 */
public class OffstoreDetailInfoFragment extends BaseEmptyFragment implements View.OnClickListener,GradationScrollView.ScrollViewListener {
    protected static final String TAG = OffstoreDetailInfoFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance(){
        return new OffstoreDetailInfoFragment();
    }

    private GradationScrollView scrollView;
    private RelativeLayout topBarLayout;
    private ImageView backButtonTop;
    private ImageView backButton;

    private ImageView mainImage;
    private TextView storeNameText;
    private TextView scNameText;
    private TextView markText;
    /**
     * Holds exactly five slots, filled in initViews; the rating loop walks all of them, so the
     * layout must supply five star views.
     */
    private ImageView[] starImages = new ImageView[5];
    private TextView descText;


    private GridView4Scroll imagesGridView;
    private GridView4Scroll aptitudeGridView;
    PictureAdapter imageAdapter;
    PictureAdapter aptitudeAdapter;

    private TextView addressText;
    private TextView workTimeText;
    private TextView contactNameText;
    private TextView contactPhoneText;
    private TextView qqText;
    private TextView weichatText;
    private XCFlowLayout featureFlowLayout;

    /**
     * Set from the storeId argument in onCreate and sent with the detail request; it stays null
     * when no arguments were given.
     */
    private String storeId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
        }
    }

    /**
     * Kept so the event handler can look up whole rows and hide those that have no data.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_offstore_detail_info_layout, container, false);
        // Hands the scroll container to the base class's status handling before any view is bound.
        this.attachStatusView(rootView.findViewById(R.id.ll_sv_container));
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        scrollView = (GradationScrollView) rootView.findViewById(R.id.ll_sv_container);
        // The fragment itself receives the scroll offsets, which drive onScrollChanged.
        scrollView.setScrollViewListener(OffstoreDetailInfoFragment.this);
        topBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top_bar2);
        // The top bar starts fully transparent; onScrollChanged raises its alpha as the page
        // scrolls.
        topBarLayout.getBackground().setAlpha(0);
        backButton = (ImageView) rootView.findViewById(R.id.img_back);
        // Both back buttons close the whole activity instead of popping the fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffstoreDetailInfoFragment.this.getActivity().finish();
            }
        });

        backButtonTop = (ImageView) rootView.findViewById(R.id.img_back02);
        backButtonTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffstoreDetailInfoFragment.this.getActivity().finish();
            }
        });

        // This stays in step with the top bar alpha in onScrollChanged.
        backButtonTop.getBackground().setAlpha(0);
        mainImage = (ImageView)rootView.findViewById(R.id.img_main);
        storeNameText = (TextView)rootView.findViewById(R.id.txt_store_name);
        scNameText = (TextView)rootView.findViewById(R.id.txt_sc_name);
        markText = (TextView)rootView.findViewById(R.id.txt_mark);
        starImages[0]= (ImageView)rootView.findViewById(R.id.img_star01);
        starImages[1]= (ImageView)rootView.findViewById(R.id.img_star02);
        starImages[2]= (ImageView)rootView.findViewById(R.id.img_star03);
        starImages[3]= (ImageView)rootView.findViewById(R.id.img_star04);
        starImages[4]= (ImageView)rootView.findViewById(R.id.img_star05);
        descText = (TextView)rootView.findViewById(R.id.txt_des);
        imagesGridView= (GridView4Scroll) rootView.findViewById(com.dalnovex.zxing.R.id.gridview);
        imageAdapter=new PictureAdapter(getActivity());
        imagesGridView.setAdapter(imageAdapter);
        imagesGridView.setOnItemClickListener(new DetailImageItemClickListener(this));
        imagesGridView.setFocusable(false);

        aptitudeGridView = (GridView4Scroll)rootView.findViewById(R.id.gridview_aptitude);
        aptitudeGridView.setOnItemClickListener(new ImageItemClickListener(this));
        aptitudeAdapter = new PictureAdapter(getActivity());
        aptitudeGridView.setAdapter(aptitudeAdapter);
        aptitudeGridView.setFocusable(false);

        addressText = (TextView) rootView.findViewById(R.id.txt_address);
        workTimeText = (TextView) rootView.findViewById(R.id.txt_work_time);
        contactNameText = (TextView) rootView.findViewById(R.id.txt_contact_name);
        contactPhoneText = (TextView) rootView.findViewById(R.id.txt_contact_phone);
        qqText = (TextView) rootView.findViewById(R.id.txt_qq);
        weichatText = (TextView) rootView.findViewById(R.id.txt_weichat);
        featureFlowLayout = (XCFlowLayout) rootView.findViewById(R.id.xcf_show_spac_selected);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is appended to the request as a query fragment; a missing storeId is concatenated
        // as the text null.
        String args = "&store_id="+storeId;
        // Status 4 stays shown until a successful response switches it to 3 at the end of
        // onOffstoreDetailInfo; a failed load leaves it in place.
        showStatus(4);
        // The call hands back nothing here; its result arrives later through onOffstoreDetailInfo.
        CoreBus.getCoreService(IOffstoreApi.class).loadOffstoreDetail(args);
    }

    /**
     * Receives the detail result for the ILocalShopClient event. Only a response with no error and
     * a non-null model and info fills the page; otherwise the error is toasted, or nothing happens
     * when the error is null.
     */
    @SubscribeEvent(eventClass = ILocalShopClient.class)
    public void onOffstoreDetailInfo(OffstoreHomeInfoModel offstoreDetailInfoModel, MarketError e){
        if(e == null && offstoreDetailInfoModel != null && offstoreDetailInfoModel.getInfo() != null){

            // Image paths come back relative, so each is prefixed with the model's base path; the
            // gallery and licence images below are handled the same way.
            String path = offstoreDetailInfoModel.getPath()+ offstoreDetailInfoModel.getInfo().getAvatar().getImg();
            ImageLoaderManager.getInstance().displayImage(path, mainImage);
            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getName())){
                storeNameText.setText(offstoreDetailInfoModel.getInfo().getName());
            }
            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getSc_name())){
                scNameText.setText(offstoreDetailInfoModel.getInfo().getSc_name());
            }
            // A negative score leaves the rating text and the stars untouched.
            if(offstoreDetailInfoModel.getInfo().getScore()>=0){
                double mark = offstoreDetailInfoModel.getInfo().getScore();
                markText.setText(String.valueOf(offstoreDetailInfoModel.getInfo().getScore())+"分");
                int i = 0;
                // Each star is full when its 1-based position is at most the score, and empty
                // otherwise. A fractional remainder then turns that one star half. Example: a
                // score of 3.5 gives full, full, full, half (3.5-3=0.5), empty. A score of 5 fills
                // all five, and 0 empties all five.
                for (i=0;i<starImages.length;i++){
                    if(i+1<=mark) {
                        starImages[i].setImageResource(R.drawable.icon_star_posi);
                    }else{
                        starImages[i].setImageResource(R.drawable.icon_star_nega);
                    }
                    if(mark-i>0 && mark-i<1){
                        starImages[i].setImageResource(R.drawable.icon_star_half);
                    }
                }
            }

            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getDescription())){
                descText.setText("简介："+offstoreDetailInfoModel.getInfo().getDescription());
            }

            // File names are rewritten in place on the model's own ImageItem objects before the
            // list is handed to the adapter.
            String picureBasePath = offstoreDetailInfoModel.getPath();
            for (int i=0;i<offstoreDetailInfoModel.getInfo().getImages().size();i++){
                offstoreDetailInfoModel.getInfo().getImages().get(i).setFile_name(picureBasePath+offstoreDetailInfoModel.getInfo().getImages().get(i).getFile_name());
            }
            imageAdapter.setItems(offstoreDetailInfoModel.getInfo().getImages());

            // An empty gallery hides its whole section; the licence grid has no such check and
            // simply stays empty.
            if(offstoreDetailInfoModel.getInfo().getImages().size()<=0){
                rootView.findViewById(R.id.ll_images).setVisibility(View.GONE);
            }

            ArrayList<ImageItem> list = new ArrayList<>();
            // Licence entries are plain strings, so each one is wrapped in a new ImageItem that
            // carries the prefixed path.
            for (int i=0;i<offstoreDetailInfoModel.getInfo().getLicence_images().size();i++){
                ImageItem imageItem = new ImageItem();
                imageItem.setFile_name(offstoreDetailInfoModel.getPath()+offstoreDetailInfoModel.getInfo().getLicence_images().get(i));
                list.add(imageItem);
            }
            aptitudeAdapter.setItems(list);

            // The address row depends only on area_info: when that is empty, the row is hidden
            // even if address has text.
            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getArea_info()))
                addressText.setText(offstoreDetailInfoModel.getInfo().getArea_info()+offstoreDetailInfoModel.getInfo().getAddress());
            else
                rootView.findViewById(R.id.fl_address).setVisibility(View.GONE);

            // Sphere holds all the feature tags as one string; blank or whitespace-only text hides
            // the feature section.
            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getSphere().trim())){
                rootView.findViewById(R.id.ll_feature_container).setVisibility(View.VISIBLE);
                // Clearing first keeps a repeated event from appending a second set of tags.
                featureFlowLayout.removeAllViews();
                // Splits only on the full-width comma, so an ASCII comma stays inside a tag.
                // Example: "A，B" gives two labels, while "A,B" gives one.
                String tags[] = offstoreDetailInfoModel.getInfo().getSphere().split("，");
                int i = 0;
                TextView label = null;
                ViewGroup.MarginLayoutParams av = null;
                for (i=0;i<tags.length;i++){
                    label = new TextView(getActivity());
                    label.setText(tags[i]);
                    label.setPadding(20,10,20,10);
                    label.setBackgroundResource(R.drawable.goods_detail_params_bg_normal_drawable);
                    av = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    );
                    av.leftMargin = 10;//需要用px
                    av.rightMargin = 10;
                    av.topMargin = 10;
                    av.bottomMargin = 10;
                    featureFlowLayout.addView(label,av);
                }
            }else{
                rootView.findViewById(R.id.ll_feature_container).setVisibility(View.GONE);
            }

            // Navigation is offered only when both coordinates are above zero; otherwise the
            // address row gets no click listener.
            if(offstoreDetailInfoModel.getInfo().getLat()>0 && offstoreDetailInfoModel.getInfo().getLng()>0)
                rootView.findViewById(R.id.fl_address).setOnClickListener(new NaviClickListener(this , offstoreDetailInfoModel));

            // This and the rows below follow one rule: non-empty text is shown, and empty or null
            // text hides that row's frame.
            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getWorktime_str()))
                workTimeText.setText(offstoreDetailInfoModel.getInfo().getWorktime_str());
            else
                rootView.findViewById(R.id.fl_work_time).setVisibility(View.GONE);

            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getContacts_phone()))
                contactPhoneText.setText(offstoreDetailInfoModel.getInfo().getContacts_phone());
            else
                rootView.findViewById(R.id.fl_contact_phone).setVisibility(View.GONE);

            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getContacts_name()))
                contactNameText.setText(offstoreDetailInfoModel.getInfo().getContacts_name());
            else
                rootView.findViewById(R.id.fl_contact_name).setVisibility(View.GONE);

            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getContacts_qq()))
                qqText.setText(offstoreDetailInfoModel.getInfo().getContacts_qq());
            else
                rootView.findViewById(R.id.fl_contact_qq).setVisibility(View.GONE);

            if(!TextUtils.isEmpty(offstoreDetailInfoModel.getInfo().getContacts_wx()))
                weichatText.setText(offstoreDetailInfoModel.getInfo().getContacts_wx());
            else
                rootView.findViewById(R.id.fl_contact_weichat).setVisibility(View.GONE);

            showStatus(3);
        }else{
            // When the error is null but the model or info is missing, no message appears and the
            // loading status remains.
            if(e != null)
                TipToast.showMessage("error:"+e.getCode()+"  |msg:"+e.getMessage());
        }
    }

    @Override
    protected void onStatusShown() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The fade runs over 510 px, and alpha is half the offset. For example, y=300 gives 150,
        // and just below the cutoff it reaches 254. From 510 on it is set to 255, and offsets of
        // zero or less give 0.
        int height = 1020/2;
        int alpha = 0;
        if(y<height && y>0){
            alpha = y/2;
        }else if(y>=height){
            alpha = 255;
        }
        // Both backgrounds get the same alpha, so the top back button fades in step with the bar.
        topBarLayout.getBackground().setAlpha(alpha);
        backButtonTop.getBackground().setAlpha(alpha);
    }
}
