/*
 * Completes a failed GsonRequest from its cache: non-empty cached text is parsed into the response
 * class for onSuccess, otherwise the stored error goes to onError.
 */
package framework.http;

import android.text.TextUtils;

import framework.callback.Callback;

class CacheFallbackListener implements Callback<String> {

    final GsonRequest request;

    CacheFallbackListener(GsonRequest request){
        this.request = request;
    }

	@Override
	public void onResult(String content) {
		if(!TextUtils.isEmpty(content)){
            request.listener.onSuccess(request.gson.fromJson(content,
                    request.responseClass));
		}else{
            request.listener.onError(request.error);
		}
	}
}
