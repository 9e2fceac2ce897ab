/*
 * Handles a choice in the sex list dialog: closes the dialog, shows the chosen label as a toast
 * and submits it.
 */
package com.dalnovex.market.userInfo;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.market.util2.TipToast;

import java.util.HashMap;

class SexItemListener implements AdapterView.OnItemClickListener {
    final UserInfoFragment fragment;

    SexItemListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String returnStr = (String) parent.getAdapter().getItem(position);
        fragment.dialog.dismiss();
        TipToast.showMessage(returnStr);
        HashMap<String, String> postData = new HashMap<>();
        // Positions are sent one-based to match the fragment's sexOptions lookup, so "女" at
        // position 1 is sent as "2" and later shown back as sexOptions[1].
        postData.put("member_sex", String.valueOf(position + 1));
        fragment.submitUserInfo(postData);
        fragment.dialog.dismiss();
    }
}
