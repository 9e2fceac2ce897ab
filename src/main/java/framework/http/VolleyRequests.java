/*
 * Owns one static Volley queue and the helpers that fill it. The plain send methods pass withAuth
 * true to their WithAuth forms, which build a GsonRequest with a relative URL or, when version is
 * true, an absolute one; sendJsonRequest queues a plain JsonObjectRequest. Every request passes
 * through addToQueue, which tags it with its url string so cancelRequests can drop it by that same
 * string.
 */
package framework.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import framework.context.ContextProvider;
import framework.context.ServiceLocator;
import framework.log.Logger;

import java.util.Map;

import org.json.JSONObject;

public class VolleyRequests {
	private static RequestQueue requestQueue;
	
	/**
	 * With the default backoff multiplier of 1, the one retry allowed in addToQueue gets a 40000
	 * ms timeout.
	 */
	private static int timeoutMs = 20 * 1000;

	public static void initialize(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	public static <T> void sendRequest(int method, String url,
									   Class<T> respondClass, GsonRequest.Listener<T> listener, Map<String, String> parmas,String cacheFileName) {
		sendRequestWithAuth(method, url, respondClass, listener, parmas, cacheFileName, true);
	}

	public static <T> void sendRequestWithAuth(int method, String url,
                                       Class<T> respondClass, GsonRequest.Listener<T> listener, Map<String, String> parmas,String cacheFileName,boolean withAuth) {
		// Uses the relative-url constructor, so url is a path under the server url.
		GsonRequest request = new GsonRequest(method, url, parmas, respondClass, listener, cacheFileName, withAuth);
		addToQueue(request, url);
	}

	public static <T> void sendBuiltRequest(int method, String url,
                                            Class<T> respondClass, GsonRequest.Listener<T> listener, Map<String, String> parmas,boolean version,String cacheFileName) {
		sendBuiltRequestWithAuth(method, url, respondClass, listener, parmas, version, cacheFileName, true);
	}

	public static <T> void sendBuiltRequestWithAuth(int method, String url,
                                            Class<T> respondClass, GsonRequest.Listener<T> listener, Map<String, String> parmas,boolean version,String cacheFileName,boolean WithAuth) {
		Request<T> request = new GsonRequest<>(method, url, parmas, respondClass, listener, version, cacheFileName, WithAuth);
		// addToQueue sets the same url tag again.
		request.setTag(url);
		addToQueue(request, url);
	}

	public static void sendJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// Not a GsonRequest: no envelope parsing, cache fallback, app headers or params; results
		// go straight to the given listeners.
		Request<JSONObject> request = new JsonObjectRequest(method, url, jsonRequest, listener, errorListener);
		request.setTag(url);
		addToQueue(request, url);
	}

	public static RequestQueue getRequestQueue() {
		// Lazily creates the queue from the ContextProvider context if initialize was never
		// called.
		if (requestQueue == null) {
			initialize(ServiceLocator.getInstance().get(ContextProvider.class).getContext());
		}
		return requestQueue;
	}

	public static <T> void addToQueue(Request<T> request, String tag) {
		// Casting to Object gives the conditional one type; a null or empty tag becomes
		// "VolleyPatterns", which is then the only tag that cancels such requests.
		request.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : (Object)tag);
		Logger.debug("Adding request to queue: %s", request.getUrl());
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
				1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		getRequestQueue().add(request);
	}

	public static void cancelRequests(Object tag) {
		// Before any queue exists there is nothing to cancel; tag must be non-null for the debug
		// log.
		if (requestQueue != null) {
			Logger.debug("cancel request: %s", tag.toString());
			requestQueue.cancelAll(tag);
		}
	}
}
