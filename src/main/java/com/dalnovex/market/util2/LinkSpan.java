/*
 * A clickable text span that opens its url in WebViewOridinalActivity when tapped.
 */
package com.dalnovex.market.util2;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnovex.market.webview.WebViewOridinalActivity;

/**
 * 链接点击
 *
 */
public class LinkSpan extends ClickableSpan {

	private String url;
	private Context context;

	// 构造函数
	public LinkSpan(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			WebViewOridinalActivity.start(context, url);
		}
	}

}
