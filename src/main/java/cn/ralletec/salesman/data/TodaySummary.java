/*
 * Carries one day's figures for a route together with the month's task and progress, as plain
 * mutable values. An instance is built either from the seventeen-argument constructor or from the
 * no-argument one followed by setters. No method derives one figure from another, so totals such
 * as todayTotal are only as consistent as the caller makes them.
 */
package cn.ralletec.salesman.data;

/**
 * 今日汇总类
 */
public class TodaySummary {
    /**
     * Kept as the string given; no format is checked or parsed here.
     */
    private String todayDate = "";   		    // 日期
    private int lineID = 0;           			// 线路id
    /**
     * todayLine and todayVisit are separate ints; nothing keeps todayVisit at or below todayLine.
     */
    private int todayLine = 0;              	// 今日路线家数
    private int todayVisit = 0;             	// 今日已拜访家数
    private int todayOrdersNum = 0;             // 今日下单家数
    /**
     * Most amounts and even some counts are float, which holds about seven significant digits:
     * 123456.78f is stored as 123456.78125, and above 16777216 not every whole number is
     * representable, so 16777217f becomes 16777216.
     */
    private float todayOrdersTotal = 0.0f;      // 今日下单件数
    private float todayOrdersMoney = 0.0f;      // 今日下单金额
    private int todayClear = 0;                 // 今日清欠家数
    private float todayArrears = 0.0f;          // 今日清欠面值
    /**
     * arrearsTotal is set independently of todayArrears; clearing debt today does not lower it
     * here.
     */
    private float arrearsTotal = 0.0f;          // 欠款总金额
    private float todayDepositTotal = 0.0f;     // 今日定金单数
    private float todayDepositMoney = 0.0f;     // 今日定金金额
    private float todayDisplayMoney = 0.0f;     // 今日陈列费用
    private float todayTotal = 0.0f;            // 总金额
    private float todayMoney = 0.0f;            // 现款
    /**
     * Nothing guards monthTask against zero; a ratio such as monthTotal / monthTask taken from the
     * getters at the default 0.0f gives Infinity or NaN rather than an exception.
     */
    private float monthTask = 0.0f;            // 月任务
    private float monthTotal = 0.0f;            // 累计已完成
    /**
     * Leaves the date empty and every figure at zero until setters run.
     */
    public TodaySummary() {

    }

    public float getArrearsTotal() {
        return arrearsTotal;
    }

    public int getLineID() {
        return lineID;
    }

    public float getMonthTask() {
        return monthTask;
    }

    public float getMonthTotal() {
        return monthTotal;
    }

    public float getTodayArrears() {
        return todayArrears;
    }

    public int getTodayClear() {
        return todayClear;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public float getTodayDepositMoney() {
        return todayDepositMoney;
    }

    public float getTodayDepositTotal() {
        return todayDepositTotal;
    }

    public float getTodayDisplayMoney() {
        return todayDisplayMoney;
    }

    public int getTodayLine() {
        return todayLine;
    }

    public float getTodayMoney() {
        return todayMoney;
    }

    public float getTodayOrdersMoney() {
        return todayOrdersMoney;
    }

    public int getTodayOrdersNum() {
        return todayOrdersNum;
    }

    public float getTodayOrdersTotal() {
        return todayOrdersTotal;
    }

    public float getTodayTotal() {
        return todayTotal;
    }

    public int getTodayVisit() {
        return todayVisit;
    }

    public void setArrearsTotal(float arrearsTotal) {
        this.arrearsTotal = arrearsTotal;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setMonthTask(float monthTask) {
        this.monthTask = monthTask;
    }

    public void setMonthTotal(float monthTotal) {
        this.monthTotal = monthTotal;
    }

    public void setTodayArrears(float todayArrears) {
        this.todayArrears = todayArrears;
    }

    public void setTodayClear(int todayClear) {
        this.todayClear = todayClear;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setTodayDepositMoney(float todayDepositMoney) {
        this.todayDepositMoney = todayDepositMoney;
    }

    public void setTodayDepositTotal(float todayDepositTotal) {
        this.todayDepositTotal = todayDepositTotal;
    }

    public void setTodayDisplayMoney(float todayDisplayMoney) {
        this.todayDisplayMoney = todayDisplayMoney;
    }

    public void setTodayLine(int todayLine) {
        this.todayLine = todayLine;
    }

    public void setTodayMoney(float todayMoney) {
        this.todayMoney = todayMoney;
    }

    public void setTodayOrdersMoney(float todayOrdersMoney) {
        this.todayOrdersMoney = todayOrdersMoney;
    }

    public void setTodayOrdersNum(int todayOrdersNum) {
        this.todayOrdersNum = todayOrdersNum;
    }

    public void setTodayOrdersTotal(float todayOrdersTotal) {
        this.todayOrdersTotal = todayOrdersTotal;
    }

    public void setTodayTotal(float todayTotal) {
        this.todayTotal = todayTotal;
    }

    public void setTodayVisit(int todayVisit) {
        this.todayVisit = todayVisit;
    }

    /**
     * Delegates to Object.toString, so the result is the class name and hash code, with none of
     * the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Arguments follow the field declaration order; several float parameters are adjacent, so a
     * swap between, say, todayDepositMoney and todayDisplayMoney compiles and stores the figures
     * in the wrong fields.
     */
    public TodaySummary(String todayDate, int lineID, int todayLine, int todayVisit, int todayOrdersNum, float todayOrdersTotal, float todayOrdersMoney, int todayClear, float todayArrears, float arrearsTotal, float todayDepositTotal, float todayDepositMoney, float todayDisplayMoney, float todayTotal, float todayMoney, float monthTask, float monthTotal) {
        this.todayDate = todayDate;
        this.lineID = lineID;
        this.todayLine = todayLine;
        this.todayVisit = todayVisit;
        this.todayOrdersNum = todayOrdersNum;
        this.todayOrdersTotal = todayOrdersTotal;
        this.todayOrdersMoney = todayOrdersMoney;
        this.todayClear = todayClear;
        this.todayArrears = todayArrears;
        this.arrearsTotal = arrearsTotal;
        this.todayDepositTotal = todayDepositTotal;
        this.todayDepositMoney = todayDepositMoney;
        this.todayDisplayMoney = todayDisplayMoney;
        this.todayTotal = todayTotal;
        this.todayMoney = todayMoney;
        this.monthTask = monthTask;
        this.monthTotal = monthTotal;
    }
}
