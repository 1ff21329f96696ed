/*
 * Empty class with no fields or methods; it holds no data.
 */
package cn.ralletec.driver.bean;

public class ApplyGoodsBean {
}
