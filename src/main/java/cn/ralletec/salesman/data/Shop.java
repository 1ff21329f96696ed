/*
 * Extends the shared shop record with five values for the salesman view: distance, visit time,
 * arrears total, arrears time and last sales. All of them start at zero. They are plain fields
 * with no computation, so distance, for example, is not worked out here from any location.
 */
package cn.ralletec.salesman.data;

public class Shop extends cn.ralletec.data.Shop {

    private double distance = 0d;//	客户和当前位置的距离
    private int visitTime = 0;//	拜访时间
    private double arrearsTotal = 0d;//	欠款总额
    private int arrearsTime = 0;//	欠款时间
    private double lastSales = 0d;//	上次销售

    public int getArrearsTime() {
        return arrearsTime;
    }

    public double getArrearsTotal() {
        return arrearsTotal;
    }

    public double getDistance() {
        return distance;
    }

    public double getLastSales() {
        return lastSales;
    }

    public int getVisitTime() {
        return visitTime;
    }

    public void setArrearsTime(int arrearsTime) {
        this.arrearsTime = arrearsTime;
    }

    public void setArrearsTotal(double arrearsTotal) {
        this.arrearsTotal = arrearsTotal;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLastSales(double lastSales) {
        this.lastSales = lastSales;
    }

    public void setVisitTime(int visitTime) {
        this.visitTime = visitTime;
    }
}
