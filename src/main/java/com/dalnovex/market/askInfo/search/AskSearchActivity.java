/*
 * Hosts the ask-info search screen: an edit box in a search action bar above one container that
 * holds a history fragment and a result fragment, with one shown and the other hidden. onCreate
 * reads an optional starting keyword and looks up any fragments already added under their tags.
 * onResume then either searches that keyword or shows the history. search stores the keyword in
 * the search history under TYPE_3, fills the edit box and switches to the results. Every time the
 * results are shown, the keyword is also dispatched to IAskInfoClient subscribers as
 * onAskInfoKeywords. The history fragment calls search when a keyword is tapped.
 */
package com.dalnovex.market.askInfo.search;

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
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

public class AskSearchActivity extends BaseFragmentActivity implements
		android.view.View.OnClickListener {

	public static final String TAG = AskSearchActivity.class.getSimpleName();
	private ImageButton backButton;
	private TextView rightText;
	private EditText searchEdit;
	/**
	 * Holds the last searched keyword. It starts from the optional "keyword" extra and is replaced
	 * by each non-empty search, so onResume repeats the latest search instead of falling back to
	 * the history.
	 */
	private String keyword;

	/**
	 * Both fragments live in R.id.container. Each is created on its first show and then kept;
	 * later transactions only show or hide them.
	 */
	private Fragment searchFragment;
	private Fragment historyFragment;
	/**
	 * These values match the literals passed to findFragmentByTag and trans.add below, so a
	 * recreated activity finds its existing fragments instead of adding them again.
	 */
	public final String searchFragmentTag = "ask_search_fragment";
	public final String historyFragmentTag = "ask_history_fragment";

	/**
	 * Opens the ask-info search screen.
	 * 
	 * @param context
	 */
	public static void start(Context context) {
		Intent in = new Intent(context, AskSearchActivity.class);
		// The history fragment receives these extras as its arguments and hides hot keywords only
		// for type 2, so with type 0 this screen shows them.
		in.putExtra("type", 0);
		context.startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_actionbar_common_search_layout);
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getExtras().getString("keyword");
		}
		initViews();
		// A fragment found here is reused by showHistory and showSearchResult; a new one is
		// created only while the field stays null.
		historyFragment = getSupportFragmentManager().findFragmentByTag(
				"ask_history_fragment");
		searchFragment = getSupportFragmentManager().findFragmentByTag(
				"ask_search_fragment");
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_back);
		rightText = (TextView) findViewById(R.id.right_txt);
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.center_edt);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
	}

	@Override
	public void onResume() {
		super.onResume();
		searchEdit.setHint("\u8f93\u5165\u8fdb\u8d27\u5546\u3001\u5546\u54c1\u641c\u7d22\u5173\u952e\u5b57");
		// This runs on every resume, so coming back to the screen after a search repeats that
		// search rather than showing the history.
		if (!TextUtils.isEmpty(keyword)) {
			search(keyword);
		} else {
			showHistory();
		}

	}

	/**
	 * Saves the keyword to the search history and shows the results for it.
	 * 
	 * @param keyword
	 */
	public void search(String keyword) {
		// An empty keyword is ignored: nothing is stored and the visible fragment stays as it is.
		if (!TextUtils.isEmpty(keyword)) {
			this.keyword = keyword;
			searchEdit.setText(keyword);
			searchEdit.setSelection(keyword.length());
			SearchHistoryDao.getInstance().addKeyword(keyword,
					SearchHistoryHelper.TYPE_3);
			showSearchResult(keyword);
		}
	}

	final void showHistory() {
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		// On its first show the history fragment gets the launching intent's extras, which carry
		// the "type" value it reads in onCreate.
		if (historyFragment == null) {
			historyFragment = new AskSearchHistoryFragment();
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (historyFragment != null) {
					historyFragment.setArguments(bundle);
				}
			}

			trans.add(R.id.container, historyFragment, "ask_history_fragment");
		}
		trans.show(historyFragment);
		if (searchFragment != null)
			trans.hide(searchFragment);
		trans.commit();
	}

	private void showSearchResult(String keyword) {
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		if (searchFragment == null) {
			searchFragment = new AskSearchViewPageFragment();
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				// The keyword is written into the extras bundle before it becomes the arguments,
				// so a newly created result fragment starts with it.
				bundle.putString("keywords", keyword);
				if (searchFragment != null) {
					searchFragment.setArguments(bundle);
				}
			}
			trans.add(R.id.container, searchFragment, "ask_search_fragment");
		}
		trans.show(searchFragment);
		if (historyFragment != null)
			trans.hide(historyFragment);
		trans.commit();
		// notify the already shown result pages of the new keyword
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
				IAskInfoClient.class, "onAskInfoKeywords", keyword);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.common_back:
			this.finish();
			break;
		case R.id.right_txt:
			// The trimmed text is searched. Text made only of whitespace trims to empty and only
			// shows a toast.
			if (searchEdit.getText().toString().trim() != null
					&& !TextUtils.isEmpty(searchEdit.getText().toString()
							.trim()))
				search(searchEdit.getText().toString().trim());
			else
				TipToast.showMessage("\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57");
			break;

		default:
			break;
		}
	}
}
