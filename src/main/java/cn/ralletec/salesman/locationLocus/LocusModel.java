package cn.ralletec.salesman.locationLocus;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralletec.MainApp;
import cn.ralletec.boss.bean.LocationLocusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track points in the sd_locus table through the app's shared writable database.
 */
public class LocusModel {
    private SQLiteDatabase db;

    public LocusModel() {
        db = MainApp.getDbHelper().getWritableDatabase();
    }

    //  按时间范围获取轨迹点
    public List<LocationLocusBean> getLocusListByTime(long time_id, long last_time) {
        List<LocationLocusBean> list = new ArrayList<LocationLocusBean>();
        Cursor cursor = db.rawQuery(
            "select * from sd_locus where type = 1 and time_id >= ? and time_id <= ? order by time_id asc",
            new String[]{String.valueOf(time_id), String.valueOf(last_time)});
        if (cursor.moveToFirst()) {
            do {
                LocationLocusBean locusBean = getLocationLocusBean(cursor);
                list.add(locusBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Reads columns by name; getColumnIndex gives -1 for a missing column, and the getter then
     * fails.
     */
    private LocationLocusBean getLocationLocusBean(Cursor cursor) {
        LocationLocusBean locusBean = new LocationLocusBean();
        locusBean.setmspeed(cursor.getFloat(cursor.getColumnIndex("speed")));
        locusBean.setmbearing(cursor.getFloat(cursor.getColumnIndex("bearing")));
        locusBean.setType(cursor.getInt(cursor.getColumnIndex("type")));
        locusBean.setmtime(cursor.getLong(cursor.getColumnIndex("time_id")));
        locusBean.setmlongitude(cursor.getString(cursor.getColumnIndex("lon")));
        locusBean.setmlatitude(cursor.getString(cursor.getColumnIndex("lat")));
        return locusBean;
    }

    public void delTable() {

        // Deletes every row but keeps the table itself.
        db.delete("sd_locus", null, null);

    }

    public long setLocus(long time_id, String lat, String lon, float speed, float bearing, int type) {

        // Wraps a single insert; endTransaction commits because setTransactionSuccessful is called
        // first.
        db.beginTransaction();
        try {

        ContentValues values = new ContentValues();
        values.put("time_id", time_id);
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("speed", speed);
        values.put("bearing", bearing);
        values.put("type", type);
        long _id = db.insert("sd_locus", null, values);

        db.setTransactionSuccessful();

        // The new row id, or -1 if the insert failed.
        return _id;
        } finally {
            db.endTransaction();
        }
    }

}
