/*
 * Closes the address screen: a click on the attached view calls finish on the activity given at
 * construction.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;

class AskInfoAddressBackListener implements View.OnClickListener
{
    final AskInfoAddressActivity activity;

    AskInfoAddressBackListener(AskInfoAddressActivity askInfoAddressActivity)
    {
        activity = askInfoAddressActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
