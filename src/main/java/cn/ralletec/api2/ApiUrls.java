/*
 * Builds, once at class initialization, the full URL of every server endpoint the app calls by
 * appending fixed paths to three base addresses. The base addresses come from server(), so a
 * single "ralletec.server" system property, if set before the class loads, redirects the API,
 * officer and image bases together. Static fields are initialized top to bottom, so each base
 * field is declared before the constants that concatenate it. Later changes to the property or to
 * the public base fields do not reach constants already built.
 */
package cn.ralletec.api2;

@SuppressWarnings("all")
public class ApiUrls {
    /**
     * Compile-time constant that serves as the default host for both apiBaseUrl and apiAltUrl when
     * the system property is absent.
     */
    static final String SERVICE_HOST = "http://service.example";
    /**
     * Unlike the base URLs below, these host constants are literals that never pass through
     * server(), so the system property cannot change them.
     */
    static final String TRACKING_HOST = "http://test.tracking.example";
    /**
     * DOWNLOADS_HOST and AGREEMENT_HOST are public compile-time constants, so other classes get
     * their values inlined when compiled; changing them means rebuilding those classes too.
     */
    public static final String DOWNLOADS_HOST = "http://downloads.example";
    public static final String AGREEMENT_HOST = "https://down.app.example";

    /**
     * The "ralletec.server" system property as it is at the time of the call, or defaultHost when
     * it is not set.
     */
    public static String server(String defaultHost) {
        // Reads the property on every call, but in this class it is called only from static field
        // initializers. The value in effect when ApiUrls is first loaded is therefore the one
        // every URL here uses.
        return System.getProperty("ralletec.server", defaultHost);
    }

    public static String officerBaseUrl = server("http://portal.example") + "/index.php";
    /**
     * Public and not final, so it can be reassigned at run time. Each constant below already holds
     * its own concatenated string, so a reassignment only affects code that reads apiBaseUrl
     * directly.
     */
    public static String apiBaseUrl = server(SERVICE_HOST) + "/index.php";

    /**
     * Computed separately with the same default, so it starts equal to apiBaseUrl but is a
     * distinct field that can be changed independently.
     */
    public static String apiAltUrl = server(SERVICE_HOST) + "/index.php";

    public static String imgBaseUrl = server("http://media.example");
    /**
     * Because imgBaseUrl is not a constant, this final field is computed at class initialization
     * rather than inlined, and keeps the image base as it was then.
     */
    public static final String displayImgUrl = imgBaseUrl+"/display/";
    private static final String shelfImgBaseUrl = imgBaseUrl+"/shelf/";
    private static final String shopImgBaseUrl = imgBaseUrl+"/shops/";

    public static final String signinImgUrl = imgBaseUrl+"/signin/";

    //登录
    static final String loginUrl = apiBaseUrl+"/index/login.html";

