/*
 * Stores app settings, the logged-in user and the day's sales summary in one SharedPreferences
 * file, with typed put and get helpers whose missing keys read as 0, 0.0f, "" or false. A user is
 * written in two parts: saveUser holds identity, car, seal and expiry, while saveUserPermissions
 * holds permission flags and location settings; loadUser reads both sets back, so a full round
 * trip needs both saves. saveTodaySummary and loadTodaySummary use matching keys. Each put applies
 * its own edit, so a multi-field save is a series of separate writes rather than one atomic
 * commit.
 */
package cn.ralletec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.ralletec.api2.ApiUrls;
import cn.ralletec.data.User;
import cn.ralletec.salesman.data.TodaySummary;

public class PreferenceStore {
    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        // Mode 0 equals Context.MODE_PRIVATE; every instance opened with the same context reads
        // and writes the same file.
        this.prefs = context.getSharedPreferences("ralletec", 0);
    }

    public void putInt(String key, int value) {
        Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        // apply updates the in-memory map at once and writes to disk asynchronously, so a
        // following get sees the new value.
        editor.apply();
    }

    public float getFloat(String key) {
        // Getters throw ClassCastException if the key was stored with another type, e.g.
        // locatDistance must be read with getFloat.
        return this.prefs.getFloat(key, 0.0f);
    }

    public int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return this.prefs.getLong(key, 0);
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * Keys here must match the ones loadUser reads; a renamed key silently reads back as its
     * default.
     */
    public void saveUserPermissions(User user) {
        putInt("isCarOrder", user.getIsCarOrder());
        putInt("isPlanOrder", user.getIsPlanOrder());
        putInt("isVisit", user.getIsVisit());
        putInt("isGive", user.getIsGive());
        putInt("isDeposit", user.getIsDeposit());
        putInt("isDisplay", user.getIsDisplay());
        putInt("isSum", user.getIsSum());
        putInt("isCost", user.getIsCost());
        putInt("isDiscount", user.getIsDiscount());
        putInt("isBatch", user.getIsBatch());
        putInt("isCarStock", user.getIsCarStock());
        putInt("seeDepotStock", user.getSeeDepotStock());
        putInt("seeCarStock", user.getSeeCarStock());
        putInt("seeGoodsPrice", user.getSeeGoodsPrice());
        putInt("isCollect", user.getIsCollect());
        putInt("isClear", user.getIsClear());
        putInt("planEdit", user.getPlanEdit());
        putInt("cancelCarOrder", user.getCancelCarOrder());
        putInt("isPhotoCache", user.getIsPhotoCache());
        putInt("isCheckDepotstock", user.getIsCheckDepotstock());
        putInt("isEditCustinfo", user.getIsEditCustinfo());
        putInt("isShowNoCarStorage", user.getIsShowNoCarStorage());
        putInt("isEditLine", user.getIsEditLine());
        putFloat("locatDistance", user.getLocatDistance());
        putInt("is_locat", user.getIs_locat());
        putString("locat_time1", user.getLocat_time1());
        putString("locat_time2", user.getLocat_time2());
        putString("print_remark", user.getPrint_remark());
    }

    public void putFloat(String key, float value) {
        Editor editor = this.prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    /**
     * Never returns null; any key not yet saved comes back as its default, so a user that was
     * never saved has userID 0 and empty strings.
     */
    public User loadUser() {
        User user = new User();
        user.setUserID(getInt("userID"));
        user.setUserName(getString("userName"));
        user.setRoleId(getInt("roleId"));
        user.setRoleName(getString("roleName"));
        user.setOrgID(getInt("orgID"));
        user.setOrgName(getString("orgName"));
        user.setExpired(getInt("expired"));
        user.setCarID(getInt("carID"));
        user.setCarNo(getString("carNo"));
        // The seal read here is the full URL saveUser built, not the bare name the User first
        // held.
        user.setSeal(getString("seal"));
        user.setMobile(getString("mobile"));
        user.setIsCarOrder(getInt("isCarOrder"));
        user.setIsPlanOrder(getInt("isPlanOrder"));
        user.setIsVisit(getInt("isVisit"));
        user.setIsGive(getInt("isGive"));
        user.setIsDeposit(getInt("isDeposit"));
        user.setIsDisplay(getInt("isDisplay"));
        user.setIsSum(getInt("isSum"));
        user.setIsCost(getInt("isCost"));
        user.setIsDiscount(getInt("isDiscount"));
        user.setIsBatch(getInt("isBatch"));
        user.setIsCarStock(getInt("isCarStock"));
        user.setSeeDepotStock(getInt("seeDepotStock"));
        user.setSeeCarStock(getInt("seeCarStock"));
        user.setSeeGoodsPrice(getInt("seeGoodsPrice"));
        user.setIsCollect(getInt("isCollect"));
        user.setIsClear(getInt("isClear"));
        user.setPlanEdit(getInt("planEdit"));
        user.setCancelCarOrder(getInt("cancelCarOrder"));
        user.setIsPhotoCache(getInt("isPhotoCache"));
        user.setIsCheckDepotstock(getInt("isCheckDepotstock"));
        user.setIsEditCustinfo(getInt("isEditCustinfo"));
        user.setIsShowNoCarStorage(getInt("isShowNoCarStorage"));
        user.setIsEditLine(getInt("isEditLine"));
        user.setLocatDistance(getFloat("locatDistance"));
        user.setIs_locat(getInt("is_locat"));
        user.setLocat_time1(getString("locat_time1"));
        user.setLocat_time2(getString("locat_time2"));
        user.setPrint_remark(getString("print_remark"));
        return user;
    }

    /**
     * Keys mirror saveTodaySummary; money fields are floats and counts are ints, and swapping a
     * type would throw on read.
     */
    public TodaySummary loadTodaySummary() {
        TodaySummary summary = new TodaySummary();
        summary.setTodayDate(getString("today_date"));
        summary.setLineID(getInt("line_id"));
        summary.setTodayLine(getInt("today_line"));
        summary.setTodayVisit(getInt("today_visit"));
        summary.setTodayOrdersNum(getInt("today_orders_num"));
        summary.setTodayOrdersTotal(getFloat("today_orders_total"));
        summary.setTodayOrdersMoney(getFloat("today_orders_money"));
        summary.setTodayClear(getInt("today_clear"));
        summary.setTodayArrears(getFloat("today_arrears"));
        summary.setArrearsTotal(getFloat("arrears_total"));
        summary.setTodayDepositTotal(getFloat("today_deposit_total"));
        summary.setTodayDepositMoney(getFloat("today_deposit_money"));
        summary.setTodayDisplayMoney(getFloat("today_display_money"));
        summary.setTodayTotal(getFloat("today_total"));
        summary.setTodayMoney(getFloat("today_money"));
        summary.setMonthTotal(getFloat("month_total"));
        summary.setMonthTask(getFloat("month_task"));
        return summary;
    }

    /**
     * Permission flags are not written here; call saveUserPermissions as well so loadUser sees
     * them.
     */
    public void saveUser(User user) {
        putInt("userID", user.getUserID());
        putString("userName", user.getUserName());
        putInt("roleId", user.getRoleId());
        putString("roleName", user.getRoleName());
        putInt("orgID", user.getOrgID());
        putString("orgName", user.getOrgName());
        putInt("carID", user.getCarID());
        putString("carNo", user.getCarNo());
        String seal = user.getSeal();
        // Stored as imgBaseUrl + "/seal/" + name, e.g. "a.png" becomes imgBaseUrl/seal/a.png; a
        // null name is concatenated as the text null.
        putString("seal", ApiUrls.imgBaseUrl + "/seal/" + seal);
        putString("mobile", user.getMobile());
        // Expiry in seconds is now plus 604800 (seven days), e.g. now at 1,000,000 gives
        // 1,604,800; the int cast keeps it in the range an int can hold.
        putInt("expired", (int) ((System.currentTimeMillis() / 1000) + 604800));
    }

    /**
     * Overwrites only the car keys that saveUser also writes, leaving the rest of the user
     * untouched.
     */
    public void saveCarInfo(int carId, String carNo) {
        putInt("carID", carId);
        putString("carNo", carNo);
    }

    /**
     * Keys mirror loadTodaySummary, and each value is applied as a separate write.
     */
    public void saveTodaySummary(TodaySummary summary) {
        putString("today_date", summary.getTodayDate());
        putInt("line_id", summary.getLineID());
        putInt("today_line", summary.getTodayLine());
        putInt("today_visit", summary.getTodayVisit());
        putInt("today_orders_num", summary.getTodayOrdersNum());
        putFloat("today_orders_total", summary.getTodayOrdersTotal());
        putFloat("today_orders_money", summary.getTodayOrdersMoney());
        putInt("today_clear", summary.getTodayClear());
        putFloat("today_arrears", summary.getTodayArrears());
        putFloat("arrears_total", summary.getArrearsTotal());
        putFloat("today_deposit_total", summary.getTodayDepositTotal());
        putFloat("today_deposit_money", summary.getTodayDepositMoney());
        putFloat("today_display_money", summary.getTodayDisplayMoney());
        putFloat("today_total", summary.getTodayTotal());
        putFloat("today_money", summary.getTodayMoney());
        putFloat("month_total", summary.getMonthTotal());
        putFloat("month_task", summary.getMonthTask());
    }
}
