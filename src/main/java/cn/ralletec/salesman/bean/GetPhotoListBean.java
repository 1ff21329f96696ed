/*
 * Extends BaseResponse with photo, a list of DisplayPhoto records that the setter stores and the
 * getter returns unchanged.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.salesman.data.DisplayPhoto;

import java.util.List;

public class GetPhotoListBean extends BaseResponse {
    private List<DisplayPhoto> photo;

    public List<DisplayPhoto> getPhoto() {
        return photo;
    }

    public void setPhoto(List<DisplayPhoto> photo) {
        this.photo = photo;
    }
}
