/*
 * Edits two stored settings, WIDTH_PIXEL and FONT_SIZE_PIXEL, through two radio buttons and keeps
 * them as integers in MainApp's user store. On submit it writes 384 or 530 and 1 or 0, depending
 * on which radio buttons are checked. Example: with rb_58 unchecked and rb_big checked, submit
 * stores 530 and 1.
 */
package cn.ralletec.salesman.activity;

import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.activity.BaseActivity;

public class SalesmanSettingPrinterActivity extends BaseActivity {

    @BindView(R.id.rb_58)
    RadioButton rb58;

    @BindView(R.id.rb_big)
    RadioButton rbBig;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_setting_printer;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
    }

    @Override
    public void initView() {
        super.initView();

        int width = MainApp.getUserStore().getInt("WIDTH_PIXEL");
        int fSize = MainApp.getUserStore().getInt("FONT_SIZE_PIXEL");
        // Any other stored width leaves rb_58 as the layout sets it; the same goes for rb_big when
        // the font value is not 1.
        if (width == 384) {
            rb58.setChecked(true);
        }
        if (fSize == 1) {
            rbBig.setChecked(true);
        }
    }

    @OnClick(R.id.submit)
    public void onclickSubmit() {
        // Both keys are always overwritten, even when unchanged, and a toast confirms the save.
        if (rb58.isChecked()) {
            MainApp.getUserStore().putInt("WIDTH_PIXEL", 384);
        } else {
            MainApp.getUserStore().putInt("WIDTH_PIXEL", 530);
        }

        if (rbBig.isChecked()) {
            MainApp.getUserStore().putInt("FONT_SIZE_PIXEL", 1);
        } else {
            MainApp.getUserStore().putInt("FONT_SIZE_PIXEL", 0);
        }
        Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
    }
}
