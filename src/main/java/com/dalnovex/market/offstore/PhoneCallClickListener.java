package com.dalnovex.market.offstore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnovex.marketcore.offstore.model.OffstoreBaseInfoItem;

/**
 * Calls the store's contact phone. Attached only when the store has one; PhoneClickListener
 * handles the store without a number.
 */
class PhoneCallClickListener implements View.OnClickListener {
    final OffstoreHomepageFragment fragment;
    final OffstoreBaseInfoItem item;

    PhoneCallClickListener(OffstoreHomepageFragment fragment, OffstoreBaseInfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // ACTION_CALL dials straight away, as the map page's dial button does.
        Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getContacts_phone()));
        fragment.getActivity().startActivity(phone);
    }
}
