/*
 * Decodes and downsamples images from file paths. calculateSampleSize reads only the image bounds
 * through decodeBounds and picks an inSampleSize for a target size. loadBitmap and decodeScaled
 * reuse those bounds options with full decoding turned on. compressImage chains these steps: it
 * computes a sample for 720x720 and returns an existing copy in the app's external cache directory
 * if there is one. Otherwise it decodes at that sample and writes the result through saveBitmap,
 * falling back to the original path if nothing was saved.
 */
package framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import framework.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	private static String TAG = ImageUtils.class.getSimpleName();

	public static Bitmap loadBitmap(String imagePath) {

		Bitmap bit = null;
		if (TextUtils.isEmpty(imagePath)) {
			return null;
		}

		BitmapFactory.Options options = decodeBounds(imagePath);
		// Targets 640 by 1080; the empty-path case that would give 0 has already returned null
		// above.
		options.inSampleSize = calculateSampleSize(imagePath, 640, 1080);
		options.inJustDecodeBounds = false;
		bit = BitmapFactory.decodeFile(imagePath, options);
		return bit;
	}

	public static BitmapFactory.Options decodeBounds(String imagePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(imagePath, options);
		return options;
	}

	public static boolean isExternalStorageMounted() {

		boolean result = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			result = true;
		}
		return result;
	}

	/**
	 * 压缩图片，返回压缩后缓存文件的路径，如果原图比较小就直接返回原路径
	 */
	public static String compressImage(Context context, String imagePath) {
		String path = imagePath;
		int sample = calculateSampleSize(imagePath, 720, 720);
		// A sample of 0 (empty path) or 1 means no downsampling is needed, so the original path is
		// used unchanged.
		if (sample <= 1) {

			Logger.debug(TAG, "不需要压缩");
			return path;
		}
		String name = new File(imagePath).getName();
		// The cache file name is the source file name prefixed with simple_, so a later call for
		// the same name returns the cached file directly.
		String compressFilePath = context.getExternalCacheDir() + "/simple_"
				+ name;
		File file = new File(compressFilePath);
		if (file.exists()) {
			Logger.debug(TAG, "需要压缩，缓存目录已有文件");
			return compressFilePath;
		}
		Bitmap bm = decodeScaled(imagePath, sample);
		if (saveBitmap(bm, compressFilePath)) {
			Logger.debug(TAG, "缓存压缩文件成功");
			return compressFilePath;
		}
		return path;
	}

	private static Bitmap decodeScaled(String imagePath, int sampleSize) {
		BitmapFactory.Options options = decodeBounds(imagePath);
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	private static boolean saveBitmap(Bitmap bitmap, String pathFile) {
		boolean saved = false;
		if (bitmap != null) {
			String fileName = new File(pathFile).getName();
			// The extension starts at the first dot, so photo.jpg gives .jpg while a.b.png gives
			// .b.png and falls back to JPEG below.
			String type = fileName.indexOf(".") >= 0 ? fileName.substring(
					fileName.indexOf("."), fileName.length()) : "";
			Logger.debug(TAG, "type is " + type);

			if (isExternalStorageMounted()) {
				File imageDir = new File(pathFile);
				if (!imageDir.exists()) {

					imageDir.mkdirs();
				}
				File file = new File(pathFile);
				if (file.exists()) {
					file.delete();
				}

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);

					if (bitmap != null) {

						Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat
								.JPEG;
						// JPEG is the default; only an exact .jpg or .png extension picks the
						// format, always at quality 90.
						if (".jpg".equals(type)) {
							compressFormat = Bitmap.CompressFormat.JPEG;
						} else if (".png".equals(type)) {
							compressFormat = Bitmap.CompressFormat.PNG;
						}

						if (bitmap.compress(compressFormat, 90, fos)) {
							fos.flush();
						}
					}

					saved = true;
				} catch (FileNotFoundException e) {
					// A partly written file is removed so that compressImage will not later return
					// it as a cached copy.
					file.delete();
					e.printStackTrace();
				} catch (IOException e) {
					file.delete();
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return saved;
	}

	/**
	 * 计算可以适应指定尺寸的缩放参数.
	 * 
	 * @param imagePath
	 *            图片路径
	 * @param requestWidth
	 *            目标图片的宽
	 * @param requestHeight
	 *            目标图片的高
	 * @return 缩放比例，路径为空时返回 0
	 */
	public static int calculateSampleSize(String imagePath, int requestWidth,
			int requestHeight) {
		if (TextUtils.isEmpty(imagePath)) {
			return 0;
		}

		BitmapFactory.Options options = decodeBounds(imagePath);
		options.inJustDecodeBounds = false;
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;// 1表示不缩放
		// 如果原图太小没必要缩放
		if (width < requestWidth && height < requestHeight) {
			return inSampleSize;
		}

		// Sampling only happens when both sides exceed their targets; if just one side does, 1 is
		// returned.
		if (height > requestHeight && width > requestWidth) {
			// For portrait images the request sides are swapped before the ratios are taken, so
			// the orientation decides which target each side is divided by.
			if (width < height) {
				int tmp = requestWidth;
				requestWidth = requestHeight;
				requestHeight = tmp;
			}

			int heightRatio = Math.round((float) height
					/ (float) requestWidth);
			int widthRatio = Math.round((float) width / (float) requestHeight);
			inSampleSize = heightRatio;
			// Keeps the smaller ratio; e.g. a 1500x3000 image against 640x1080 swaps the targets,
			// gives round(3000/1080)=3 and round(1500/640)=2, and returns 2.
			if (inSampleSize >= widthRatio) {
				inSampleSize = widthRatio;
			}
		}
		return inSampleSize;
	}
}
