/*
 * Records one sign-in as five strings: latitude, longitude, address, time and an image value, all
 * starting empty. Coordinates stay as text and are neither parsed nor range-checked here. toString
 * prints every value inside single quotes.
 */
package cn.ralletec.salesman.data;

public class SignInHistory {
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    private String addTime = "";
    private String img01 = "";

    public SignInHistory() {
    }

    /**
     * latitude comes before longitude. Since every parameter is a String, swapping the pair still
     * compiles but stores the coordinates reversed.
     */
    public SignInHistory(String latitude, String longitude, String address, String addTime, String img01) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.addTime = addTime;
        this.img01 = img01;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getImg01() {
        return img01;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImg01(String img01) {
        this.img01 = img01;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "SignInHistory{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", address='" + address + '\'' +
                ", addTime='" + addTime + '\'' +
                ", img01='" + img01 + '\'' +
                '}';
    }
}
