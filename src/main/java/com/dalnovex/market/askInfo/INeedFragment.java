/*
 * Hosts the need-information screen: a toolbar with a list/map toggle, a category button, a filter
 * button and an add button, above a container that shows one of two child fragments. Clicks arrive
 * in onClick, which swaps the child fragments through switchMode, opens popups, or sends category
 * requests to AskInfoRequester. Category results come back asynchronously through the two
 * @SubscribeEvent handlers, which act only on responses carrying this instance's requestTag. The
 * level-one response fills the popup's list and sends the level-two request, whose response fills
 * the grid. Popups are built on first use and reused afterwards.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.askInfo.add.IAddNeedActivity;
import com.dalnovex.market.askInfo.add.IAddOfferActivity;
import com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter;
import com.dalnovex.market.askInfo.issue.MyIssueActivity;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.login.LoginService;

import framework.http.MarketError;

import java.util.ArrayList;

/**
 * 需求信息主界面
 */
public class INeedFragment extends BaseEmptyFragment implements View.OnClickListener {

    protected static final String TAG = INeedFragment.class.getSimpleName();

    /**
     * Unique per instance because it appends the creation time; every response handler here
     * compares against it, so results requested by other screens are ignored.
     */
    String requestTag = TAG + System.currentTimeMillis();

    public final String listFragmentTag = "ask_info_i_need_list_fragment";
    public final String mapFragmentTag = "ask_info_i_need_map_fragment";

    /**
     * These can serve as case labels in switchMode because they are final with constant
     * initializers; viewMode starts in list mode.
     */
    private final int listMode = 0;
    private final int mapMode = 1;
    private int viewMode = listMode;

    private View rootView;

    private ImageView toggleImage;
    private LinearLayout classifyLayout;
    private LinearLayout selectLayout;

    TextView classifyText;
    TextView selectText;

    ImageView classifyImage;
    ImageView selectImage;

    PositionedPopup classifyPopup;
    private View classifyPopupView;

    PositionedPopup selectPopup;
    private View selectPopupView;

    private Button addButton;

    Fragment listFragment;
    Fragment mapFragment;

    /**
     * Cached level-one category data, set on the first successful response; once set, reopening
     * the category popup replays it through onAskClassifyOneInfo instead of sending a new request.
     */
    private AskClassifyInfo classifyInfo;

    /*性别*/
    TextView[] sexViews;
    /**
     * Index of the highlighted option in each row of the filter popup; all start at 0, so the
     * first option of each row counts as selected until the user taps another.
     */
    int selectedSexIndex = 0;
    String selectedSex;
    /*方式*/
    TextView[] wayViews;
    int selectedWayIndex = 0;
    String selectedWay;
    /*排序*/
    TextView[] sortViews;
    int selectedSortIndex = 0;


    AskClassifyOneAdapter classifyAdapter;
    private AskClassifyTwoAdapter subClassifyAdapter;

    private Button resetButton;
    private Button confirmButton;

    private PositionedPopup addPopup;
    private View addPopupView;

