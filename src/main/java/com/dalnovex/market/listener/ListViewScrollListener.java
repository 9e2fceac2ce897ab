/*
 * Estimates how far a ListView has scrolled, in pixels, and hands the figure to a subclass through
 * onScrollDistance. On each scroll event, onScroll records the height of the first visible row the
 * first time that position is seen. computeScrollOffset then adds up the known heights up to that
 * row and fills in unseen rows with their average.
 */
package com.dalnovex.market.listener;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Listview 滚动距离计算
 */
public abstract class ListViewScrollListener implements AbsListView.OnScrollListener {

    private ListView listView;
    /**
     * Maps item position to its measured height; an entry is never updated, so a later height
     * change is ignored.
     */
    private Map<Integer,Integer> itemHeights = new HashMap<Integer, Integer>();

    public ListViewScrollListener(ListView listView){
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }

        //滚动的当前Item
        final View child = listView.getChildAt(0);
        if (child == null) {
            return;
        }

        //记录ItemHeight
        if (!itemHeights.containsKey(firstVisibleItem)) {
            itemHeights.put(firstVisibleItem, child.getHeight());
        }

        final int scrollDistance = computeScrollOffset(firstVisibleItem, child);
        onScrollDistance(scrollDistance);
    }

    private int computeScrollOffset(int firstVisibleItem, View child) {
        int itemCount = 0;
        int totalHeight = 0;
        for (int i = 0; i <= firstVisibleItem; i++) {
            Integer height = itemHeights.get(i);
            if (height != null) {
                itemCount++;
                totalHeight += height;
            }
        }

        if (itemCount == 0) {
            return 0;
        }

        //当前已显示
        final int hasVisibleHeight = totalHeight - child.getBottom();
        // Example: rows 0 and 2 known at 100 and 120 px, first visible row 2 with bottom at 80:
        // total 220, scrolled part 140, average 110, one unmeasured row adds 110, giving 250.
        int averageItemHeight = totalHeight / itemCount;
        //计算剩余列表
        int remainderItemHeight = (firstVisibleItem + 1 - itemCount) * averageItemHeight;
        return hasVisibleHeight + remainderItemHeight;
    }


    protected abstract void onScrollDistance(int scrollDistance);

}
