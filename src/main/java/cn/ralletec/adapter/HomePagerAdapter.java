/*
 * Supplies the five boss home pages to a ViewPager. Each page's fragment is built on first request
 * and kept in its own field, so later calls for that position return the same instance. getCount
 * of 5 matches cases 0 to 4.
 */
package cn.ralletec.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.ralletec.boss.fragment.BossAccountFragment;
import cn.ralletec.boss.fragment.BossIndexFragment;
import cn.ralletec.boss.fragment.BossPersonnelFragment;
import cn.ralletec.boss.fragment.BossSaleFragment;
import cn.ralletec.boss.fragment.BossStockFragment;
import cn.ralletec.common.activity.LoadingFragment;

public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * One field per page; these references stay held by the adapter even while
     * FragmentPagerAdapter has a page detached.
     */
    private BossIndexFragment indexFragment;
    private BossPersonnelFragment personnelFragment;
    private BossSaleFragment saleFragment;
    private BossStockFragment stockFragment;
    private BossAccountFragment accountFragment;


    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Typed as LoadingFragment, so every Boss fragment assigned below must extend it. A
        // position outside 0 to 4 returns null.
        LoadingFragment fragment = null;
        switch (position) {
            case 0:
                if (indexFragment == null) indexFragment = new BossIndexFragment();
                fragment = indexFragment;
                break;
            case 1:
                if (personnelFragment == null) personnelFragment = new BossPersonnelFragment();
                fragment = personnelFragment;
                break;
            case 2:
                if (saleFragment == null) saleFragment = new BossSaleFragment();
                fragment = saleFragment;
                break;
            case 3:
                if (stockFragment == null) stockFragment = new BossStockFragment();
                fragment = stockFragment;
                break;
            case 4:
                if (accountFragment == null) accountFragment = new BossAccountFragment();
                fragment = accountFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }


}
