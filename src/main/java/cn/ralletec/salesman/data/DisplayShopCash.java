/*
 * Extends the shared cash record with a list of goods and makes it Parcelable, so the record can
 * be passed between Android components. writeToParcel writes the goods list first and then the
 * eight inherited scalar fields. The Parcel constructor reads them back in the same order, so the
 * two methods must always change together. CREATOR hands the Parcel constructor to the framework,
 * and DisplayShopCashGoods.CREATOR rebuilds each item.
 */
package cn.ralletec.salesman.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralletec.data.DisplayShopCashGoods;

import java.io.Serializable;
import java.util.List;

public class DisplayShopCash extends cn.ralletec.data.DisplayShopCash implements Parcelable,Serializable {
    /**
     * Items attached to this cash record. Only the setter or unparcelling fills this list; the
     * constructors leave it null.
     */
    private List<DisplayShopCashGoods> goodsList;

    public DisplayShopCash() {
    }

    public List<DisplayShopCashGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<DisplayShopCashGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first because the Parcel constructor reads it first. Reordering either
        // side shifts every later read.
        dest.writeTypedList(this.goodsList);
        dest.writeInt(this.displayID);
        dest.writeInt(this.custID);
        dest.writeInt(this.cashNum);
        dest.writeInt(this.cashType);
        dest.writeInt(this.cashTime);
        dest.writeDouble(this.cashMoney);
        dest.writeInt(this.cashState);
        dest.writeDouble(this.checkMoney);
    }

    /**
     * Passes all eight values to the parent; goodsList stays null until it is set.
     */
    public DisplayShopCash(int displayID, int custID, int cashNum, int cashType, int cashTime, double cashMoney, int cashState, double checkMoney) {
        super(displayID, custID, cashNum, cashType, cashTime, cashMoney, cashState, checkMoney);
    }

    /**
     * Used by CREATOR. It reads in the sequence writeToParcel wrote, so cashMoney is the first
     * double, after five ints.
     */
    protected DisplayShopCash(Parcel in) {
        this.goodsList = in.createTypedArrayList(DisplayShopCashGoods.CREATOR);
        this.displayID = in.readInt();
        this.custID = in.readInt();
        this.cashNum = in.readInt();
        this.cashType = in.readInt();
        this.cashTime = in.readInt();
        this.cashMoney = in.readDouble();
        this.cashState = in.readInt();
        this.checkMoney = in.readDouble();
    }

    /**
     * Required by the Parcelable contract; createTypedArrayList and similar readers use it to
     * rebuild instances.
     */
    public static final Parcelable.Creator<DisplayShopCash> CREATOR = new Parcelable.Creator<DisplayShopCash>() {
        @Override
        public DisplayShopCash createFromParcel(Parcel source) {
            return new DisplayShopCash(source);
        }

        @Override
        public DisplayShopCash[] newArray(int size) {
            return new DisplayShopCash[size];
        }
    };
}
