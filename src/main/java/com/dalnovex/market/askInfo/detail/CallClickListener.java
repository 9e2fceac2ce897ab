/*
 * Handles the call button for an offer that has a phone number. A user who is not logged in is
 * sent to the login screen with a toast. A logged-in user gets a call to the stored number.
 */
package com.dalnovex.market.askInfo.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;

class CallClickListener implements View.OnClickListener {
    final IOfferDetailFragment offerFragment;
    final String phone;

    CallClickListener(IOfferDetailFragment offerFragment, String phone) {
        this.offerFragment = offerFragment;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
            LoginActivity.start(offerFragment.getActivity());
            TipToast.showMessage("请先登录！");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL places the call without stopping at the dialer screen.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            offerFragment.getContext().startActivity(intent);
        }
    }
}
