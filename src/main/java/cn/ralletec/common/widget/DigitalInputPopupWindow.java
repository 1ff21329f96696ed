/*
 * Holds an EditText field and an empty click handler that ButterKnife binds to the i_btn and tv_ok
 * views.
 */
package cn.ralletec.common.widget;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import cn.ralletec.R;

public class DigitalInputPopupWindow  {
    @BindView(R.id.et_number)
    EditText etNumber;
    @OnClick({R.id.i_btn, R.id.tv_ok})
    public void onClick() {
    }
}
