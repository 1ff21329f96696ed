package cn.ralletec.salesman.data;

import cn.ralletec.data.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand that also carries its goods list for this module's screens.
 */
public class BaseBrand extends Brand {

    public BaseBrand() {
    }

    public BaseBrand(int brandID, String brandName, String brandLogo, int sortNum) {
        super(brandID, brandName, brandLogo, sortNum);
    }

    /**
     * The given list is stored as is, not copied, so changes made by the caller show here too.
     */
    public BaseBrand(int brandID, String brandName, String brandLogo, int sortNum, List<BaseGoods> goodsList) {
        super(brandID, brandName, brandLogo, sortNum);
        this.goodsList = goodsList;
    }

    public List<BaseGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BaseGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Starts as an empty list, so getGoodsList is never null unless null is set.
     */
    private List<BaseGoods> goodsList = new ArrayList<>();
}
