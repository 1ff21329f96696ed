package cn.ralletec.salesman.locationLocus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import io.reactivex.disposables.CompositeDisposable;

import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationListener;
import cn.ralletec.location.LocationService;
import cn.ralletec.util.DateUtils;

/**
 * 轨迹服务：前台运行，工作时间内定时定位，保存轨迹点并实时上传
 */
public class LocusService extends Service implements LocationCallback {

    private static final String CHANNEL_ID = "locus";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * 定位间隔（毫秒）
     */
    private static final long LOCATE_INTERVAL = 60 * 1000;

    private LocusBusiness locusBusiness;
    private LocationService locationService;
    private LocationListener locationListener;
    private CompositeDisposable mCompositeDisposable;
    private Handler handler;
    private boolean uploading = false;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            // 只在工作时间内定位
            if (locusBusiness.isInWorkTime()) {
                locationService.startLocating();
            }
            handler.postDelayed(this, LOCATE_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, buildNotification());
        locusBusiness = new LocusBusiness(LocusService.class);
        mCompositeDisposable = new CompositeDisposable();
        handler = new Handler(Looper.getMainLooper());
        locationService = new LocationService(getApplicationContext());
        locationListener = new LocationListener(this);
        locationService.registerListener(locationListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startForegroundService call must be answered with startForeground.
        startForeground(NOTIFICATION_ID, buildNotification());
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
        return START_STICKY;
    }

    @Override
    public void reportLocation(int locationType, String lng, String lat, String addrStr, String locationDescribe) {
        if (!locusBusiness.isInWorkTime()) {
            return;
        }
        // speed and bearing are not reported by the fix, so they keep the table's "unknown" -1.
        if (locusBusiness.setLocusData(DateUtils.currentTimeSeconds(), lat, lng, -1, -1, 1)) {
            upload();
        }
    }

    /**
     * 上传上次同步之后的轨迹点，成功后记下最后一个点的时间
     */
    private void upload() {
        if (uploading) {
            return;
        }
        uploading = locusBusiness.uploadNewPoints(1, mCompositeDisposable, () -> uploading = false);
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "轨迹记录", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("轨迹记录")
                .setContentText("正在记录工作轨迹")
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(locateTask);
        locationService.unregisterListener(locationListener);
        locationService.stopLocating();
        mCompositeDisposable.clear();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
