/*
 * Runnable that showKeyboardDelayed posts; when it runs, it shows the keyboard for its view.
 */
package com.dalnovex.market.util;

import android.view.View;

final class ShowKeyboardTask implements Runnable {

	final View view;

	ShowKeyboardTask(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		InputUtil.showKeyboard(view);
	}

}
