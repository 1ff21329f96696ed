/*
 * Takes a device and bill extras, makes sure the device is bonded, then connects and prints. When
 * the device is not bonded, onStartCommand registers a bond-state receiver, and a worker thread
 * either posts a print message at once or calls createBond. The receiver posts the print once the
 * bond forms. Every message goes to the handler on printThread, which prints or, for what 0, shows
 * the error and stops. After connecting, the socket is stored in MainApp, and the service stops
 * when the printer reports a result.
 */
package cn.ralletec.common.print;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import cn.ralletec.MainApp;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Bonds with the device on a worker thread, then connects and prints on the service's own
 * background thread, so a slow connection does not block the main thread.
 */
public class PrintService extends Service {

    private BluetoothDevice device;
    private Bundle upBundle;
    /**
     * Registered while a device that was not bonded is being bonded; starts the print once the
     * bond has formed.
     */
    private BroadcastReceiver bondReceiver;
    /**
     * Started in the initializer block just below, so its looper exists when the handler field is
     * built; field initializers and initializer blocks run in the order they appear.
     */
    private final HandlerThread printThread = new HandlerThread("PrintService");

    {
        printThread.start();
    }

    /**
     * Runs on printThread. what 0 carries an error text in obj and stops the service; any other
     * value starts printing.
     */
    private Handler handler = new Handler(printThread.getLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Toast.makeText(MainApp.getContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                stopSelf();
            } else {
                printBill();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (bondReceiver != null) {
            unregisterReceiver(bondReceiver);
        }
        // Cleared so a worker thread that has not yet read it returns instead of posting to a
        // looper that has quit.
        handler = null;
        printThread.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        device = intent.getParcelableExtra("device");
        upBundle = intent.getBundleExtra("upBundle");
        final boolean bonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
        if (!bonded) {
            final BluetoothDevice bonding = device;
            // Registered before createBond is called so the end of the bond cannot be missed.
            bondReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The BOND_NONE default means a broadcast carrying no state counts as a
                    // failure.
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    // Other devices and the intermediate BONDING state are ignored; the first
                    // final state for this device ends the wait.
                    if (bonding.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                            && state != BluetoothDevice.BOND_BONDING) {
                        unregisterReceiver(this);
                        bondReceiver = null;
                        if (state == BluetoothDevice.BOND_BONDED) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.obtainMessage(0, "配对失败！").sendToTarget();
                        }
                    }
                }
            };
            registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }

        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Read once into a local so the null check and the later posts use the same
                // handler even if onDestroy clears the field.
                Handler handler = PrintService.this.handler;
                if (handler == null) {
                    return;
                }
                android.os.Message msg = handler.obtainMessage();
                try {
                    // A bonded device prints at once. Otherwise createBond is called by reflection:
                    // true means the bond is under way and bondReceiver starts the print; false or
                    // any failure is reported as a pairing failure.
                    Method creMethod = BluetoothDevice.class
                            .getMethod("createBond");
                    if (bonded) {
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else if (!(Boolean) creMethod.invoke(device)) {
                        msg.what = 0;
                        msg.obj = "配对失败！";
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ContentValues", "myRun: ", e);
                    msg.what = 0;
                    msg.obj = "配对失败！";
                    handler.sendMessage(msg);
                }
            }
        });
        myThread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void printBill() {
        // Bill types 1, 2 and 7 wait for the seal bitmap; a null bitmap still prints, just without
        // the image.
        int billType = upBundle.getInt("billType", 0);
        if (billType == 1 || billType == 2 || billType == 7) {
            SealCache.getInstance().setBitmapListener(bitmap -> {
                if (bitmap != null) {
                    connectAndPrint(device, upBundle, bitmap);
                } else {
                    connectAndPrint(device, upBundle, null);
                }
            }).loadSealBitmap();
        } else {
            connectAndPrint(device, upBundle, null);
        }
    }

    private void connectAndPrint(BluetoothDevice device, Bundle bundle, Bitmap bitmap) {
        BluetoothSocket socket = null;
        try {
            // The same SPP UUID BluetoothUtils uses.
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            socket = device.createRfcommSocketToServiceRecord(uuid);
            //建立连接
            socket.connect();
        } catch (IOException e) {
            Log.e("", e.getMessage());
            try {
                // Fallback when the SPP connect throws: opens RFCOMM channel 1 directly through
                // the hidden createRfcommSocket(int).
                socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);
                //建立连接
                socket.connect();
            } catch (Exception e2) {
                Log.e("ContentValues", "gotoPrint: ", e2);
                Toast.makeText(MainApp.getContext(), "链接蓝牙失败!", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        } finally {
            // Runs on every path; stops here when both connections failed.
            if (socket == null || !socket.isConnected()) {
                return;
            }
            ReceiptPrinter printer = new ReceiptPrinter(socket);
            // Stored so BluetoothUtils can find an open connection and reuse it for later prints.
            MainApp.setBluetoothSocket(socket);
            printer.setmListener(new PrintResultListener() {
                @Override
                public void onPrintResult(boolean isSuccess, Exception e, String msg) {
                    Toast.makeText(MainApp.getContext(), msg, Toast.LENGTH_SHORT).show();
                    // The service stops after any result, success or not, and the printer's
                    // message is shown as a toast.
                    stopSelf();
                }
            });
            if (bitmap != null) {
                printer.setBitmap(bitmap);
            }
            try {
                printer.printFromBundle(bundle);
            } catch (Exception e3) {
                Toast.makeText(MainApp.getContext(), "打印异常！", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
