/*
 * Mutable holder for one user's identity, role, organisation and vehicle, plus a set of int
 * switches, check-in settings and contact and print strings. It has no logic beyond field access.
 * Callers build it either with the no-argument constructor, keeping the declared defaults, or with
 * the positional constructor that overwrites every field. toString exposes only the user name.
 */
package cn.ralletec.data;

/**
 * Fields are package-private, so code in cn.ralletec.data can read and write them without the
 * accessors.
 */
public class User {

    /**
     * Numeric fields default to 0 and text fields to "", so a User made with the no-argument
     * constructor has no null strings until a setter or the full constructor stores one.
     */
    int  userID = 0;
    String userName = "";
    int roleId = 0;
    String roleName = "";
    int orgID = 0;
    String orgName = "";
    /**
     * Stored as an int exactly as given; nothing in this class checks or interprets it.
     */
    int expired = 0;
    int carID = 0;
    String carNo = "";
    /**
     * Switch defaults are not uniform: isCarOrder, isPlanOrder and the later stock, price, collect
     * and clear switches start at 1, while isVisit through isBatch start at 0, so omitting a
     * setter call leaves a flag at 1 or 0 depending on which one it is.
     */
    int isCarOrder = 1;
    //计划下单
    int isPlanOrder = 1;
    /**
     * isVisit through isBatch all default to 0 and are only changed through their setters or the
     * full constructor.
     */
    int isVisit = 0;
    int isGive = 0;
    int isDeposit = 0;
    int isDisplay = 0;
    int isSum = 0;
    int isCost = 0;
    int isDiscount = 0;
    int isBatch = 0;
    //查看车存
    int isCarStock = 1;
    //查看仓库
    int seeDepotStock = 1;
    //进退车存
    int seeCarStock = 1;
    //查看商品价格
    int seeGoodsPrice = 1;
    /**
     * isCollect and isClear both start at 1, like most of the switches declared after the stock
     * fields.
     */
    int isCollect = 1;
    int isClear = 1;
    //计划单编辑
    int planEdit =0;
    //取消订单
    int cancelCarOrder = 0;
    //照片缓存
    int isPhotoCache = 1;
    //检查仓库存货
    int isCheckDepotstock = 0;
    //修改用户信息(线路/客户基本信息/联系人)
    int isEditCustinfo = 1;
    //是否显示缺货车存商品
    int isShowNoCarStorage = 1;
    //是否可以编辑线路
    int isEditLine = 1;
    //当前签到距离
    float locatDistance = 1;
    //是否签到
    int is_locat = 1;
    //签到开始时间
    String locat_time1 = "8:00";
    //签到结束时间
    String locat_time2 = "18:00";
    /**
     * mobile, seal and print_remark are declared last but are passed before isCheckDepotstock in
     * the full constructor.
     */
    String mobile = "";
    String seal = "";
    String print_remark = "";

    public int getCancelCarOrder() {
        return cancelCarOrder;
    }

    public void setCancelCarOrder(int cancelCarOrder) {
        this.cancelCarOrder = cancelCarOrder;
    }

    public int getPlanEdit() {
        return planEdit;
    }

    public void setPlanEdit(int planEdit) {
        this.planEdit = planEdit;
    }

    public String getPrint_remark() {
        return print_remark;
    }

