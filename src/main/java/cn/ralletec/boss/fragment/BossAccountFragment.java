/*
 * Shows the boss account menu: each of four tapped entries opens BossWebHomeActivity on a page
 * under ApiUrls.officerBaseUrl, which is passed in the "http_url_code" extra. The layout is
 * supplied to LoadingFragment through getLayoutResId.
 */
package cn.ralletec.boss.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.boss.activity.BossWebHomeActivity;
import cn.ralletec.common.activity.LoadingFragment;

public class BossAccountFragment extends LoadingFragment {

    @OnClick({R.id.tv_collect, R.id.tv_company_cost, R.id.tv_factory_cost, R.id.tv_cost_summary})
    public void onClick(View view) {
        // The target activity is fixed, and only the URL extra depends on the tapped view. Only
        // the four ids bound in @OnClick reach this switch, so every path sets a URL.
        Intent intent = new Intent(getActivity(), BossWebHomeActivity.class);
        switch (view.getId()) {
            case R.id.tv_collect:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/account/collect.html");
                break;
            case R.id.tv_company_cost:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/account/company_cost.html");
                break;
            case R.id.tv_factory_cost:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/account/factory_cost.html");
                break;
            case R.id.tv_cost_summary:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/account/cost_summary.html");
                break;
        }
        // The activity is started through the host activity, so getActivity() must still be
        // attached when the click arrives.
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_account;
    }
}
