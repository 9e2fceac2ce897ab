/*
 * Opens IOfferDetailActivity for the url fixed at construction on each click, using the host map
 * fragment's activity as the context.
 */
package com.dalnovex.market.askInfo;

import android.view.View;

import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;

class INeedDetailClickListener implements View.OnClickListener {

	final INeedMapFragment fragment;

	final String url;

	INeedDetailClickListener(INeedMapFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View arg0) {

		IOfferDetailActivity.start(fragment.getActivity(), url);
	}
}
