/*
 * Shows the boss sales menu and, on a tap, opens BossWebHomeActivity on the matching report page.
 * Each tapped id selects a path, which is appended to ApiUrls.officerBaseUrl. The full address is
 * passed under the extra key http_url_code. Click wiring comes from the companion binding class,
 * which hooks the same nine ids to onClick.
 */
package cn.ralletec.boss.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.boss.activity.BossWebHomeActivity;
import cn.ralletec.common.activity.LoadingFragment;

public class BossSaleFragment extends LoadingFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_sale;
    }

    /**
     * The binding class hooks exactly these nine ids to this method, and each id has its own case
     * below.
     */
    @OnClick({R.id.tv_sale_report, R.id.tv_sale_order, R.id.tv_sale_detail, R.id.tv_sale_goods_total, R.id.tv_sale_goods_total_return, R.id.tv_sale_goods_rank, R.id.tv_sale_goods_rank_return, R.id.tv_customer_rank, R.id.tv_customer_rank_return})
    public void onClick(View view) {
        // getActivity() serves as both the intent's context and the launcher, so this runs only
        // while the fragment is attached to its activity.
        Intent intent = new Intent(getActivity(), BossWebHomeActivity.class);
        // Example: tapping tv_sale_order stores officerBaseUrl followed by /sales/order.html as
        // the http_url_code extra. Read the path string, not the id name, to know which page
        // opens.
        switch (view.getId()) {
            case R.id.tv_sale_report:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/report.html");
                break;
            case R.id.tv_sale_order:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/order.html");
                break;
            case R.id.tv_sale_detail:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/staff_summary.html");
                break;
            case R.id.tv_sale_goods_total:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/goods_summary.html");
                break;
            case R.id.tv_sale_goods_total_return:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/goods_rank_return.html");
                break;
            case R.id.tv_sale_goods_rank:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/goods_rank.html");
                break;
            case R.id.tv_sale_goods_rank_return:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/market_rate.html");
                break;
            case R.id.tv_customer_rank:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/customer/sales_goods.html");
                break;
            case R.id.tv_customer_rank_return:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/customer/sales_rank.html");
                break;
        }
        // Every case reaches this single launch. Adding a page means adding the id to the
        // annotation, adding a case here, and adding a lookup in the binding class.
        getActivity().startActivity(intent);
    }
}
