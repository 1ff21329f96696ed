/*
 * Extends BaseResponse with a list of SubjectApply records named list, set and read back as the
 * same reference.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.SubjectApply;

import java.util.List;

public class GetCostListBean extends BaseResponse {

    private List<SubjectApply> list;

    public List<SubjectApply> getList() {
        return list;
    }

    public void setList(List<SubjectApply> list) {
        this.list = list;
    }
}
