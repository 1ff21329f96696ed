/*
 * Extends BaseResponse with two lists side by side, Line records and LineShop records. The bean
 * neither joins nor validates them.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.Line;
import cn.ralletec.data.LineShop;

import java.util.List;

public class GetLineUpdataBean extends BaseResponse {
    private List<Line> line;
    private List<LineShop> line_shop;

    public List<Line> getLine() {
        return line;
    }

    public List<LineShop> getLine_shop() {
        return line_shop;
    }

    public void setLine(List<Line> line) {
        this.line = line;
    }

    public void setLine_shop(List<LineShop> line_shop) {
        this.line_shop = line_shop;
    }
}
