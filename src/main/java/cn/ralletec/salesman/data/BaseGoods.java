/*
 * Goods record extended with per-order working state: quantity, price, a selection flag, stock
 * text, a chosen unit and sales type and style. As a MultiItemEntity it reports a fixed item type
 * so a multi-type list adapter can pick its layout. The added fields start at fixed defaults and
 * change only through their setters.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.Goods;
import cn.ralletec.data.Unit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaseGoods extends Goods implements MultiItemEntity {

    public BaseGoods() {
    }

    /**
     * Passes every argument to Goods; the order fields below are not parameters here, so they keep
     * their defaults (0, empty text, unchecked, null unit list, sales type and style 1).
     */
    public BaseGoods(long goodsID, String goodsName, String pinYin, String code, String barcode, String picture, int classID, int brandID, int status, int sort, int isOpen, int isShelf, int isDelete, int unitType) {
        super(goodsID, goodsName, pinYin, code, barcode, picture, classID, brandID, status, sort, isOpen, isShelf, isDelete, unitType);
    }

    // 订货数量
    private double goodsNum = 0;
    // 单品销售金额
    private double goodsPrice = 0;
    // 箱粒
    private int smallNum = 0;
    // 显示的库存数量字符串
    private String stockNum = "";
    // 库存订单号
    private String stockOrderNum = "";
    // 选择状态
    private boolean isChecked = false;
    /**
     * Null rather than an empty list until setUnitList is called, so callers of getUnitList must
     * check for null before iterating.
     */
    private List<Unit> unitList = null;

    public double getGoodsNum() {
        return goodsNum;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getSalesStyle() {
        return salesStyle;
    }

    public int getSalesType() {
        return salesType;
    }

    public int getSmallNum() {
        return smallNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getStockOrderNum() {
        return stockOrderNum;
    }

    public long getUnitID() {
        return unitID;
    }

    public List<Unit> getUnitList() {
        return unitList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setSalesStyle(int salesStyle) {
        this.salesStyle = salesStyle;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public void setSmallNum(int smallNum) {
        this.smallNum = smallNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setStockOrderNum(String stockOrderNum) {
        this.stockOrderNum = stockOrderNum;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    public void setUnitList(List<Unit> unitList) {
        this.unitList = unitList;
    }

    /**
     * 0 when no unit has been chosen; salesType and salesStyle below default to 1 rather than 0.
     */
    private long unitID = 0;
    // 销售类型
    private int salesType = 1;
    // 销售方式
    private int salesStyle = 1;
}
