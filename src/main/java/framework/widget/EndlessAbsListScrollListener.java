/*
 * Asks a load-more callback for more data when a list stops scrolling near its end. onScroll
 * records whether the visible items reach within threshold of the last item, and it can also
 * report the first visible position. onScrollStateChanged calls onLoadMore on becoming idle when
 * that flag is set and canLoadMore agrees. Both events are passed on to a wrapped listener if one
 * is held.
 */
package framework.widget;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滚动到底部自动加载
 */
public class EndlessAbsListScrollListener implements OnScrollListener {

	public interface AbsListLoadMoreListener {

		// 加载更多
		void onLoadMore();

		void onScrollPositionChanged(int pos);

		// 判断是否需要加载更多
		boolean canLoadMore();
	}

	private AbsListLoadMoreListener loadMoreListener;

	// 是否需要通知当前滚动的位置
	private boolean notifyPosition = false;
	private OnScrollListener scrollListener;

	private int threshold = 1;

	// 是否已经滚动到了最后
	private boolean atEnd;

	// 是否正在加载
	private boolean loading = false;

	public void setOnLoadMoreListener(AbsListLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public void setNotifyPosition(boolean notifyPosition) {
		this.notifyPosition = notifyPosition;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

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

		// E.g. with threshold 1, items 15 to 19 visible out of 21 gives 20 >= 20, so atEnd is
		// true; an empty list never counts.
		atEnd = totalItemCount > 0
				&& (firstVisibleItem + visibleItemCount) >= (totalItemCount - threshold);
		if (notifyPosition && loadMoreListener != null)
			loadMoreListener.onScrollPositionChanged(firstVisibleItem);

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

	}
}
