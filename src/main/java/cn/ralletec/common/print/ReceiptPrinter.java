/*
 * Turns order, stock, deposit and summary data into printed receipts sent over a connected
 * Bluetooth socket. A caller builds the printer around the socket, sets the result listener and an
 * optional bitmap, then calls printFromBundle, which reads "billType" and passes the bundle's JSON
 * strings or parcelable lists to one of six print methods. Each print method parses its data with
 * Gson and opens a fresh EscPosPrinter on the socket's output stream with the GBK charset. It then
 * writes a centred title, a left-aligned body framed by equals lines, and a centred footer. Each
 * method ends its try block by calling the listener with true, or calls it from its catch clause
 * with false and the exception.
 */
package cn.ralletec.common.print;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import cn.ralletec.MainApp;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.User;
import cn.ralletec.salesman.bean.ShopPrintBean;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.OrderCheckGoods;
import cn.ralletec.salesman.data.OrderCheckInfo;
import cn.ralletec.salesman.data.OrderCheckShop;
import cn.ralletec.salesman.data.OrderGoods;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 小票打印类，传入数据实体类和蓝牙发送类实现打印方法。
 */
public class ReceiptPrinter {

    /**
     * Every print method calls this listener without a null check, so it must be set through
     * setmListener before any print call.
     */
    private PrintResultListener listener;

    /**
     * A print method asks the socket for its output stream each time it runs, so the socket must
     * be connected whenever printing starts.
     */
    BluetoothSocket socket;

    /**
     * Optional image printed under the customer-signature label on deposit and order receipts and
     * near the end of the test receipt. Null skips it.
     */
    private Bitmap bitmap;

    /**
     * Only stores the socket. No stream is opened until a print method runs.
     */
    public ReceiptPrinter(BluetoothSocket socket) {
        this.socket = socket;
    }