    //今日销量
    static final String todaySalesUrl = apiBaseUrl+"/data/get_today_sales.html";
    //今日摘要
    static final String todaySummaryUrl = apiBaseUrl+"/data/get_today_summary.html";
    static final String timeUrl = apiBaseUrl+"/index/time.html";

//客欠//////////////////////////////////////////////////////////////////////////
    //客欠列表
    private static final String arrearsListUrl = apiBaseUrl+"/arrears/list.html";
    //新增客欠
    static final String arrearsAddUrl = apiBaseUrl+"/arrears/add.html";
    //清欠列表
    static final String arrearsClearListUrl = apiBaseUrl+"/arrears/clear_list.html";
    //撤销清欠
    static final String arrearsClearCancelUrl = apiBaseUrl+"/arrears/clear_cancel.html";
    /**
     * Uses the /data/ path segment rather than /arrears/, even though it is grouped with the
     * arrears endpoints.
     */
    static final String staffArrearsUrl = apiBaseUrl+"/data/get_staff_arrears.html";

//车销载货//////////////////////////////////////////////////////////
    //车销领货
    static final String carportAddUrl = apiBaseUrl+"/carport/add.html";
    //车销领货记录
    static final String carportListUrl = apiBaseUrl+"/carport/list.html";
    //签收领货
    static final String carportAcceptUrl = apiBaseUrl+"/carport/accept.html";
    //拒绝领货
    static final String carportCancelAddUrl = apiBaseUrl+"/carport/cancel_add.html";
    //车销退货
    static final String carportAddBackUrl = apiBaseUrl+"/carport/add_back.html";
    //车销退货记录
    static final String carportBackListUrl = apiBaseUrl+"/carport/back_list.html";
    //签收退货
    static final String carportAcceptBackUrl = apiBaseUrl+"/carport/accept_back.html";
    //拒绝退货
    static final String carportCancelAddBackUrl = apiBaseUrl+"/carport/cancel_add_back.html";
    //车销盘点
    static final String carportInventoryUrl = apiBaseUrl+"/carport/inventory.html";
    //车销盘点记录
    static final String carportInventoryListUrl = apiBaseUrl+"/carport/inventory_list.html";
    //签收车销盘点
    static final String carportAcceptInventoryUrl = apiBaseUrl+"/carport/accept_inventory.html";
    //拒绝车销盘点
    static final String carportCancelInventoryUrl = apiBaseUrl+"/carport/cancel_carport_inventory.html";
    //车销存货
    static final String carportStockUrl = apiBaseUrl+"/carport/stock.html";
    //待处理
    static final String carportUntreatedUrl = apiBaseUrl+"/carport/untreated.html";
    //获取下属车销数量
    private static final String carportGetDepCarUrl = apiBaseUrl+"/carport/get_dep_car.html";
    //车销调货
    private static final String carportAllocateAddUrl =apiBaseUrl+"/carport/allocate_add.html";
    //调货列表
    private static final String carportAllocateListUrl = apiBaseUrl+"/carport/allocate_list.html";
    //调货详情
    private static final String carportAllocateInfoUrl = apiBaseUrl+"/carport/allocate_info.html";
    //调货接收
    private static final String carportAllocateAcceptUrl  = apiBaseUrl+"/carport/allocate_accept.html";
//费用申请/////////////////////////////////////////////////////////////
    //新增申请
    static final String costApplyUrl = apiBaseUrl+"/cost/apply.html";
    //申请记录
    static final String costListUrl = apiBaseUrl+"/cost/list.html";

//押金///////////////////////////////////////////////////////////////////////////////
    //押金新增
    static final String depositAddUrl = apiBaseUrl+"/deposit/add.html";
    //押金收款列表
    static final String depositCollectUrl = apiBaseUrl+"/deposit/collect.html";
    //押金已下单列表
    static final String depositOrderUrl = apiBaseUrl+"/deposit/order.html";
    //押金汇总
    private static final String depositSummaryUrl = apiBaseUrl+"/deposit/summary.html";

//陈列//////////////////////////////////////////////////////////////////////////
    //新增陈列
    static final String displayAddUrl = apiBaseUrl+"/display/add.html";
    /**
     * Display endpoints build on apiBaseUrl, while the display image folder comes from imgBaseUrl;
     * setting the property moves both to the same host.
     */
    static final String displayCashUrl = apiBaseUrl+"/display/cash.html";
    static final String displayPhotoAddUrl = apiBaseUrl+"/display/photo_add.html";
    static final String displayPhotoListUrl = apiBaseUrl+"/display/photo_list.html";
    private static final String displayOvertimeOrderUrl = apiBaseUrl+"/display/overtime_order.html";

//订单//////////////////////////////////////////////////////////////////////////////
    //订单新增
    static final String orderAddUrl = apiBaseUrl+"/order/add.html";
    //订单列表
    static final String orderHistoryUrl = apiBaseUrl+"/order/history.html";
    //撤销订单
    static final String orderCancelUrl = apiBaseUrl+"/order/cancel.html";
    //获取订单商品仓库
    static final String orderGetGoodsDepotUrl = apiBaseUrl+"/order/get_goods_depot.html";
    //获取订单信息
    static final String orderInfoUrl = apiBaseUrl+"/order/info.html";

//客户//////////////////////////////////////////////////////////////////////
    //添加网点
    static final String shopAddUrl = apiBaseUrl+"/shop/add.html";
    //编辑网点
    static final String shopEditUrl = apiBaseUrl+"/shop/edit.html";
    static final String shopOrderUrl = apiBaseUrl+"/shop/order.html";
    /**
     * Unlike its .html neighbours this path has no suffix, and the string is requested exactly as
     * written.
     */
    static final String shopGetCustInventoryUrl = apiBaseUrl+"/shop/get_cust_inventory";
    //网点库存
    static final String shopStockUrl = apiBaseUrl+"/shop/stock.html";
    //更新网点
    static final String shopUpdateUrl = apiBaseUrl+"/shop/update.html";
    //网点押金记录
    static final String dataDepositUrl = apiBaseUrl+"/data/deposit.html";
    static final String dataDisplayUrl = apiBaseUrl+"/data/display.html";
    //网点汇总
    static final String shopSummaryUrl = apiBaseUrl+"/shop/summary.html";
    //网点详情
    static final String shopGetVisitDetailUrl = apiBaseUrl+"/shop/get_visit_detail.html";
//行程//////////////////////////////////////////////////////////////////////////////////////////
    //修改行程
    static final String visitSetLineUrl = apiBaseUrl+"/visit/set_line.html";
    //行程签到
    static final String visitSigninUrl = apiBaseUrl+"/visit/signin.html";
    //行程签到查询
    static final String visitSigninHistoryUrl = apiBaseUrl+"/visit/signin_history.html";
    /**
     * Sits in the visit group but uses the /shop/ segment of apiBaseUrl.
     */
    static final String shopPhotoUrl = apiBaseUrl+"/shop/photo.html";
    //临时加店
    static final String visitAddShopUrl =apiBaseUrl+"/visit/add_shop.html";
    //临时删店
    static final String visitDelShopUrl =apiBaseUrl+"/visit/del_shop.html";
    static final String visitUpdateUrl = apiBaseUrl+"/visit/update.html";

//办事处/////////////////////////////////////////////////////////////////
    static final String dataUpdateUrl = apiBaseUrl+"/data/update.html";
    /**
     * Driver endpoints from here on also build on apiBaseUrl, not officerBaseUrl, so they follow
     * the same host override as the rest of the API.
     */
    static final String driverUpdateUrl = apiBaseUrl+"/driver/update.html";
    static final String driverInventoryListUrl = apiBaseUrl+"/driver/inventory_list.html";
    static final String driverAcceptInventoryUrl = apiBaseUrl+"/driver/accept_inventory.html";
    static final String driverCancelInventoryUrl = apiBaseUrl+"/driver/cancel_inventory.html";

