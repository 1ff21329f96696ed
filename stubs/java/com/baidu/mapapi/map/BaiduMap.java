// Stand-in for the Baidu map SDK (not served by Maven Central): a passive map model. It keeps the
// map status and tells the status listener about every status change (setMapStatus/animateMapStatus,
// at once, no animation). Nothing is drawn: overlays are made from their options but not kept, and
// the map type and my-location setting are accepted and ignored.
package com.baidu.mapapi.map;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    static final float DEFAULT_ZOOM = 12f;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private MapStatus status = new MapStatus(null, DEFAULT_ZOOM);
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.newOverlay();
    }

    public void clear() {
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.applyTo(status);
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }
}
