/*
 * Connects to the saved Bluetooth printer and prints a bill described by an Intent's extras,
 * falling back to starting that Intent when printing cannot go ahead. printOrConnect stores the
 * context and Intent in static fields, then picks a path: reuse the socket held in MainApp through
 * reconnectPrinter, connect the saved device through connectSavedDevice, or launch the Intent at
 * once. connectSavedDevice bonds the device and opens an RFCOMM socket on a new thread, stores the
 * socket in MainApp, and builds the printer on the main thread. A failed print on a reused socket
 * whose message lacks 数据 clears the socket and retries through connectSavedDevice. printOrConnect
 * must run first, because printBill reads the stored Intent.
 */
package cn.ralletec.common.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cn.ralletec.MainApp;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 蓝牙连接工具类
 */

public class BluetoothUtils {

    /**
     * 这个就是SPP协议的UUID了，不能变的。
     */
    private static UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * True once a device is saved in MainApp, whether or not a socket is open.
     */
    public static boolean isDeviceSelected() {
        return MainApp.getBluetoothDevice() != null;
    }

    /**
     * Set by printOrConnect and read by the print callbacks and printBill; each call overwrites
     * the values left by the one before.
     */
    private static Context context;
    private static Intent fallbackIntent;

    public static void connectSavedDevice() {
        Observable.create((io.reactivex.ObservableOnSubscribe<Object>) emitter -> {
            BluetoothDevice bluetoothDevice = MainApp.getBluetoothDevice();
            BluetoothSocket socket = null;
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            try {

                // createBond is invoked by reflection before the socket is opened; if the call
                // fails, control jumps to the fallback socket below.
                Method creMethod = BluetoothDevice.class
                        .getMethod("createBond");
                creMethod.invoke(bluetoothDevice);
                socket = bluetoothDevice.createRfcommSocketToServiceRecord(sppUuid);
                // Discovery is cancelled before connecting, because an ongoing search slows the
                // connection.
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                // Only a socket that connects here is stored in MainApp.
                if (!socket.isConnected()) {
                    socket.connect();
                    MainApp.setBluetoothSocket(socket);
                }
                emitter.onNext(bluetoothDevice);

            } catch (IOException | NoSuchMethodException
                    | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                try {
                    // Fallback: the hidden createRfcommSocket(int) opens RFCOMM channel 1 directly
                    // instead of looking up the SPP record.
                    socket = (BluetoothSocket)
                            bluetoothDevice.getClass()
                                    .getMethod("createRfcommSocket", new Class[]{int.class})
                                    .invoke(bluetoothDevice, 1);
                    //建立连接
                    socket.connect();
                } catch (IOException | IllegalAccessException
                        | InvocationTargetException | NoSuchMethodException e2) {
                    e2.printStackTrace();
                    // Both attempts failed. The error goes to onError, which starts the fallback
                    // Intent when one is stored, and the return skips onNext.
                    emitter.onError(e2);
                    return;
                }

                // Reached only when the fallback connect succeeded, so its socket is stored.
                MainApp.setBluetoothSocket(socket);
                emitter.onNext(bluetoothDevice);
            }
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Only a BluetoothDevice item leads to printing; the printer uses the
                        // socket just stored in MainApp on either path.
                        if (o instanceof BluetoothDevice) {
                            ReceiptPrinter printer = new ReceiptPrinter(MainApp.getBluetoothSocket());
                            printer.setmListener((isSuccess, e, msg) -> {
                                Log.e("BluetoothUtils", "onPrintResult: "
                                        + isSuccess + " msg=" + msg);
                                // On failure, a message containing 数据 is shown as a toast; any
                                // other failure sends the user to the fallback Intent instead.
                                if (!isSuccess && context != null && fallbackIntent != null) {
                                    if (msg.contains("数据")) {
                                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                    } else {
                                        context.startActivity(fallbackIntent);
                                    }
                                }
                            });
                            printBill(printer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("BluetoothUtils", "onError: ", e);
                        if (context != null && fallbackIntent != null) {
                            context.startActivity(fallbackIntent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    public static boolean isPrinterConnected() {
        // Needs both a stored socket and that socket still reporting itself connected.
        return MainApp.getBluetoothSocket() != null && MainApp.getBluetoothSocket().isConnected();
    }

    /**
     * Prints over the socket already held in MainApp. If that fails for any reason other than a
     * message containing 数据, the socket is dropped and a full connect through connectSavedDevice
     * is tried.
     */
    public static void reconnectPrinter() {
        ReceiptPrinter printer =
                new ReceiptPrinter(MainApp.getBluetoothSocket());
        printer.setmListener((isSuccess, e, msg) -> {
            Log.e("BluetoothUtils", "onPrintResult: "
                    + isSuccess + " msg=" + msg);
            if (!isSuccess) {
                if (msg.contains("数据")) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    MainApp.setBluetoothSocket(null);
                    connectSavedDevice();
                }
            }
        });
        printBill(printer);
    }

    private static void printBill(ReceiptPrinter printer) {
        // The stored Intent must carry extras. Bill types 1, 2 and 7 wait for the seal bitmap
        // before printing, and a null bitmap still prints without the image; every other type
        // prints at once.
        int billType = fallbackIntent.getExtras().getInt("billType", 0);
        if (billType == 1 || billType == 2 || billType == 7) {
            SealCache.getInstance().setBitmapListener(bitmap -> {
                if (bitmap != null) {
                    printer.setBitmap(bitmap);
                }
                printer.printFromBundle(fallbackIntent.getExtras());
            }).loadSealBitmap();
        } else {
            printer.printFromBundle(fallbackIntent.getExtras());
        }
    }

    /**
     * The held socket is tried first, then the saved device. With Bluetooth off, or on with no
     * open socket and no saved device, the Intent is started directly.
     */
    public static void printOrConnect(Context c, Intent fallback) {
        BluetoothUtils.context = c;
        BluetoothUtils.fallbackIntent = fallback;
        if (BluetoothUtils.isBluetoothEnabled()) {
            if (isPrinterConnected()) {
                Toast.makeText(MainApp.getContext(), "正在连接蓝牙,请稍等!", Toast.LENGTH_LONG).show();
                reconnectPrinter();
            } else if (isDeviceSelected()) {
                Toast.makeText(MainApp.getContext(), "正在连接蓝牙,请稍等!", Toast.LENGTH_LONG).show();
                connectSavedDevice();
            } else {
                c.startActivity(fallback);
            }
        } else
            c.startActivity(fallback);
    }

}
