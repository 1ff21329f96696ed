/*
 * Adds three integer totals to the shared BaseResponse, one each for car apply, car inventory and
 * car return bills, read and written through plain accessors.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;

public class UntreatedBillBean extends BaseResponse {

    /**
     * Field names keep their snake_case form, matching accessors such as getCar_apply_total; all
     * three default to 0.
     */
    private int car_apply_total;
    private int car_inventory_total;
    private int car_return_total;

    public int getCar_apply_total() {
        return car_apply_total;
    }

    public int getCar_inventory_total() {
        return car_inventory_total;
    }

    public int getCar_return_total() {
        return car_return_total;
    }

    public void setCar_apply_total(int car_apply_total) {
        this.car_apply_total = car_apply_total;
    }

    public void setCar_inventory_total(int car_inventory_total) {
        this.car_inventory_total = car_inventory_total;
    }

    public void setCar_return_total(int car_return_total) {
        this.car_return_total = car_return_total;
    }
}
