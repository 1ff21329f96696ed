/*
 * Loads one agreement page from the agreement host into a WebView and sets the matching toolbar
 * title; the close button finishes the screen.
 */
package cn.ralletec.common.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;

/**
 * Shows the privacy policy, the user agreement or the cancellation agreement, chosen by the "type" extra.
 */
public class PrivacyAgreementActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
     // Defaults to 0, the privacy policy; any value other than 0, 1 or 2 leaves both the title and
     // the WebView untouched.
     int type =  getIntent().getIntExtra("type",0);

        // The wide viewport together with overview mode fits the page width to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (type==0) {
            toolbar_title.setText("隐私政策");
            webView.loadUrl(ApiUrls.server(ApiUrls.AGREEMENT_HOST) + "/consult/yinsi.htm");
        } else if (type==1) {
            toolbar_title.setText("用户协议");
            webView.loadUrl(ApiUrls.server(ApiUrls.AGREEMENT_HOST) + "/consult/yonghuxieyi.html");
        } else if (type==2) {
            toolbar_title.setText("注销账号协议");
            webView.loadUrl(ApiUrls.server(ApiUrls.AGREEMENT_HOST) + "/consult/zhuxiaoxieyi.html");
        }
    }

    @OnClick({ R.id.bt_close})
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy_agreement;
    }


}
