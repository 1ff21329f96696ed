/*
 * Pager adapter over a prebuilt list of ImageViews. Each page object is the view itself, added to
 * the container when instantiated and removed when destroyed. setImages swaps the list and
 * notifies the pager; a null list counts as zero pages.
 */
package cn.ralletec.common.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> images = new ArrayList<>();

    public void setImages(List<ImageView> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<ImageView> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        if(images==null)
            return 0;
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        // Returning the view itself as the page key lets isViewFromObject match by identity.
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
