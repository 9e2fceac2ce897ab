/*
 * Handles taps on the curtain's dial icon: when the bound store has a non-empty contact phone, it
 * shows a toast and passes the number to the curtain listener's onDialClick.
 */
package com.dalnovex.market.offstore.view;

import android.text.TextUtils;
import android.view.View;

import com.dalnovex.market.util2.TipToast;

class CurtainDialClickListener implements View.OnClickListener {
    final CurtainView curtain;

    CurtainDialClickListener(CurtainView view) {
        this.curtain = view;
    }

    @Override
    public void onClick(View v) {
        // Reads CurtainView's package-private briefInfo and listener directly; briefInfo stays
        // null until bindData runs, so earlier taps do nothing.
        if(curtain.briefInfo!=null && curtain.briefInfo.getInfo()!=null && curtain.briefInfo.getInfo().getContacts_tel()!=null && !TextUtils.isEmpty(curtain.briefInfo.getInfo().getContacts_tel())){
            TipToast.showMessage("点击了拨打电话");
            curtain.listener.onDialClick(curtain.briefInfo.getInfo().getContacts_tel());
        }
    }
}
