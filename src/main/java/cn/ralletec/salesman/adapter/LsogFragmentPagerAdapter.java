/*
 * Supplies four LSOGFragment pages, each given its page index as the "type" argument and the same
 * custId as "custID", so each fragment learns from its arguments which list to show.
 */
package cn.ralletec.salesman.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.ralletec.salesman.Fragment.LSOGFragment;

public class LsogFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private int custId = 0;

    public LsogFragmentPagerAdapter(FragmentManager fm, int custId) {
        super(fm);
        this.custId = custId;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page's arguments are fixed when it is first created.
        Fragment fragment = new LSOGFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        args.putInt("custID", custId);
        fragment.setArguments(args);
        return fragment;
    }
}