    //订单配送和签到配送记录列表
    static final String driverSendListUrl = apiBaseUrl+"/driver/send_list.html";
    //订单配送详情
    static final String driverSendInfoUrl = apiBaseUrl+"/driver/send_info.html";
    //订单配送确认
    static final String driverSendAcceptUrl = apiBaseUrl+"/driver/send_accept.html";
    //确认到达
    static final String driverOrderArrivalUrl = apiBaseUrl+"/driver/order_arrival.html";
    static final String driverOrderListUrl = apiBaseUrl+"/driver/order_list.html";
    //订单详情
    static final String driverOrderInfoUrl = apiBaseUrl+"/driver/order_info.html";
    //撤销订单配送和签到
    static final String driverOrderCancelUrl = apiBaseUrl+"/driver/order_cancel.html";
    //撤销到达
    static final String driverCancelArrivedOrderUrl = apiBaseUrl+"/driver/cancel_arrived_order.html";
    //待确认回收单列表
    static final String driverReturnListUrl = apiBaseUrl+"/driver/return_list.html";
    //待确认回收单信息
    static final String driverReturnInfoUrl = apiBaseUrl+"/driver/return_info.html";
    //待确认回收单确认
    static final String driverReturnAcceptUrl = apiBaseUrl+"/driver/return_accept.html";

//官网后台
    //获取版本号
    static final String officerUpdateUrl = officerBaseUrl+"/index/update";
    /**
     * Equals officerBaseUrl as captured at class initialization; a later reassignment of
     * officerBaseUrl leaves this copy unchanged.
     */
    static final String officerRootUrl = officerBaseUrl;
    /**
     * Officer endpoints use officerBaseUrl, whose default host differs from the API's. Only some
     * of these paths end in .html, and each string is used exactly as written.
     */
    static final String officerGetTodayVisitUrl = officerBaseUrl + "/index/get_today_visit.html";
    //获取客户的押金
    static final String officerGetDepositUrl = officerBaseUrl + "/index/get_deposit";
    static final String officerGetDepositShopUrl = officerBaseUrl + "/index/get_deposit_shop";
    //获取客户的欠款
    static final String officerGetClearUrl = officerBaseUrl + "/index/get_clear";
    //获取客户的清欠订单
    static final String officerGetClearOrderUrl = officerBaseUrl + "/index/get_clear_order";
    //获取成交网点
    static final String officerGetTodayShopUrl = officerBaseUrl + "/index/get_today_shop.html";
    //获取今日销售额
    static final String officerGetTodaySalesUrl = officerBaseUrl + "/index/get_today_sales.html";
    //获取今日下单列表
    static final String officerGetTodaySaleUrl = officerBaseUrl + "/index/get_today_sale.html";
    static final String officerGetTodaySaleGoodsUrl = officerBaseUrl + "/index/get_today_salegoods.html";
    static final String officerGetReceiptUrl = officerBaseUrl + "/index/get_receipt";
    //获取客欠单列表
    static final String officerGetArrearsListUrl = officerBaseUrl + "/index/get_arrears_list";
    //获取客欠单详情
    static final String officerGetArrearsDetailUrl = officerBaseUrl + "/index/get_arrears_detail";
    //获取客欠的订单
    static final String officerGetArrearsOrderUrl = officerBaseUrl + "/index/get_arrears_order";
    //获取陈列单列表
    static final String officerGetDisplayUrl = officerBaseUrl + "/index/get_display";
    //获取陈列单详情
    static final String officerGetDisplayDetailUrl = officerBaseUrl + "/index/get_display_detail";
    static final String officerGetVisitDetailUrl = officerBaseUrl + "/index/get_visit_detail.html";

