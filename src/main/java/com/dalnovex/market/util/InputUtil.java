/*
 * Asks for the soft keyboard for a view, either at once or after a delay posted to that view's
 * message queue.
 */
package com.dalnovex.market.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

	/**
	 * 显示软键盘的工具方法.
	 * 
	 * @param view
	 *            目标View
	 */
	public static void showKeyboard(View view) {
		final Context context = view.getContext();
		// view must be non-null here, since only the delayed variant checks it.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 延时显示输入法.
	 * 
	 * @param view
	 *            目标View
	 * @param delay
	 *            延迟时间.
	 */
	public static void showKeyboardDelayed(View view, long delay) {
		if (view != null) {
			// delay is in milliseconds, as View.postDelayed expects.
			view.postDelayed(new ShowKeyboardTask(view), delay);
		}
	}
}