    public void setPrint_remark(String print_remark) {
        this.print_remark = print_remark;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsPlanOrder() {
        return isPlanOrder;
    }

    public int getIsEditLine() {
        return isEditLine;
    }

    public void setIsEditLine(int isEditLine) {
        this.isEditLine = isEditLine;
    }

    public void setIsPlanOrder(int isPlanOrder) {
        this.isPlanOrder = isPlanOrder;
    }

    public int getIsShowNoCarStorage() { return isShowNoCarStorage; }

    public void setIsShowNoCarStorage(int isShowNoCarStorage) { this.isShowNoCarStorage = isShowNoCarStorage; }

    public int getIsEditCustinfo() {
        return isEditCustinfo;
    }

    public void setIsEditCustinfo(int isEditCustinfo) {
        this.isEditCustinfo = isEditCustinfo;
    }

    public int getIsCheckDepotstock() {
        return isCheckDepotstock;
    }

    public void setIsCheckDepotstock(int isCheckDepotstock) {
        this.isCheckDepotstock = isCheckDepotstock;
    }

    public int getSeeDepotStock() {
        return seeDepotStock;
    }

    public void setSeeDepotStock(int seeDepotStock) {
        this.seeDepotStock = seeDepotStock;
    }

    public int getSeeGoodsPrice() {
        return seeGoodsPrice;
    }

    public void setSeeGoodsPrice(int seeGoodsPrice) {
        this.seeGoodsPrice = seeGoodsPrice;
    }

    public int getIsPhotoCache() { return isPhotoCache; }

    public void setIsPhotoCache(int isPhotoCache) { this.isPhotoCache = isPhotoCache; }

    public int getExpired(){
        return expired;
    }

    public void setExpired(int expired){
        this.expired = expired;
    }

    public int getCarID() {
        return carID;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getIsCarOrder() {
        return isCarOrder;
    }

    public void setIsCarOrder(int isCarOrder) {
        this.isCarOrder = isCarOrder;
    }

    public int getIsVisit() {
        return isVisit;
    }

    public void setIsVisit(int isVisit) {
        this.isVisit = isVisit;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getIsSum() {
        return isSum;
    }

    public void setIsSum(int isSum) {
        this.isSum = isSum;
    }

    public int getIsCost() {
        return isCost;
    }

    public void setIsCost(int isCost) {
        this.isCost = isCost;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getIsBatch() {
        return isBatch;
    }

    public void setIsBatch(int isBatch) {
        this.isBatch = isBatch;
    }

    public int getIsCarStock() { return isCarStock; }

    public void setIsCarStock(int isCarStock) {
        this.isCarStock = isCarStock;
    }

    public int getSeeCarStock() {
        return seeCarStock;
    }

    public void setSeeCarStock(int seeCarStock) {
        this.seeCarStock = seeCarStock;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsClear() {
        return isClear;
    }

    public void setIsClear(int isClear) {
        this.isClear = isClear;
    }

    /**
     * Returns the float as stored (default 1); no unit or rounding is applied here.
     */
    public float getLocatDistance() {
        return locatDistance;
    }

    public void setLocatDistance(float locatDistance) {
        this.locatDistance = locatDistance;
    }

    public int getIs_locat() {
        return is_locat;
    }

    public void setIs_locat(int is_locat) {
        this.is_locat = is_locat;
    }

    /**
     * Check-in times are plain text such as "8:00", with no zero padding and no validation, so any
     * caller comparing them against a clock must parse them itself.
     */
    public String getLocat_time1() {
        return locat_time1;
    }

    public void setLocat_time1(String locat_time1) {
        this.locat_time1 = locat_time1;
    }

    public String getLocat_time2() {
        return locat_time2;
    }

    public void setLocat_time2(String locat_time2) {
        this.locat_time2 = locat_time2;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Only userName is returned, so a User shown through toString displays its name alone: "" for
     * a fresh instance, or null if null was set.
     */
    @Override
    public String toString() {
        return this.userName;
    }

    /**
     * Leaves every field at its declared default, for example isCarOrder 1, planEdit 0 and
     * locat_time2 "18:00".
     */
    public User() {

    }

    /**
     * Parameter order differs from field order: planEdit and cancelCarOrder follow isClear, then
     * come isPhotoCache, mobile, seal and print_remark. Because most neighbouring parameters are
     * ints, swapping two of them still compiles and silently stores the wrong switch.
     */
    public User(int userID, String userName, int roleId, String roleName, int orgID, String orgName,
                int expired,int carID,String carNo,int isCarOrder,int isPlanOrder,int isVisit,int isGive,int isDeposit,
                int isDisplay,int isSum,int isCost,int isDiscount,int isBatch,int isCarStock,int seeDepotStock,int seeCarStock
            ,int seeGoodsPrice,int isCollect,int isClear,int planEdit,int cancelCarOrder,int isPhotoCache, String mobile,String seal,String print_remark,
                int isCheckDepotstock, int isEditCustinfo, int isShowNoCarStorage, int isEditLine,
                float locatDistance, int is_locat , String locat_time1, String locat_time2
                ) {
        // Every one of the 39 fields is assigned from its parameter, so none of the declared
        // defaults survive this constructor and null strings are stored as passed.
        this.userID = userID;
        this.userName = userName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.orgID = orgID;
        this.orgName = orgName;
        this.expired = expired;
        this.carID = carID;
        this.carNo = carNo;
        this.isCarOrder = isCarOrder;
        this.isPlanOrder = isPlanOrder;
        this.isVisit = isVisit;
        this.isGive = isGive;
        this.isDeposit = isDeposit;
        this.isDisplay = isDisplay;
        this.isSum = isSum;
        this.isCost = isCost;
        this.isDiscount = isDiscount;
        this.isBatch = isBatch;
        this.isCarStock = isCarStock;
        this.seeDepotStock = seeDepotStock;
        this.seeCarStock = seeCarStock;
        this.seeGoodsPrice = seeGoodsPrice;
        this.isCollect = isCollect;
        this.isClear = isClear;
        this.planEdit = planEdit;
        this.cancelCarOrder = cancelCarOrder;
        this.isPhotoCache = isPhotoCache;
        this.mobile = mobile;
        this.seal = seal;
        this.print_remark = print_remark;
        this.isCheckDepotstock = isCheckDepotstock;
        this.isEditCustinfo = isEditCustinfo;
        this.isShowNoCarStorage = isShowNoCarStorage;
        this.isEditLine  = isEditLine;
        this.locatDistance = locatDistance;
        this.is_locat = is_locat;
        this.locat_time1 = locat_time1;
        this.locat_time2 = locat_time2;
    }
}
