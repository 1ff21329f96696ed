/*
 * Carries five deposit lists plus its own msg and status fields. It does not extend BaseResponse,
 * so those two fields live on the class itself. Each setter stores the given list reference and
 * each getter returns it, and any list never set stays null.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.DepositTemplateShop;

import java.util.List;

public class DepositListBean {

    /**
     * msg and status are declared here rather than inherited, so code that requires a BaseResponse
     * cannot accept this class.
     */
    private String msg;
    private int status;
    /**
     * The two goods lists use different element types, DepositShopGoods here and
     * DepositTemplateGoods below.
     */
    private List<DepositShopGoods> deposit_shop_goods;
    /**
     * Elements are DepositShop objects; the element type decides what callers can read from each
     * entry.
     */
    private List<DepositShop> deposit_shop_money;
    private List<DepositTemplate> deposit_template;
    private List<DepositTemplateGoods> deposit_template_goods;
    private List<DepositTemplateShop> deposit_template_shop;

    public List<DepositShopGoods> getDeposit_shop_goods() {
        return deposit_shop_goods;
    }

    public List<DepositShop> getDeposit_shop_money() {
        return deposit_shop_money;
    }

    public List<DepositTemplate> getDeposit_template() {
        return deposit_template;
    }

    public List<DepositTemplateGoods> getDeposit_template_goods() {
        return deposit_template_goods;
    }

    public List<DepositTemplateShop> getDeposit_template_shop() {
        return deposit_template_shop;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setDeposit_shop_goods(List<DepositShopGoods> deposit_shop_goods) {
        this.deposit_shop_goods = deposit_shop_goods;
    }

    public void setDeposit_shop_money(List<DepositShop> deposit_shop_money) {
        this.deposit_shop_money = deposit_shop_money;
    }

    public void setDeposit_template(List<DepositTemplate> deposit_template) {
        this.deposit_template = deposit_template;
    }

    public void setDeposit_template_goods(List<DepositTemplateGoods> deposit_template_goods) {
        this.deposit_template_goods = deposit_template_goods;
    }

    public void setDeposit_template_shop(List<DepositTemplateShop> deposit_template_shop) {
        this.deposit_template_shop = deposit_template_shop;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
