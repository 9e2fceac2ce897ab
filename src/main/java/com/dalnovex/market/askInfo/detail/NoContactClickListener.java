/*
 * Handles the call button when the offer has no phone number. A user who is not logged in is sent
 * to login with a toast; a logged-in user is told that no contact number was left.
 */
package com.dalnovex.market.askInfo.detail;

import android.view.View;

import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

class NoContactClickListener implements View.OnClickListener {
    final IOfferDetailFragment offerFragment;

    NoContactClickListener(IOfferDetailFragment offerFragment) {
        this.offerFragment = offerFragment;
    }

    @Override
    public void onClick(View view) {
        // The login check comes first, so guests never see the missing-number message.
        if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
            LoginActivity.start(offerFragment.getActivity());
            TipToast.showMessage("请先登录！");
        } else {
            TipToast.showMessage("该门店暂未留下联系号码");
        }
    }
}
