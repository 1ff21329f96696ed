package cn.ralletec.common.activity;

/**
 * Base of the screens that load their data from the server; everything they use comes from
 * BaseActivity.
 */
public abstract class BaseNetActivity extends BaseActivity {
}
