package cn.ralletec.salesman.data;

import cn.ralletec.data.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand that also carries its goods list for this module's screens. In the goods adapter it is
 * the expandable row of type 0 whose children are its goods.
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

    @Override
    public List<BaseGoods> getSubItems() {
        return goodsList;
    }

    public void setSubItems(List<BaseGoods> subItems) {
        this.goodsList = subItems;
    }

    public BaseGoods getSubItem(int index) {
        return goodsList.get(index);
    }

    /**
     * Starts as an empty list, so getGoodsList is never null unless null is set.
     */
    private List<BaseGoods> goodsList = new ArrayList<>();
}
