package framework.util;

import android.content.Context;

/**
 * Converts between dp, sp and pixels with the screen's density, and reads the screen width.
 */
public class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** A size in pixels as the sp that TextView.setTextSize takes. */
	public static float convertTextSize(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
