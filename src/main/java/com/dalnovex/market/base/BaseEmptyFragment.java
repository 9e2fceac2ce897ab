/*
 * Adds a shared status overlay to fragments. attachStatusView inflates one layout holding empty,
 * load-failed and loading panels and adds it beside a given content view in that view's parent.
 * showStatus then switches visibility between the content and these panels by an int code,
 * starting or stopping a rotating loading animation. The inflater saved in onCreateView is needed
 * for that inflation, so attachStatusView must run after onCreateView. One animation object serves
 * both the loading panel and any view passed to startViewAnimation, and it is dropped in
 * onDestroy.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

public abstract class BaseEmptyFragment extends BaseFragment {

    /**
     * Root of the inflated overlay; it is created once and reused on later attach calls.
     */
    private View statusView;
    private View loadingView;
    private TextView loadingText;
    private Button reloadButton;
    private View reloadProgressBar;
    private View loadFailView;
    private View emptyView;
    private View contentView;
    private Animation loadingAnimation;
    /**
     * Captured in onCreateView; attachStatusView inflates nothing while it is null.
     */
    protected LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void attachStatusView(View contentView) {
        if (contentView != null) {
            // Remembered so showStatus can hide or show it; until it is set, showStatus does
            // nothing.
            this.contentView = contentView;
            ViewGroup parent = (ViewGroup) contentView.getParent();
            // 限制view的生成只一次
            if (statusView == null && layoutInflater != null) {
                statusView = layoutInflater.inflate(R.layout.load_global_view, parent, false);
                loadFailView = statusView.findViewById(R.id.load_fail_view);
                emptyView = statusView.findViewById(R.id.content_empty_view);
                reloadButton = (Button) statusView.findViewById(R.id.btn_reload);
                reloadButton.setOnClickListener(new EmptyViewClickListener(this));
                loadingView = statusView.findViewById(R.id.content_loading_view);
                reloadProgressBar = statusView.findViewById(R.id.reload_progressbar_inner);
                loadingText = (TextView) statusView.findViewById(R.id.loading_text);
            } else {
                ((ViewGroup) statusView.getParent()).removeView(statusView);
            }
            // Removing first keeps addView from failing when the overlay is already a child of
            // this parent, since a view may have only one parent.
            if (parent != null) {
                parent.removeView(statusView);
            }
            parent.addView(statusView);
        }
    }

    /**
     * Codes: 1 shows the empty panel, 2 the load-fail panel, 3 the content with the overlay gone,
     * 4 the loading panel with its animation, 5 the overlay with every panel hidden. Any other
     * code, or a call before attachStatusView, changes nothing.
     */
    public void showStatus(int status) {
        if (contentView != null) {
            switch (status) {
                case 1:
                    contentView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    loadFailView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);

                    stopLoadingAnimation();
                    break;
                case 2:
                    contentView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    stopLoadingAnimation();
                    break;
                case 3:
                    contentView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    stopLoadingAnimation();
                    break;
                case 4:
                    contentView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);

                    startLoadingAnimation();
                    break;
                case 5: {
                    contentView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    stopLoadingAnimation();
                }
                break;
            }
        }
    }

    protected void onStatusShown() {
        //do nothing
    }

    /**
     * Builds the animation on first use with a linear interpolator and fill-after, so the spinner
     * turns at a steady rate and keeps its last frame; later calls reuse it.
     */
    private void startLoadingAnimation() {
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), com.dalnovex.framework.R.anim.article_detail_loading);
            LinearInterpolator interpolator = new LinearInterpolator();
            loadingAnimation.setInterpolator(interpolator);
            loadingAnimation.setFillAfter(true);
        }
        loadingView.setVisibility(View.VISIBLE);
        if (reloadProgressBar != null) {
            reloadProgressBar.startAnimation(loadingAnimation);
        }
    }

    protected void stopLoadingAnimation() {
        if (reloadProgressBar != null) {
            reloadProgressBar.clearAnimation();
        }
    }

    /**
     * Shares loadingAnimation with the status spinner; the list and recycler footers use this for
     * their loading image.
     */
    protected void startViewAnimation(View view) {

        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), com.dalnovex.framework.R.anim.article_detail_loading);
            LinearInterpolator interpolator = new LinearInterpolator();
            loadingAnimation.setInterpolator(interpolator);
            loadingAnimation.setFillAfter(true);
        }
        view.setVisibility(View.VISIBLE);
        if (view != null) {
            view.startAnimation(loadingAnimation);
        }
    }

    protected void stopViewAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
        view.setVisibility(View.GONE);
    }


    /**
     * Stops the spinner and drops the cached animation, so a later start builds a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLoadingAnimation();
        loadingAnimation=null;
    }
}