    /**
     * The image stays set across calls, so later receipts print it too unless it is replaced or
     * set to null.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setmListener(PrintResultListener listener) {
        this.listener = listener;
    }

    /**
     * 从Bundle中获取打印数据，并分发到具体的打印函数。
     *
     * @param bundle Bundle包，包含打印所需的类型和数据。bundle中可包含以下字段：
     *               - "billType": 整型，表示单据类型。
     *               - "carsalesStr": 字符串，表示订单的JSON数据。
     *               - "goodsStr": 车存单据的JSON数据，或预存单的商品列表。
     *               - "depotID": 字符串，仓库id。
     *               - "summaryStr": 字符串，表示汇总数据的JSON数据。
     *               - "timeStr": 字符串，表示打印时间。
     *               - "preDepositStr": 字符串，表示预存单的JSON数据。
     *               - "zengPStr": 预存单的赠送商品列表。
     *               - "shopPrintStr": 字符串，表示店铺汇总的JSON数据。
     *               - "shopName": 字符串，店铺汇总的标题。
     */
    public void printFromBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a bundle without "billType" prints
        // the test receipt. A value outside 0 to 8 matches no branch: nothing is printed and the
        // listener is never called.
        int billType = bundle.getInt("billType");
        if (billType == 0) {
            printTestReceipt();
        } else if (billType == 1) {
            // Types 1 and 2 take the same path. The receipt labels car sale or pre-order from the
            // order's own model field, not from this type.
            printOrderReceipt(bundle.getString("carsalesStr"));
        } else if (billType == 2) {
            printOrderReceipt(bundle.getString("carsalesStr"));
        } else if (billType == 3 || billType == 4) {//车存申请单/退库单
            // Requisition and return-to-depot slips pass the depot id so that the depot name can
            // be printed.
            printCarportStock(bundle.getString("goodsStr"), bundle.getString("depotID"), billType);
        } else if (billType == 5) {//车存盘点单
            // The count slip passes an empty depot id, which printCarportStock treats as no depot
            // line.
            printCarportStock(bundle.getString("goodsStr"), "", billType);
        } else if (billType == 6) {//汇总
            printCheckSummary(bundle.getString("summaryStr"), bundle.getString("timeStr"));
        } else if (billType == 7) {//预存单
            // For this type "goodsStr" holds a parcelable list, not the JSON string it carries for
            // types 3 to 5.
            ArrayList<DepositShopGoods> goods = bundle.getParcelableArrayList("goodsStr");
            ArrayList<DepositShopGoods> zengPin = bundle.getParcelableArrayList("zengPStr");
            printDepositSheet(bundle.getString("preDepositStr"), bundle.getString("timeStr"), goods, zengPin);
        } else if (billType == 8) {//店铺汇总
            printShopSummary(bundle.getString("shopPrintStr"), bundle.getString("timeStr"), bundle.getString("shopName"));
        }
    }

    /**
     * Builds the per-shop summary in three steps. Goods are split into four sections by sales type
     * and style, and money records are totalled into clear-debt, deposit and display figures. The
     * sections are then printed with line totals, followed by the money footer.
     */
    private void printShopSummary(String data, String time, String shopName) {
        Gson gson = new Gson();
        // Parsing runs before the try block, so a Gson parse error propagates from this method
        // instead of going to the listener.
        ShopPrintBean shopPrintBean = gson.fromJson(data, ShopPrintBean.class);

        try {
            // The four lists decide which sections print; an empty list drops its whole section,
            // heading included.
            List<ShopPrintBean.GoodsDataBean> orderGoodsList = new ArrayList<>();
            List<ShopPrintBean.GoodsDataBean> returnGoodsList = new ArrayList<>();
            List<ShopPrintBean.GoodsDataBean> presellGoodsList = new ArrayList<>();
            List<ShopPrintBean.GoodsDataBean> displayGoodsList = new ArrayList<>();

            // Sales type 1 is split by style: 6 and 7 go to pre-deposit, 8 to display, and
            // anything else to sales. Any other sales type goes to returns whatever its style, so
            // type 2 with style 7 lands in returns. The loop runs inside the try, so a null goods
            // list ends in the failure callback.
            for (ShopPrintBean.GoodsDataBean goodsDataBean : shopPrintBean.getGoods_data()) {
                if (goodsDataBean.getSalesType() == 1) {
                    if (goodsDataBean.getSalesStyle() == 6 || goodsDataBean.getSalesStyle() == 7) {
                        presellGoodsList.add(goodsDataBean);
                    } else if (goodsDataBean.getSalesStyle() == 8) {
                        displayGoodsList.add(goodsDataBean);
                    } else {
                        orderGoodsList.add(goodsDataBean);
                    }
                } else {
                    returnGoodsList.add(goodsDataBean);
                }
            }
            // debt sums every record whose isArrears is 0, while deposit and underpay add records
            // by pay type 2 and 3.
            double debt = 0, deposit = 0, underpay = 0;
            for (ShopPrintBean.MoneyDataBean moneyDataBean : shopPrintBean.getMoney_data()) {
                //清欠
                if (moneyDataBean.getIsArrears() == 0) {
                    debt += moneyDataBean.getRecMoney();
                }
                // The pay-type switch is independent of the isArrears check, so one record can
                // count twice. A record with isArrears 0, pay type 2 and 100 received adds 100 to
                // both debt and deposit. Other pay types add nothing here.
                switch (moneyDataBean.getPayType()) {
                    case 2:
                        deposit += moneyDataBean.getRecMoney();   //预存
                        break;
                    case 3:
                        underpay += moneyDataBean.getRecMoney(); //陈列
                        break;
                }
            }
            //赊欠=订单总额-订单实收
            double arrears = shopPrintBean.getOrderTotal() - shopPrintBean.getOrderCollect();

            // The wrapper is built with "GBK", so the Chinese labels below are written to the
            // printer in that encoding.
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");
            // Alignment 1 is used for titles and footers and 0 for body text in every receipt in
            // this class.
            printer.setAlignment(1);
            printer.writeString(shopName);
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();
            printer.writeString("类型:店铺汇总打印");
            printer.newLine();
            printer.writeString("时间:" + time);
            printer.newLine();
            printer.newLine();
            // Item rows reuse these four columns with an empty first cell, so figures line up
            // under the header while the goods name sits on its own line above.
            printer.printFourColumns("商品", "数量", "单价", "金额");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();

            // The dash line after each section's rows separates it from the next section.
            if (orderGoodsList.size() > 0) {
                printer.writeString("销售情况：");
                printer.newLine();
                for (int i = 0; i < orderGoodsList.size(); i++) {
                    ShopPrintBean.GoodsDataBean orderGoods = orderGoodsList.get(i);
                    // Styles 1 to 5 get one-character labels; any other style leaves the label
                    // empty and prints as "()".
                    String goodsType = "";
                    switch (orderGoods.getSalesStyle()) {
                        case 1:
                            goodsType = "常";
                            break;
                        case 2:
                            goodsType = "赠";
                            break;
                        case 3:
                            goodsType = "奖";
                            break;
                        case 4:
                            goodsType = "存";
                            break;
                        case 5:
                            goodsType = "还";
                            break;
                    }
                    printer.writeString("(" + goodsType + ")" + orderGoods.getGoodsName());
                    printer.newLine();
                    // The goods ID line is printed only when it is non-null and non-empty.
                    if (orderGoods.getGoodsID() != null && !orderGoods.getGoodsID().isEmpty()) {
                        printer.writeString(orderGoods.getGoodsID());
                        printer.newLine();
                    }
                    // Quantity and price arrive as strings and are parsed here: "3" and "12.5"
                    // give 37.5 before DecimalUtils2.roundToTwo. Text that is not a number throws
                    // NumberFormatException, which the catch below reports as a print failure.
                    String total = "" + DecimalUtils2.roundToTwo(Double.parseDouble(orderGoods.getGoodsNum()) * Double.parseDouble(orderGoods.getGoodsPrice()));
                    printer.printFourColumns("", orderGoods.getGoodsNum() + orderGoods.getGoodsUnit(),
                            orderGoods.getGoodsPrice(), total);
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }

            if (returnGoodsList.size() > 0) {
                printer.writeString("退货情况：");
                printer.newLine();
                for (int i = 0; i < returnGoodsList.size(); i++) {
                    ShopPrintBean.GoodsDataBean returnGoods = returnGoodsList.get(i);
                    String goodsType = "";
                    // Returns can carry any style, but only 1 to 5 have labels here, so a returned
                    // style 6, 7 or 8 prints as "()".
                    switch (returnGoods.getSalesStyle()) {
                        case 1:
                            goodsType = "常";
                            break;
                        case 2:
                            goodsType = "赠";
                            break;
                        case 3:
                            goodsType = "奖";
                            break;
                        case 4:
                            goodsType = "存";
                            break;
                        case 5:
                            goodsType = "还";
                            break;
                    }
                    printer.writeString("(" + goodsType + ")" + returnGoods.getGoodsName());
                    printer.newLine();
                    if (returnGoods.getGoodsID() != null && !returnGoods.getGoodsID().isEmpty()) {
                        printer.writeString(returnGoods.getGoodsID());
                        printer.newLine();
                    }
                    String total = "" + DecimalUtils2.roundToTwo(Double.parseDouble(returnGoods.getGoodsNum()) * Double.parseDouble(returnGoods.getGoodsPrice()));
                    printer.printFourColumns("", returnGoods.getGoodsNum() + returnGoods.getGoodsUnit(),
                            returnGoods.getGoodsPrice(), total);
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }

            if (presellGoodsList.size() > 0) {
                printer.writeString("预存款情况：");
                printer.newLine();
                for (int i = 0; i < presellGoodsList.size(); i++) {
                    // Only styles 6 and 7 reach this list, so the switch below always sets a
                    // label.
                    ShopPrintBean.GoodsDataBean displayGoods = presellGoodsList.get(i);
                    String goodsType = "";
                    switch (displayGoods.getSalesStyle()) {
                        case 6:
                            goodsType = "预，常";
                            break;
                        case 7:
                            goodsType = "预，赠";
                            break;
                    }
                    printer.writeString("(" + goodsType + ")" + displayGoods.getGoodsName());
                    printer.newLine();
                    if (displayGoods.getGoodsID() != null && !displayGoods.getGoodsID().isEmpty()) {
                        printer.writeString(displayGoods.getGoodsID());
                        printer.newLine();
                    }
                    String total = "" + DecimalUtils2.roundToTwo(Double.parseDouble(displayGoods.getGoodsNum()) * Double.parseDouble(displayGoods.getGoodsPrice()));
                    printer.printFourColumns("", displayGoods.getGoodsNum() + displayGoods.getGoodsUnit(),
                            displayGoods.getGoodsPrice(), total);
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }

            if (displayGoodsList.size() > 0) {
                printer.writeString("陈列情况：");
                printer.newLine();
                for (int i = 0; i < displayGoodsList.size(); i++) {
                    ShopPrintBean.GoodsDataBean displayGoods = displayGoodsList.get(i);
                    String goodsType = "";
                    // Only style 8 reaches this list, so every row is labelled.
                    switch (displayGoods.getSalesStyle()) {
                        case 8:
                            goodsType = "陈";
                            break;
                    }
                    printer.writeString("(" + goodsType + ")" + displayGoods.getGoodsName());
                    printer.newLine();
                    if (displayGoods.getGoodsID() != null && !displayGoods.getGoodsID().isEmpty()) {
                        printer.writeString(displayGoods.getGoodsID());
                        printer.newLine();
                    }
                    String total = "" + DecimalUtils2.roundToTwo(Double.parseDouble(displayGoods.getGoodsNum()) * Double.parseDouble(displayGoods.getGoodsPrice()));
                    printer.printFourColumns("", displayGoods.getGoodsNum() + displayGoods.getGoodsUnit(),
                            displayGoods.getGoodsPrice(), total);
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }

            // Totals footer. The two order figures print as the bean returns them. debt, arrears,
            // deposit and underpay are doubles, so string concatenation gives Java's default form:
            // a sum of 180 prints as 180.0.
            printer.printEqualsLine();
            printer.newLine();
            printer.writeString("订单总额：" + shopPrintBean.getOrderTotal() + "元");
            printer.newLine();
            printer.writeString("订单实收：" + shopPrintBean.getOrderCollect() + "元");
            printer.newLine();
            printer.writeString("清欠总额：" + debt + "元");
            printer.newLine();
            printer.writeString("赊欠总额：" + arrears + "元");
            printer.newLine();
            printer.writeString("预存收款：" + deposit + "元");
            printer.newLine();
            printer.writeString("陈列兑付：" + underpay + "元");
            printer.newLine();
            printer.printEqualsLine();

            printer.newLine();
            printer.setAlignment(1);
            // Centred closing notice, followed by blank lines that advance the paper.
            printer.writeString("(此小票是唯一凭证，请妥善保管)");
            printer.newLine();
            printer.newLine();
            printer.newLine();
            // Success is reported only after the last write. Any exception in the try, including
            // parse and null errors, produces the failure callback with that exception.
            listener.onPrintResult(true, null, "打印结束！");
        } catch (Exception e) {
            Log.e("ContentValues", "printShopPrint: ", e);
            listener.onPrintResult(false, e, "打印失败！");
        }
    }

    /**
     * 预存单
     *
     * @param data    预存单的JSON数据
     * @param time    打印时间
     * @param goods   活动商品
     * @param zengPin 赠送商品
     */
    private void printDepositSheet(String data, String time, ArrayList<DepositShopGoods> goods, ArrayList<DepositShopGoods> zengPin) {
        // The amounts and header fields come from the parsed DepositShop, while the item rows come
        // from the two lists passed in separately.
        Gson gson = new Gson();
        DepositShop depositSheet = gson.fromJson(data, DepositShop.class);
        try {
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");

            // Header and salesman line use the logged-in user held by MainApp. The title is the
            // user's organisation name.
            User user = MainApp.getCurrentUser();
            String phone = user.getMobile();
            String shopName = user.getOrgName();
            String business = MainApp.getCurrentUser().getUserName();

            printer.setAlignment(1);
            printer.writeString(shopName);
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();
            printer.writeString("活动名称:" + depositSheet.getDepositName());
            printer.newLine();
            printer.writeString("店铺:" + depositSheet.getCustName());
            printer.newLine();
            printer.writeString("时间:" + time);
            printer.newLine();
            printer.newLine();
            // Three columns: name, ordered quantity and remaining quantity, filled from the beans'
            // ready-made read strings.
            printer.printThreeColumns("商品", "订货数量", "余货数量");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();

            printer.writeString("活动商品:");
            printer.newLine();
            // Both lists are iterated directly, so each must be non-null. An empty list leaves
            // only its heading. Each item is followed by an extra blank line.
            for (DepositShopGoods depositShopGoods : goods) {
                printer.writeString(depositShopGoods.getGoodsName());
                printer.newLine();
                printer.printThreeColumns("", depositShopGoods.getReserveRead(), depositShopGoods.getBalanceRead());
                printer.newLine();
                printer.newLine();
            }

            // The dash line separates featured goods from gift goods.
            printer.printDashLine();
            printer.newLine();
            printer.writeString("赠送商品:");
            printer.newLine();
            for (DepositShopGoods depositShopGoods : zengPin) {
                printer.writeString(depositShopGoods.getGoodsName());
                printer.newLine();
                printer.printThreeColumns("", depositShopGoods.getReserveRead(), depositShopGoods.getBalanceRead());
                printer.newLine();
                printer.newLine();
            }

            printer.printEqualsLine();
            printer.newLine();
            // The four amounts print as DepositShop returns them, with no rounding here.
            printer.writeString("协议金额:" + depositSheet.getReserveMoney() + "元");
            printer.newLine();
            printer.writeString("赠送金额:" + depositSheet.getGiveMoney() + "元");
            printer.newLine();
            printer.writeString("实收金额:" + depositSheet.getCollectMoney() + "元");
            printer.newLine();
            printer.writeString("剩余金额:" + depositSheet.getBalanceMoney() + "元");
            printer.newLine();
            printer.writeString("客户备注:" + depositSheet.getDepositRemark());
            printer.newLine();
            // Salesman name and phone number share one line so the customer can reach the
            // salesman.
            printer.writeString("业务员:" + business + " " + phone);
            printer.newLine();
            printer.writeString("客户签字:");
            printer.newLine();
            printer.newLine();
            // The bitmap goes below the customer-signature label, after two line feeds.
            if (bitmap != null) {
                printer.printBitmap(bitmap);
            }
            printer.printEqualsLine();
            printer.newLine();
            printer.setAlignment(1);
            printer.writeString("(此小票是唯一凭证，请妥善保管)");
            printer.newLine();
            printer.newLine();
            printer.newLine();
            listener.onPrintResult(true, null, "打印结束！");
        } catch (IOException e) {
            Log.e("打印异常", e.toString());
            listener.onPrintResult(false, e, "打印失败！");
        }
    }

    /**
     * 订单信息打印写入。
     *
     * @param order 订单字符串，用来创建对象。
     */
    public void printOrderReceipt(String order) {
        Gson gson = new Gson();
        // The anonymous TypeToken supplies the Order type to Gson, the same result as passing
        // Order.class.
        Order carsales = gson.fromJson(order, new TypeToken<Order>() {
        }.getType());
        // addTime is read as seconds and scaled to milliseconds for Date, so 1,000 seconds becomes
        // 1,000,000 ms. The long literal keeps the product long even if the seconds value is an
        // int.
        long timestamp = carsales.getAddTime() * 1000L;
        Date date = new Date(timestamp);
        // SimpleDateFormat uses the device's default time zone, so the printed time follows the
        // phone's setting.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = formatter.format(date);
        List<OrderGoods> carsalesList = carsales.getOrderGoods();
        // payWay selects how each line is labelled in the loop below.
        int tag = carsales.getPayWay();
        try {
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");

            User user = MainApp.getCurrentUser();
            String phone = user.getMobile();
            String shopName = user.getOrgName();
            String business = MainApp.getCurrentUser().getUserName();
            // Role 6 switches the money footer to driver figures and the signer label from
            // salesman to driver.
            int role = user.getRoleId();

            printer.setAlignment(1);
            printer.writeString(shopName);
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();
            // Order model 1 is labelled as a car sale; every other model is labelled as a
            // pre-order.
            String type = carsales.getOrderModel() == 1 ? "车销" : "预单";
            printer.writeString("单号:" + carsales.getOrderID() + "(" + type + ")");
            printer.newLine();
            printer.writeString("店铺:" + carsales.getCustName());
            printer.newLine();
            printer.writeString("时间:" + formattedDate);
            printer.newLine();
            printer.newLine();
            printer.printFourColumns("商品", "数量", "单价", "金额");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();
            for (int i = 0; i < carsalesList.size(); i++) {
                CarsalesGoods carsalesGoods = carsalesList.get(i);
                int type1 = carsalesGoods.getSalesType();
                String orderType = "";
                String itemType = "";
                int style = carsalesGoods.getSalesStyle();
                // Pay ways 1 and 2 label sale or return from the sales type and the item from
                // styles 1 to 5. Pay way 3 labels styles 6 and 7 as pre-sale normal or gift. Pay
                // way 4 marks display with an empty item label. Any other pay way leaves both
                // labels empty, giving "(,)".
                if (tag == 1 || tag == 2) {
                    if (type1 == 1) {
                        orderType = "售";
                    } else if (type1 == 2) {
                        orderType = "退";
                    }
                    switch (style) {
                        case 1:
                            itemType = "常";
                            break;
                        case 2:
                            itemType = "赠";
                            break;
                        case 3:
                            itemType = "奖";
                            break;
                        case 4:
                            itemType = "存";
                            break;
                        case 5:
                            itemType = "还";
                            break;
                    }
                } else if (tag == 3) { //预售
                    if (style == 6) {
                        orderType = "预";
                        itemType = "常";
                    } else if (style == 7) {
                        orderType = "预";
                        itemType = "赠";
                    }
                } else if (tag == 4) { //陈列
                    orderType = "陈";
                }
                // Each line looks up its barcode through a new CatalogRepository by goods ID. The
                // barcode is printed under the name.
                String code = new CatalogRepository().getGoodsById(carsalesGoods.getGoodsID()).getBarCode();
                // Lines are numbered from 1, so a normal sold item prints first as "1、(售,常)"
                // followed by its name.
                printer.writeString((i + 1) + "、(" + orderType + "," + itemType + ")" + carsalesGoods.getGoodsName());
                printer.newLine();
                printer.writeString(code);
                printer.newLine();
                // The line amount is quantity times price with no rounding, unlike the summary
                // receipts, and it prints as String.valueOf gives it.
                printer.printFourColumns("", carsalesGoods.getOrderNum() + carsalesGoods.getGoodsUnit(),
                        String.valueOf(carsalesGoods.getGoodsPrice()),
                        String.valueOf(carsalesGoods.getOrderNum() * carsalesGoods.getGoodsPrice()));
                printer.newLine();
            }
            printer.printEqualsLine();
            printer.newLine();
            printer.newLine();
            // The order total prints as the order returns it, while the next three lines depend on
            // the role.
            printer.writeString("订单总额:" + carsales.getTotalMoney() + "元");
            printer.newLine();
            // With real 200, paid 50 and driver 100: role 6 prints receivable 150, collected 100
            // and owed 50, and other roles print receivable 200, collected 50 and owed 150.
            printer.writeString("应收:" + (role == 6 ? DecimalUtils2.roundToTwo((carsales.getRealMoney() - carsales.getPayMoney())) : String.valueOf(carsales.getRealMoney())) + "元");
            printer.newLine();
            printer.writeString("实收:" + (role == 6 ? DecimalUtils2.roundToTwo((carsales.getDriverMoney())) : String.valueOf(carsales.getPayMoney())) + "元");
            printer.newLine();
            printer.writeString("欠款:" + (role == 6 ? DecimalUtils2.roundToTwo((carsales.getRealMoney() - carsales.getPayMoney() - carsales.getDriverMoney())) : DecimalUtils2.roundToTwo(carsales.getRealMoney() - carsales.getPayMoney())) + "元");
            printer.newLine();
            printer.writeString("订单备注:" + carsales.getOrderRemark());
            printer.newLine();
            // The signer line shows the current user's name and phone, labelled driver for role 6
            // and salesman otherwise.
            printer.writeString((role == 6 ? "司机:" : "业务员:") + business + " " + phone);
            printer.newLine();
            printer.writeString("客户签字:");
            printer.newLine();
            printer.newLine();
            if (bitmap != null) {
                printer.printBitmap(bitmap);
            }
            printer.printEqualsLine();
            printer.newLine();

            printer.setAlignment(1);
            // The user's print remark is centred above the notice only when it is non-empty.
            if (!MainApp.getCurrentUser().getPrint_remark().isEmpty()) {
                printer.writeString(MainApp.getCurrentUser().getPrint_remark());
                printer.newLine();
            }
            printer.writeString("(此小票是唯一凭证，请妥善保管)");
            printer.newLine();
            printer.newLine();
            printer.newLine();
            // This receipt adds more trailing line feeds than the others, advancing the paper
            // further after the notice.
            printer.newLine();
            printer.newLine();
            printer.newLine();
            printer.newLine();
            listener.onPrintResult(true, null, "打印结束！");
        } catch (IOException e) {
            Log.e("打印异常", e.toString());
            listener.onPrintResult(false, e, "打印失败！");
        }
    }

    /**
     * 汇总打印数据写入。用OrderCheckInfo的数据构造一个小票写入流。
     *
     * @param info 汇总数据。
     * @param time 小票打印时间。
     */
    private void printCheckSummary(String info, String time) {
        Gson gson = new Gson();

        // OrderCheckInfo holds sales and return line lists, clear-debt and credit shop lists,
        // summary totals and a today block.
        OrderCheckInfo orderCheckInfo = gson.fromJson(info, OrderCheckInfo.class);
        try {
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");

            String shopName = MainApp.getCurrentUser().getOrgName();

            printer.setAlignment(1);
            printer.writeString(shopName);
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();
            printer.writeString("类型:汇总打印");
            printer.newLine();
            printer.writeString("时间:" + time);
            printer.newLine();
            printer.newLine();
            printer.printFourColumns("商品", "数量", "单价", "金额");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();

            List<OrderCheckGoods> orderGoodsList, returnGoodsList;

            orderGoodsList = orderCheckInfo.getSalesOrderList();
            // Each section list is null-checked, so a missing section is skipped rather than
            // failing. The today block below has no such check.
            if (orderGoodsList != null && orderGoodsList.size() > 0) {
                printer.writeString("销售情况：");
                printer.newLine();
                for (int i = 0; i < orderGoodsList.size(); i++) {
                    OrderCheckGoods orderGoods = orderGoodsList.get(i);
                    String goodsType = "";
                    // Sales style arrives as a string and is parsed. Styles 1 to 8 all have labels
                    // here, covering in one switch what the shop summary splits across sections.
                    // Text that is not a number raises NumberFormatException, which falls to the
                    // generic catch.
                    switch (Integer.parseInt(orderGoods.getSalesStyle())) {
                        case 1:
                            goodsType = "常";
                            break;
                        case 2:
                            goodsType = "赠";
                            break;
                        case 3:
                            goodsType = "奖";
                            break;
                        case 4:
                            goodsType = "存";
                            break;
                        case 5:
                            goodsType = "还";
                            break;
                        case 6:
                            goodsType = "预，常";
                            break;
                        case 7:
                            goodsType = "预，赠";
                            break;
                        case 8:
                            goodsType = "陈";
                            break;
                    }
                    printer.writeString("(" + goodsType + ")" + orderGoods.getGoodsName());
                    printer.newLine();
                    // The barcode comes from the summary data itself, not from a catalog lookup,
                    // and is skipped when empty.
                    if (orderGoods.getBarCode() != null && !orderGoods.getBarCode().isEmpty()) {
                        printer.writeString(orderGoods.getBarCode());
                        printer.newLine();
                    }
                    // Same parsing as the sales rows: "2" and "8.5" give 17.0 before rounding.
                    String total = "" + DecimalUtils2.roundToTwo(Double.parseDouble(orderGoods.getGoodsNum()) * Double.parseDouble(orderGoods.getGoodsPrice()));
                    printer.printFourColumns("", orderGoods.getGoodsNum() + orderGoods.getGoodsUnit(),
                            orderGoods.getGoodsPrice(), total);
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }
            // Returns use the same layout and labels as sales, fed from their own list.
            returnGoodsList = orderCheckInfo.getReturnOrderList();
            if (returnGoodsList != null && returnGoodsList.size() > 0) {
                printer.writeString("退货情况：");
                printer.newLine();
                for (int i = 0; i < returnGoodsList.size(); i++) {
                    OrderCheckGoods returnGoods = returnGoodsList.get(i);
                    String goodsType = "";
                    switch (Integer.parseInt(returnGoods.getSalesStyle())) {
                        case 1:
                            goodsType = "常";
                            break;
                        case 2:
                            goodsType = "赠";
                            break;
                        case 3:
                            goodsType = "奖";
                            break;
                        case 4:
                            goodsType = "存";
                            break;
                        case 5:
                            goodsType = "还";
                            break;
                        case 6:
                            goodsType = "预，常";
                            break;
                        case 7:
                            goodsType = "预，赠";
                            break;
                        case 8:
                            goodsType = "陈";
                            break;
                    }
                    printer.writeString("(" + goodsType + ")" + returnGoods.getGoodsName());
                    printer.newLine();
                    if (returnGoods.getBarCode() != null && !returnGoods.getBarCode().isEmpty()) {
                        printer.writeString(returnGoods.getBarCode());
                        printer.newLine();
                    }
                    String total = "" + DecimalUtils2.roundToTwo(Double.parseDouble(returnGoods.getGoodsNum()) * Double.parseDouble(returnGoods.getGoodsPrice()));
                    printer.printFourColumns("", returnGoods.getGoodsNum() + returnGoods.getGoodsUnit(),
                            returnGoods.getGoodsPrice(), total);
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }
            // Clear-debt rows print the shop name and creation time, then only the paid amount,
            // placed in the price column.
            List<OrderCheckShop> clearArrearsList = orderCheckInfo.getClearShopList();
            if (clearArrearsList != null && clearArrearsList.size() > 0) {
                printer.writeString("清欠情况：");
                printer.newLine();
                for (int i = 0; i < clearArrearsList.size(); i++) {
                    OrderCheckShop clearArrears = clearArrearsList.get(i);
                    printer.writeString(clearArrears.getCustName() + " " + clearArrears.getCreateTime());
                    printer.newLine();
                    printer.printFourColumns("", "", clearArrears.getPayMoney(), "");
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }
            // Credit rows follow the same layout but print the amount still owed.
            List<OrderCheckShop> arrearsList = orderCheckInfo.getArrearsShopList();
            if (arrearsList != null && arrearsList.size() > 0) {
                printer.writeString("赊欠情况：");
                printer.newLine();
                for (int i = 0; i < arrearsList.size(); i++) {
                    OrderCheckShop shop = arrearsList.get(i);
                    printer.writeString(shop.getCustName() + " " + shop.getCreateTime());
                    printer.newLine();
                    printer.printFourColumns("", "", shop.getQianMoney(), "");
                    printer.newLine();
                }
                printer.printDashLine();
                printer.newLine();
            }

            printer.printEqualsLine();
            printer.newLine();
            // getToday() is dereferenced for four of the six totals. A missing today block raises
            // NullPointerException, which the first catch turns into the empty-data message.
            printer.writeString("订单总额：" + orderCheckInfo.getToday().getTodayOrdersTotal() + "元");
            printer.newLine();
            printer.writeString("订单实收：" + orderCheckInfo.getToday().getTodayOrdersMoney() + "元");
            printer.newLine();
            // The clear-debt total and new credit come directly from the summary data rather than
            // being summed from the lists above.
            printer.writeString("清欠总额：" + orderCheckInfo.getClearTotal() + "元");
            printer.newLine();
            printer.writeString("新增欠款：" + orderCheckInfo.getSalesArrears() + "元");
            printer.newLine();
            printer.writeString("预存款：" + orderCheckInfo.getToday().getTodayDepositMoney() + "元");
            printer.newLine();
            printer.writeString("陈列兑付：" + orderCheckInfo.getToday().getTodayDisplayMoney() + "元");
            printer.newLine();
            printer.printEqualsLine();

            printer.newLine();
            printer.setAlignment(1);
            printer.writeString("(此小票是唯一凭证，请妥善保管)");
            printer.newLine();
            printer.newLine();
            printer.newLine();
            listener.onPrintResult(true, null, "打印结束！");
        } catch (NullPointerException e) {
            e.printStackTrace();
            listener.onPrintResult(false, e, "数据为空，请确认后重试！");
        } catch (Exception e) {
            e.printStackTrace();
            listener.onPrintResult(false, e, "打印失败！");
        }
    }


    /**
     * 车存打印信息写入。用一个list转成的CarportUnitStockList数据构造一个车存单据，后面是一些固定信息。
     *
     * @param array            车存或者退库单数据list。
     * @param carport_depod_id 仓库id。
     * @param billType         单据类型，3表示申请单，4表示退库单，5表示盘点。
     */
    public void printCarportStock(String array, String carport_depod_id, int billType) {
        Gson gson = new Gson();
        // Parses a JSON array into CarportUnitStock rows. An empty array prints the frame with no
        // item rows.
        List<CarportUnitStock> carportGoodsList = gson.fromJson(array, new TypeToken<List<CarportUnitStock>>() {
        }.getType());
        try {
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");
            printer.setAlignment(1);
            // The title depends on billType: 3 is requisition, 4 is return to depot and 5 is
            // count. Any other value prints an empty title line.
            if (billType == 3)
                printer.writeString("车存申请单");
            else if (billType == 4)
                printer.writeString("车存退库单");
            else if (billType == 5) {
                printer.writeString("车存盘点单");
            }
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();
            // This slip is stamped with the current device time, unlike the summaries, which print
            // a time passed in by the caller.
            long t = System.currentTimeMillis();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = formatter.format(new Date(t));
            printer.writeString("时间:" + formattedDate);
            printer.newLine();
            // The depot line needs an id that parses to a positive number. "" from the count slip
            // and "0" both skip it, and the id must be digits or empty for Integer.parseInt to
            // accept it.
            if (carport_depod_id != null && !carport_depod_id.isEmpty()) {
                if (Integer.parseInt(carport_depod_id) > 0) {
                    // The depot name is resolved through BasicDataService from the id.
                    printer.writeString("仓库:" + new BasicDataService().getDepot(carport_depod_id).getDepotName());
                    printer.newLine();
                }
            }
            // The car number is read from the user store under "carNo", and the salesman line uses
            // the current user's name.
            printer.writeString("车牌号:" + MainApp.getUserStore().getString("carNo"));
            printer.newLine();
            String driverName = MainApp.getCurrentUser().getUserName();
            printer.writeString( "业务员:" + driverName);
            printer.newLine();
            printer.newLine();
            // This slip uses two columns: goods name on the left and quantity with unit on the
            // right.
            printer.printLeftRight("商品名称", "商品数量");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();
            // One repository instance serves the barcode lookup for every row.
            CatalogRepository catalogRepository = new CatalogRepository();
            for (int i = 0; i < carportGoodsList.size(); i++) {
                CarportUnitStock stockGoods = carportGoodsList.get(i);
                String code = catalogRepository.getGoodsById(stockGoods.getGoodsID()).getBarCode();
                // The row prints name and quantity, for example "10" with unit "箱" as "10箱". The
                // barcode follows on its own line with a blank line after it.
                printer.printLeftRight(stockGoods.getGoodsName(), stockGoods.getGoodsNum() + stockGoods.getGoodsUnit());
                printer.newLine();
                printer.writeString(code);
                printer.newLine();
                printer.newLine();
            }
            printer.printEqualsLine();
            printer.newLine();
            printer.newLine();
            // This slip ends with a storekeeper-signature line instead of customer fields.
            printer.writeString("库管签字：");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();
            printer.setAlignment(1);
            printer.writeString("(此小票是唯一凭证，请妥善保管)");
            printer.newLine();
            printer.newLine();
            printer.newLine();
            listener.onPrintResult(true, null, "打印结束！");
        } catch (IOException e) {
            e.printStackTrace();
            listener.onPrintResult(false, e, "打印失败！");
        }
    }

    /**
     * 打印测试程序。
     */
    public void printTestReceipt() {
        try {
            // Prints fixed sample content to check the connection and layout. This is the only
            // receipt that calls initPrinter and setChineseNormalSize before writing.
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");
            printer.initPrinter();
            printer.setAlignment(1);
            printer.writeString("示例访销体验账号");
            printer.newLine();
            printer.setChineseNormalSize();
            printer.setAlignment(0);
            printer.newLine();
            printer.printLeftRight("单号:", "10000411801290001");
            printer.newLine();
            printer.printLeftRight("客户:", "示例商店");
            printer.newLine();
            printer.printLeftRight("时间:", "2017-05-09 15:50:41");
            printer.newLine();
            printer.newLine();
            // Three sample columns with no amount column. Each item name prints first, then its
            // quantity and price.
            printer.printThreeColumns("商品", "数量", "单价");
            printer.newLine();
            printer.printEqualsLine();
            printer.newLine();
            printer.writeString("王老吉凉茶310ml*24罐");
            printer.newLine();
            printer.printThreeColumns("", "10箱", "280.00");
            printer.newLine();
            printer.writeString("统一 阿萨姆奶茶500ml*15瓶");
            printer.newLine();
            printer.printThreeColumns("", "10箱", "300.00");
            printer.newLine();
            printer.printDashLine();
            printer.newLine();
            // The sample totals are fixed strings, not computed from the rows above.
            printer.printLeftRight("订单金额:", "580.00");
            printer.newLine();
            printer.printLeftRight("实收金额:", "580.00");
            printer.newLine();
            // The bitmap prints here too, so an image left from an earlier receipt also appears on
            // the test.
            if (bitmap != null) {
                printer.printBitmap(bitmap);
            }

            printer.printEqualsLine();
            printer.newLine();
            printer.newLine();
            printer.newLine();
            listener.onPrintResult(true, null, "打印结束！");
        } catch (IOException e) {
            Log.e("printTest", e.toString());
            listener.onPrintResult(false, e, "打印失败！");
        }
    }

}
