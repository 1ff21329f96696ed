package cn.ralletec.boss.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseActivity;

/**
 * Shows the web report page whose address comes in the "http_url_code" extra; the title follows
 * the page's own title.
 */
public class BossWebHomeActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_web_home;
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));
    }

    @Override
    public void initView() {
        super.initView();
        WebSettings settings = webView.getSettings();
        // The report pages are scripted and sized for phones.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the reports stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                toolbar_title.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("http_url_code"));
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBack() {
        finish();
    }

    /**
     * The back key first walks back through the pages opened inside the report.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
