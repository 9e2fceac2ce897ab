package framework.image;

import android.widget.AbsListView;

/**
 * Pauses image loading while an {@link AbsListView} is scrolling and resumes it when scrolling stops.
 * Scroll events are also passed on to an optional external listener.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	private final boolean				pauseOnTouchScroll;
	private final boolean				pauseOnFling;
	private final AbsListView.OnScrollListener		externalListener;
	private ImageLoaderManager			imageLoaderManager;

	/**
	 * Constructor
	 *
	 * @param imageLoader
	 *            {@link ImageLoaderManager} instance for controlling
	 * @param pauseOnTouchScroll
	 *            Whether loading will be paused while the list is scrolled by touch
	 * @param pauseOnFling
	 *            Whether loading will be paused while the list is flung
	 * @param customListener
	 *            Listener which also receives the scroll events, may be null
	 */
	public PauseOnScrollListener(ImageLoaderManager imageLoader, boolean pauseOnTouchScroll, boolean pauseOnFling,
			AbsListView.OnScrollListener customListener) {
		this.imageLoaderManager = imageLoader;

		this.pauseOnTouchScroll = pauseOnTouchScroll;
		this.pauseOnFling = pauseOnFling;
		externalListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				imageLoaderManager.resume();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnTouchScroll) {
					imageLoaderManager.pause();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				if (pauseOnFling) {
					imageLoaderManager.pause();
				}
				break;
		}
		if (externalListener != null) {
			externalListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (externalListener != null) {
			externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
