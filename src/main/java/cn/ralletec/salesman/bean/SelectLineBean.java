/*
 * Extends Line by copying the ID and name of a given Line and adding a selection flag that starts
 * false.
 */
package cn.ralletec.salesman.bean;

import cn.ralletec.data.Line;

public class SelectLineBean extends Line {

    private boolean isSelected = false;

    /**
     * A null line throws NullPointerException. Line needs an accessible no-argument constructor
     * for the implicit super call.
     */
    public SelectLineBean(Line line) {
        setLineID(line.getLineID());
        setLineName(line.getLineName());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
