package cn.ralletec.listener;

import android.view.View;

/**
 * Define the listener methods
 */

public interface ItemClickListener {
    /**
     * postion is the index of the clicked item.
     */
    void onItemClick(View view, int postion);
}
