/*
 * Feeds seven ViewPager tabs, each a TodayOutStockItemFragment created once and cached in its own
 * field. Every getItem call builds a fresh Bundle carrying the position under "type" and sets it
 * on the returned fragment. This lets each instance tell which of the seven tabs it serves.
 */
package cn.ralletec.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.ralletec.boss.fragment.TodayOutStockItemFragment;
import cn.ralletec.common.activity.LoadingFragment;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * One slot per position 0 to 6, matching getCount of 7.
     */
    LoadingFragment firstFragment = null;
    LoadingFragment secondFragment = null;
    LoadingFragment thirdFragment = null;
    LoadingFragment fourthFragment = null;
    LoadingFragment fifthFragment = null;
    LoadingFragment sixthFragment = null;
    LoadingFragment seventhFragment = null;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Position 3, for example, yields a bundle with type 3.
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);

        switch (position) {
            case 0:
                if (firstFragment == null){
                    firstFragment = new TodayOutStockItemFragment();
                }
                fragment = firstFragment;
                break;
            case 1:
                if (secondFragment == null){
                    secondFragment = new TodayOutStockItemFragment();
                }
                fragment = secondFragment;
                break;
            case 2:
                if (thirdFragment == null){
                    thirdFragment = new TodayOutStockItemFragment();
                }
                fragment = thirdFragment;
                break;
            case 3:
                if (fourthFragment == null){
                    fourthFragment = new TodayOutStockItemFragment();
                }
                fragment = fourthFragment;
                break;
            case 4:
                if (fifthFragment == null){
                    fifthFragment = new TodayOutStockItemFragment();
                }
                fragment = fifthFragment;
                break;
            case 5:
                if (sixthFragment == null){
                    sixthFragment = new TodayOutStockItemFragment();
                }
                fragment = sixthFragment;
                break;
            case 6:
                if (seventhFragment == null){
                    seventhFragment = new TodayOutStockItemFragment();
                }
                fragment = seventhFragment;
                break;

        }
        // setArguments also runs on cached instances, replacing their bundle on each call. A
        // position outside 0 to 6 leaves fragment null and throws a NullPointerException here.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 7;
    }


}
