package cn.ralletec.salesman;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import cn.ralletec.AppTest;
import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.print.EscPosPrinter;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.common.print.PrintService;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;
import cn.ralletec.salesman.activity.SalesmanSettingActivity;
import cn.ralletec.salesman.activity.SalesmanSettingPrinterActivity;
import cn.ralletec.salesman.activity.SalesmanSumInfoActivity;
import cn.ralletec.salesman.activity.SalesmanSumListActivity;
import cn.ralletec.salesman.activity.SalesmanTodaySummaryActivity;
import cn.ralletec.stubserver.Store;
import cn.ralletec.util.DateUtils;

import static cn.ralletec.salesman.SalesmanHomeTest.click;
import static cn.ralletec.salesman.SalesmanHomeTest.syncedHome;
import static cn.ralletec.salesman.SalesmanHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The salesman's figures and summaries: the home's today/month figures, the summary of a date
 * range and its receipt on a Bluetooth printer, the printer settings, and the summary templates.
 * The server holds only this test's orders while it runs: one today and one a month ago.
 */
public class SalesmanHomeSummaryTest extends AppTest {

    private static final LocalDate MONTH_AGO = LocalDate.now().minusMonths(1);

    @Before
    public void ownOrders() {
        Store store = server.store();
        synchronized (store) {
            store.orders = new ArrayList<>();
            // Today: 10 boxes of water sold, 2 bottles given, 4 bags of crisps taken back; 100 owed.
            store.orders.add(order(990001, 201, "好又多便利店", Store.now(), 286, 186, 100,
                    line(100012, 10001, "清泉矿泉水550ml", "箱", 1, 1, 10, 30),
                    line(100011, 10001, "清泉矿泉水550ml", "瓶", 1, 2, 2, 0),
                    line(200011, 20001, "果园薯片70g", "袋", 2, 1, 4, 3.5)));
            store.orders.add(order(990002, 203, "老王小卖部", noon(MONTH_AGO), 650, 650, 0,
                    line(200012, 20001, "果园薯片70g", "箱", 1, 1, 10, 65)));
            Store.Clearing clearing = new Store.Clearing();
            clearing.clearID = 990001;
            clearing.orderID = 990003;
            clearing.staffID = 11;
            clearing.custID = 202;
            clearing.money = 50;
            clearing.addTime = Store.now();
            store.clearings = new ArrayList<>(Collections.singletonList(clearing));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    /** The home shows today's sales and money taken, and the month's sales against the task. */
    @Test
    public void homeShowsTodayAndMonthFiguresFromTheServer() {
        SalesmanHomeActivity home = syncedHome().get();
        waitFor(() -> text(home, R.id.tv_money_today).startsWith("今日销售：286"));
        assertEquals("今日销售：286.0元，今日实收：236.0元", text(home, R.id.tv_money_today));
        // 286 of a 5000 task is 5.72%, shown rounded down.
        assertEquals("本月任务：5000.0元，任务完成率：5%", text(home, R.id.tv_month_money));
        assertEquals(286f, MainApp.getUserStore().loadTodaySummary().getTodayTotal(), 0.001);
    }

    /** The summary lists today's sales, returns, clearings and arrears; a query shows another date. */
    @Test
    public void todaySummaryShowsAndQueriesADateRange() {
        SalesmanTodaySummaryActivity summary = openSummary();
        assertEquals("186.0元", text(summary, R.id.orders_money_view));
        assertEquals("50.0元", text(summary, R.id.clear_total_view));
        assertEquals("100.0元", text(summary, R.id.arrears_view));
        // The gift bottles are a row of their own beside the sold boxes.
        assertEquals(2, items(summary, R.id.sales_list_recycler));
        assertEquals(1, items(summary, R.id.return_list_recycler));
        assertEquals(1, items(summary, R.id.clear_shop_recycler));
        assertEquals(1, items(summary, R.id.arrears_shop_recycler));

        pickDate(summary, R.id.summary_start_view, MONTH_AGO);
        pickDate(summary, R.id.summary_end_view, MONTH_AGO);
        assertEquals(MONTH_AGO.toString(), text(summary, R.id.summary_start_time_view));
        tap(summary.findViewById(R.id.summary_query_view));
        waitFor(() -> text(summary, R.id.orders_total_view).equals("650.0元"));
        assertEquals(1, items(summary, R.id.sales_list_recycler));
        assertEquals(0, items(summary, R.id.return_list_recycler));
        assertEquals(0, items(summary, R.id.clear_shop_recycler));
        assertEquals(0, items(summary, R.id.arrears_shop_recycler));
    }

    /**
     * Print opens the device list (no printer connected yet); a bonded printer is chosen, the
     * print service connects to it and writes the summary receipt; the next print goes straight to
     * the connected printer.
     */
    @Test
    public void todaySummaryPrintsOnTheChosenPrinter() throws Exception {
        BluetoothDevice printer = printer("XP-58", BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        PipedInputStream written = output(printer);

        SalesmanTodaySummaryActivity summary = openSummary();
        Intent list = click(summary, R.id.summary_print_view);
        assertEquals(PrintActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(6, list.getIntExtra("billType", 0));
        PrintActivity devices = Robolectric.buildActivity(PrintActivity.class, list).setup().get();
        ListView bonded = devices.findViewById(R.id.bondDevices);
        assertEquals("XP-58", ((TextView) bonded.getAdapter().getView(0, null, bonded)).getText().toString());
        bonded.performItemClick(null, 0, 0);

        runPrintService(printer);
        waitFor(() -> "打印结束！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MainApp.getBluetoothSocket().isConnected());
        byte[] receipt = read(written);
        assertEquals(0x1B, receipt[0]);
        assertEquals('@', receipt[1]);
        String text = new String(receipt, Charset.forName("GBK"));
        assertTrue(text, text.contains("类型:汇总打印"));
        assertTrue(text, text.contains("时间:" + LocalDate.now() + "~" + LocalDate.now()));
        assertTrue(text, text.contains("(常)清泉矿泉水550ml"));
        assertTrue(text, text.contains("订单总额：286.0元"));

        assertNull(click(summary, R.id.summary_print_view));
        assertEquals("正在连接蓝牙,请稍等!", ShadowToast.getTextOfLatestToast());
        assertTrue(new String(read(written), Charset.forName("GBK")).contains("类型:汇总打印"));
    }

    /** Searching lists the printers found nearby; choosing one hands it to the print service. */
    @Test
    public void printerListShowsFoundPrinters() {
        SalesmanTodaySummaryActivity summary = openSummary();
        PrintActivity devices = Robolectric.buildActivity(PrintActivity.class,
                click(summary, R.id.summary_print_view)).setup().get();
        tap(devices.findViewById(R.id.searchDevices));
        waitFor(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());

        BluetoothDevice found = printer("XP-80", BluetoothDevice.BOND_NONE);
        devices.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        ListView list = devices.findViewById(R.id.unbondDevices);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("XP-80", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent service = startedService(PrintService.class);
        assertEquals(found, service.getParcelableExtra("device"));
        assertEquals(6, service.getBundleExtra("upBundle").getInt("billType"));
    }

    /**
     * A found printer that is not paired yet prints nothing while the bond is being formed and
     * prints once it is bonded; a refused pairing prints nothing.
     */
    @Test
    public void unpairedPrinterPrintsOnceBonded() throws Exception {
        BluetoothDevice found = printer("XP-80", BluetoothDevice.BOND_NONE);
        shadowOf(found).setCreatedBond(true);
        PipedInputStream written = output(found);
        PrintActivity devices = Robolectric.buildActivity(PrintActivity.class,
                click(openSummary(), R.id.summary_print_view)).setup().get();
        devices.startPrintService(found);
        runPrintService(found);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        assertEquals(0, written.available());
        assertNull(MainApp.getBluetoothSocket());

        shadowOf(found).setBondState(BluetoothDevice.BOND_BONDED);
        devices.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, found)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        waitFor(() -> "打印结束！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new String(read(written), Charset.forName("GBK")).contains("类型:汇总打印"));

        BluetoothDevice refused = printer("XP-58", BluetoothDevice.BOND_NONE);
        PipedInputStream none = output(refused);
        devices.startPrintService(refused);
        runPrintService(refused);
        waitFor(() -> "配对失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, none.available());
    }

    /** The paper width and font chosen are stored, shown again, and used by the receipt writer. */
    @Test
    public void printerSettingsStoreThePaperWidth() throws Exception {
        Activity home = syncedHome().get();
        SalesmanSettingActivity settings = Robolectric.buildActivity(SalesmanSettingActivity.class,
                click(home, R.id.slide_setting)).setup().get();
        Intent printerIntent = click(settings, R.id.printer);
        SalesmanSettingPrinterActivity printer = Robolectric.buildActivity(SalesmanSettingPrinterActivity.class,
                printerIntent).setup().get();
        ((RadioButton) printer.findViewById(R.id.rb_58)).setChecked(true);
        ((RadioButton) printer.findViewById(R.id.rb_big)).setChecked(true);
        tap(printer.findViewById(R.id.submit));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(384, MainApp.getUserStore().getInt("WIDTH_PIXEL"));
        assertEquals(1, MainApp.getUserStore().getInt("FONT_SIZE_PIXEL"));

        SalesmanSettingPrinterActivity again = Robolectric.buildActivity(SalesmanSettingPrinterActivity.class,
                printerIntent).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_58)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_big)).isChecked());
        ((RadioButton) again.findViewById(R.id.rb_80)).setChecked(true);
        tap(again.findViewById(R.id.submit));
        assertEquals(530, MainApp.getUserStore().getInt("WIDTH_PIXEL"));
        SalesmanSettingPrinterActivity third = Robolectric.buildActivity(SalesmanSettingPrinterActivity.class,
                printerIntent).setup().get();
        assertTrue(((RadioButton) third.findViewById(R.id.rb_80)).isChecked());
        new EscPosPrinter(new ByteArrayOutputStream(), "GBK");
        assertEquals(530, EscPosPrinter.pixelWidth);
    }

    /** The summary templates list; one opens with its goods. */
    @Test
    public void sumListOpensATemplatesGoods() {
        // No screen of the app starts the template list yet.
        SalesmanSumListActivity list = Robolectric.buildActivity(SalesmanSumListActivity.class).setup().get();
        RecyclerView templates = list.findViewById(R.id.sum_list_recyclerview);
        assertEquals(2, templates.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = templates.getAdapter().createViewHolder(templates, 0);
        templates.getAdapter().bindViewHolder(row, 0);
        assertEquals(DateUtils.formatTime(1551369600000L, "yyyy-MM-dd"), ((TextView) row.itemView.findViewById(R.id.tv_begin_time)).getText().toString());

        tap(row.itemView);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SalesmanSumInfoActivity.class.getName(), intent.getComponent().getClassName());
        SalesmanSumInfoActivity info = Robolectric.buildActivity(SalesmanSumInfoActivity.class, intent).setup().get();
        assertEquals(1, items(info, R.id.sum_goods_recyclerView));
    }

    // ---- helpers ----

    /** The summary screen from the home tile, after today's figures have arrived. */
    private static SalesmanTodaySummaryActivity openSummary() {
        Activity home = syncedHome().get();
        SalesmanTodaySummaryActivity summary = Robolectric.buildActivity(SalesmanTodaySummaryActivity.class,
                click(home, R.id.home_today_summary)).setup().get();
        assertEquals(LocalDate.now().toString(), text(summary, R.id.summary_start_time_view));
        waitFor(() -> text(summary, R.id.orders_total_view).equals("286.0元"));
        return summary;
    }

    private static void pickDate(Activity a, int view, LocalDate date) {
        tap(a.findViewById(view));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static int items(Activity a, int recycler) {
        return ((RecyclerView) a.findViewById(recycler)).getAdapter().getItemCount();
    }

    private static BluetoothDevice printer(String name, int bondState) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(name.equals("XP-58") ? "00:11:22:33:44:58" : "00:11:22:33:44:80");
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        return device;
    }

    /** What the device's printer socket is sent. */
    private static PipedInputStream output(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        PipedInputStream sink = new PipedInputStream(1 << 20);
        shadowOf(socket).setOutputStream(new PipedOutputStream(sink));
        return sink;
    }

    private static void runPrintService(BluetoothDevice device) {
        Intent intent = startedService(PrintService.class);
        assertEquals(device, intent.getParcelableExtra("device"));
        Robolectric.buildService(PrintService.class, intent).create().startCommand(0, 1);
    }

    private static byte[] read(PipedInputStream in) throws Exception {
        byte[] bytes = new byte[in.available()];
        assertEquals(bytes.length, in.read(bytes));
        return bytes;
    }

    private static int noon(LocalDate day) {
        return (int) day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static Store.OrderGoods line(long unitID, long goodsID, String name, String unit, int salesType,
                                         int salesStyle, double num, double price) {
        Store.OrderGoods g = new Store.OrderGoods();
        g.unitID = unitID;
        g.goodsID = goodsID;
        g.goodsName = name;
        g.goodsUnit = unit;
        g.salesType = salesType;
        g.salesStyle = salesStyle;
        g.goodsNum = num;
        g.orderNum = num;
        g.goodsPrice = price;
        g.goodsTotal = num * price;
        return g;
    }

    private static Store.Order order(long id, int custID, String custName, int time, double total, double pay,
                                     double qian, Store.OrderGoods... goods) {
        Store.Order o = new Store.Order();
        o.orderID = id;
        o.custID = custID;
        o.custName = custName;
        o.staffID = 11;
        o.staffName = "李业务";
        o.addID = 11;
        o.addTime = time;
        o.totalMoney = total;
        o.realMoney = total;
        o.payMoney = pay;
        o.qianMoney = qian;
        o.depotID = 1;
        for (Store.OrderGoods g : goods) {
            g.orderID = id;
            o.goodsList.add(g);
        }
        return o;
    }
}