    private FrameLayout addOfferLayout;
    private FrameLayout addRecordLayout;
    private FrameLayout addNeedLayout;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initToolbar must run before switchMode because switchMode changes addButton's
        // visibility, which would fail on an unset field.
        rootView = inflater.inflate(R.layout.fragment_ask_info_i_need_layout, container, false);
        initToolbar();
        switchMode(viewMode);
        return rootView;
    }

    private void initToolbar() {
        toggleImage = (ImageView) rootView.findViewById(R.id.img_right);
        toggleImage.setOnClickListener(this);

        classifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_classify);
        classifyLayout.setOnClickListener(this);
        selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);

        classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
        selectText = (TextView) rootView.findViewById(R.id.txt_select);
        classifyImage = (ImageView) rootView.findViewById(R.id.img_classify);
        selectImage = (ImageView) rootView.findViewById(R.id.img_select);

        addButton = (Button) rootView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                // The toggle's icon shows the mode the next tap switches to: in map mode it shows
                // the list icon, and in list mode the map icon.
                if (viewMode == listMode) {
                    viewMode = mapMode;
                    toggleImage.setImageResource(R.drawable.local_shop_list_show);
                } else {
                    viewMode = listMode;
                    toggleImage.setImageResource(R.drawable.local_shop_map_show);
                }
                switchMode(viewMode);
                break;
            case R.id.ll_classify:
                // The first tap requests level-one categories, and the popup opens when the
                // response arrives. Later taps call the handler directly with the cached data and
                // a null error, so the handler's failure check passes.
                if (classifyInfo == null) {
                    CoreBus.getCoreService(AskInfoRequester.class).loadClassifyOne(requestTag);
                } else {
                    onAskClassifyOneInfo(requestTag, classifyInfo, null);
                }
                break;
            case R.id.ll_select:
                showSelectPopup();
                break;
            case R.id.btn_add:
                // Adding requires login; without it the login screen opens and a prompt is shown
                // instead of the add popup.
                if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    TipToast.showMessage("请先登录！");
                } else {
                    showAddPopup();
                }
                break;
            // These three ids belong to tiles in the add popup, which register this fragment as
            // their listener in showAddPopup; each case starts its screen and then closes the
            // popup.
            case R.id.fl_add_offer:
                IAddOfferActivity.start(getActivity());
                addPopup.dismiss();
                break;
            case R.id.fl_add_record:
                MyIssueActivity.start(getActivity());
                addPopup.dismiss();
                break;
            case R.id.fl_add_need:
                IAddNeedActivity.start(getActivity());
                addPopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void switchMode(int mode) {
        // Shows the child for the given mode and hides the other within one transaction.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Children are looked up by tag first, so ones the child fragment manager already holds,
        // for example after recreation, are reused rather than added a second time.
        if (listFragment == null)
            listFragment = getChildFragmentManager().findFragmentByTag(listFragmentTag);
        if (mapFragment == null)
            mapFragment = getChildFragmentManager().findFragmentByTag(mapFragmentTag);
        switch (mode) {
            case listMode:
                if (listFragment == null) {
                    listFragment = new INeedListFragment();
                    ft.add(R.id.i_need_container, listFragment, listFragmentTag);
                }
                ft.show(listFragment);
                if (mapFragment != null)
                    ft.hide(mapFragment);
                // The add button is visible only in list mode and is hidden in map mode.
                addButton.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the transaction commit even after the fragment's
                // state has been saved; such a change is then not kept on restore.
                ft.commitAllowingStateLoss();
                break;
            case mapMode:
                if (mapFragment == null) {
                    mapFragment = new INeedMapFragment();
                    ft.add(R.id.i_need_container, mapFragment, mapFragmentTag);
                }
                ft.show(mapFragment);
                if (listFragment != null)
                    ft.hide(listFragment);
                addButton.setVisibility(View.GONE);
                ft.commitAllowingStateLoss();
                break;
            default:
                TipToast.showMessage("is default");
                break;
        }
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyOneInfo(String requestTag, AskClassifyInfo result, MarketError error) {
        // Handles level-one category responses, whether they come from AskInfoRequester or from
        // the cached replay in onClick.
        if (requestTag.equals(this.requestTag)) {

            // A null or empty list or any error counts as failure. The popup is still shown below
            // if an earlier success built it.
            if (result == null || result.getList() == null || result.getList().size() <= 0
                    || error != null) {
                TipToast.showMessage("查询分类失败~");
            } else {
                // The popup and its view are created once; later calls reuse classifyPopupView to
                // rebind the list and the grid.
                if (classifyPopup == null) {
                    classifyPopup = new PositionedPopup(getActivity());

                    classifyPopupView = LayoutInflater.from(getActivity()).
                            inflate(R.layout.popup_common_store_classify_layout, null);
                    classifyPopup.show(classifyPopupView);
                }
                // Only the first result is stored and given the leading all-categories entry. A
                // replayed call passes that same object back, so the entry is not inserted twice.
                if (classifyInfo == null) {
                    classifyInfo = result;
                    // 添加默认分类：全部
                    classifyInfo.getList().add(0, new AskClassifyItem("", "全部"));
                    classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
                }
                ListView listView = (ListView) classifyPopupView.findViewById(R.id.listview);
                classifyAdapter = new AskClassifyOneAdapter(getActivity());
                classifyAdapter.setImageBaseUrl(result.getIcon_path());
                classifyAdapter.setItems(result.getList());
                listView.setAdapter(classifyAdapter);
                listView.setOnItemClickListener(new ClassifyItemClickListener(this, result));

                // 默认选中第一个具体分类
                result.getList().get(result.getSelectedPosition()).setSelected(false);
                // Example: with entries [全部, A, B] and a stored position of 2, B is cleared and A
                // at index 1 becomes selected. This runs on every opening, so each reopen resets
                // the choice to A and reloads A's subcategories.
                result.setSelectedPosition(1);
                result.getList().get(result.getSelectedPosition()).setSelected(true);
                // 请求该分类下的二级分类
                CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(this.requestTag, result.getList().get(1).getIc_id());
                // The grid starts with an empty adapter; its items arrive in onAskClassifyTwoInfo
                // for the level-two request just sent. The grid id comes from the zxing module's R
                // class.
                GridView gridView = (GridView) classifyPopupView.findViewById(com.dalnovex.zxing.R.id.gridview);
                subClassifyAdapter = new AskClassifyTwoAdapter(getActivity());
                gridView.setAdapter(subClassifyAdapter);
                gridView.setOnItemClickListener(new INeedClassifyClickListener(this));
            }
            // Runs on success and on failure alike, as long as an earlier success has built the
            // popup.
            if (classifyPopup != null) {
                classifyPopup.showPopup();
            }
        }
    }

    @SubscribeEvent(eventClass = IAskInfoClient.class)
    public void onAskClassifyTwoInfo(String requestTag, AskClassifyInfo result, MarketError error) {
        // Applies only to this instance's requests, and only while the category popup is open and
        // the grid adapter exists, so a response that arrives after the popup was closed is
        // dropped.
        if (requestTag.equals(this.requestTag) &&
                classifyPopup.isShowing() &&
                subClassifyAdapter != null) {
            if (result == null || result.getList() == null || result.getList().size() <= 0
                    || error != null) {
                TipToast.showMessage("查询二级分类失败~");
                // On failure the grid is emptied so it does not keep the previous category's
                // subcategories.
                subClassifyAdapter.setItems(new ArrayList<AskClassifyItem>());
            } else {
                if (subClassifyAdapter != null) {
                    subClassifyAdapter.setItems(result.getList());
                }
            }
        }
    }

    private void showSelectPopup() {
        // The filter popup's views, listeners and arrays are created only on the first call and
        // then reused, so the highlighted options carry over between openings.
        if (selectPopup == null) {
            selectPopup = new PositionedPopup(getActivity());

            selectPopupView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.popup_askinfo_select_layout, null);

            sexViews = new TextView[3];
            sexViews[0] = (TextView) selectPopupView.findViewById(R.id.txt_sex01);
            sexViews[1] = (TextView) selectPopupView.findViewById(R.id.txt_sex02);
            sexViews[2] = (TextView) selectPopupView.findViewById(R.id.txt_sex03);
            for (int i = 0; i < sexViews.length; i++) {
                // Each option gets a listener that holds this fragment and the option's index in
                // its row.
                sexViews[i].setOnClickListener(new INeedTabClickListener(this, i));
            }

            wayViews = new TextView[3];
            wayViews[0] = (TextView) selectPopupView.findViewById(R.id.txt_way01);
            wayViews[1] = (TextView) selectPopupView.findViewById(R.id.txt_way02);
            wayViews[2] = (TextView) selectPopupView.findViewById(R.id.txt_way03);
            for (int i = 0; i < wayViews.length; i++) {
                wayViews[i].setOnClickListener(new INeedSortClickListener(this, i));
            }

            sortViews = new TextView[4];
            sortViews[0] = (TextView) selectPopupView.findViewById(R.id.txt_sort01);
            sortViews[1] = (TextView) selectPopupView.findViewById(R.id.txt_sort02);
            sortViews[2] = (TextView) selectPopupView.findViewById(R.id.txt_sort03);
            sortViews[3] = (TextView) selectPopupView.findViewById(R.id.txt_sort04);
            for (int i = 0; i < sortViews.length; i++) {
                sortViews[i].setOnClickListener(new INeedDistanceClickListener(this, i));
            }

            resetButton = (Button) selectPopupView.findViewById(R.id.btn_reset);
            // Reset and confirm are handled by separate listener classes that receive this
            // fragment.
            resetButton.setOnClickListener(new INeedResetClickListener(this));

            confirmButton = (Button) selectPopupView.findViewById(R.id.btn_comfit);
            confirmButton.setOnClickListener(new INeedApplyClickListener(this));

            selectPopup.show(selectPopupView);
        }
        selectPopup.showPopup();
    }

    /**
     * Moves the highlight in the sex row. Out-of-range positions and the position already selected
     * change nothing; otherwise the old option gets a white background and the new one the green
     * rounded drawable. sexViews must already have been built by showSelectPopup. Example: with
     * index 0 highlighted, selectSex(2) whitens option 0 and highlights option 2.
     */
    final void selectSex(int position) {
        if (position >= 0 && position < sexViews.length) {
            if (selectedSexIndex != position) {
                sexViews[selectedSexIndex].setBackgroundColor(Color.rgb(255, 255, 255));
                selectedSexIndex = position;
                sexViews[selectedSexIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
            }
        }
    }

    /**
     * Same rule as selectSex, applied to the way row with its own index.
     */
    final void selectWay(int position) {
        if (position >= 0 && position < wayViews.length) {
            if (selectedWayIndex != position) {
                wayViews[selectedWayIndex].setBackgroundColor(Color.rgb(255, 255, 255));
                selectedWayIndex = position;
                wayViews[selectedWayIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
            }
        }
    }

    /**
     * Same rule, applied to the four-option sort row, so valid positions are 0 to 3.
     */
    final void selectSort(int position) {
        if (position >= 0 && position < sortViews.length) {
            if (selectedSortIndex != position) {
                sortViews[selectedSortIndex].setBackgroundColor(Color.rgb(255, 255, 255));
                selectedSortIndex = position;
                sortViews[selectedSortIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
            }
        }
    }

    /**
     * Built once on the first call and placed with showAt; its three tiles send their clicks back
     * to onClick.
     */
    private void showAddPopup() {
        if (addPopup == null) {
            addPopup = new PositionedPopup(getActivity());
            addPopupView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.popup_ask_info_add_layout, null);
            addPopup.showAt(addPopupView, 2);

            addOfferLayout = (FrameLayout) addPopupView.findViewById(R.id.fl_add_offer);
            addRecordLayout = (FrameLayout) addPopupView.findViewById(R.id.fl_add_record);
            addNeedLayout = (FrameLayout) addPopupView.findViewById(R.id.fl_add_need);

            addOfferLayout.setOnClickListener(this);
            addNeedLayout.setOnClickListener(this);
            addRecordLayout.setOnClickListener(this);
        }
        addPopup.showPopup();
    }
}
