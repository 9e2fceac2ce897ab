/*
 * Gives a WebView page a way to run native actions and read data back. Only showToast and call
 * carry @JavascriptInterface, so on API 17 and later these are the only two methods a page can
 * reach; setTitle can only be called from Java. call branches on a numeric id: it can show toasts,
 * finish the host screen, share, start other activities through their start helpers or
 * IntentRouter, return location or login data, or reveal a toolbar button. The context must be a
 * FragmentActivity for the finish and share cases, and rootView must hold btn_right for case 116.
 */
package com.dalnovex.market.detailInfo;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.dalnovex.contentproviderdemo.dao.CityDao;
import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.share.ShareLauncher;
import com.dalnovex.market.shoppingCart.ShoppingCartActivity;
import com.dalnovex.market.stayStore.CheckStoreActivity;
import com.dalnovex.market.storeEntry.StoreEntryActivity;
import com.dalnovex.market.supermarket.R;

import framework.log.Logger;
import framework.prefs.AppPreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidForJs {
	private View rootView;
	private Context mContext;
	private String title;
	/**
	 * mContext is used for toasts, for starting activities and for the Activity and
	 * FragmentActivity casts in call; only case 116 uses rootView.
	 */
	public AndroidForJs(Context mContext,View rootView) {
		this.mContext=mContext;
		this.rootView=rootView;
	}

	/**
	 * This is the fallback share title. While it is null or empty, case 103 does nothing and call
	 * returns null.
	 */
	public void setTitle(String title) {
        this.title=title;
    }

    @JavascriptInterface
	public void showToast(String message) {
		// A duration of 0 is the value of Toast.LENGTH_SHORT.
		Toast.makeText(mContext, message, 0).show();
	}

	@JavascriptInterface
	public String call(int callId, String json) {
		switch (callId) {
			case 100:
				Toast.makeText(mContext, json, 0).show();
				break;
			// This case casts the context to Activity, so a context of any other type throws
			// ClassCastException.
			case 101:
				((Activity)(mContext)).finish();
				break;
			// The json must be an object with the string keys title, icon and url. A missing key
			// makes getString throw JSONException, which is logged and the share is skipped. A
			// title value that is present but empty falls back to the field set by setTitle.
			case 103: //分享
				if(TextUtils.isEmpty(json)) return null;
				if(TextUtils.isEmpty(title))break;
				JSONObject jsonObject=null;
				try{
                    jsonObject = new JSONObject(json);
                    String goods_name=jsonObject.getString("title");
                    if(TextUtils.isEmpty(goods_name)){
                        goods_name=title;
                    }
                    ShareLauncher.show(mContext, ((FragmentActivity)mContext).getSupportFragmentManager(), false, goods_name, goods_name+"", jsonObject.getString("icon"), jsonObject.getString("url"));
                }catch (JSONException e){
                    Logger.logException(e);
                }

				break;
			// Cases 106 and 117 differ only in the second argument to openDetailPage (2 versus 1).
			// The json is passed on without being parsed.
			case 106:
				IntentRouter.openDetailPage(mContext, 2, json);
				break;
			case 107: //购物车
                ShoppingCartActivity.start(mContext);
				break;
			// The reply is built from the last location kept by MarketApplication. With a
			// location, its city name is looked up in CityDao: the first match's id is stored as a
			// string, and with no match the number 3042 is stored instead. Province, city and area
			// are copied from the location. Without a location the reply is
			// {"cityid":3042,"province":"","city":"","area":""}.
			case 110: //地理位置
				BDLocation location= MarketApplication.getInstance().getLastLocation();
				JSONObject object=new JSONObject();
				try {
                    if(location!=null){
                        List<CityInfo> list= CityDao.getInstance().query("city_name = ?",new String[]{location.getCity()},null);
                        if(list!=null&&list.size()>0){
                            object.put("cityid",String.valueOf(list.get(0).getId()));
                        }else{
                            object.put("cityid",3042);
                        }

                        object.put("province",location.getProvince());
                        object.put("city",location.getCity());
                        object.put("area",location.getDistrict());

                    }else{
                        object.put("cityid",3042);
                        object.put("province","");
                        object.put("city","");
                        object.put("area","");
                    }

                } catch (JSONException e) {
                    Logger.logException(e);
                }
				return object.toString();
			case 111: //登录
				LoginActivity.start(mContext);
				break;
			case 112: //登录信息的第一段
				// The login info is treated as a ;-separated string and only its first part is
				// returned, so "42;abc" gives "42". An empty value, or an empty first part as in
				// ";abc", falls through to null.
				String userId= AppPreferences.getPreferences().getLoginInfo();
				if(!TextUtils.isEmpty(userId)){
					String[] aa=userId.split(";");
					if(aa!=null&&aa.length>0&&!TextUtils.isEmpty(aa[0])){
						return aa[0];
					}
				}
				break;
			case 113:
                CheckStoreActivity.start(mContext);
				break;
			// Cases 114 and 115 both start StoreEntryActivity and differ only in the second
			// argument (1 versus 2).
			case 114:
			    StoreEntryActivity.start(mContext, 1, 1);
				break;
			case 115:
				StoreEntryActivity.start(mContext, 2, 1);
				break;
			case 116:  //显示右上角按钮
				// The page calls in on its own thread; views change on the UI thread.
				rootView.post(new Runnable() {
					@Override
					public void run() {
						rootView.findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
					}
				});
				break;
			case 117:
				IntentRouter.openDetailPage(mContext, 1, json);
				break;
		}
		
		return null;
	}
}
