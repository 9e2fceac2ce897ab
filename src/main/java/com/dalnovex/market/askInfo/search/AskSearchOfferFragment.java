/*
 * Search results list for the offer tab. It builds paged search requests from the keywords and the
 * chosen category and filter values, sends them through CoreBus's AskInfoRequester, and receives
 * the results in @SubscribeEvent methods that first check the request tag. Page 1 requests use
 * MODE_FIRST and later pages use MODE_SECOND. The response handler uses that mode to decide how
 * the list is updated and whether to step curPage back on failure. Two PositionedPopup views are
 * built on first use: one holds the category lists, filled by two chained classify requests, and
 * the other holds the filter options, whose highlights are tracked in the index fields.
 */
package com.dalnovex.market.askInfo.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter;
import com.dalnovex.market.askInfo.adapter.AskOfferListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends the shared list fragment with AskIInfoListItem rows and handles clicks on the two header
 * bars itself.
 */
public class AskSearchOfferFragment extends BaseListFragment<AskIInfoListItem> implements
        View.OnClickListener{

    protected static final String TAG = AskSearchOfferFragment.class.getSimpleName();

    /**
     * Page modes are passed to searchList and come back as pageTag in onSearchAskInfoListData;
     * loadPage(0) relies on MODE_FIRST being 0.
     */
    private static int MODE_FIRST = 0;
    private static int MODE_SECOND = 1;

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance() {
        return new AskSearchOfferFragment();
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate keeps the default empty keywords.
     */
    public static Fragment newInstanceWithArgs(Bundle bundle) {
        AskSearchOfferFragment fragment = new AskSearchOfferFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getString returns null when the key is absent, and a null keywords value leaves
        // the keywords parameter out of every request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keywords = bundle.getString("keywords");
        }

    }

    private LinearLayout classifyLayout;
    private LinearLayout selectLayout;
    private View rootView;
    TextView classifyText;
    TextView selectText;
    ImageView classifyImage;
    ImageView selectImage;
    /**
     * The creation time makes this tag unique per instance, so each event handler can ignore
     * responses to requests made by other fragments on the same bus.
     */
    String requestTag = TAG + System.currentTimeMillis();
    private AskClassifyInfo classifyInfo;

    private EndlessListScrollListener scrollListener;
    private AskOfferListAdapter offerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment's own layout wraps the list: the view built by the base class is inserted
        // into refresh_container, and only after that insertion is refresh_listview looked up for
        // the status view.
        rootView = inflater.inflate(R.layout.fragment_ask_search_layout, null);

        ViewGroup rootLayout = (ViewGroup) rootView.findViewById(R.id.refresh_container);
        rootLayout.addView(super.onCreateView(inflater, container, savedInstanceState));
        attachStatusView((rootView.findViewById(R.id.refresh_listview)));

        initViews();

        return rootView;
    }

    private void initViews() {
        classifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_classify);
        classifyLayout.setOnClickListener(this);

        selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);

        classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
        selectText = (TextView) rootView.findViewById(R.id.txt_select);

        classifyImage = (ImageView) rootView.findViewById(R.id.img_classify);
        selectImage = (ImageView) rootView.findViewById(R.id.img_select);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asks for the next page through OfferLoadMoreListener when the list scrolls near its end
        // (threshold 2). It is wrapped by PauseOnScrollListener so that image loading and endless
        // paging share the list's single scroll listener slot.
        scrollListener = new EndlessListScrollListener();
        scrollListener.setThreshold(2);
        scrollListener.setOnLoadMoreListener(new OfferLoadMoreListener(this));
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollListener));

        // Shows status 4 and starts the first-page load as soon as the view exists; later loads
        // come from refresh, scrolling or a keywords event.
        showStatus(4);
        loadPage(0);
    }

    @Override
    protected void loadData(int type, int page, String keywords, Class<?> clazz, String parseParser) {

    }

    @Override
    protected BaseListAdapter<AskIInfoListItem> createAdapter() {
        // Kept in a field so the response handler can pass each result's image base path to the
        // adapter.
        offerAdapter = new AskOfferListAdapter(getActivity());
        return offerAdapter;
    }


    /**
     * curPage is 1-based and holds the last page requested; pageSize stays at 10 for every
     * request.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private String keywords = "";

    /**
     * Restarts the search at page 1 with the current keywords and filters. The mode is passed
     * straight to searchList, and the shown callers pass 0 (MODE_FIRST), so the response is
     * handled as a first page.
     */
    public void loadPage(int mode) {
        curPage = 1;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("curpage", String.valueOf(curPage));
        hashMap.put("pagesize", String.valueOf(pageSize));
        hashMap.put("type", "0");
        // Each filter is optional: a null or empty value leaves its parameter out of the request
        // instead of sending an empty string.
        if (!TextUtils.isEmpty(classifySubId))
            hashMap.put("ic_id", classifySubId);
        if (!TextUtils.isEmpty(serviceType))
            hashMap.put("service_type", serviceType);
        if (!TextUtils.isEmpty(memberSex))
            hashMap.put("member_sex", memberSex);
        if (!TextUtils.isEmpty(sortId))
            hashMap.put("sort_id", sortId);
        // Keywords are URL-encoded as UTF-8 before going into the map; if encoding throws, an
        // empty keywords value is still sent.
        if (keywords != null) {
            String tempKeywords = "";
            try {
                tempKeywords = URLEncoder.encode(keywords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            hashMap.put("keywords", tempKeywords);
        }

        CoreBus.getCoreService(AskInfoRequester.class).searchList(requestTag, mode, hashMap);
    }

    @Override
    protected void onRefresh() {
        // Uses the same parameters as loadPage but always sends MODE_FIRST, so a pull-to-refresh
        // reloads from page 1.
        curPage = 1;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("curpage", String.valueOf(curPage));
        hashMap.put("pagesize", String.valueOf(pageSize));
        hashMap.put("type", "0");
        if (!TextUtils.isEmpty(classifySubId))
            hashMap.put("ic_id", classifySubId);
        if (!TextUtils.isEmpty(serviceType))
            hashMap.put("service_type", serviceType);
        if (!TextUtils.isEmpty(memberSex))
            hashMap.put("member_sex", memberSex);
        if (!TextUtils.isEmpty(sortId))
            hashMap.put("sort_id", sortId);
        if (keywords != null) {
            String tempKeywords = "";
            try {
                tempKeywords = URLEncoder.encode(keywords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            hashMap.put("keywords", tempKeywords);
        }

        CoreBus.getCoreService(AskInfoRequester.class).searchList(requestTag, MODE_FIRST, hashMap);
    }

    /**
     * curPage is advanced before the request is built, so it names the page being fetched. For
     * example, after page 1 has loaded, curPage becomes 2 and the request asks for curpage=2 with
     * MODE_SECOND; the response handler steps curPage back if that page fails or comes back empty.
     */
    final void loadNextPage() {
        curPage++;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("curpage", String.valueOf(curPage));
        hashMap.put("pagesize", String.valueOf(pageSize));
        hashMap.put("type", "0");
        if (!TextUtils.isEmpty(classifySubId))
            hashMap.put("ic_id", classifySubId);
        if (!TextUtils.isEmpty(serviceType))
            hashMap.put("service_type", serviceType);
        if (!TextUtils.isEmpty(memberSex))
            hashMap.put("member_sex", memberSex);
        if (!TextUtils.isEmpty(sortId))
            hashMap.put("sort_id", sortId);
        if (keywords != null) {
            String tempKeywords = "";
            try {
                tempKeywords = URLEncoder.encode(keywords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            hashMap.put("keywords", tempKeywords);
        }

        CoreBus.getCoreService(AskInfoRequester.class).searchList(
                requestTag, MODE_SECOND, hashMap);

    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onSearchAskInfoListData(String tag, int pageTag, AskIInfoListData data, MarketError error) {

        // Responses whose tag belongs to another requester are ignored.
        if (tag.equals(requestTag)) {
            // Only a non-empty list counts as success. hasMore is taken from the server's answer
            // and stored in the inherited field that paging reads.
            if (error == null && data != null && data.getList() != null && data.getList().size() > 0) {
                hasMore = data.isHasmore();

                // Both modes set the image base path from the response; they differ only in the
                // last updateData argument, true for a first page and false for a following page.
                if (pageTag == MODE_FIRST) {
                    offerAdapter.setImageBaseUrl(data.getPath());
                    updateData(pageTag, data.getList(), hasMore, true);
                } else if (pageTag == MODE_SECOND) {
                    offerAdapter.setImageBaseUrl(data.getPath());
                    updateData(pageTag, data.getList(), hasMore, false);
                }

                showStatus(3);
            } else if (error != null && data == null) {
                if (pageTag == MODE_FIRST) {
                    showStatus(2);
                } else if (pageTag == MODE_SECOND && curPage > 1) {
                    curPage--;
                }
            } else {
                if (pageTag == MODE_FIRST) {
                    showStatus(1);
                } else if (pageTag == MODE_SECOND && curPage > 1) {
                    curPage--;
                }
            }

            // Runs for every matching response, successful or not, so the pull-to-refresh
            // indicator always stops.
            refreshListView.onRefreshComplete();
        }
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskInfoKeywords(String keywords) {
        this.keywords = keywords;

        loadPage(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_classify:
                // The popup is not opened here; onAskClassifyOneInfo opens it when the level-one
                // categories arrive for this tag.
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyOne(requestTag);
                break;

            case R.id.ll_select:
                showSelectPopup();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 求购分类
     */
    PositionedPopup classifyPopup;
    private View classifyPopupView;
    AskClassifyOneAdapter classifyAdapter;  // 一级分类适配器
    private AskClassifyTwoAdapter classifyGridAdapter;  // 二级下拉列表适配器

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyOneInfo(String tag, AskClassifyInfo data, MarketError error) {
        if (tag.equals(requestTag)) {
            // Stored even when the request failed, so classifyInfo may be null or empty
            // afterwards.
            classifyInfo = data;
            if (data != null && data.getList() != null && data.getList().size() > 0 && error == null) {
                // The popup and its view are built once, on the first successful response; later
                // responses reuse them and only rebuild the adapters.
                if (classifyPopup == null) {
                    classifyPopup = new PositionedPopup(getActivity());
                    classifyPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_common_store_classify_layout, null);
                    classifyPopup.show(classifyPopupView);
                }

                ListView listView = (ListView) classifyPopupView.findViewById(R.id.listview);
                classifyAdapter = new AskClassifyOneAdapter(getActivity());
                classifyAdapter.setImageBaseUrl(data.getIcon_path());
                classifyAdapter.setItems(data.getList());
                listView.setAdapter(classifyAdapter);
                listView.setOnItemClickListener(new ClassifyItemClickListener(this, data));

                // Moves the selection back to the first category. The flag is cleared at the
                // stored position first and then set on position 0, and the level-two list for
                // that first category is requested straight away.
                data.getList().get(data.getSelectedPosition()).setSelected(false);
                data.setSelectedPosition(0);
                data.getList().get(data.getSelectedPosition()).setSelected(true);
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(requestTag, data.getList().get(0).getIc_id());

                // The grid shows the level-two categories through a new adapter that
                // onAskClassifyTwoInfo fills.
                GridView gridView = (GridView) classifyPopupView.findViewById(com.dalnovex.zxing.R.id.gridview);
                classifyGridAdapter = new AskClassifyTwoAdapter(getActivity());
                gridView.setAdapter(classifyGridAdapter);
                gridView.setOnItemClickListener(new ClassifyDropdownClickListener(this));
            } else {
                TipToast.showMessage("查询分类失败~");
            }

            // the popup only exists once a classify list has been loaded
            if (classifyPopup != null) {
                classifyPopup.showPopup();
            }
        }
    }

    String classifyId;  //大类id
    /**
     * Only classifySubId is sent, as ic_id; none of the request builders in this class read
     * classifyId.
     */
    String classifySubId;   //小类id

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyTwoInfo(String tag, AskClassifyInfo data, MarketError error) {
        // Level-two results are applied only while the classify popup is showing and the grid
        // adapter exists; otherwise the response is dropped.
        if (tag.equals(requestTag) && classifyPopup.isPopupShowing() && classifyGridAdapter != null) {
            if (data != null && data.getList() != null && data.getList().size() > 0 && error == null) {
                if (classifyGridAdapter != null)
                    classifyGridAdapter.setItems(data.getList());
            } else {
                TipToast.showMessage("查询二级分类失败~");
                // On failure the grid is emptied, so it no longer shows the previous category's
                // children.
                classifyGridAdapter.setItems(new ArrayList<AskClassifyItem>());
            }
        }
    }

    /**
     * 经营性质
     */
    String serviceType;   //经营方式

    /**
     * 需求性别
     */
    String memberSex;    //需求性别


    /**
     * 排序
     */
    String sortId;    //排序

    PositionedPopup selectPopup;
    private View selectPopupView;

    TextView[] sexOptions;
    TextView[] wayOptions;
    TextView[] sortOptions;

    private Button resetButton;
    private Button confirmButton;

    /**
     * Builds the filter popup once and shows the same view again on later calls, so option
     * highlights and indices carry over between openings. Each option view gets a listener holding
     * its index within its group: three sex options, three way options and four sort options.
     */
    private void showSelectPopup() {
        if (selectPopup == null) {
            selectPopup = new PositionedPopup(getActivity());
            selectPopupView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.popup_askinfo_select_layout, null);

            sexOptions = new TextView[3];
            sexOptions[0] = (TextView) selectPopupView.findViewById(R.id.txt_sex01);
            sexOptions[1] = (TextView) selectPopupView.findViewById(R.id.txt_sex02);
            sexOptions[2] = (TextView) selectPopupView.findViewById(R.id.txt_sex03);
            for (int i = 0; i < sexOptions.length; i++) {
                sexOptions[i].setOnClickListener(new FirstTabClickListener(this, i));
            }

            wayOptions = new TextView[3];
            wayOptions[0] = (TextView) selectPopupView.findViewById(R.id.txt_way01);
            wayOptions[1] = (TextView) selectPopupView.findViewById(R.id.txt_way02);
            wayOptions[2] = (TextView) selectPopupView.findViewById(R.id.txt_way03);
            for (int i = 0; i < wayOptions.length; i++) {
                wayOptions[i].setOnClickListener(new SecondTabClickListener(this, i));
            }

            sortOptions = new TextView[4];
            sortOptions[0] = (TextView) selectPopupView.findViewById(R.id.txt_sort01);
            sortOptions[1] = (TextView) selectPopupView.findViewById(R.id.txt_sort02);
            sortOptions[2] = (TextView) selectPopupView.findViewById(R.id.txt_sort03);
            sortOptions[3] = (TextView) selectPopupView.findViewById(R.id.txt_sort04);
            for (int i = 0; i < sortOptions.length; i++) {
                sortOptions[i].setOnClickListener(new ThirdTabClickListener(this, i));
            }

            resetButton = (Button) selectPopupView.findViewById(R.id.btn_reset);
            resetButton.setOnClickListener(new ResetClickListener(this));

            confirmButton = (Button) selectPopupView.findViewById(R.id.btn_comfit);
            confirmButton.setOnClickListener(new ConfirmClickListener(this));

            selectPopup.show(selectPopupView);
        }

        selectPopup.showPopup();
    }

    /**
     * These hold the highlighted option in each group; all three start at 0, the first option.
     */
    int sexIndex = 0;
    int wayIndex = 0;
    int sortIndex = 0;


    /**
     * Moves the highlight within the sex group and ignores an out-of-range or unchanged index. For
     * example, with sexIndex 0, selectSex(2) turns option 0 white, sets sexIndex to 2 and gives
     * option 2 the green drawable; a later selectSex(2) or selectSex(3) changes nothing.
     * sexOptions is only filled by showSelectPopup, so that method must have run first.
     */
    final void selectSex(int index) {
        if (index >= 0 && index < sexOptions.length && sexIndex != index) {
            sexOptions[sexIndex].setBackgroundColor(Color.rgb(255, 255, 255));
            sexIndex = index;
            sexOptions[sexIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
        }
    }

    /**
     * Follows the same rule as selectSex for the three way options.
     */
    final void selectWay(int index) {
        if (index >= 0 && index < wayOptions.length && wayIndex != index) {
            wayOptions[wayIndex].setBackgroundColor(Color.rgb(255, 255, 255));
            wayIndex = index;
            wayOptions[wayIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
        }
    }

    /**
     * Follows the same rule for the four sort options, accepting indices 0 to 3.
     */
    final void selectSort(int index) {
        if (index >= 0 && index < sortOptions.length && sortIndex != index) {
            sortOptions[sortIndex].setBackgroundColor(Color.rgb(255, 255, 255));
            sortIndex = index;
            sortOptions[sortIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
        }
    }
}
