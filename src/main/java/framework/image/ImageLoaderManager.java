package framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.c;
import com.nostra13.universalimageloader.core.assist.d;
import com.nostra13.universalimageloader.core.assist.h;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e;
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

    private static ImageLoaderManager instance;

    private static int diskCacheSize = 50 * 1024 * 1024;
    private d_2 loader;

    private static class FadeInListener extends h {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());
        
        @Override
        public void a(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri.trim());
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.b.b.a(imageView, 500);
                    displayedImages.add(imageUri.trim());
                }
            }
        }
    }

    public ImageLoaderManager() {
        loader = d_2.a();
    }

	/**
	 * 单例
	 *
	 * @return
	 */
	public static ImageLoaderManager getInstance() {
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
		c_2 defaultOptions = buildOptions(R.drawable.default_img_bg);
        e.a builder = new e.a(context);
        builder.a(3);
        builder.a();
        builder.a(new com.nostra13.universalimageloader.a.a.a.b(
                new File(StoragePaths.getPicDir()), new com.nostra13.universalimageloader.a.a.b.c(),
                diskCacheSize));
        builder.a(new com.nostra13.universalimageloader.a.b.a.b(10 * 1024 * 1024));
        builder.a(QueueProcessingType.LIFO);
        builder.a(defaultOptions);
        builder.b();
        d_2.a().a(builder.c());
	}

	/**
	 * 缓存多样化
	 *
	 * @param defaultRes
	 *            默认缓存的图片的资源ID
	 * @return 显示选项
	 */
	private c_2 buildOptions(int defaultRes) {
        c_2.a builder = new c_2.a();;
		builder.a(true);
		builder.b(true);
		builder.c(defaultRes);
		builder.a(defaultRes);
		builder.b(defaultRes);
        builder.a(Bitmap.Config.RGB_565);
        builder.c(true);
		return builder.a();
	}

	private c_2 buildOptions(int loading, int empty, int fail) {
        c_2.a builder = new c_2.a();
		builder.a(true);
		builder.b(true);
		builder.c(loading);
		builder.a(empty);
		builder.b(fail);
        builder.a(Bitmap.Config.RGB_565);
        builder.c(true);
		return builder.a();
	}

    public void displayImage(String uri, ImageView view) {
        displayImage(uri, view, null, null, null);
    }

    public void displayImage(String uri, ImageView view, int loadingDefault, int emptyDefault, int errorDefault) {
        displayImage(uri, view, null, loadingDefault, emptyDefault, errorDefault);
    }

    public void displayImage(String uri, ImageView view, c cListener, int loadingDefault, int emptyDefault,
                             int errorDefault) {
        displayImage(uri, view, buildOptions(loadingDefault, emptyDefault, errorDefault), cListener, null);
    }

    public void displayImage(String uri, ImageView view, c_2 options,
            c listener, d progressListener) {
        // 未传入监听时使用首次显示淡入的监听
        if (listener == null) {
            listener = new FadeInListener();
        }
		loader.a(uri, view, options, listener, progressListener);
	}

	public void loadImage(String uri, com.nostra13.universalimageloader.core.assist.e mMaxSize,
			c_2 options, c listener) {
        loader.a(uri, mMaxSize, options, listener);

    }

    public void pause() {
        loader.b();
	}

    public void resume() {
        loader.c();
	}
}
