/*
 * Serializable holder of a display photo's time, image and name strings.
 */
package cn.ralletec.salesman.data;

import java.io.Serializable;

/**
 * 陈列照片对象
 */

public class DisplayPhoto implements Serializable {
    /**
     * Public as well as exposed through getters, so code can change it without the setters.
     */
    public String custTime;
    public String photoImg;
    public String photoName;

    public String getCustTime() {
        return custTime;
    }

    public String getPhotoImg() {
        return photoImg;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setCustTime(String custTime) {
        this.custTime = custTime;
    }

    public void setPhotoImg(String photoImg) {
        this.photoImg = photoImg;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    @Override
    public String toString() {
        // Strings are quoted in the output and a null prints as 'null', for example
        // photoName='null'.
        return "DisplayPhoto{" +
                "custTime='" + custTime + '\'' +
                ", photoImg='" + photoImg + '\'' +
                ", photoName='" + photoName + '\'' +
                '}';
    }
}
