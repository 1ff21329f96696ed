/*
 * Activity that only shows the activity_salesman_visit_photo_cache layout and holds no state or
 * logic.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.ralletec.R;

public class SalesmanVisitPhotoCacheActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_visit_photo_cache);
    }


}
