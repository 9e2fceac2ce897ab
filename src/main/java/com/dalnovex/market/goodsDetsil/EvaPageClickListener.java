/*
 * Switches the evaluation fragment to the title tab whose position was fixed when this listener
 * was created.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

class EvaPageClickListener implements View.OnClickListener {

    final GoodsEvaFragment fragment;
    final int position;

    EvaPageClickListener(GoodsEvaFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTitle(position);
    }
}