    static final String officerGetCustomerUrl = officerBaseUrl + "/index/get_customer";

    //库存预警接口
    static final String officerGetDepotWarningUrl = officerBaseUrl + "/index/get_depot_warning.html";
    //密码修改
    static final String officerEditPwdUrl = officerBaseUrl + "/index/editPwd";
    //高德签到
    static final String officerGaodeVisitUrl = officerBaseUrl + "/index/gaode_visit";

//业务仓库/////////////////////////////////////////////////////////

    //我的退货
    static final String driverStockGetGoodsListReturnUrl = apiBaseUrl +"/driver_stock/get_goods_list_return";
    //业务库存，我的库存
    static final String driverStockGetGoodsListUrl = apiBaseUrl +"/driver_stock/get_goods_list";

        /**
         * The driver_stock paths also omit .html; they share the API base and therefore its
         * override.
         */
        static final String driverStockGetGoodsInfoListUrl = apiBaseUrl +"/driver_stock/get_goods_info_list";
        static final String driverStockSetCarApplyReturnUrl = apiBaseUrl +"/driver_stock/set_car_apply_return";

    static final String driverStockSetCarApplyUrl = apiBaseUrl +"/driver_stock/set_car_apply";
    static final String driverStockGetApplyListUrl = apiBaseUrl +"/driver_stock/get_apply_list";

//业务仓库通用//////////////////////////////////////////
    static final String driverStockSetConfirmUrl = apiBaseUrl +"/driver_stock/set_confirm";
    static final String driverStockSetConfirmBackUrl = apiBaseUrl +"/driver_stock/set_confirm_back";

    //退出登录
    static final String logoffUrl = apiBaseUrl + "/data/logoff";

}
