/*
 * Shows the user's withdrawal accounts in a list below a header with two add-account entries.
 * onViewCreated turns off pull-to-refresh, hides the footer and asks CashAccountApi for the list.
 * Results arrive through the onCashAccountList event, which fills the adapter or sets a status.
 * After adding an account or setting a default, the whole list is loaded again rather than edited
 * in place. Tapping a row sends the chosen item out and closes the host activity.
 */
package com.dalnovex.market.cashAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.cashAccount.adapter.CashAccountAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.cashAccount.CashAccountApi;
import com.dalnovex.marketcore.cashAccount.ICashAccountClient;
import com.dalnovex.marketcore.cashAccount.model.CashAccountItem;
import com.dalnovex.marketcore.cashAccount.model.CashAccountModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;

/**
 * 查询提现账号列表
 */
public class CashAccountListFragment extends BaseListFragment<CashAccountItem> implements View.OnClickListener {
    private final static String TAG = CashAccountListFragment.class.getSimpleName();

    private CashAccountAdapter adapter;
    private View headerView;

    private TextView aliAccountText;
    private TextView weChatAccountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerView = inflater.inflate(R.layout.fragment_cash_account_list_layout, container, false);

        ViewGroup listviewContainer = (ViewGroup) headerView.findViewById(R.id.listviewContainer);
        // The base list view is inflated with the header layout as its parent and then put inside
        // listviewContainer, so it sits among the header's own views.
        View listView = super.onCreateView(inflater, (ViewGroup) headerView, savedInstanceState);
        listviewContainer.addView(listView);
        attachStatusView(headerView.findViewById(R.id.refresh_listview));

        aliAccountText = (TextView) headerView.findViewById(R.id.txt_ali_account);
        weChatAccountText = (TextView) headerView.findViewById(R.id.txt_weichat_account);
        aliAccountText.setOnClickListener(this);
        weChatAccountText.setOnClickListener(this);
        return headerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows come from one load per account event, not from paging, which is why pull-to-refresh
        // is disabled and loadData does nothing.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        setFooterState(STATE_HIDE_ALL);

        //加载
        loadAccounts();
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }


    private void loadAccounts() {
        // Status 4 is set before the request, and onCashAccountList later replaces it with 1, 2 or
        // 3.
        showStatus(4);
        CoreBus.getCoreService(CashAccountApi.class).loadAccountList();
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onCashAccountList(CashAccountModel result, MarketError error) {
        // Only a reply with no error and a non-empty list replaces the rows, in refresh mode, and
        // sets status 3. An error with a null result sets status 2. Every other case, such as an
        // empty list or a result together with an error, sets status 1 and leaves the existing
        // rows unchanged.
        if (error == null && result != null && result.getAccount_list() != null && result.getAccount_list().size() > 0) {
            updateData(MODE_REFRESH, result.getAccount_list(), false, true);
            showStatus(3);
        } else if (error != null && result == null) {
            showStatus(2);
        } else {
            showStatus(1);
        }
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onAddCashAccount(BaseMsgEntity result, MarketError error) {
        // A code of 0 counts as success, and only then is the list requested again with status 4.
        if (result != null && result.getCode() == 0) {
            showStatus(4);
            CoreBus.getCoreService(CashAccountApi.class).loadAccountList();
        }
    }

    @SubscribeEvent(eventClass = ICashAccountClient.class)
    public void onDefaultCashAccount(BaseMsgEntity result, MarketError error) {
        // On success the list is loaded again, so the new default marker comes from the server.
        // Any other case, including a null result, shows a toast.
        if (error == null && result != null && result.getCode() == 0) {
            if (adapter != null) {
                adapter.findDefault();//重新去找默认账户
            }
            CoreBus.getCoreService(CashAccountApi.class).loadAccountList();
        } else {
            showToast("设置失败");
        }
    }


    @Override
    protected void loadData(int offset, int length, String pageToken, Class<?> tokenClass, String tokenToCancel) {

    }

    @Override
    protected BaseListAdapter<CashAccountItem> createAdapter() {
        adapter = new CashAccountAdapter(getActivity());
        return adapter;
    }


    @Override
    public void onClick(View v) {
        // Each header entry opens AddCashAccountActivity with its own code: 1 for txt_ali_account
        // and 2 for txt_weichat_account.
        switch (v.getId()) {
            case R.id.txt_ali_account:
                AddCashAccountActivity.start(getActivity(), 1);
                break;
            case R.id.txt_weichat_account:
                AddCashAccountActivity.start(getActivity(), 2);

                break;
            default:
                break;
        }
    }


    @Override
    protected boolean isItemClickEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        CashAccountItem cashAccountItem = (CashAccountItem) parent.getAdapter().getItem(position);

        // The chosen item goes through the dispatcher to ICashAccountClient subscribers with a
        // null error, and then the host activity finishes, so one tap closes the screen.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICashAccountClient.class, "onSelectCashAccount", cashAccountItem, null);
        getActivity().finish();
    }


}
