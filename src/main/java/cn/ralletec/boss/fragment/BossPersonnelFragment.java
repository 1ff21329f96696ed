/*
 * Shows the boss staff menu: each of four tapped entries opens a screen, mostly web pages under
 * ApiUrls.officerBaseUrl given to BossWebHomeActivity in the "http_url_code" extra.
 */
package cn.ralletec.boss.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.boss.activity.BossWebHomeActivity;
import cn.ralletec.boss.activity.LocusListActivity;
import cn.ralletec.common.activity.LoadingFragment;

public class BossPersonnelFragment extends LoadingFragment {

    @OnClick({R.id.tv_personnel_list, R.id.tv_signature, R.id.tv_shop_trace,
            R.id.tv_big_travel})
    public void onClick(View view) {
        // The intent defaults to the web activity, and only the URL extra changes per entry,
        // except in the track case below.
        Intent intent = new Intent(getActivity(), BossWebHomeActivity.class);
        switch (view.getId()) {
            case R.id.tv_personnel_list:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/staff/list.html");
                break;
            case R.id.tv_signature:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/staff/signin.html");
                break;
            case R.id.tv_shop_trace:
                // Users whose getIs_locat() is 1 get LocusListActivity instead: setClass replaces
                // the target set in the constructor, and no URL extra is added. Any other value
                // keeps the web track page. MainApp.getCurrentUser() must not be null here.
                if (MainApp.getCurrentUser().getIs_locat() == 1) {
                    intent.setClass(getActivity(), LocusListActivity.class);
                } else {
                    intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/staff/visit_track.html");
                }
                break;
            case R.id.tv_big_travel:
                intent.putExtra("http_url_code", ApiUrls.officerBaseUrl + "/staff/visit_photo.html");
                break;
        }
        // Only the four ids bound in @OnClick reach the switch, so the intent always carries
        // either a URL or the LocusListActivity target.
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_personnel;
    }
}
