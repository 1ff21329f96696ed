package cn.ralletec.driver.bean;

import cn.ralletec.salesman.bean.OrderBean;

/**
 * Response holding one page of the driver's delivered orders.
 */
public class GetOrderListBean extends OrderBean {
}
