/*
 * Handles the address-list response. Before reporting the list, it picks one address as the
 * default and hands it to AddressListPresenter.saveDefaultAddress. It then dispatches
 * onAddressListInfo to IAddressListClient listeners with either the model or the MarketError.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.model.AddressListModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class AddressListCallback implements GsonRequest.Listener {

    final AddressListPresenter presenter;

    AddressListCallback(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        if ((response != null) && (response instanceof AddressListModel)) {
            AddressListModel addressListModel = (AddressListModel) response;
            // A missing or empty list skips the default selection entirely, so nothing is saved
            // and only the list event goes out.
            if (addressListModel != null && addressListModel.getmAddressList() != null
                    && addressListModel.getmAddressList().size() > 0) {
                // The first item whose is_default is "1" wins and ends the loop. If none is
                // marked, the check at the last index saves item 0 instead. For example, with
                // three items and none marked, i reaches 2 and the item at index 0 is saved.
                for (int i = 0; i < addressListModel.getmAddressList().size(); i++) {
                    if ("1".equals(addressListModel.getmAddressList().get(i).getIs_default())) {
                        //保存默认收货地址
                        presenter.saveDefaultAddress(addressListModel.getmAddressList().get(i));
                        break;
                    } else {
                        if (i == (addressListModel.getmAddressList().size() - 1)) {
                            //如果遍历到底也没有默认地址,取第一条
                            presenter.saveDefaultAddress(addressListModel.getmAddressList().get(0));
                            break;
                        }
                    }
                }
            }
            // This is dispatched after saveDefaultAddress, whose own onDefaultAddressInfo dispatch
            // is therefore issued first.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onAddressListInfo", addressListModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onAddressListInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Exceptions other than MarketError produce no event and no log entry.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                    "onAddressListInfo", null, marketError);
            Logger.logException(marketError);
        }
    }

}
