/*
 * Triggers loading more items when an AbsListView comes to rest near its end. onScroll stores
 * whether the visible items reach within threshold of the last item. onScrollStateChanged calls
 * onLoadMore on becoming idle when that flag holds and canLoadMore returns true. A listener set
 * through setScrollListener receives every event afterwards, and both callbacks log their
 * arguments.
 */
package framework.widget;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import framework.log.Logger;

/**
 * 滚动到底部自动加载
 */
public class EndlessListScrollListener implements OnScrollListener {

	public interface ListLoadMoreListener {

		// 加载更多
		void onLoadMore();

		// 判断是否需要加载更多
		boolean canLoadMore();
	}

	private ListLoadMoreListener loadMoreListener;
	private OnScrollListener scrollListener;

	private int threshold = 1;

	// 是否已经滚动到了最后
	private boolean atEnd;

	// 是否正在加载
	private boolean loading = false;

	public void setOnLoadMoreListener(ListLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

			Logger.debug("EndlessListScrollListener", "  scrollState = "
					+ scrollState + "  view = " + view);
		// Checked only on the idle transition, so a fling past the end triggers one load when it
		// stops rather than one on every scroll event.
		if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null
				&& atEnd && !loading && loadMoreListener.canLoadMore())
			loadMoreListener.onLoadMore();

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

			Logger.debug("EndlessListScrollListener", "  firstVisibleItem = "
					+ firstVisibleItem + "  visibleItemCount = "
					+ visibleItemCount + "  totalItemCount = " + totalItemCount + " view = " + view);

		// Threshold 0 needs the last item visible, while larger values fire earlier; e.g.
		// threshold 3 with 30 items fires once first plus visible count reaches 27.
		atEnd = totalItemCount > 0
				&& (firstVisibleItem + visibleItemCount) >= (totalItemCount - threshold);

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}
}
