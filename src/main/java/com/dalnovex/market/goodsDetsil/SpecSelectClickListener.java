/*
 * Forwards a tap on a spec value to the activity's selectSpec, passing the spec type id and value
 * id fixed at construction.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class SpecSelectClickListener implements View.OnClickListener {

    final GoodsDetailsActivity activity;
    final int typeId;
    final int valueId;

    SpecSelectClickListener(GoodsDetailsActivity activity, int typeId, int valueId){
        this.activity = activity;
        this.typeId = typeId;
        this.valueId = valueId;
    }

    @Override
    public void onClick(View view) {
        activity.selectSpec(typeId, valueId);
    }
}
