/*
 * Search screen that switches between a history fragment and a results fragment inside one
 * container. A keyword from the launching intent's "keyword" extra, the edit box or a tap in the
 * history fragment goes through search(). search() fills the edit box, records the keyword in
 * SearchHistoryDao under TYPE_0 and shows the results fragment with that keyword. With no keyword,
 * onResume shows the history fragment instead. Both fragments are looked up by tag in onCreate, so
 * instances the FragmentManager already holds are reused rather than added again.
 */
package com.dalnovex.marketseller.bind.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class SellerSearchBindOffstoreActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = SellerSearchBindOffstoreActivity.class.getSimpleName();

    public final String searchFragmentTag = "search_fragment";
    public final String historyFragmentTag = "history_fragment";

    private EditText searchEditText;

    private ImageButton backButton;

    private TextView rightTextView;

    private Fragment searchFragment; // 搜索

    private Fragment historyFragment;

    private String keyword;

    /**
     * Launches with an int "type" extra and no "keyword" extra, so the first onResume shows the
     * history fragment.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SellerSearchBindOffstoreActivity.class);
        intent.putExtra("type", android.R.attr.type);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_search_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // The same extras bundle is later passed to both fragments as their arguments, which
            // is how they read "type".
            keyword = intent.getExtras().getString("keyword");
        }

        initViews();

        // Picks up fragments the FragmentManager re-created; without this the show methods would
        // add a second fragment under the same tag.
        historyFragment = getSupportFragmentManager().findFragmentByTag(historyFragmentTag);
        searchFragment = getSupportFragmentManager().findFragmentByTag(searchFragmentTag);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.common_back);
        rightTextView = (TextView) findViewById(R.id.right_txt);
        backButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.center_edt);
        // Mirrors the trimmed edit-box text into keyword on every change. When the screen resumes,
        // onResume therefore searches for whatever text is present, or shows history if the box
        // was emptied.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString().trim();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        searchEditText.setHint("请输入搜索关键字");

        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        } else {
            showHistoryFragment();
        }
    }

    /**
     * Empty or null keywords are ignored and leave the current fragment showing.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        this.keyword = keyword;

        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());

        // Each search is stored as TYPE_0 history, the type the history fragment lists unless its
        // "type" argument is 2.
        SearchHistoryDao.getInstance().addKeyword(keyword, SearchHistoryHelper.TYPE_0);

        showSearchFragment(keyword);
    }

    /**
     * On first use, adds the history fragment with the intent extras as arguments. It then shows
     * that fragment and hides the results fragment in one transaction. Later calls only toggle
     * visibility, which triggers the fragment's onHiddenChanged and so reloads its list.
     */
    final void showHistoryFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (historyFragment == null) {
            historyFragment = new SellerSearchHistoryFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (historyFragment != null) {
                    historyFragment.setArguments(bundle);
                }
            }
            ft.add(R.id.container, historyFragment, historyFragmentTag);
        }
        ft.show(historyFragment);
        if (searchFragment != null)
            ft.hide(searchFragment);
        ft.commit();
    }

    /**
     * Uses the same add-once, show-and-hide steps as showHistoryFragment for the results fragment,
     * then passes it the keyword.
     */
    private void showSearchFragment(String keyword) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (searchFragment == null) {
            searchFragment = new SellerSearchBindOffstoreFragment();

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (searchFragment != null) {
                    searchFragment.setArguments(bundle);
                }
            }
            ft.add(R.id.container, searchFragment, searchFragmentTag);
        }
        ft.show(searchFragment);
        if (historyFragment != null)
            ft.hide(historyFragment);
        ft.commit();

        ((SellerSearchBindOffstoreFragment) searchFragment).searchKeyword(keyword);
    }


    /**
     * Back closes the screen; the right text view searches with the trimmed edit-box text, or
     * shows a toast prompt when that text is empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.right_txt:
                if (searchEditText.getText().toString().trim() != null && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    search(searchEditText.getText().toString().trim());
                } else {
                    TipToast.showMessage("请输入搜索关键字");
                }
                break;
        }
    }


}
