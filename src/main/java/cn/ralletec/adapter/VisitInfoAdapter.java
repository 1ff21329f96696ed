/*
 * Binds each visit record to one row of the item_visit_info layout in a BaseQuickAdapter list.
 * convert fills in the customer name, a two-line visit time and an order-amount line that shows
 * only when the order total is above zero. It then drives a fixed grid of nine photo views from
 * the record's photo-name list, loading each shown photo with Glide and hiding the rest, and
 * registers the nine views for child clicks.
 */
package cn.ralletec.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.ralletec.api2.ApiUrls;
import cn.ralletec.R;
import cn.ralletec.boss.bean.GetVisitInfoBean;
import cn.ralletec.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VisitInfoAdapter extends BaseQuickAdapter<GetVisitInfoBean.VisitListBean, BaseViewHolder> {

    /**
     * Slot order sets grid position: photo i of a visit goes into photoViewIds[i], so reordering
     * these ids reorders the grid.
     */
    int photoViewIds[] = new int[]{R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4,R.id.iv_photo5, R.id.iv_photo6, R.id.iv_photo7, R.id.iv_photo8, R.id.iv_photo9};

    public VisitInfoAdapter(List<GetVisitInfoBean.VisitListBean> data) {
        super(R.layout.item_visit_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVisitInfoBean.VisitListBean item) {
        // Keeps the style-3 timestamp text from its sixth character on; text shorter than five
        // characters would make substring throw.
        String str = DateUtils.formatTimestampStyle(item.getVisit_time(), 3).substring(5);
        String[] arr = str.split(" ");

        // Only the first two space-separated parts are shown, one per line; with no space in the
        // text the time cell is left empty.
        helper.setText(R.id.tv_shop_name, item.getCust_name())
                .setText(R.id.tv_time, arr.length > 1 ? arr[0] + "\n" + arr[1] : "")
                .setText(R.id.tv_order_money, "订单总额：" + item.getOrder_total_money1() + "元，订单实收：" + item.getOrer_real_money1() + "元")
                .addOnClickListener(photoViewIds);
        if (Double.valueOf(item.getOrder_total_money1()) > 0) {//有订单的拜访才显示订单金额
            helper.getView(R.id.tv_order_money).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_order_money).setVisibility(View.GONE);
        }
        // Every slot is set on each bind because the holder may be reused from another visit and
        // would otherwise keep that visit's visibility and images.
        for (int i = 0; i < photoViewIds.length; i++) {
            if (i < item.getVisit_phptos_str().size()) {
                helper.getView(photoViewIds[i]).setVisibility(View.VISIBLE);
                // The URL is imgBaseUrl + "/shelf/" + the stored name; the placeholder shows while
                // loading and the error image if loading fails.
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mContext)
                        .load(ApiUrls.imgBaseUrl + "/shelf/" + item.getVisit_phptos_str().get(i))
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_image_bg).error(R.drawable.default_image));
                requestBuilder.thumbnail(0.2f);
                requestBuilder.into(((ImageView) helper.getView(photoViewIds[i])));
            } else {
                helper.getView(photoViewIds[i]).setVisibility(View.GONE);
            }
        }
        // 照片数为 2、5、8 时占住下一格，保持每行三张的排列
        if (item.getVisit_phptos_str().size() == 2 || item.getVisit_phptos_str().size() == 5 || item.getVisit_phptos_str().size() == 8) {
            // Example: with 5 photos, slots 0 to 4 are shown and slot 5 becomes INVISIBLE rather
            // than GONE, so it still takes up its space.
            helper.getView(photoViewIds[item.getVisit_phptos_str().size()]).setVisibility(View.INVISIBLE);
        }
    }
}
