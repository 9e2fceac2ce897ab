/*
 * Wraps the universal-image-loader singleton so app code can show remote images in ImageViews with
 * placeholders and a one-time fade-in. init configures the shared loader (three threads,
 * newest-request-first queue, 50 MB disk cache in the app picture directory, 10 MB LRU memory
 * cache) and must run before any display call. The displayImage overloads all funnel into the
 * five-argument form, which substitutes a FadeInListener when no listener is given. pause and
 * resume are driven by PauseOnScrollListener while lists scroll.
 */
package framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.dalnovex.framework.R;

import framework.util.StoragePaths;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * ImageLoadManager
 */
public class ImageLoaderManager {

    /**
     * Created lazily by getInstance; the constructor is also public, but every instance wraps the
     * same loader singleton.
     */
    private static ImageLoaderManager instance;

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; once the files in the picture directory exceed this
     * total, the disk cache removes files to stay under it.
     */
    private static int diskCacheSize = 50 * 1024 * 1024;
    private ImageLoader loader;

    /**
     * Default listener that fades an image in only the first time its URI is shown in this
     * process; later loads of the same URI appear without animation.
     */
    private static class FadeInListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of shown URIs is shared by all listener instances and lasts for
         * the process; the synchronized wrapper serializes each contains and add call.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());
        
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap means there is nothing to animate, so the URI is not recorded either.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // URIs are trimmed for both the lookup and the insert, so "a.jpg" and " a.jpg "
                // count as one image. The first completion animates for 500 ms and records the
                // URI; the second finds it and skips the animation.
                boolean firstDisplay = !displayedImages.contains(imageUri.trim());
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri.trim());
                }
            }
        }
    }

    public ImageLoaderManager() {
        loader = ImageLoader.getInstance();
    }

	/**
	 * 单例
	 *
	 * @return
	 */
	public static ImageLoaderManager getInstance() {
		// The unsynchronized check skips the lock once an instance exists; the second check inside
		// the lock stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (ImageLoaderManager.class) {
				if (instance == null) {
					instance = new ImageLoaderManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化
	 *
	 * @param context
	 */
	public void init(Context context) {
		// The default options use one drawable for the loading stub, the empty URI and failure;
		// displayImage calls that pass null options fall back to these.
		DisplayImageOptions defaultOptions = buildOptions(R.drawable.default_img_bg);
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPoolSize(3);
        // Keeps only one decoded size of each image in memory, so a URI shown at two sizes does
        // not hold two bitmaps.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.discCache(new TotalSizeLimitedDiscCache(
                new File(StoragePaths.getPicDir()), new HashCodeFileNameGenerator(),
                diskCacheSize));
        builder.memoryCache(new LRULimitedMemoryCache(10 * 1024 * 1024));
        // With LIFO, the most recently requested image loads first, which favours rows just
        // scrolled into view over ones already scrolled away.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.defaultDisplayImageOptions(defaultOptions);
        builder.writeDebugLogs();
        ImageLoader.getInstance().init(builder.build());
	}

	/**
	 * 缓存多样化
	 *
	 * @param defaultRes
	 *            默认缓存的图片的资源ID
	 * @return 显示选项
	 */
	private DisplayImageOptions buildOptions(int defaultRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();;
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.showStubImage(defaultRes);
		builder.showImageForEmptyUri(defaultRes);
		builder.showImageOnFail(defaultRes);
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory but
        // dropping transparency.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // universal-image-loader 1.8.6 has no option for the EXIF orientation; images show as stored.
		return builder.build();
	}

	/**
	 * Same as the single-resource form, but with separate drawables for loading, empty URI and
	 * failure.
	 */
	private DisplayImageOptions buildOptions(int loading, int empty, int fail) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.showStubImage(loading);
		builder.showImageForEmptyUri(empty);
		builder.showImageOnFail(fail);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // universal-image-loader 1.8.6 has no option for the EXIF orientation; images show as stored.
		return builder.build();
	}

    public void displayImage(String uri, ImageView view) {
        // The nulls can only bind to the options, listener and progress parameters, because the
        // int overload cannot take null. Null options mean the defaults from init apply, and a
        // null listener means the fade-in listener is used.
        displayImage(uri, view, null, null, null);
    }

    public void displayImage(String uri, ImageView view, int loadingDefault, int emptyDefault, int errorDefault) {
        // Passes a null listener to the next overload, so these images also get the first-display
        // fade-in.
        displayImage(uri, view, null, loadingDefault, emptyDefault, errorDefault);
    }

    public void displayImage(String uri, ImageView view, ImageLoadingListener cListener, int loadingDefault, int emptyDefault,
                             int errorDefault) {
        // Builds a fresh options object from the three drawable IDs on every call.
        displayImage(uri, view, buildOptions(loadingDefault, emptyDefault, errorDefault), cListener, null);
    }

    // universal-image-loader 1.8.6 reports no loading progress: progressListener is not used.
    public void displayImage(String uri, ImageView view, DisplayImageOptions options,
            ImageLoadingListener listener, Object progressListener) {
        // 未传入监听时使用首次显示淡入的监听
        if (listener == null) {
            // A new listener per call costs little, because the set of displayed URIs is static
            // and shared.
            listener = new FadeInListener();
        }
		loader.displayImage(uri, view, options, listener);
	}

	public void loadImage(String uri, ImageSize mMaxSize,
			DisplayImageOptions options, ImageLoadingListener listener) {
        // Loads a bitmap without binding it to a view; the result arrives only through the given
        // listener, and no fade-in listener is substituted here.
        loader.loadImage(uri, mMaxSize, options, listener);

    }

    /**
     * Holds back the shared loader's tasks; PauseOnScrollListener calls this during a touch scroll
     * or fling, and calls resume when the list goes idle.
     */
    public void pause() {
        loader.pause();
	}

    public void resume() {
        loader.resume();
	}
}
