/*
 * Holds process-wide state in static fields that screens read and replace: the database helper,
 * user preference store, logged-in user, in-memory shop and goods maps, department, salesman and
 * depot lists, carports and a Bluetooth socket. onCreate fills the core fields in a fixed order
 * before any screen uses them: it opens the database, creates the store and location service,
 * starts the map SDK and loads cached data. Lookup lists get a leading placeholder entry when set.
 * Spinner option lists are built fresh on each call.
 */
package cn.ralletec;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import cn.jpush.android.api.JPushInterface;
import cn.ralletec.database.DatabaseHelper;
import cn.ralletec.location.LocationService;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.boss.bean.DepmentBean;
import cn.ralletec.boss.bean.DepotBean;
import cn.ralletec.boss.bean.SaleamanBean;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.User;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.dao2.ShopDao;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.BaseShop;
import cn.ralletec.salesman.data.CarportBean;

import com.baidu.mapapi.SDKInitializer;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  MainApp extends Application {
    private static DatabaseHelper dbHelper;
    private static PreferenceStore userStore;
    private static User currentUser;
    private static Map<Integer, BaseShop> shops;
    private static Map<Long, BaseGoods> goods;
    private static LocationService cache;
    private static Context context;
    /**
     * Written by MainActivity from the display width; stays 0 until then.
     */
    public static int screenWidth = 0;
    public static int keypadHeight;
    private static BluetoothSocket bluetoothSocket;
    private static BluetoothDevice bluetoothDevice;
    private static List<DepmentBean> depments;
    private static List<SaleamanBean> salesmen;
    private static List<DepotBean> depots;
    /**
     * Starts as an empty map so getCarports returns a map even before setCarports is called.
     */
    private static Map<Long,CarportBean> carports = new HashMap<Long,CarportBean>();

    public static void setBluetoothSocket(BluetoothSocket clientSocket) {
        bluetoothSocket = clientSocket;
    }

    public static DatabaseHelper getDbHelper() {
        return dbHelper;
    }

    public static List<DepmentBean> getDepments(){
        return depments;
    }

    public static List<DepotBean> getDepots(){
        return depots;
    }

    public static Map<Long, BaseGoods> getGoods(){
        return goods;
    }

    public static Map<Long,CarportBean> getCarports(){
        return carports;
    }

    public static LocationService getCache(){
        return cache;
    }

    public static List<SpinnerItem> getPaymentTypes(){
        // Built anew on each call, so callers may change the returned list; the codes are the
        // strings 1 and 2.
        List<SpinnerItem> paymentTypes=new ArrayList<SpinnerItem>();
        paymentTypes.add(new SpinnerItem("1","货到付款"));
        paymentTypes.add(new SpinnerItem("2","账期结算"));
        return paymentTypes;
    }

    public static PreferenceStore getUserStore(){
        return  userStore;
    }

    public static List<SaleamanBean> getSalesmen(){
        return salesmen;
    }

    /** The department id of the salesman with this staff id, or null when there is none. */
    public static String getSalesmanDepId(String staffId){
        // Compares each salesman's staff id with equals in list order, so the first match wins
        // when ids repeat.
        for (SaleamanBean salesman : salesmen) {
            if (salesman.getStaff_id().equals(staffId)) {
                return salesman.getDep_id();
            }
        }
        return null;
    }

    public static List<SpinnerItem> getStatusTypes(){
        List<SpinnerItem> paymentTypes=new ArrayList<SpinnerItem>();
        paymentTypes.add(new SpinnerItem("1","正常"));
        paymentTypes.add(new SpinnerItem("2","赠品"));
        paymentTypes.add(new SpinnerItem("3","奖品"));
        return paymentTypes;
    }

    public static List<SpinnerItem> getSaleTypes(){
        List<SpinnerItem> paymentTypes=new ArrayList<SpinnerItem>();
        paymentTypes.add(new SpinnerItem("1","销售"));
        paymentTypes.add(new SpinnerItem("2","退货"));
        return  paymentTypes;
    }

    public static Map<Integer,BaseShop> getShops(){
        return shops;
    }

    public static User getCurrentUser(){

        // Loaded lazily from the preference store on first use or after setCurrentUser(null);
        // userStore must already be set by onCreate.
        if (currentUser==null){
            currentUser=userStore.loadUser();
        }
        return  currentUser;
    }

    public static BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public static BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    public static Context getContext() {
        return context;
    }

    private void initPush()
    {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Logger.d("RegistrationID="+JPushInterface.getRegistrationID(this));
    }

    private void initLogger()
    {
        // The adapter's isLoggable always returns false, so Logger output, including the
        // registration id logged in initPush, is never written.
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter()
        {
            @Override
            public boolean isLoggable(int priority, String tag)
            {
                return false;
            }
        });
    }

    // Global handler for errors the reactive streams could not deliver
    private void initErrorHandler()
    {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new Consumer()
        {
            @Override
            public void accept(Object throwable) throws Exception
            {
                try {
                    // Errors that could not be delivered arrive wrapped, so their cause decides
                    // how they are handled.
                    if (throwable instanceof io.reactivex.exceptions.UndeliverableException) {
                        throwable = ((Throwable) throwable).getCause();
                    }
                    // IO failures and interruptions are dropped without logging.
                    if (throwable instanceof IOException) {
                        return;
                    }
                    if (throwable instanceof InterruptedException) {
                        return;
                    }
                    // Programming errors go to the thread's uncaught handler, which by default
                    // ends the process, instead of only being logged.
                    if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), (Throwable) throwable);
                        return;
                    }
                    if (throwable instanceof IllegalStateException) {
                        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), (Throwable) throwable);
                        return;
                    }
                    if (throwable instanceof InterruptedIOException) {
                        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), (Throwable) throwable);
                        return;
                    }
                    // Anything not matched above is only logged.
                    Log.e("MainApp","accept: ", (Throwable) throwable);
                }
                catch (Exception e) {
                    Log.e("MainApp","ErrorHandler捕获未知类型异常",e);
                }
            }
        });
    }

    private void initAnalytics()
    {
        // Reads the static context, so onCreate must assign it before calling this.
        UMConfigure.init(context,"YOUR_UMENG_APPKEY","sd_test",UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(true);
    }

    public static void reloadUser(){
        // Replaces the cached user with whatever the store holds now, unlike getCurrentUser, which
        // keeps an existing one.
        currentUser=userStore.loadUser();
    }

    // Keeps shops and goods in memory only while their stored counts are small enough
    public static void loadCachedData(){
        ShopDao shopDao=new ShopDao();
        long shopCount= shopDao.countShops();
        // Only counts from 1 to 1000 are loaded; with 0 or, say, 1500 shops the map is empty, so a
        // miss does not mean the shop is absent from the database.
        if (shopCount>0 && shopCount<=1000){
            shops=shopDao.loadShopMap(0);
        }else{
            shops=new HashMap<>();
        }
        GoodsDao goodsDao=new GoodsDao();
        long goodsCount=goodsDao.countGoods();
        // Goods follow the same rule with a limit of 200: 150 goods are loaded, while 201 leave
        // the map empty.
        if (goodsCount>0 && goodsCount<=200){
            goods=goodsDao.getAllGoods();
        }else{
            goods=new HashMap<>();
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Falls back to 1 if the package lookup fails; the value becomes the database version, so
        // it follows the app's version code.
        int versionCode=1;
        try {
            versionCode=this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper=new DatabaseHelper(this,"ralletec.db",null,versionCode);
        // Opens the database here at startup rather than on the first query.
        dbHelper.getWritableDatabase();
        userStore = new PreferenceStore(this);
        cache = new LocationService(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        loadCachedData();
        // Must precede initAnalytics, which passes this static context to the analytics SDK.
        MainApp.context=this;
        initErrorHandler();
        initLogger();
        initAnalytics();
        initPush();
    }

    public static void setCurrentUser(User user){
        currentUser=user;
    }

    public static void setDepots(List<DepotBean> datas) {
        // A new list replaces the old one, so references from earlier getDepots calls keep the old
        // contents.
        MainApp.depots = new ArrayList<>();
        // Index 0 is a placeholder built from an empty string, a label and 0, so 3 depots give a
        // list of 4 with real items starting at index 1.
        depots.add(new DepotBean("","仓库","0"));
        depots.addAll(datas);
    }

    public static void setSalesmen(List<SaleamanBean> datas){
        MainApp.salesmen = new ArrayList<>();
        // Same placeholder layout as depots: a label entry first, then the given salesmen.
        salesmen.add(new SaleamanBean("","人员","0"));
        salesmen.addAll(datas);
    }

    public static void clearShops(){
        // Empties the shared map in place, so every holder of the map from getShops sees it empty.
        shops.clear();
    }

    public static void setCarports(Map<Long,CarportBean>data){
        // Stores the given map itself, so later changes the caller makes to it show up here.
        carports=data;
    }

    public static void setDepments(List<DepmentBean> datas) {
        MainApp.depments = new ArrayList<>();
        // Departments get the same leading placeholder as depots and salesmen.
        depments.add(new DepmentBean("","部门","0"));
        depments.addAll(datas);
    }
}
