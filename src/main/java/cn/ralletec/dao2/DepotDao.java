/*
 * Reads depots, cost styles and cost subjects from the SQLite database, mapping each cursor row to
 * a data object. Depots come back ordered by sort_order. findDepot and listDepots share toDepot
 * for mapping each row.
 */
package cn.ralletec.dao2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.data.CostSubject;
import cn.ralletec.data.Depot;
import cn.ralletec.data.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class DepotDao {

    private SQLiteDatabase db;

    public DepotDao() {
        this.db = MainApp.getDbHelper().getWritableDatabase();
    }

    /**
     * Returns all depots ordered by sort_order, or an empty list when the table is empty.
     */
    public List<Depot> listDepots() {
        List<Depot> depotList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM sd_depot ORDER BY sort_order ASC", null);
        while (cursor.moveToNext()) {
            Depot depot = toDepot(cursor);
            depotList.add(depot);
        }
        cursor.close();
        return depotList;
    }

    /**
     * Builds spinner entries with style_id, turned into text, as the ID and style_name as the
     * shown value, in the order the query returns them.
     */
    public List<SpinnerItem> listCostStyles() {
        List<SpinnerItem> costStyles = new ArrayList<>();
        Cursor cursor = db.query("sd_cost_style", null, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SpinnerItem costStyle = new SpinnerItem();

                costStyle.setID(String.valueOf(cursor.getInt(cursor.getColumnIndex("style_id"))));
                costStyle.setValue(cursor.getString(cursor.getColumnIndex("style_name")));
                costStyles.add(costStyle);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return costStyles;
    }

    /**
     * depotID must parse as an integer, or Integer.parseInt throws NumberFormatException. With no
     * match, the fresh empty Depot is returned; with several matches, the last one wins.
     */
    public Depot findDepot(String depotID) {
        Depot depot = new Depot();
        String sql = "select * from sd_depot where depot_id=" + Integer.parseInt(depotID);
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            depot = toDepot(c);
        }
        c.close();
        return depot;
    }

    /**
     * Returns the cost subjects of one sub_type, or an empty list when none match.
     */
    public List<CostSubject> listCostSubjects(int subType) {
        List<CostSubject> costSubjectList = new ArrayList<>();
        String sql = "select * from sd_cost_subject where sub_type=" + subType;
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            CostSubject costSubject = toCostSubject(c);
            costSubjectList.add(costSubject);
        }
        c.close();
        return costSubjectList;
    }

    private CostSubject toCostSubject(Cursor cursor) {
        CostSubject costSubject = new CostSubject();
        int subID = cursor.getInt(cursor.getColumnIndex("sub_id"));
        String subName = cursor.getString(cursor.getColumnIndex("sub_name"));
        int subType = cursor.getInt(cursor.getColumnIndex("sub_type"));
        String subRemark = cursor.getString(cursor.getColumnIndex("sub_remark"));
        costSubject.setSubID(subID);
        costSubject.setSubName(subName);
        costSubject.setSubType(subType);
        costSubject.setSubRemark(subRemark);
        return costSubject;
    }

    /**
     * Maps the cursor's current row, so the caller must have moved the cursor onto a row first.
     */
    public Depot toDepot(Cursor cursor) {
        Depot depot = new Depot();
        depot.setDepotID(cursor.getInt(cursor.getColumnIndex("depot_id")));
        depot.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
        depot.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
        return depot;
    }
}
