/*
 * Adapts a list of SpinnerItem to rows with a text and an image: the text is the item's ID, and
 * the image is read from a local file whose path is the item's value. A null list counts as empty.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.data.SpinnerItem;

import java.io.File;
import java.util.List;

public class SpinnerItemAdapter2 extends BaseAdapter{
    private List<SpinnerItem> items;
    private LayoutInflater inflater;

    public SpinnerItemAdapter2(Context context, List<SpinnerItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new row on every call and ignores the recycled view passed in.
        View v = inflater.inflate(R.layout.item_spinner2, parent, false);
        ImageView image = (ImageView) v.findViewById(R.id.spinner_imageView);
        TextView name = (TextView) v.findViewById(R.id.spinner_textView);
        SpinnerItem item = items.get(position);
        String id = item.getID();
        String value = item.getValue();
        name.setText(id);
        // An empty or null value skips the image and leaves whatever the layout shows by default.
        if (!TextUtils.isEmpty(value)) {
            image.setImageURI(Uri.fromFile(new File(value)));
        }
        return v;
    }
}
