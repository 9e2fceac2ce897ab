/*
 * Typed accessors over one app-wide preferences file for location, area, login, splash and update
 * state. getPreferences creates the single instance on first use and takes its Context from the
 * ContextProvider registered in ServiceLocator, so that provider must exist before any accessor
 * runs. Each getter supplies its own fallback for missing keys. Each setter commits through
 * BasePreferences immediately and ignores the commit result.
 */
package framework.prefs;

import android.content.Context;

import framework.context.ServiceLocator;
import framework.context.ContextProvider;
import framework.log.Logger;

public class AppPreferences extends BasePreferences {


	// 地址相关信息
	private static final String LOCATION_INFO = "location_info";

    private static final String HAS_AREAINFO = "has_areainfo";

    private static final String LOGIN_INFO = "login_info";

    private static final String LOGIN_INFO_ACCOUNT_PASSWORD = "login_info_account_password";

    private static final String SELLER_LOGIN_TOKEN = "seller_login_token";

    private static final String VERSION_UPDATE_INFO = "version_update_info";

    private static final String LOCALSHOP_FIRST_OPEN = "local_shop_is_frist_open";

    private static final String LOCATION_AREA_ID = "location_area_id";

    private static final String LOCATION_AREA_STR = "location_area_str";

    private static final String INDEX_AREA_ID = "index_area_id";

    // splash相关
    private static final String SPLASH_LAST_USE_VERSION = "splash_last_use_version";

	private AppPreferences(Context context, String name) {
		super(context, name);
	}

	/**
	 * volatile, so the double-checked creation in getPreferences publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile AppPreferences instance = null;

	public static AppPreferences getPreferences() {
		if (instance == null) {
			synchronized (AppPreferences.class) {
				if (instance == null) {
					Context c = ServiceLocator.getInstance().get(ContextProvider.class)
							.getContext();
					// The package name is joined with no separator; for example, package
					// com.example.app gives the file name com.example.appsupermarket_preferences.
					String name = c.getPackageName() + "supermarket_preferences";
					instance = new AppPreferences(c, name);
				}
			}
		}
		return instance;
	}

	public int getSplashLastUseVersion() {
		// Falls back to 100 when no version has ever been stored.
		return this.getInt(SPLASH_LAST_USE_VERSION, 100);
	}	
	
	public void setSplashLastUseVersion(int version) {
		putInt(SPLASH_LAST_USE_VERSION, version);
	}

    public boolean hasAreaInfo() {
        // Returns false until setHasAreaInfo(true) has been committed.
        return this.getBoolean(HAS_AREAINFO, false);
    }

    public void setHasAreaInfo(boolean hasAreaInfo) {
        putBoolean(HAS_AREAINFO, hasAreaInfo);
    }

    /**
	 * 设置地址相关的信息
	 */
	public void setLocationInfo(String locationInfo) {
		putString(LOCATION_INFO, locationInfo);
	}

	/**
	 * 获取地址相关的信息
	 * 
	 */
	public String getLocationInfo() {
		// Returns an empty string rather than null when nothing was stored.
		return getString(LOCATION_INFO, "");
	}


    public String getLoginInfo(){
        return getString(LOGIN_INFO,"");
    }
    public void setLoginInfo(String info){
        putString(LOGIN_INFO,info);
    }

    public void setLoginInfoAccountPassword(String info){
        putString(LOGIN_INFO_ACCOUNT_PASSWORD, info);
    }
    public void setSellerLoginToken(String storeSign){
        putString(SELLER_LOGIN_TOKEN,storeSign);
    }
    public String getSellerLoginToken(){
        // Returns null when no token is stored, unlike the login info getter, which returns an
        // empty string.
        return getString(SELLER_LOGIN_TOKEN,null);
    }
    /**
     * 设置收货地址相关信息
     */
    public void setReceiveAddressInfo(String addressInfo) {
        // Written under a literal key that has no constant and no getter in this class.
        putString("receive_address_info", addressInfo);
    }



    public String getVersionUpdateInfo() {
        // Defaults to "0:" when nothing has been stored yet.
        return getString(VERSION_UPDATE_INFO,"0:");
    }

    public void setVersionUpdateInfo(String versionUpdateInfo) {
        putString(VERSION_UPDATE_INFO, versionUpdateInfo);
    }

    /**
     * 本地店铺是否首次打开
     */
    public void setLocalShopFirstOpen(boolean isFristOpen){
        this.putBoolean(LOCALSHOP_FIRST_OPEN,isFristOpen);
    }
    public boolean isLocalShopFirstOpen(){
        // Defaults to true, so a fresh install counts as a first open until false is stored.
        return this.getBoolean(LOCALSHOP_FIRST_OPEN,true);
    }


    public void setLocationAreaId(String locationAreaId){
        this.putString(LOCATION_AREA_ID,locationAreaId);
    }

    public String getLocationAreaId(){
        // Returns null when unset.
        return this.getString(LOCATION_AREA_ID,null);
    }

    public void setLocationAreaStr(String locationAreaStr){
        this.putString(LOCATION_AREA_STR,locationAreaStr);
    }

    public String getLocationAreaStr(){
        return this.getString(LOCATION_AREA_STR,null);
    }

    public void setIndexAreaId(String locationAreaId){
        this.putString(INDEX_AREA_ID,locationAreaId);
        // Logs the current time in milliseconds at debug level after each write.
        Logger.debug("systemCurrentTime","time is " + System.currentTimeMillis());
    }

    public String getIndexAreaId(){
        return this.getString(INDEX_AREA_ID,null);
    }

}
