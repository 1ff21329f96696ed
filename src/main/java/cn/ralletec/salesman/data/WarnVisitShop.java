/*
 * Holds one customer visit warning and implements Android's Parcelable so instances can travel in
 * an Intent or Bundle. writeToParcel flattens the seven fields, and the Parcel constructor,
 * reached through CREATOR, reads them back. Both must use the same field order; otherwise values
 * land in the wrong fields or reads run past the data.
 */
package cn.ralletec.salesman.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预警拜访客户类
 */
public class WarnVisitShop implements Parcelable {
    private int custID = 0;
    private String custName = "";
    private String boss = "";
    private String mobile = "";
    private int gpsDistance = 0;
    private String warnContent = "";
    private String warnDate = "";

    public WarnVisitShop() {

    }

    public String getBoss() {
        return boss;
    }

    public int getCustID() {
        return custID;
    }

    public String getCustName() {
        return custName;
    }

    public int getGpsDistance() {
        return gpsDistance;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWarnContent() {
        return warnContent;
    }

    public String getWarnDate() {
        return warnDate;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    public void setCustID(int custID) {
        this.custID = custID;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setGpsDistance(int gpsDistance) {
        this.gpsDistance = gpsDistance;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWarnContent(String warnContent) {
        this.warnContent = warnContent;
    }

    public void setWarnDate(String warnDate) {
        this.warnDate = warnDate;
    }

    @Override
    public String toString() {
        return "WarnVisitShop{" +
                "custID=" + custID +
                ", custName='" + custName + '\'' +
                ", boss='" + boss + '\'' +
                ", mobile='" + mobile + '\'' +
                ", gpsDistance=" + gpsDistance +
                ", warnContent='" + warnContent + '\'' +
                ", warnDate='" + warnDate + '\'' +
                '}';
    }

    /**
     * Android finds this public static final CREATOR by name when unmarshalling; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<WarnVisitShop> CREATOR = new Parcelable.Creator<WarnVisitShop>() {
        @Override
        public WarnVisitShop createFromParcel(Parcel in) {
            return new WarnVisitShop(in);
        }

        @Override
        public WarnVisitShop[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new WarnVisitShop[size];
        }
    };

    /**
     * Write order is custID, boss, custName, mobile, gpsDistance, warnContent, warnDate, with boss
     * ahead of custName unlike the declarations; a new field must go into the same slot here and
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.custID);
        dest.writeString(this.boss);
        dest.writeString(this.custName);
        dest.writeString(this.mobile);
        dest.writeInt(this.gpsDistance);
        dest.writeString(this.warnContent);
        dest.writeString(this.warnDate);
    }

    public WarnVisitShop(int custID, String custName, String boss, String mobile, int gpsDistance, String warnContent, String warnDate) {
        this.custID = custID;
        this.custName = custName;
        this.boss = boss;
        this.mobile = mobile;
        this.gpsDistance = gpsDistance;
        this.warnContent = warnContent;
        this.warnDate = warnDate;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping the two readString calls for boss
     * and custName would exchange those values.
     */
    protected WarnVisitShop (Parcel in){
        this.custID = in.readInt();
        this.boss = in.readString();
        this.custName = in.readString();
        this.mobile = in.readString();
        this.gpsDistance = in.readInt();
        this.warnContent = in.readString();
        this.warnDate = in.readString();
    }

    /**
     * Zero flags no file descriptors in the written data.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
