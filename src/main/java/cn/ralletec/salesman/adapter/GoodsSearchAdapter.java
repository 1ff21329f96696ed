/*
 * Backs an auto-complete style list of goods. GoodsFilter looks up goods matching the typed text
 * through GoodsDao and turns each match into a SpinnerItem holding the ID and name; the rows show
 * those names. By the Filter contract this runs in two steps: performFiltering off the UI thread,
 * then publishResults on it. The second step replaces the contents of the items list in place.
 * That list is the one passed to the constructor, so the caller's list changes with each search.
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

import cn.ralletec.MainApp;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.salesman.data.BaseGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsSearchAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<SpinnerItem> items = new ArrayList<>();
    GoodsDao searcher;

    public GoodsSearchAdapter(Context context, List<SpinnerItem> items) {
        new HashMap<>();
        searcher = new GoodsDao();
        this.items = items;
        this.context = context;
        MainApp.getGoods();
    }

    class SpinnerItemHolder {
        TextView nameView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SpinnerItemHolder holder = null;
        if (convertView == null) {
            // Rows are inflated only when no recycled view is given. The holder is stored as the
            // view's tag so later calls skip findViewById.
            convertView = View.inflate(context, 2131427399, null);
            holder = new SpinnerItemHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.text2);
            convertView.setTag(holder);

        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }
        SpinnerItem item = items.get(i);
        String name = item.getValue();
        holder.nameView.setText(name);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter object is returned on each call.
        return new GoodsFilter();
    }

    private class GoodsFilter extends Filter {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<SpinnerItem> values = new ArrayList<>();
            FilterResults results = new FilterResults();
            if (charSequence != null && charSequence.length() != 0) {
                // The query is lower-cased before the lookup, so "ABC" is searched as "abc".
                charSequence = charSequence.toString().toLowerCase();
                List<BaseGoods> searchedGoods = searcher.searchGoods((String) charSequence);
                for (int i = 0; i < searchedGoods.size(); i++) {
                    BaseGoods goods = searchedGoods.get(i);
                    long id = goods.getGoodsID();
                    String name = goods.getGoodsName();
                    values.add(new SpinnerItem(String.valueOf(id), name));
                }
                results.values = values;
                results.count = values.size();
            } else {
                results.values = values;
                results.count = values.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // With matches, the list is refilled and observers are told the data changed. With
            // none, the list is emptied and the data set is invalidated.
            if (filterResults != null && filterResults.count > 0) {
                items.clear();
                items.addAll((List<SpinnerItem>) filterResults.values);
                GoodsSearchAdapter.this.notifyDataSetChanged();
            } else {
                items.clear();
                GoodsSearchAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
