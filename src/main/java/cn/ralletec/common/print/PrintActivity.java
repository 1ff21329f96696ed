/*
 * Screen for picking a Bluetooth printer. It lists bonded devices and, after a scan, unbonded
 * devices found nearby; a tap on either list passes the chosen device and this screen's start
 * extras to PrintService. The scan button first downloads the user's seal when one is set but not
 * cached, then clears the found list, rebuilds the bonded list and starts discovery. A broadcast
 * receiver, registered from onResume until onPause, collects found devices and shows a progress
 * dialog while discovery runs. Back navigation depends on the back extra and the user's role.
 */
package cn.ralletec.common.print;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import cn.ralletec.MainApp;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PrintActivity extends FragmentActivity implements View.OnClickListener {

    Button printButton;
    /**
     * Unbonded devices in order of arrival; refreshFoundDevices builds its rows in this order, so
     * a tapped row's position indexes this list.
     */
    ArrayList<BluetoothDevice> foundDevices;
    /**
     * Rebuilt on every refreshBondedDevices, so its order always matches the rows just shown and a
     * click position can index it.
     */
    ArrayList<BluetoothDevice> bondedDevices;
    BluetoothAdapter bluetoothAdapter;
    private Bundle upBundle;
    ListView bondedDeviceList;
    ListView foundDeviceList;
    private ProgressBar progressBar;


    /**
     * Copied from the back extra in onCreate; 1 makes the back key simply finish.
     */
    int backFlag = 0;

    /**
     * 显示搜索到的蓝牙设备
     */
    private void refreshFoundDevices() {
        ArrayList<HashMap<String, String>> pairedDeives = new ArrayList<HashMap<String, String>>();
        int len = foundDevices.size();
        for (int i = 0; i < len; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("deviceName", foundDevices.get(i).getName());
            pairedDeives.add(map);
        }
        String[] keys = new String[]{"deviceName"};
        int[] ids = new int[]{2131231025};
        SimpleAdapter adapter = new SimpleAdapter(PrintActivity.this, pairedDeives,
                2131427391, keys, ids);
        foundDeviceList.setAdapter(adapter);

        // The listener is set again on each refresh; the service that receives the device bonds it
        // before printing.
        foundDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Toast.makeText(PrintActivity.this, "开始配对，请稍等......",
                        Toast.LENGTH_SHORT).show();
                BluetoothDevice bluetoothDevice = foundDevices.get(position);
                startPrintService(bluetoothDevice);

            }

        });
    }

    /**
     * 显示已配对的蓝牙设备
     */
    private void refreshBondedDevices() {
        bondedDevices = new ArrayList<BluetoothDevice>();
        ArrayList<HashMap<String, String>> pairedDeives = new ArrayList<HashMap<String, String>>();
        // With no bonded devices the loop is skipped and the list is shown empty.
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("deviceName", device.getName());
                bondedDevices.add(device);
                pairedDeives.add(map);
            }
        }
        String[] keys = new String[]{"deviceName"};
        int[] ids = new int[]{2131231025};
        SimpleAdapter adapter = new SimpleAdapter(PrintActivity.this, pairedDeives,
                2131427391, keys, ids);
        bondedDeviceList.setAdapter(adapter);

        bondedDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Toast.makeText(PrintActivity.this, "开始打印，请稍等......",
                        Toast.LENGTH_SHORT).show();
                BluetoothDevice bluetoothDevice = bondedDevices.get(position);
                startPrintService(bluetoothDevice);
            }

        });
        // Hides the spinner the scan button showed, once the bonded list has been rebuilt.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Compares against the same id printButton was looked up by in onCreate, so only that
        // button starts a scan.
        if (v.getId() == 2131231614) {
            progressBar.setVisibility(View.VISIBLE);
            // The seal is downloaded first only when the user has one and SealCache lacks it;
            // rescan runs after the download reports, whether it succeeded or failed.
            if (MainApp.getCurrentUser().getSeal() != null && !MainApp.getCurrentUser().getSeal().isEmpty() &&
                    !SealCache.getInstance().hasSeal()) {
                SealCache.getInstance()
                        .downloadSeal(MainApp.getCurrentUser().getSeal())
                        .setSaveListener(result -> {
                            Logger.d("图片下载=" + (result ? "成功" : "失败"));
                            rescan();
                        });
            } else {
                rescan();
            }
        }
    }

    /**
     * Both refresh paths start from an empty found list and list the bonded devices again;
     * devices in range come in the ACTION_FOUND broadcasts handled below.
     */
    private void rescan() {
        foundDevices.clear();
        refreshBondedDevices();
        bluetoothAdapter.startDiscovery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // From API 19 on, the translucent-status flag is added to the window attribute flags.
        if (SDK_INT >= 19) {

            Window window = getWindow();

            WindowManager.LayoutParams winParams = window.getAttributes();

            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            winParams.flags |= bits;
        }
        setContentView(2131427390);

        progressBar = (ProgressBar) findViewById(2131231430);

        bondedDeviceList = (ListView) findViewById(2131230826);
        foundDeviceList = (ListView) findViewById(2131232042);
        printButton = (Button) findViewById(2131231614);
        printButton.setOnClickListener(this);

        foundDevices = new ArrayList<BluetoothDevice>();
        bondedDevices = new ArrayList<BluetoothDevice>();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Switches Bluetooth on directly when it is off, without asking the user.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        refreshBondedDevices();

        // Kept whole and passed to PrintService as upBundle; it carries the bill to print,
        // including billType.
        upBundle = getIntent().getExtras();
        backFlag = getIntent().getIntExtra("back", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and returns false: a back value of 1 just finishes, role 5 goes to
        // SalesmanHomeActivity, and any other role finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backFlag == 1)
                finish();
            else {
                if (MainApp.getCurrentUser().getRoleId() != 5)
                    finish();
                else {
                    Intent intent = new Intent(PrintActivity.this, SalesmanHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Paired with registration in onResume, so the receiver is active only while the screen is
        // in the foreground.
        unregisterReceiver(discoveryReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.bluetooth.device.action.FOUND");
        intent.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        intent.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        intent.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(discoveryReceiver, intent);
    }

    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        // Created on DISCOVERY_STARTED and dismissed on DISCOVERY_FINISHED; it is held in the
        // receiver so both events see the same dialog.
        ProgressDialog progressDialog = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skips bonded devices, which already appear in the other list, and devices
                // already found, since one device can be reported more than once.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED
                        && !foundDevices.contains(device)) {
                    foundDevices.add(device);
                    refreshFoundDevices();
                    refreshBondedDevices();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED
                    .equals(action)) {
                progressDialog = ProgressDialog.show(context, "请稍等...",
                        "搜索蓝牙设备中...", true);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Redraws the found list once more when discovery ends.
                refreshFoundDevices();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
                bluetoothAdapter.getState();
            }
        }
    };

    /**
     * The service bonds the device if needed, then connects and prints the bill in upBundle.
     */
    public void startPrintService(BluetoothDevice device) {
        Intent intent = new Intent(this, PrintService.class);
        intent.putExtra("device", device);
        intent.putExtra("upBundle", upBundle);
        startService(intent);
    }

}
