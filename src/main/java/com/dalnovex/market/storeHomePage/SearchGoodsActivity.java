/*
 * Runs the in-store goods search screen, which has a search field, a back button, a right-hand
 * text that starts a search, and one container that shows either the search history fragment or
 * the results fragment. Each fragment is created on first use and added under a fixed tag.
 * initView looks both up by tag, so fragments the fragment manager restores are reused rather than
 * added again. onResume switches to history. search stores the keyword in history and switches to
 * results with that keyword. The intent extras, including any store id from launch, become each
 * new fragment's arguments.
 */
package com.dalnovex.market.storeHomePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.searchhistory.SearchHistoryDao;
import com.dalnovex.market.searchhistory.SearchHistoryHelper;
import com.dalnovex.market.supermarket.R;

public class SearchGoodsActivity extends BaseFragmentActivity implements View.OnClickListener {
    public final static String TAG = SearchGoodsActivity.class.getSimpleName();

    private EditText searchEdit;
    private ImageButton backButton;
    private Fragment searchHistoryFragment;
    private Fragment searchGoodsFragment;
    private TextView rightText;
    /**
     * These tags both add and find the fragments, so a restored fragment is only found if the tag
     * it was added with matches.
     */
    public final String goodsFragmentTag = "search_goods_fragment";
    public final String historyFragmentTag = "search_history_fragment";


    public static void start(Context context) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Searches the goods of one store; the id reaches SearchGoodsFragment through the extras.
     */
    public static void launch(Context context, String storeId) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        intent.putExtra(StoreHomePageFragment.STORE_KEY, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_search_layout);
        initView();
    }


    private void initView() {
        backButton = (ImageButton) findViewById(R.id.common_back);
        rightText = (TextView) findViewById(R.id.right_txt);
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.center_edt);

        searchEdit.setHint("搜索店内商品");
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // Both are null on a fresh start and non-null after recreation if they had been added
        // before; show/hide below depends on this to avoid duplicates.
        searchHistoryFragment = getSupportFragmentManager().findFragmentByTag(historyFragmentTag);
        searchGoodsFragment = getSupportFragmentManager().findFragmentByTag(goodsFragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, brings history forward and hides
        // the results.
        showHistoryFragment();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.right_txt:
                // The right-hand text searches whatever the field currently holds.
                search(searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }


    public void search(String keyword) {
        // An empty or null keyword does nothing, so it adds no history entry and sends no request.
        if (TextUtils.isEmpty(keyword)) return;
        // Writing the keyword back shows a keyword picked from history in the field; the selection
        // puts the cursor after the last character, e.g. position 4 for "milk".
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
        // Stored under TYPE_2, the type SearchGoodsHistoryFragment reads and clears.
        SearchHistoryDao.getInstance().addKeyword(keyword, SearchHistoryHelper.TYPE_2);
        showGoodsFragment(keyword);
    }


    final void showHistoryFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (searchHistoryFragment == null) {
            searchHistoryFragment = new SearchGoodsHistoryFragment();
            // When started through start there are no extras, so the fragment gets no arguments
            // and searches without a store id.
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (searchHistoryFragment != null) {
                    searchHistoryFragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, searchHistoryFragment, historyFragmentTag);
        }
        // Showing one fragment and hiding the other in the same transaction makes only one visible
        // at a time.
        transaction.show(searchHistoryFragment);
        if (searchGoodsFragment != null)
            transaction.hide(searchGoodsFragment);
        transaction.commit();
    }

    private void showGoodsFragment(String keyword) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (searchGoodsFragment == null) {
            searchGoodsFragment = new SearchGoodsFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (searchGoodsFragment != null) {
                    searchGoodsFragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, searchGoodsFragment, goodsFragmentTag);
        }
        transaction.show(searchGoodsFragment);
        if (searchHistoryFragment != null)
            transaction.hide(searchHistoryFragment);
        // commit runs later on the main thread, so the keyword set just after it is already in
        // place when the shown fragment reloads in onViewCreated or onHiddenChanged.
        transaction.commit();

        ((SearchGoodsFragment) searchGoodsFragment).setKeyword(keyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchHistoryFragment = null;
    }
}
