/*
 * Handles a tap in the validity list: it stores the tapped string on the fragment, shows that
 * string in dark grey in the end-time view and closes the popup.
 */
package com.dalnovex.market.askInfo.add;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class EndTimeItemClickListener implements AdapterView.OnItemClickListener
{
    final IAddOfferFragment fragment;

    EndTimeItemClickListener(IAddOfferFragment iAddOfferFragment)
    {
        fragment = iAddOfferFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        // The adapter's items must be strings, or this cast throws.
        fragment.validity = ((String)parent.getAdapter().getItem(position));
        this.fragment.endTimeView.setText(fragment.validity);
        this.fragment.endTimeView.setTextColor(Color.rgb(51, 51, 51));
        //关闭下拉框
        this.fragment.validityPopup.dismiss();

    }
}
