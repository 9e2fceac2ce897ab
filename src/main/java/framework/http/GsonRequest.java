/*
 * Volley request that parses the server's JSON envelope with Gson and falls back to a cached copy
 * of the last good data when a request fails. For GET the URL builders put the login key,
 * coordinates, area ids and client in the query; for other methods getParams puts the same values
 * in the body when withAuth is set. parseNetworkResponse stores the session id that getHeaders
 * sends later, caches the data part and may set error, which deliverError completes before trying
 * FileCache with CacheFallbackListener.
 */
package framework.http;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import framework.config.ServerConfig;
import framework.context.ContextProvider;
import framework.context.ServiceLocator;
import framework.log.Logger;
import framework.prefs.AppPreferences;
import framework.prefs.MarketPreferences;
import framework.util.PhoneValidator;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {
	Gson gson;
	Listener<T> listener;
	Class<T> responseClass;
	private Map<String, String> params;
	/**
	 * Set for code 202 in parseNetworkResponse and by deliverError, then read by logError and
	 * CacheFallbackListener.
	 */
	MarketError error;

	private boolean withAuth;

	/**
	 * Null or empty turns off both saving good data and the cache fallback.
	 */
	private String cacheFileName;

	/**
	 * Puts url as an encoded path under the server url; for GET each param is then appended
	 * unencoded as "&key=value". Example: params {page=2} with no stored prefs give
	 * <server>/<url>&page=2&client=android.
	 */
	private static String buildUrl(int method,String url,Map params){
		String requestUrl = Uri.parse(ServerConfig.getServerUrl()).buildUpon().appendEncodedPath(url).build().toString();
		if(method == Request.Method.GET){
			if(params != null){
				for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
					Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
					requestUrl = requestUrl + "&"+entry.getKey()+"="+ entry.getValue();
				}
			}
			String userInfo = AppPreferences.getPreferences().getLoginInfo();
			if(!TextUtils.isEmpty(userInfo)){
				// A non-empty string always splits into at least one element, so "abc;x" gives
				// key=abc.
				String[] arr = userInfo.split(";");
				if(!TextUtils.isEmpty(arr[0]))
					requestUrl = requestUrl+"&key="+arr[0];
			}

			String locationInfo = AppPreferences.getPreferences().getLocationInfo();
			if(!TextUtils.isEmpty(locationInfo)){
				// The -1 limit keeps trailing empty fields, so "a;b;c;d;;" still has six entries
				// and both coordinates are skipped as empty; reading arr[5] needs at least six
				// fields.
				String[] arr = locationInfo.split(";", -1);
				if(!TextUtils.isEmpty(arr[4]))
					requestUrl = requestUrl+"&lat="+arr[4];
				if(!TextUtils.isEmpty(arr[5]))
					requestUrl = requestUrl+"&lng="+arr[5];
			}

			String indexAreaId = AppPreferences.getPreferences().getIndexAreaId();
			if(!TextUtils.isEmpty(indexAreaId)){
				// Plain split drops trailing empties: "1;2;3" adds all three ids, "1;;3" skips
				// mc_id, and "1;2;" has two fields and adds none.
				if(indexAreaId.split(";").length>=3){
					String[] arr = indexAreaId.split(";");
					if(!TextUtils.isEmpty(arr[0]))
						requestUrl = requestUrl+"&mp_id="+arr[0];
					if(!TextUtils.isEmpty(arr[1]))
						requestUrl = requestUrl+"&mc_id="+arr[1];
					if(!TextUtils.isEmpty(arr[2]))
						requestUrl = requestUrl+"&ma_id="+arr[2];
				}

			}

			requestUrl = requestUrl +"&client=android";
		}

		Logger.debug("GsonRequest","requestUrl  = " + requestUrl);
		return requestUrl;
	}

	/**
	 * url is a path under the server url; no Volley error listener is passed, so failures are
	 * handled by the deliverError override.
	 */
	public GsonRequest(int method,String url, Map<String,String> parmas, Class<T> respondClass, Listener<T> listener
			,String cacheFileName, boolean withAuth){
		super(method, buildUrl(method, url,parmas), null);

		this.params = parmas;
		this.responseClass = respondClass;
		this.listener = listener;
		this.cacheFileName = cacheFileName;
		this.withAuth = withAuth;
		this.gson = new Gson();

		Logger.debug("GsonRequest", "url footer = " + url);
	}

	/**
	 * version true treats url as a complete address; false matches the other constructor.
	 */
	public GsonRequest(int method,String url , Map<String,String> parmas, Class<T> respondClass, Listener<T> listener,boolean version
			, String cacheFileName, boolean withAuth){
		super(method, version? buildAbsoluteUrl(method, url,parmas) : buildUrl(method, url,parmas), null);

		this.params = parmas;
		this.responseClass = respondClass;
		this.listener = listener;
		this.cacheFileName = cacheFileName;
		this.withAuth = withAuth;
		this.gson = new Gson();

		Logger.debug("GsonRequest", "url footer = " + url);
	}

	// url is taken as a complete address instead of a path under the server url
	private static String buildAbsoluteUrl(int method,String url,Map params){
		// Parses and rebuilds url through Uri without adding the server url; the GET pairs then
		// match buildUrl.
		String tempUrl = Uri.parse(url).buildUpon().build().toString();
		String requestUrl = tempUrl;
		if(method == Request.Method.GET){
			if(params != null){
				for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
					Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
					requestUrl = requestUrl + "&"+entry.getKey()+"="+ entry.getValue();
				}
			}
			String userInfo = AppPreferences.getPreferences().getLoginInfo();
			if(!TextUtils.isEmpty(userInfo)){
				String[] arr = userInfo.split(";");
				if(!TextUtils.isEmpty(arr[0]))
					requestUrl = requestUrl+"&key="+arr[0];
			}

			String locationInfo = AppPreferences.getPreferences().getLocationInfo();
			if(!TextUtils.isEmpty(locationInfo)){
				String[] arr = locationInfo.split(";", -1);
				if(!TextUtils.isEmpty(arr[4]))
					requestUrl = requestUrl+"&lat="+arr[4];
				if(!TextUtils.isEmpty(arr[5]))
					requestUrl = requestUrl+"&lng="+arr[5];
			}

			String indexAreaId = AppPreferences.getPreferences().getIndexAreaId();
			if(!TextUtils.isEmpty(indexAreaId) && indexAreaId.split(";").length>=3){
				// Area ids are added only when there are at least three fields.
				String[] arr = indexAreaId.split(";");
				if(!TextUtils.isEmpty(arr[0]))
					requestUrl = requestUrl+"&mp_id="+arr[0];
				if(!TextUtils.isEmpty(arr[1]))
					requestUrl = requestUrl+"&mc_id="+arr[1];
				if(!TextUtils.isEmpty(arr[2]))
					requestUrl = requestUrl+"&ma_id="+arr[2];
			}
			requestUrl = requestUrl +"&client=android";
		}
		Logger.debug("GsonRequest","requestUrl  = "+requestUrl);
		return requestUrl;
	}

	/**
	 * The SESSIONID header appears only once a response has stored an id; version code and device
	 * id come from the ContextProvider context.
	 */
	@Override
	public Map<String, String> getHeaders(){
		Map<String, String> headers = new HashMap<>();
		String sessionId = MarketPreferences.getString("session_id");
		if(sessionId != null){
			headers.put("SESSIONID", sessionId);
		}
		headers.put("version", String.valueOf(PhoneValidator.getVersionCode(ServiceLocator.getInstance().get(ContextProvider.class).getContext())));
		headers.put("deviceId", PhoneValidator.getDeviceId(ServiceLocator.getInstance().get(ContextProvider.class).getContext()));
		logParams(headers);
		return headers;
	}

	/**
	 * Volley reads these to form the request body. With withAuth the login key, coordinates, area
	 * ids and client are put straight into the map the caller passed, so that map keeps them, and
	 * a second call only overwrites the same keys.
	 */
	@Override
	protected Map<String, String> getParams() {
		if(null == params)
			params = new HashMap<>();
		if (params != null) {
			if(withAuth){
				String userInfo = AppPreferences.getPreferences().getLoginInfo();
				if(!TextUtils.isEmpty(userInfo)){
					String[] arr = userInfo.split(";");
					if(!TextUtils.isEmpty(arr[0]))
						params.put("key",arr[0]);
				}

				String locationInfo = AppPreferences.getPreferences().getLocationInfo();
				if(!TextUtils.isEmpty(locationInfo)){
					String[] arr = locationInfo.split(";", -1);
					if(!TextUtils.isEmpty(arr[4]))
						params.put("lat",arr[4]);
					if(!TextUtils.isEmpty(arr[5]))
						params.put("lng",arr[5]);
				}

				String indexAreaId = AppPreferences.getPreferences().getIndexAreaId();
				if(!TextUtils.isEmpty(indexAreaId) && indexAreaId.split(";").length>=3){
					String[] arr = indexAreaId.split(";");
					if(!TextUtils.isEmpty(arr[0]))
						params.put("mp_id",arr[0]);
					if(!TextUtils.isEmpty(arr[1]))
						params.put("mc_id",arr[1]);
					if(!TextUtils.isEmpty(arr[2]))
						params.put("ma_id",arr[2]);
				}

				params.put("client", "android");
			}

			logParams(params);
		}
		return params;
	}

	/**
	 * Runs on a Volley worker thread. Code 200 caches the "data" object and parses it into
	 * responseClass; any other code returns an error, and a missing code or data field, a bad
	 * charset or a Gson type mismatch becomes a ParseError. Example: {"code":200,"data":{"id":1}}
	 * caches and parses {"id":1}, while {"code":500,"message":"m"} gives VolleyError("m").
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			Logger.debug("GsonRequest", jsonString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (response == null)
			return null;

		try {
			String sessionId = response.headers.get("SESSIONID");
			if (sessionId != null){
				MarketPreferences.putString("session_id", sessionId);
			}

			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			JSONObject obj = new JSONObject(jsonString);

			if(obj == null || obj.getInt("code")==200){

				// getJSONObject throws when data is missing or not an object, which ends in a
				// ParseError.
				JSONObject dataObj = obj.getJSONObject("data");
				String data = dataObj.toString();

				// keep the data so it can be served when a later request fails
				if(!TextUtils.isEmpty(data)&&!TextUtils.isEmpty(cacheFileName))
					FileCache.saveFileAsync(data, cacheFileName, null);

				Logger.debug("GsonRequest", data);
				return Response.success(gson.fromJson(data, responseClass),
						HttpHeaderParser.parseCacheHeaders(response));

			}else {

				// Only code 202 sets a new error with the server message. Either way the error
				// reaches onError once, on the main thread, through deliverError.
				if(obj.getInt("code") == 202){
					// Example: {"code":202,"message":"m"} sets error to MarketError("202","m");
					// deliverError keeps it because a plain VolleyError matches none of its type
					// checks.
					error = (new MarketError("202", obj.getString("message")));
				}
				// optString gives "" when message is absent instead of throwing.
				return Response.error(new VolleyError(obj.optString("message")));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}

	}

	/**
	 * Volley calls this on the main thread with the parsed value.
	 */
	@Override
	protected void deliverResponse(T response) {
		listener.onSuccess(response);
	}

	public interface Listener<T> {
		public <T> void onSuccess(T data);

		public void onError(Exception e);
	}

	/** The Listener as the callbacks that take an untyped response implement it. */
	public interface IErrorResponse extends Listener {
	}


	/**
	 * Turns the Volley error type into a coded MarketError, then loads the cache through
	 * CacheFallbackListener when cacheFileName is set, else calls onError directly. logError runs
	 * right away, before any cache result is delivered.
	 */
	@Override
	public void deliverError(VolleyError volleyError) {
		super.deliverError(volleyError);
		if(volleyError instanceof TimeoutError){
			error = (new MarketError("501", "连接超时，请重试",volleyError));
		}else if(volleyError instanceof NoConnectionError){
			error = (new MarketError("503", "暂无网络，请稍候再试",volleyError));
		}else if(volleyError instanceof NetworkError){
			error = (new MarketError("502", "网络错误，请重试",volleyError));
			Toast.makeText(ServiceLocator.getInstance().get(ContextProvider.class).getContext(),"网络错误",Toast.LENGTH_SHORT).show();
		}else if(volleyError instanceof ServerError){
			error = (new MarketError("504", "服务器错误，请重试",volleyError));
		}else if(volleyError instanceof ParseError){
			error = (new MarketError("505", "系统数据解析错误，请重试",volleyError));
		}else if(error == null){
			error = new MarketError("505", "系统错误");
		}
		// Every branch above leaves error non-null, so its fields can be read here.
		Logger.debug("GsonRequesterrorData", error.getCode()+error.getMessage());

		// fall back to the cached data, if any
		if(!TextUtils.isEmpty(cacheFileName))
			FileCache.loadFileAsync(cacheFileName, new CacheFallbackListener(this));
		else
			listener.onError(error);

		logError();
	}

	/**
	 * StringMapTypeToken supplies the Map<String,String> type for Gson; worktime is also logged on
	 * its own first.
	 */
	protected void logParams(Map<String, String> map){
		if(map != null){
			if(map.containsKey("worktime")) {
				Logger.debug("GsonRequest", "paramString = " + map.get("worktime"));
			}
			Logger.debug("GsonRequest", "paramString = " + gson.toJson(map, new StringMapTypeToken(this).getType()));
		}
	}

	protected void logError(){
		Logger.error("GsonRequest", error.getCode() + ":" + error.getMessage());
	}

}
