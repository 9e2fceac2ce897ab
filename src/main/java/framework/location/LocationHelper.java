/*
 * Wraps one location client per helper. The constructor creates the client with a default option
 * set, listeners are registered for position updates, and start and stop control delivery.
 * setOption replaces the request parameters but stops a running client, so callers must call start
 * again afterwards. start and stop check the client's state under a per-instance lock, so repeated
 * calls do nothing.
 */
package framework.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    private LocationClient client = null;
    private LocationClientOption option;
    private LocationClientOption defaultOption;
    /**
     * Per-instance lock: it serializes start and stop on this helper only, not across helpers.
     */
    private Object lock = new Object();

    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * Returns false and registers nothing for a null listener; otherwise it returns true.
     */
    public boolean registerListener(BDLocationListener listener) {
        boolean result = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            result = true;
        }
        return result;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setOption(LocationClientOption option) {
        boolean result = false;
        if (option != null) {
            // A running client is stopped before the new option is applied and is not restarted
            // here.
            if (client.isStarted()) {
                client.stop();
            }
            this.option = option;
            client.setLocOption(option);
            result = true;
        }
        return result;
    }

    /**
     * Built once and cached. The scan span of 60 * 1000 = 60,000 ms asks for a new fix every 60
     * seconds while the client is started, with address, location description and
     * point-of-interest list requested.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            LocationClientOption DefaultLocationClientOption = new LocationClientOption();
            DefaultLocationClientOption
                    .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            DefaultLocationClientOption.setCoorType("bd09ll");
            DefaultLocationClientOption.setScanSpan(60 * 1000);
            DefaultLocationClientOption.setIsNeedAddress(true);
            DefaultLocationClientOption.setIsNeedLocationDescribe(true);
            DefaultLocationClientOption.setNeedDeviceDirect(false);
            DefaultLocationClientOption.setLocationNotify(false);
            DefaultLocationClientOption.setIgnoreKillProcess(false);
            DefaultLocationClientOption.setIsNeedLocationDescribe(true);
            DefaultLocationClientOption.setIsNeedLocationPoiList(true);
            DefaultLocationClientOption.SetIgnoreCacheException(false);
            defaultOption = DefaultLocationClientOption;
        }
        return defaultOption;
    }

    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
