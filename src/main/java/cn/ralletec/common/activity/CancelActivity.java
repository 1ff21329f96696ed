/*
 * Account cancellation entry screen. The close and cancel links finish it, and the agreement link
 * opens the agreement viewer with type 2. The confirm button moves on to CancelSureActivity only
 * when the checkbox is ticked; otherwise it shows a toast. CancelActivity_ViewBinding wires its
 * view field and click routing.
 */
package cn.ralletec.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;

/**
 * Account cancellation entry; the cancellation agreement must be accepted before continuing.
 */
public class CancelActivity extends BaseActivity {

    @BindView(R.id.cb_check)
    CheckBox cbCheck;

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("注销账号");
        toolbar_left.setImageResource(R.drawable.icon_back);
    }

    @OnClick({R.id.tv_privacy_agreement, R.id.tv_cancel, R.id.bt_cancel, R.id.bt_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.bt_close:
                finish();
                break;
            case R.id.tv_privacy_agreement:
                // Type 2 selects the cancellation agreement page in PrivacyAgreementActivity.
                startActivity(new Intent(this, PrivacyAgreementActivity.class).putExtra("type", 2));
                break;
            case R.id.bt_cancel:
                if (cbCheck.isChecked()) {
                    startActivity(new Intent(this, CancelSureActivity.class));
                    // Finishing here means backing out of the confirmation screen does not return
                    // to this one.
                    finish();
                } else
                    Toast.makeText(getApplicationContext(), "请阅读并同意注销协议", Toast.LENGTH_SHORT).show();
                break;
        }

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel;
    }


}
