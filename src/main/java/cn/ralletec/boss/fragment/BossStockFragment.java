/*
 * Shows the boss stock menu and opens BossWebHomeActivity on the web page chosen by the tapped
 * entry. onClick maps each of nine view ids to a path under ApiUrls.officerBaseUrl. It stores the
 * full address in the http_url_code extra and starts the activity through the host. The matching
 * binding class supplies the click wiring for the same ids.
 */
package cn.ralletec.boss.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.boss.activity.BossWebHomeActivity;
import cn.ralletec.common.activity.LoadingFragment;

public class BossStockFragment extends LoadingFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_stock;
    }

    /**
     * These nine ids are the same nine the binding class hooks to this method, with one switch
     * case each.
     */
    @OnClick({R.id.tv_car_goods, R.id.tv_depot_goods,
            R.id.tv_store, R.id.tv_out_store, R.id.tv_out_stock_check,
            R.id.tv_stock_rank_total, R.id.tv_stock_rank, R.id.tv_stock_total, R.id.tv_goods_rank_return})
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), BossWebHomeActivity.class);
        // Example: tv_stock_total gives officerBaseUrl plus /stock/inventory.html. Paths sit under
        // /sales as well as /stock, so the page opened is given by the path string, not by the id
        // name.
        switch (view.getId()) {
            case R.id.tv_car_goods:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/car.html");
                break;
            case R.id.tv_depot_goods:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/depot.html");
                break;
            case R.id.tv_store:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/in_summary.html");
                break;
            case R.id.tv_out_store:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/out_summary.html");
                break;
            case R.id.tv_out_stock_check:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/out_check.html");
                break;
            case R.id.tv_stock_rank_total:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/sales/goods_rank.html");
                break;
            case R.id.tv_stock_rank:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/inventory_history.html");
                break;
            case R.id.tv_stock_total:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/inventory.html");
                break;
            case R.id.tv_goods_rank_return:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/stock/in_check.html");
                break;
        }
        // This requires an attached fragment, since getActivity() supplies both the intent's
        // context and the launcher.
        getActivity().startActivity(intent);
    }
}
