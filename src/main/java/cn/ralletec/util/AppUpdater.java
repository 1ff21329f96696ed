/*
 * Offers an in-app update: showUpdatePrompt asks the user, and on "download" requests
 * WRITE_EXTERNAL_STORAGE through RxPermissions before showDownloadDialog opens a progress dialog
 * and starts a background thread. That thread streams the APK from the downloads host into
 * apk/ralletec.apk under external storage. It shares the progress and cancelled fields with the UI
 * and posts message 1 to refresh the progress bar and message 2 at end of stream, which launches
 * the system installer. Choosing to postpone only notifies the optional UpdateCallback. The
 * FragmentActivity passed in serves as both dialog context and RxPermissions host.
 */
package cn.ralletec.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;

public class AppUpdater {
    private Context context;
    private FragmentActivity activity;
    private String promptMessage;
    private ProgressBar progressBar;
    private TextView progressText;
    private Dialog promptDialog;
    private Dialog progressDialog;
    private UpdateCallback callback;
    private Thread downloadThread;
    /**
     * Percent from 0 to 100, written by the download thread and read on the handler's thread when
     * message 1 arrives.
     */
    private int progress;
    private String apkUrl;
    /**
     * Set only by the progress dialog's cancel button; the download loop checks it after each
     * chunk is written.
     */
    private boolean cancelled;

    public AppUpdater(FragmentActivity activity) {
        promptMessage = "有最新的软件包，请下载！";
        // Same download address that WeChatShare.shareWebpage shares as a link.
        apkUrl = ApiUrls.server(ApiUrls.DOWNLOADS_HOST) + "/app.apk";
        cancelled = false;

        this.context = activity;
        this.activity = activity;
    }

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * this AppUpdater, so that thread must have one (normally the main thread) for the UI updates
     * below to run there.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // progressBar and progressText are assigned in showDownloadDialog before the
                    // thread starts, so they are set by the time message 1 arrives.
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
                case 2:
                    installApk();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Runs on downloadThread; any exception is printed and swallowed without posting a message, so
     * the progress dialog stays open until the user cancels.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {

                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                // mkdir creates only this one folder level directly under the external storage
                // root.
                File file = new File(Environment.getExternalStorageDirectory(), "apk/");
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(Environment.getExternalStorageDirectory(), "apk/ralletec.apk");
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Float division gives a whole percent, e.g. count 51200 of length 102400
                    // gives 0.5 * 100 = 50.
                    progress = (int) (((float) count / length) * 100);
                    handler.sendEmptyMessage(1);
                    // read returns -1 at end of stream; message 2 then triggers installApk and the
                    // loop exits without writing.
                    if (numread <= 0) {
                        handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!cancelled);

                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void startDownload() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * Non-cancelable, so back presses and outside touches do not close it; only the cancel button
     * does, and that also stops the download.
     */
    protected void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");

        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.download_dialog, null);
        progressBar = (ProgressBar) v.findViewById(R.id.download_bar);
        progressText = (TextView) v.findViewById(R.id.download_percent);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
            }
        });
        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Started last, after the progress widgets are looked up, so the handler can update them
        // from the first message.
        startDownload();
    }

    public void showUpdatePrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(promptMessage);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // RxPermissions needs the FragmentActivity; the download dialog opens only when
                // the permission is granted, otherwise a short toast is shown and nothing is
                // downloaded.
                new RxPermissions(activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                showDownloadDialog();
                            } else {
                                Toast.makeText(context, "缺少权限！无法下载", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback is optional; with none set, postponing just closes the dialog.
                if (callback != null) {
                    callback.onPostponed();
                }
                dialog.dismiss();
            }
        });
        promptDialog = builder.create();
        promptDialog.show();
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads this app's own versionCode; if the package lookup throws, the error is printed and 0
     * is returned.
     */
    public static int getVersionCode(Context context) {
        String version;
        int code = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pi.versionName;
            code = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * Notified only when the user picks the postpone button of the update prompt.
     */
    public interface UpdateCallback {
        void onPostponed();
    }

    /**
     * Runs on the handler's thread after message 2; the progress dialog is dismissed first, and a
     * missing file returns silently with no installer shown.
     */
    protected void installApk() {
        progressDialog.dismiss();
        File apkfile = new File(Environment.getExternalStorageDirectory(), "apk/ralletec.apk");
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(activity.getApplication(), "cn.ralletec", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older releases accept a plain file URI built from the absolute path.
            apkUri = Uri.parse("file://" + apkfile.toString());
        }
        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
