/*
 * Shows the seller's addresses in a list with pulling and paging turned off, and loads them once
 * when the view is created. Responses arrive through annotated subscriber methods: the list result
 * fills the adapter or switches the status view, a successful selection closes the screen, a
 * finished create or update in the editor reloads the list, and a default-address result refreshes
 * the adapter. createAdapter keeps the adapter in a field so those callbacks can reach it.
 */
package com.dalnovex.marketseller.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.addressList.IAddressListClient;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.addressList.IEditAddressClient;
import com.dalnovex.marketcore.addressList.model.DefaultAddressModel;
import com.dalnovex.marketcore.addressList.model.DeleteAddressItemModel;
import com.dalnovex.marketcore.addressList.model.EditAddressModel;
import com.dalnovex.marketcore.seller.address.ISellerAddressClient;
import com.dalnovex.marketcore.seller.address.SellerAddressRequest;
import com.dalnovex.marketcore.seller.address.model.SellerAddressInfo;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;
import com.dalnovex.marketseller.address.adapter.SellerAddressAdapter;

import framework.http.MarketError;

public class SellerAddressFragment extends BaseListFragment<SellerAddressItem>
{

    private static final String TAG = SellerAddressFragment.class.getSimpleName();

    private SellerAddressAdapter addressAdapter;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){

        }
    }

    @Override
    protected String getPageName()
    {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Pull gestures are disabled and the footer is hidden; the list is loaded through
        // requestAddressList rather than through loadData.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        setFooterState(STATE_HIDE_ALL);
        requestAddressList();
    }

    @Override
    protected boolean shouldAttachStatusView()
    {
        // Tells the base class to attach the status view that showStatus switches between loading,
        // content, error and empty.
        return true;
    }

    private void requestAddressList(){
        // The loading state stays until onSellerAddressInfo replaces it.
        showStatus(4); // show loading
        CoreBus.getCoreService(SellerAddressRequest.class).requestAddressSelect();
    }


    @SubscribeEvent(eventClass = ISellerAddressClient.class)
    public void onSellerAddressInfo(SellerAddressInfo model, MarketError error){
        // A non-empty list replaces the current items and shows content. An error with no model
        // shows the error state. Anything else, including an empty list, shows the empty state.
        if (error == null&&model != null&&model.getAddress_list() !=null&&model.getAddress_list().size()>0) {
            updateData(MODE_REFRESH, model.getAddress_list(), false, true);
            showStatus(3); // show content
        } else if(error != null&&model ==null){
            showStatus(2); // show error
        } else{
            showStatus(1); // show empty
        }
    }


    @SubscribeEvent(eventClass = ISellerAddressClient.class)
    public void onSelectSendAddressInfo(SellerAddressItem item, MarketError error){
        // A successful selection closes this screen; a failed one leaves it open without a
        // message.
        if (error == null&&item != null) {
            getActivity().finish();
        }
    }


    @SubscribeEvent(eventClass = IAddressListClient.class)
    public void onDeleteAddressInfo(DeleteAddressItemModel model, MarketError error){
    }

    /**
     * A create or update finished in the address editor reloads the ship-from list.
     */
    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onEditAddressInfo(EditAddressModel model, MarketError error) {
        if (error == null && model != null) {
            requestAddressList();
        }
    }

    @SubscribeEvent(eventClass = IEditAddressClient.class)
    public void onUpdateAddressInfo(EditAddressModel model, MarketError error) {
        // Reloads the list in the same way as onEditAddressInfo, for update results on the same
        // client interface.
        if (error == null && model != null) {
            requestAddressList();
        }
    }


    @SubscribeEvent(eventClass = IAddressListClient.class)
    public void onDefaultAddress(DefaultAddressModel model, MarketError error)
    {
        // Success requires no error, a model and code 0. The adapter is refreshed only if
        // createAdapter has already run, and a toast reports the result in either case.
        if (error == null && model != null&&model.getCode()==0) {
            if(addressAdapter != null){
                addressAdapter.refreshDefault();
            }
            showToast("设置成功");
        } else{
            showToast("设置失败");
        }
    }

    @Override
    protected void loadData(int offset, int count, String startkey, Class<?> aClass, String key) {

    }

    @Override
    protected BaseListAdapter<SellerAddressItem> createAdapter() {
        // The adapter is stored in a field because onDefaultAddress calls refreshDefault on it
        // directly.
        addressAdapter = new SellerAddressAdapter(getActivity());
        return addressAdapter;
    }
}
