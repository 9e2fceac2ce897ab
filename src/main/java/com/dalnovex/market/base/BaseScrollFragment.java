/*
 * Base for fragments whose content is a vertical stack of views in a scroll view. onCreateView
 * inflates the scroll layout and subclasses add content with addContentView. By default the status
 * overlay is attached beside the scroll view, so showStatus can swap it with the content.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalnovex.market.supermarket.R;

/**
 * Base fragment which contains scroll view to show. 
 * */
public abstract class BaseScrollFragment extends BaseEmptyFragment {

    private ScrollView scrollView;
    private LinearLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.base_scroll_fragment, container, false);
        // Looked up by an id from another module's R class; the layout must declare that same id,
        // or scrollView stays null.
        scrollView = (ScrollView) rootView.findViewById(com.dalnovex.zxing.R.id.scrollView);
        this.container = (LinearLayout) rootView.findViewById(R.id.container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldAttachStatusView()) {
            attachStatusView(scrollView);
        }
    }

    /**
     * 向滚动容器中添加内容视图
     * @param view
     */
    protected void addContentView(View view) {
        container.addView(view);
    }

    protected boolean shouldAttachStatusView() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
