/*
 * Groups six display lists, covering shop cash, shop cash goods, shop money, templates, template
 * cash and template shops. msg and status are declared here instead of being inherited from
 * BaseResponse. Setters store the list reference as given and getters return that same reference;
 * unset lists remain null and status remains 0.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCash;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.DisplayTemplate;
import cn.ralletec.data.DisplayTemplateCash;
import cn.ralletec.data.DisplayTemplateShop;

import java.util.List;

public class DisplayListBean {

    /**
     * Declared locally, so this class is not a BaseResponse and cannot be passed where one is
     * required.
     */
    private String msg;
    private int status;
    /**
     * Shop cash rows and the goods rows in display_shop_cash_goods are separate lists, and nothing
     * in this class links them.
     */
    private List<DisplayShopCash> display_shop_cash;
    private List<DisplayShopCashGoods> display_shop_cash_goods;
    /**
     * Element type is DisplayShop, following the same pattern as deposit_shop_money in
     * DepositListBean.
     */
    private List<DisplayShop> display_shop_money;
    /**
     * Each of the three template lists has its own element type: DisplayTemplate,
     * DisplayTemplateCash and DisplayTemplateShop.
     */
    private List<DisplayTemplate> display_template;
    private List<DisplayTemplateCash> display_template_cash;
    private List<DisplayTemplateShop> display_template_shop;

    public List<DisplayShopCash> getDisplay_shop_cash() {
        return display_shop_cash;
    }

    public List<DisplayShopCashGoods> getDisplay_shop_cash_goods() {
        return display_shop_cash_goods;
    }

    public List<DisplayShop> getDisplay_shop_money() {
        return display_shop_money;
    }

    public List<DisplayTemplate> getDisplay_template() {
        return display_template;
    }

    public List<DisplayTemplateCash> getDisplay_template_cash() {
        return display_template_cash;
    }

    public List<DisplayTemplateShop> getDisplay_template_shop() {
        return display_template_shop;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setDisplay_shop_cash(List<DisplayShopCash> display_shop_cash) {
        this.display_shop_cash = display_shop_cash;
    }

    public void setDisplay_shop_cash_goods(List<DisplayShopCashGoods> display_shop_cash_goods) {
        this.display_shop_cash_goods = display_shop_cash_goods;
    }

    public void setDisplay_shop_money(List<DisplayShop> display_shop_money) {
        this.display_shop_money = display_shop_money;
    }

    public void setDisplay_template(List<DisplayTemplate> display_template) {
        this.display_template = display_template;
    }

    public void setDisplay_template_cash(List<DisplayTemplateCash> display_template_cash) {
        this.display_template_cash = display_template_cash;
    }

    public void setDisplay_template_shop(List<DisplayTemplateShop> display_template_shop) {
        this.display_template_shop = display_template_shop;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
