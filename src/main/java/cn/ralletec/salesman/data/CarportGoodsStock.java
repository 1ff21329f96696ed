/*
 * One goods line in car stock: id, name, a readable stock text and its per-unit breakdown as
 * CarportUnitStock entries. Equality goes by goodsID, against another instance or a bare id.
 */
package cn.ralletec.salesman.data;

import java.util.List;

public class CarportGoodsStock {

    public CarportGoodsStock() {
    }

    @Override
    public boolean equals(Object obj) {
        // Only a boxed Long matches here: stock.equals(7L) is true when goodsID is 7, but
        // stock.equals(7) boxes to Integer, fails both checks and falls back to Object identity.
        if (obj instanceof Long) {
            long id = (long) obj;
            return goodsID == id;
        } else if (obj instanceof CarportGoodsStock) {
            CarportGoodsStock carportGoodsStock = (CarportGoodsStock) obj;
            return goodsID == carportGoodsStock.getGoodsID();
        }
        return super.equals(obj);
    }

    public long getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getReadNum() {
        return readNum;
    }

    public List<CarportUnitStock> getUnitList() {
        return unitList;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setUnitList(List<CarportUnitStock> unitList) {
        this.unitList = unitList;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Leaves unitList null until setUnitList or the four-argument constructor supplies it.
     */
    public CarportGoodsStock(long goodsID, String goodsName, String readNum) {
        this.goodsID = goodsID;
        this.goodsName = goodsName;
        this.readNum = readNum;
    }

    public CarportGoodsStock(long goodsID, String goodsName, String readNum, List<CarportUnitStock> unitList) {
        this.goodsID = goodsID;
        this.goodsName = goodsName;
        this.readNum = readNum;
        this.unitList = unitList;
    }

    /**
     * Defaults to 0 when built with the no-argument constructor, so such an instance equals the id
     * 0L.
     */
    private long goodsID;
    private String goodsName = "";
    // 可读库存
    private String readNum = "";
    // 单品数量
    private List<CarportUnitStock> unitList = null;
}
