/*
 * Load-more listener for a RecyclerView laid out by a LinearLayoutManager. onScrolled records
 * whether the last movement went downward. onScrollStateChanged treats the list as at its end only
 * when the last completely visible item is the final item and that movement was downward. It then
 * calls onLoadMore on becoming idle if canLoadMore allows.
 */
package framework.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import framework.log.Logger;

public class EndlessRecycleScrollListener extends RecyclerView.OnScrollListener {

	private int threshold = 1;
	// 是否已经滚动到了最后
	private boolean atEnd;
	// 是否正在加载
	private boolean loading = false;
	private RecycleLoadMoreListener loadMoreListener;
	private RecyclerView.OnScrollListener scrollListener;
	boolean isSlidingToLast = false;

	public interface RecycleLoadMoreListener {

		// 加载更多
		void onLoadMore();

		// 判断是否需要加载更多
		boolean canLoadMore();
	}

	public void setLoadMoreListener(RecycleLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
		// The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
		// throws here.
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		int lastVisibleItem = layoutManager
				.findLastCompletelyVisibleItemPosition();
		int totalItemCount = layoutManager.getItemCount();
		Logger.debug(
				"EndlessRecycleScrollListener",
				"  scrollState = " + scrollState + "    lastVisibleItem = "
						+ lastVisibleItem + "    totalItemCount = "
						+ totalItemCount + "    isSlidingToLast = "
						+ isSlidingToLast);
		// E.g. with 20 items, position 19 fully shown after a downward drag gives atEnd, but the
		// same position reached by an upward drag does not.
		atEnd = (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast);
		if (scrollState == RecyclerView.SCROLL_STATE_IDLE
				&& loadMoreListener != null && atEnd && !loading
				&& loadMoreListener.canLoadMore())
			loadMoreListener.onLoadMore();
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(recyclerView, scrollState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Only a positive dy counts as moving toward the end; zero or upward scrolls clear the
		// flag.
		if (dy > 0)
			isSlidingToLast = true;
		else
			isSlidingToLast = false;
	}
}
