/*
 * Clears the selected flag on the previously selected first-level category and sets it on the
 * tapped one. It then redraws fragment.classifyAdapter and asks AskInfoRequester for the tapped
 * category's second-level list under fragment.requestTag.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

/**
 * Moves the selection to the clicked first-level category and loads its
 * second-level categories.
 */
class NeedClassifyClickListener implements AdapterView.OnItemClickListener {
    final IAddNeedFragment fragment;
    final AskClassifyInfo classifyInfo;

    NeedClassifyClickListener(IAddNeedFragment fragment, AskClassifyInfo classifyInfo) {
        this.fragment = fragment;
        this.classifyInfo = classifyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* 下拉Spinner列表项点击响应 */
        if (position != classifyInfo.getSelectedPosition()) {

            // The old position must be cleared before setSelectedPosition, because
            // getSelectedPosition is read both before and after the update.
            classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
            classifyInfo.setSelectedPosition(position);
            classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
            fragment.classifyAdapter.notifyDataSetChanged();

            AskClassifyItem askClassifyItem = (AskClassifyItem) parent.getAdapter().getItem(position);

            CoreBus.getCoreService(AskInfoRequester.class).loadClassifyTwo(fragment.requestTag, askClassifyItem.getIc_id());
        }

    }
}
