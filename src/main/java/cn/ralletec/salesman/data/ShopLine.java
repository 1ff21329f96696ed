package cn.ralletec.salesman.data;

/**
 * Holds one line with its id, its name and a selection flag. A no-arg instance has id 0, an empty
 * name and the flag cleared. The getter for the flag is isChecked and its setter is setChecked.
 */
public class ShopLine {
    private int lineID = 0;
    private String lineName = "";
    private boolean isChecked = false;

    public ShopLine() {
    }

    public int getLineID() {
        return lineID;
    }

    public String getLineName() {
        return lineName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public ShopLine(int lineID, String lineName, boolean isChecked) {
        this.lineID = lineID;
        this.lineName = lineName;
        this.isChecked = isChecked;
    }
}
