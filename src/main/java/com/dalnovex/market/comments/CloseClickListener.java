/*
 * Click handler that closes the screen showing a WebViewFragment by finishing the fragment's
 * activity.
 */
package com.dalnovex.market.comments;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    CloseClickListener(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
