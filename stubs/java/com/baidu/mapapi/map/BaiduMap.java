// Stand-in for the Baidu map SDK's BaiduMap: keeps overlays, status and listeners, and calls the listeners when the code changes the status; draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(null, Float.NaN);
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Nothing is drawn in this stub: a marker only gets a text label in the view, where the Baidu
     * SDK draws its icon on the map.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            view.addLabel((Marker) overlay);
        }
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.remove();
        }
        infoWindow = null;
    }

    void markerClicked(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    /** A finger down at (fromX, fromY) and up at (x, y): a tap clicks the map, a drag moves its centre by as much. */
    void touched(float fromX, float fromY, float x, float y) {
        if (Math.hypot(x - fromX, y - fromY) < 10) {
            if (mapClickListener != null) {
                mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
            }
        } else {
            setMapStatus(MapStatusUpdateFactory.newLatLng(projection.fromScreenLocation(
                    new Point((int) (view.getWidth() / 2f - x + fromX), (int) (view.getHeight() / 2f - y + fromY)))));
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Applies the update at once; the status listener hears start, change and finish afterwards, on
     * the main thread, as the SDK reports a move once the map has drawn it.
     */
    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            final MapStatus moved = status;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapStatusChangeStart(moved);
                    listener.onMapStatusChange(moved);
                    listener.onMapStatusChangeFinish(moved);
                }
            });
        }
    }

    /**
     * Moves at once in this stub, just like setMapStatus, whereas the Baidu SDK animates the move
     * over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stored in this stub; the Baidu SDK shows the window's view over the map.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /**
     * Only stored in this stub; the Baidu SDK switches the map's tiles.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
