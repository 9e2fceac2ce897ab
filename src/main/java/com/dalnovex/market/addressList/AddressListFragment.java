/*
 * Lists the user's delivery addresses and keeps the list in step with events from the core bus.
 * After the view is created it asks the IAddressListPresenter for the list, and onAddressListInfo
 * fills the adapter and picks a status view. Delete and default-address events change the adapter
 * in place. Successful add or edit events from IEditAddressClient trigger a full reload, which
 * keeps the list current after EditAddressFragment saves.
 */
package com.dalnovex.market.addressList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.addressList.adapter.AddressListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.addressList.IAddressListClient;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.addressList.IEditAddressClient;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.addressList.model.AddressListModel;
import com.dalnovex.marketcore.addressList.model.DefaultAddressModel;
import com.dalnovex.marketcore.addressList.model.DeleteAddressItemModel;
import com.dalnovex.marketcore.addressList.model.EditAddressModel;

import framework.http.MarketError;
import framework.log.Logger;

import java.util.List;

public class AddressListFragment extends BaseListFragment<AddressListItem> {
    private static final String TAG = AddressListFragment.class
            .getSimpleName();
    private View rootView;

    private AddressListAdapter addressListAdapter;

    /**
     * Read from the "fragment_index" argument and only logged. It stays 0 when no arguments are
     * given, as with AddressListActivity.start.
     */
    private int fragmentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            fragmentIndex = args.getInt("fragment_index");
        }
        Logger.debug(TAG, fragmentIndex + "");
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void loadData(int actionType, int startIndex, String keyword, Class<?> clazz, String tag) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh and the footer are turned off, so the list is reloaded only through
        // loadAddressList and the edit events.
        refreshListView .setMode(PullToRefreshBase.Mode.DISABLED);
        setFooterState(STATE_HIDE_ALL);
          loadAddressList();
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return true;
    }

    private void loadAddressList() {
        // Sets status code 4 before the request. Each branch of onAddressListInfo then replaces it
        // with code 3, 2 or 1.
        showStatus(4);
        IAddressListPresenter addressListPresenter = CoreBus
                .getCoreService(IAddressListPresenter.class);
        addressListPresenter.loadAddressList();
    }

    /**
     * Code 3 and the new data are used only for a non-empty list with no error. Code 2 is used
     * when there is an error and no model. Every other case, such as an empty list, a null list,
     * or an error together with a model, falls to code 1.
     */
    @SubscribeEvent(eventClass = IAddressListClient.class)
    public void onAddressListInfo(AddressListModel addressListModel,
                                  MarketError error) {
        if (error == null && addressListModel != null
                && addressListModel.getmAddressList() != null
                && addressListModel.getmAddressList().size() > 0) {
            // In refresh mode the adapter's rows are replaced by the list received.
            updateData(MODE_REFRESH, addressListModel.getmAddressList(), false, true);
            showStatus(3);
        } else if (error != null && addressListModel == null) {
            showStatus(2);
        } else {
            showStatus(1);
        }
    }

    @Override
    protected BaseListAdapter<AddressListItem> createAdapter() {
        addressListAdapter = new AddressListAdapter(getActivity());
        return addressListAdapter;
    }

    /**
     * Removes the row whose address_id matches the deleted one from the list that getItems
     * returns, then redraws. Nothing happens on an error, a null model, no adapter or an empty
     * list.
     */
    @SubscribeEvent(eventClass = IAddressListClient.class)
    public void onDeleteAddressInfo(
            DeleteAddressItemModel deleteAddressItemModel, MarketError error) {
        if (error == null && deleteAddressItemModel != null
                && addressListAdapter != null) {
            List<AddressListItem> currents = addressListAdapter.getItems();
            if (currents == null || currents.size() == 0) {
                return;
            }
            for (int i = 0; i < currents.size(); i++) {
                if (currents.get(i).getAddress_id()
                        .equals(deleteAddressItemModel.getAddress_id())) {
                    // The method returns right after the first match. The loop therefore never
                    // reads an index shifted by the removal, and at most one row is removed.
                    currents.remove(currents.get(i));
                    addressListAdapter.notifyDataSetChanged();
                    TipToast.showMessage("");
                    return;
                }
            }

        }
    }

    /**
     * A successful add or edit from the edit form reloads the whole list rather than patching a
     * row.
     */
    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onEditAddressInfo(EditAddressModel editAddressModel,
                                  MarketError error) {
        if (error == null && editAddressModel != null)
        {
            CoreBus.getCoreService(IAddressListPresenter.class)
                    .loadAddressList();
        }
    }

    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onUpdateAddressInfo(EditAddressModel editAddressModel,
                                    MarketError error) {
        if (error == null && editAddressModel != null)
        {
            CoreBus.getCoreService(IAddressListPresenter.class)
                    .loadAddressList();
        }
    }

    /**
     * Success needs no error, a model and a code of 0. Only then does the adapter apply the
     * default selection, and a toast is shown in both cases.
     */
    @SubscribeEvent(eventClass = IAddressListClient.class)
    public void onDefaultAddress(DefaultAddressModel model, MarketError error)
    {
        if (error == null  && model != null && model.getCode() == 0)
        {
            if (addressListAdapter != null)
            {
                addressListAdapter.applyDefaultSelection();
            }
            showToast("");
        } else
        {
            showToast("");
        }
    }


}
