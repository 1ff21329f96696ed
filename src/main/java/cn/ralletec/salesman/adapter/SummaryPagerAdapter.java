/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key, isViewFromObject matches keys by identity,
 * and destroyItem removes the view again, so each view stays owned by the list.
 */
package cn.ralletec.salesman.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SummaryPagerAdapter extends PagerAdapter {
    public List<View> views;

    /**
     * The raw List is stored as List<View>, so every element must be a View for the add and remove
     * calls to work.
     */
    public SummaryPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
