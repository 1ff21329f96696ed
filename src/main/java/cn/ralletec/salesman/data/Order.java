/*
 * Extends the shared sales record with its goods lines and makes the whole order Parcelable and
 * Cloneable. writeToParcel writes the goods list first, followed by twenty-one inherited fields.
 * The Parcel constructor reads them back in the same order, so the two methods must change
 * together. CREATOR hands the Parcel constructor to the framework, and OrderGoods.CREATOR rebuilds
 * each goods line inside the list.
 */
package cn.ralletec.salesman.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralletec.data.Carsales;

import java.util.ArrayList;
import java.util.List;

public class Order extends Carsales implements Parcelable,Cloneable {

    /**
     * Package-private, with an empty-list default, so an order built by the no-arg constructor can
     * be appended to directly.
     */
    List<OrderGoods> orderGoods = new ArrayList<>();

    /**
     * Makes clone public and delegates to the parent. This class adds no copying of its own, so
     * orderGoods is not duplicated here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Order() {
    }

    public List<OrderGoods> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoods> orderGoods) {
        this.orderGoods = orderGoods;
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
        // The list goes first and the long orderID comes next. The Parcel constructor must mirror
        // this sequence; for example, orderID has to be read with readLong, not readInt, or every
        // later value is misaligned.
        dest.writeTypedList(this.orderGoods);
        dest.writeLong(this.orderID);
        dest.writeInt(this.depotID);
        dest.writeInt(this.custID);
        dest.writeString(this.custName);
        dest.writeDouble(this.totalMoney);
        dest.writeDouble(this.realMoney);
        dest.writeDouble(this.payMoney);
        dest.writeDouble(this.driverMoney);
        dest.writeInt(this.orderModel);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.payStyle);
        dest.writeInt(this.payWay);
        dest.writeInt(this.payStatus);
        dest.writeString(this.orderRemark);
        dest.writeInt(this.activityID);
        dest.writeInt(this.staffID);
        dest.writeString(this.staffName);
        dest.writeInt(this.addID);
        dest.writeInt(this.addTime);
        dest.writeInt(this.deliverTime);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }

    /**
     * Passes every value to the parent; orderGoods keeps its empty default.
     */
    public Order(long orderID, int depotID, int custID, String custName, double totalMoney, double realMoney, double payMoney, double driverMoney, int orderModel, int orderStatus, int payStyle, int payWay, int payStatus, String orderRemark, int activityID, int staffID, String staffName, int addID, int addTime, int deliverTime, String longitude, String latitude, String remark) {
        super(orderID, depotID, custID, custName, totalMoney, realMoney, payMoney, driverMoney, orderModel, orderStatus, payStyle, payWay, payStatus, orderRemark, activityID, staffID, staffName, addID, addTime, deliverTime, longitude, latitude, remark);
    }

    /**
     * Used by CREATOR. It replaces the default empty list with the unparcelled one, then reads the
     * scalars in write order.
     */
    protected Order(Parcel in) {
        this.orderGoods = in.createTypedArrayList(OrderGoods.CREATOR);
        this.orderID = in.readLong();
        this.depotID = in.readInt();
        this.custID = in.readInt();
        this.custName = in.readString();
        this.totalMoney = in.readDouble();
        this.realMoney = in.readDouble();
        this.payMoney = in.readDouble();
        this.driverMoney = in.readDouble();
        this.orderModel = in.readInt();
        this.orderStatus = in.readInt();
        this.payStyle = in.readInt();
        this.payWay = in.readInt();
        this.payStatus = in.readInt();
        this.orderRemark = in.readString();
        this.activityID = in.readInt();
        this.staffID = in.readInt();
        this.staffName = in.readString();
        this.addID = in.readInt();
        this.addTime = in.readInt();
        this.deliverTime = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    /**
     * Lets Parcel reads and Intent extras rebuild Order objects; newArray supports typed array
     * reads.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
