// Stand-in for the Baidu location SDK (not served by Maven Central): start()/restart() hand the
// registered listeners, on the main thread, the last known fix from Android's LocationManager
// (enabled providers, GPS first, then network). With no fix available they
// get a BDLocation of type 62 at 0,0, as the SDK reports a failed fix, so callers always hear back.
// Coordinates are passed on as Android reports them (no conversion to bd09ll). Each start gives
// one fix; the options (scan span included) are accepted and ignored.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final int TYPE_GPS = 61;
    private static final int TYPE_NETWORK = 161;
    private static final int TYPE_NO_FIX = 62;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable deliver = this::deliverFix;
    private boolean started = false;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestFix();
    }

    public void restart() {
        started = true;
        requestFix();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    private void requestFix() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    private void deliverFix() {
        if (!started) {
            return;
        }
        BDLocation location = readFix();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation readFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            Location gps = lastKnown(manager, LocationManager.GPS_PROVIDER);
            if (gps != null) {
                return new BDLocation(gps.getLatitude(), gps.getLongitude(), TYPE_GPS);
            }
            Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            if (network != null) {
                return new BDLocation(network.getLatitude(), network.getLongitude(), TYPE_NETWORK);
            }
        }
        return new BDLocation(0, 0, TYPE_NO_FIX);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            if (manager.isProviderEnabled(provider)) {
                return manager.getLastKnownLocation(provider);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: no fix from it
        }
        return null;
    }
}
