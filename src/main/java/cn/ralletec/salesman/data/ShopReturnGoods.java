/*
 * Groups returnable shop goods under one brand, holding the brand id, the brand name and that
 * brand's goods list. Equality is decided by brandID alone, not by name or goods.
 */
package cn.ralletec.salesman.data;

import cn.ralletec.data.ShopGoods;

import java.util.List;

public class ShopReturnGoods {
    private int brandID = 0;
    private String brandName = "";
    private List<ShopGoods> shopGoodsList;

    /**
     * Matches an Integer equal to brandID, or another ShopReturnGoods with the same brandID. For
     * example, two groups with brandID 5 are equal even when their names differ. Any other
     * argument, including null, falls back to Object's identity check.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof Integer){
            return brandID == ((Integer) o);
        }else if(o instanceof ShopReturnGoods){
            ShopReturnGoods pr = (ShopReturnGoods) o;
            return brandID == pr.getBrandID();
        }
        return super.equals(o);
    }

    public ShopReturnGoods() {
    }

    public int getBrandID() {
        return brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<ShopGoods> getShopGoodsList() {
        return shopGoodsList;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setShopGoodsList(List<ShopGoods> shopGoodsList) {
        this.shopGoodsList = shopGoodsList;
    }

    /**
     * The list is printed through its own toString, so the output grows with the number of goods.
     */
    @Override
    public String toString() {
        return "ShopReturnGoods{" +
                "brandID=" + brandID +
                ", brandName='" + brandName + '\'' +
                ", shopGoodsList=" + shopGoodsList +
                '}';
    }

    /**
     * Leaves the goods list null; use the three-argument form or setShopGoodsList to attach goods.
     */
    public ShopReturnGoods(int brandID, String brandName) {
        this.brandID = brandID;
        this.brandName = brandName;
    }

    public ShopReturnGoods(int brandID, String brandName, List<ShopGoods> shopGoodsList) {
        this.brandID = brandID;
        this.brandName = brandName;
        this.shopGoodsList = shopGoodsList;
    }
}
