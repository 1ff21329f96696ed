package cn.ralletec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DataLayerTest extends AppTest {

    @Test
    public void databaseOpensAtManifestVersionWithItsTables() {
        SQLiteDatabase db = MainApp.getDbHelper().getReadableDatabase();
        assertEquals(1, db.getVersion());
        Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name LIKE 'sd_%'", null);
        c.moveToFirst();
        assertEquals(39, c.getInt(0));
        c.close();
    }
}
