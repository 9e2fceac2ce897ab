/*
 * Runs a stock search screen that swaps between a history fragment and a results fragment in one
 * container. A keyword from the launch extras, the bar button or a history tap goes through
 * search, which stores it, records it in search history under TYPE_2 and shows the results
 * fragment. That fragment is then sent the keyword as an ISearchClient event. Both fragments are
 * created lazily and found by tag, and each transaction shows one of them and hides the other.
 */
package com.dalnovex.marketseller.stockSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.search.ISearchClient;

public class StockSearchActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	public static final String CLASS_TAG = StockSearchActivity.class.getSimpleName();
	/**
	 * StockSearchGoodsFragment reads this when its view is created, so search sets it before the
	 * results fragment is first added.
	 */
	String keyword;
	private int searchType;
	public final String searchFragmentTag = "stock_search_fragment";
	public final String historyFragmentTag = "stock_history_fragment";

	/**
	 * Launches with type 0 and no keyword, so onResume opens the history view.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, StockSearchActivity.class);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}
	
	
	
	private Fragment searchFragment;
	private Fragment historyFragment;
	
	private TextView rightTextView ;
	private ImageButton backButton;
	private EditText searchEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acivity_actionbar_common_search_layout);
		Intent intent = getIntent();
		if( intent!= null){
			Bundle bundle = intent.getExtras();
			keyword = bundle.getString("keyword");
			searchType = bundle.getInt("type");
		}
		
		initViews();
		
		// Looking fragments up by tag reuses instances the fragment manager restored, so a
		// recreated activity does not add duplicates to the container.
		historyFragment = getSupportFragmentManager()
				.findFragmentByTag(historyFragmentTag);
		searchFragment = getSupportFragmentManager().findFragmentByTag(
				searchFragmentTag);
		
	}


	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.common_back);
		rightTextView = (TextView) findViewById(R.id.right_txt);
		
		backButton.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		
		searchEditText = (EditText) findViewById(R.id.center_edt);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	 @Override
		public void onResume() {
	    	super.onResume();
	    		searchEditText.setHint("\u8f93\u5165\u8fdb\u8d27\u5546\u3001\u5546\u54c1\u641c\u7d22\u5173\u952e\u5b57");
	        // Runs on every resume, so a non-empty keyword re-runs the search and calls addKeyword
	        // again each time the screen comes back to the front.
	        if(!TextUtils.isEmpty(keyword)) {
		 		  search(keyword);
			  }
	        else {
			 showHistory();
		  }
	    }
	    
	  
	  public void search(String keyword) {
			// Empty keywords are ignored silently; the bar text is replaced so keywords tapped in
			// the history also show up there.
			if(!TextUtils.isEmpty(keyword)) {
				this.keyword = keyword;
				
				searchEditText.setText(keyword);
				searchEditText.setSelection(keyword.length());
				
				SearchHistoryDao.getInstance().addKeyword(keyword, SearchHistoryHelper.TYPE_2);
				
				showSearchResult(keyword);  
			}
		}
	  
	  
	  final void showHistory() {
			FragmentManager fragmentm = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentm.beginTransaction();
			
			// The first call builds the history fragment with the launch extras as its arguments,
			// which is how it receives the search type.
			if (historyFragment == null){
				historyFragment = new StockSearchHistoryFragment();
				
					Intent intent = getIntent();
					if( intent!= null ){
						Bundle bundle = intent.getExtras();
						if (historyFragment!= null)
							historyFragment.setArguments(bundle);
					}
					transaction.add(R.id.container, historyFragment, historyFragmentTag);
				 
			}
			transaction.show(historyFragment);
			
			if (searchFragment!= null)
				transaction.hide(searchFragment);
			
			transaction.commit();
		}
		
		
		private void showSearchResult(String keyword) {
			
			FragmentManager fragmentm = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentm.beginTransaction();
			
			// Same lazy creation as showHistory, with the launch extras passed as arguments.
			if (searchFragment== null){
			 
					searchFragment = new StockSearchViewPageFragment();
					Intent intent = getIntent();
					if( intent!= null ){
						Bundle bundle = intent.getExtras();
						if (searchFragment!= null)
							searchFragment.setArguments(bundle);
					}
					transaction.add(R.id.container, searchFragment, searchFragmentTag);
				 
			}
			transaction.show(searchFragment);
			
			if (historyFragment!= null)
				transaction.hide(historyFragment);
			
			transaction.commit();
			
			
		
			// Dispatched after the commit, so subscribers such as StockSearchGoodsFragment run
			// onStockStockKeywords and search again from page 1.
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISearchClient.class, "onStockStockKeywords", keyword);
			

		}


	@Override
	public void onClick(View view) {
		switch (view.getId()){
		
		case R.id.common_back: 
			finish();
			break;
			
		case R.id.right_txt:
			// The trimmed bar text is searched; an empty one shows a toast instead.
			if(searchEditText.getText().toString().trim() != null &&!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
				search(searchEditText.getText().toString().trim());
			}else {
				TipToast.showMessage("\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57");
			}
			break;
		}
	}
	
	 
}
