/*
 * Shows customer shops as rows with the ID, name, owner, phone, address and distance, three flag
 * icons, and the number of days since the last visit. Tapping a row parses the displayed customer
 * ID back to an int and passes it to the ValueListener. daysBetween computes the visit age from
 * the shop's visit time, or from its add time when no visit is recorded, against the clock at bind
 * time.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.callback.ValueListener;
import cn.ralletec.salesman.data.BaseShop;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder casts each holder back to
 * ShopViewHolder. The cast holds because onCreateViewHolder creates no other holder type.
 */
public class ShopListAdapter extends RecyclerView.Adapter {
    public List<BaseShop> shops;
    Context context;

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public TextView custIdView;
        public TextView nameView;
        public TextView bossView;
        public TextView mobileView;
        public TextView addressView;
        public TextView distanceView;
        private LinearLayout container;
        public TextView remarkView;
        public ImageView stockIcon;
        public ImageView depositIcon;
        public ImageView displayIcon;
        public TextView visitStatusView;

        public ShopViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            custIdView = view.findViewById(R.id.id_label);
            nameView = view.findViewById(R.id.name_label_value);
            bossView = view.findViewById(R.id.boss_label_value);
            mobileView = view.findViewById(R.id.mobile_label_value);
            addressView = view.findViewById(R.id.address_label_value);
            distanceView = view.findViewById(R.id.distance_label_value);
            remarkView = view.findViewById(R.id.remark_tag);
            visitStatusView = view.findViewById(R.id.visit_status);

            depositIcon = view.findViewById(R.id.deposit_icon);
            displayIcon = view.findViewById(R.id.display_icon);
            stockIcon = view.findViewById(R.id.stock_icon);
        }
    }

    ValueListener listener;

    /**
     * The shops list is taken untyped and kept as the live list that getItemCount and
     * onBindViewHolder read.
     */
    public ShopListAdapter(Context context, List shops, ValueListener listener) {
        this.context = context;
        this.listener = listener;
        this.shops = shops;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_shops_item, parent, false);
        return new ShopViewHolder(v);
    }

    /**
     * Counts whole calendar days between two millisecond times. Both times are formatted to
     * yyyy-MM-dd and parsed back, which drops the time of day, and the difference is then divided
     * by 86,400,000 ms. For example, 23:00 yesterday and 08:00 today become two midnights one day
     * apart, which gives 1. A parse failure returns 0.
     */
    private int daysBetween(long smdate, long bdate) {
        String time1 = DateUtils.formatTime(smdate, "yyyy-MM-dd");
        String date2 = DateUtils.formatTime(bdate, "yyyy-MM-dd");

        long smdatel = 0;
        long bdatel = 0;
        int interval = 0;
        try {
            smdatel = DateUtils.parseTimestamp(time1, "yyyy-MM-dd");
            bdatel = DateUtils.parseTimestamp(date2, "yyyy-MM-dd");
        } catch (ParseException e) {
            return 0;
        }
        interval = (int) Math.floor((bdatel - smdatel) / (1000 * 3600 * 24));
        return interval;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShopViewHolder v = (ShopViewHolder) holder;
        BaseShop pilot = shops.get(position);
        String id = String.valueOf(pilot.getCustID());
        v.custIdView.setText(id);
        v.nameView.setText(pilot.getCustName());
        v.bossView.setText(pilot.getBoss());
        v.mobileView.setText(pilot.getMobile());
        v.addressView.setText(pilot.getAddress());

        // Each flag only switches its icon between VISIBLE and GONE, so a recycled row never keeps
        // an icon from an earlier shop.
        int flag = pilot.isStock() ? 1 : 0;
        if (flag == 1) {
            v.stockIcon.setVisibility(View.VISIBLE);
        } else {
            v.stockIcon.setVisibility(View.GONE);
        }
        flag = pilot.isDeposit() ? 1 : 0;
        if (flag == 1) {
            v.depositIcon.setVisibility(View.VISIBLE);
        } else {
            v.depositIcon.setVisibility(View.GONE);
        }
        flag = pilot.isDisplay() ? 1 : 0;
        if (flag == 1) {
            v.displayIcon.setVisibility(View.VISIBLE);
        } else {
            v.displayIcon.setVisibility(View.GONE);
        }
        int distance = pilot.getGpsDistance();
        String distanceText = "";
        // Distances above 1000 metres are shown in kilometres with two decimals; for example, 1234
        // becomes 1.23千米 and 1500 becomes 1.50千米. A distance of exactly 1000 or less stays in
        // metres, for example 1000米.
        if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("#.00");
            distanceText = df.format(distance / 1000.0) + "千米";
        } else {
            distanceText = distance + "米";
        }
        v.distanceView.setText(distanceText);

        // Cleared on each bind so that a recycled row never shows an earlier remark.
        v.remarkView.setText("");

        int visitTime = pilot.getVisitTime();
        // Seconds are turned into milliseconds by appending "000" to the digits; for example,
        // 1600000000 becomes 1600000000000. A visit time of 0 means no visit, and the add time is
        // used instead.
        final int daysInterval0 = daysBetween(Long.parseLong((visitTime != 0) ? (visitTime + "000") : (pilot.getAddTime() + "000")), System.currentTimeMillis());

        // 0 days, meaning the same calendar day, counts as visited. Any other count is shown as a
        // number of days, for example 3天未拜访.
        if (daysInterval0 == 0) {
            v.visitStatusView.setText("已拜访");
            v.visitStatusView.setTextColor(context.getResources().getColor(R.color.orange_font_gray));
        } else {
            v.visitStatusView.setText(daysInterval0 + "天未拜访");
            v.visitStatusView.setTextColor(context.getResources().getColor(R.color.gray_title));
        }
        // The ID passed on is read back from the view text, which was set from getCustID earlier
        // in this bind.
        bindClick(v.custIdView.getText().toString(), v.container);
    }

    /**
     * listener must be non-null, and id must parse as an int; otherwise the tap throws.
     */
    private void bindClick(String id, View layout) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onValueChanged(Integer.parseInt(id));
            }
        });
    }
}
