/*
 * Extends the pull-to-refresh list fragment with an optional banner header. After the base view
 * setup, and only if hasBanner() holds, it asks subclasses for a banner adapter and a header view,
 * then adds the header to the list's ListView. Subclasses override the three hooks. The defaults
 * say there is a banner but supply no adapter and no header, so nothing is added. Page selections
 * in the banner pager are forwarded to onTopPageSelected through TopPageChangedListener.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.viewpager.BaseBannerView.OnBannerItemClickListener;
import com.dalnovex.marketcore.entity.common.IEntity;

public abstract class BaseBannerFragment<E extends IEntity, W> extends BaseListFragment<E> implements OnBannerItemClickListener {


    protected BaseListAdapter<W> bannerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, so refreshListView has already been looked up by the
        // list base class.
        if (hasBanner()) {
            bannerAdapter = createBannerAdapter();
            View headerView = createHeaderView();
            if (refreshListView != null && headerView != null) {
                ((ListView)refreshListView.getRefreshableView()).addHeaderView(headerView);
            }
        }
    }


    protected boolean hasBanner() {
        return true;
    }


    protected View createHeaderView() {
        return null;
    }


    protected BaseListAdapter<W> createBannerAdapter() {
        return null;
    }


    protected void onTopPageSelected(int selectPage) {

    }


    protected class TopPageChangedListener implements ViewPager.OnPageChangeListener {

        BaseBannerFragment fragment;


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int index, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Forwards the newly selected page index to the fragment's hook, which needs fragment
            // to be set before the pager calls this.
            fragment.onTopPageSelected(position);
        }

    }
}
