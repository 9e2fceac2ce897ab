/*
 * Hosts the search screen: an input field with back and search buttons, above one container that
 * shows either the keyword history fragment or the results fragment. Callers pass a search type (1
 * stores, 2 goods) and optionally a keyword as intent extras, and both fragments get those same
 * extras as arguments. onResume either runs the held keyword as a search or shows history. search
 * stores the keyword in the history for its type, then brings up the results fragment and drives
 * it through searchWithType. Fragments are found again by tag after recreation, so neither is
 * added to the container twice.
 */
package com.dalnovex.market.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.searchhistory.SearchHistoryDao;
import com.dalnovex.market.searchhistory.SearchHistoryHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;

public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener{
    public static final String TAG = SearchActivity.class.getSimpleName();

    private EditText searchEdit;
    private ImageButton backButton;
    private TextView rightText;

    private Fragment historyFragment;
    private Fragment searchFragment;

    /**
     * Each tag is used both when adding its fragment and when looking it up again in onCreate, so
     * the two uses must stay the same string.
     */
    public final String searchFragmentTag = "search_fragment";
    public final String historyFragmentTag = "history_fragment";

    /**
     * Last searched keyword, taken from the intent extra and updated by search; onResume uses it
     * to choose between running a search and showing history.
     */
    private String keyword;

    /**
     * 1 for stores and 2 for goods, as the start methods document. With any other value no hint is
     * set and no history is stored, but search still shows the results fragment.
     */
    private int searchType ;
    /**
     * 跳转到该界面
     * @param context  上下文
     * @param type 搜索类型为店铺还是商品   1店铺 2商品
     */
    public static void start(Context context,int type) {
        // Without a keyword extra, onResume finds keyword empty and shows the history fragment.
        Intent it = new Intent(context, SearchActivity.class);
        it.putExtra("type",type);
        context.startActivity(it);
    }

    /***
     * 跳转到该界面
     * @param context  上下文
     * @param type 搜索类型为店铺还是商品   1店铺 2商品
     * @param keyword 关键词
     */
    public static void startWithKeyword(Context context,int type,String keyword) {
        Intent it = new Intent(context, SearchActivity.class);
        it.putExtra("type",type);
        it.putExtra("keyword", keyword);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acivity_actionbar_common_search_layout);
        Intent i = getIntent();
        if (i != null) {
            Bundle bundle = i.getExtras();
            // On a plain start the keyword extra is absent, so keyword is null here.
            keyword = bundle.getString("keyword");
            searchType = bundle.getInt("type");
        }

        initViews();
        // Looking the fragments up by tag recovers those the fragment manager restored after
        // recreation; without this, the show methods would see null and add a second copy to the
        // container.
        historyFragment = getSupportFragmentManager().findFragmentByTag(historyFragmentTag);
        searchFragment = getSupportFragmentManager().findFragmentByTag(searchFragmentTag);

    }

    private void initViews(){
        backButton = (ImageButton) findViewById(R.id.common_back);
        rightText = (TextView) findViewById(R.id.right_txt);
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.center_edt);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint follows the type each time the screen resumes.
        if (searchType == 2) {
            searchEdit.setHint("商品搜索关键字");
        }else if (searchType == 1){
            searchEdit.setHint("线下店铺搜索关键字");
        }
        // A held keyword is searched once, when there are no results yet; a return to the screen
        // keeps the results already loaded.
        if (!TextUtils.isEmpty(keyword)){
            if (searchFragment == null) {
                search(keyword);
            }
        }else {
            showHistoryFragment();
        }
    }

    public void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            //因为可能是点击了关键词搜索，所以这里要做个同步
            keyword = key;
            searchEdit.setText(key);
            // Puts the cursor after the keyword so further typing appends to it.
            searchEdit.setSelection(key.length());
            // Goods keywords go to TYPE_1 history and store keywords to TYPE_0, the same mapping
            // SearchHistoryFragment uses when loading and clearing.
            if (searchType == 2) {
                SearchHistoryDao.getInstance().addKeyword(key, SearchHistoryHelper.TYPE_1);
            }else if (searchType == 1){
                SearchHistoryDao.getInstance().addKeyword(key, SearchHistoryHelper.TYPE_0);
            }
            showSearchFragment(key);
        }
    }


    /**
     * Adds the history fragment on first use with the intent extras as its arguments, then shows
     * it and hides the results fragment in one transaction.
     */
    final void showHistoryFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (historyFragment == null) {
            historyFragment = new SearchHistoryFragment();
            Intent i = getIntent();
            if (i != null) {
                Bundle bundle = i.getExtras();
                if (historyFragment != null)
                    historyFragment.setArguments(bundle);
            }
            trans.add(R.id.container, historyFragment, historyFragmentTag);
        }
        trans.show(historyFragment);
        if (searchFragment != null){
            trans.hide(searchFragment);
        }
        trans.commit();
    }

    private void showSearchFragment(String key) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Created only once; later searches reuse this instance and only pass it the new keyword.
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            Intent i = getIntent();
            if (i != null) {
                Bundle bundle = i.getExtras();
                if (searchFragment != null)
                    searchFragment.setArguments(bundle);
            }
            trans.add(R.id.container, searchFragment, searchFragmentTag);
        }
        trans.show(searchFragment);
        if(historyFragment!= null)
            trans.hide(historyFragment);
        // The keyword goes to the fragment only after the transaction is committed; every search,
        // first or repeated, reaches the fragment through searchWithType.
        trans.commit();
        ((SearchFragment)searchFragment).searchWithType(searchType,key);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.right_txt:
                // The field is trimmed, so input made only of spaces counts as blank and shows a
                // toast instead of searching.
                if (searchEdit.getText().toString().trim() == null || TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                    TipToast.showMessage("请输入搜索关键字");
                }else {
                    search(searchEdit.getText().toString().trim());
                }
                break;
        }
    }
}
