/*
 * Groups the Carport items of one brand under its id and name. Equality goes by brand id, so an
 * instance can be matched against another instance or a bare id.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.Carport;

import java.util.List;

public class CarportBrandStock {

    public CarportBrandStock() {
    }

    @Override
    public boolean equals(Object obj) {
        // An Integer argument is unboxed and compared to brandID, so stock.equals(5) is true when
        // brandID is 5; any other type falls back to Object identity.
        if (obj instanceof Integer) {
            int id = (int) obj;
            return brandID == id;
        } else if (obj instanceof CarportBrandStock) {
            CarportBrandStock carportBrandStock = (CarportBrandStock) obj;
            return brandID == carportBrandStock.getBrandID();
        }
        return super.equals(obj);
    }

    public int getBrandID() {
        return brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<Carport> getGoodsList() {
        return goodsList;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setGoodsList(List<Carport> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Leaves goodsList null; use the three-argument form or setGoodsList before reading goods.
     */
    public CarportBrandStock(int brandID, String brandName) {
        this.brandID = brandID;
        this.brandName = brandName;
    }

    public CarportBrandStock(int brandID, String brandName, List<Carport> goodsList) {
        this.brandID = brandID;
        this.brandName = brandName;
        this.goodsList = goodsList;
    }

    // 品牌 id
    private int brandID = 0;
    // 品牌名称
    private String brandName = "";
    // 商品信息
    private List<Carport> goodsList = null;
}
