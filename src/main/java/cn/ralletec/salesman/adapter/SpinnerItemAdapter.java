/*
 * Backs a spinner-style list of SpinnerItem entries that can be narrowed by typed text through the
 * Filterable interface. allItems holds the full source list, and filteredItems holds fresh copies
 * of the entries currently shown; getCount, getItem and getView read only filteredItems.
 * ItemFilter builds a new copied subset from allItems, and its publishResults swaps that subset
 * into filteredItems and notifies the list.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.ralletec.R;

import cn.ralletec.data.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Only ever cleared and refilled, never reassigned, so the reference held here stays the same.
     */
    private List<SpinnerItem> filteredItems = new ArrayList<>();
    /**
     * Set to the caller's own list in the constructor and in setItems, not copied.
     */
    private List<SpinnerItem> allItems = new ArrayList<>();

    public SpinnerItemAdapter(Context context, List<SpinnerItem> items) {
        this.allItems = items;
        for (int i = 0; i < items.size(); i++) {
            filteredItems.add(new SpinnerItem(items.get(i).getID(), items.get(i).getValue()));
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        if (filteredItems != null) {
            return filteredItems.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call. Each filter reads whatever allItems holds at the time
        // it runs.
        return new ItemFilter();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.spinner_item, null);
            holder = new SpinnerViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        SpinnerItem item = (SpinnerItem) filteredItems.get(position);
        holder.label.setText(item.getValue());
        return convertView;
    }

    /**
     * Replaces the source list and rebuilds the shown copies from it, which drops any current
     * filter result.
     */
    public void setItems(List<SpinnerItem> items) {
        filteredItems.clear();

        this.allItems = items;

        for (int i = 0; i < items.size(); i++) {
            filteredItems.add(new SpinnerItem(items.get(i).getID(), items.get(i).getValue()));
        }
    }

    class SpinnerViewHolder {
        TextView label;
    }

    private class ItemFilter extends Filter {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SpinnerItem> bases = new ArrayList<>();
            FilterResults results = new FilterResults();
            // Matching is case-insensitive in the default locale and looks for the text anywhere
            // in the ID or the value. For example, "ab" matches ID "XAB1" or value "Cab".
            if (constraint != null && constraint.length() != 0) {
                String prefixString = constraint.toString().toLowerCase();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getID().toLowerCase().contains(prefixString) || allItems.get(i).getValue().toLowerCase().contains(prefixString)) {
                        bases.add(new SpinnerItem(allItems.get(i).getID(), allItems.get(i).getValue()));
                    }
                }
                results.values = bases;
                results.count = bases.size();
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    bases.add(new SpinnerItem(allItems.get(i).getID(), allItems.get(i).getValue()));
                }
                results.values = bases;
                results.count = bases.size();
            }

            return results;
        }

        /**
         * Runs on the UI thread after performFiltering has run on a worker thread.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result clears the shown items and invalidates the data set instead of
            // sending a plain change notification.
            if (results != null && results.count > 0) {
                filteredItems.clear();
                filteredItems.addAll((List<SpinnerItem>) results.values);
                notifyDataSetChanged();
            } else {
                filteredItems.clear();
                notifyDataSetInvalidated();
            }
        }
    }
}
