/*
 * Binds SelectLineBean items to checkbox rows through BaseQuickAdapter, showing each line name as
 * the checkbox text and keeping the bean's selected flag in step with its checkbox.
 */
package cn.ralletec.salesman.adapter;

import android.widget.CheckBox;

import cn.ralletec.salesman.bean.SelectLineBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectLineAdapter extends BaseQuickAdapter<SelectLineBean,BaseViewHolder> {
	public SelectLineAdapter(int layoutResId, List data) {
		super(2131427634, data);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, SelectLineBean item) {
		helper.setText(2131230878,item.getLineName());
		// The new listener is attached before setChecked, so restoring the state writes the bean's
		// own value back to it; with the opposite order, a recycled row's old listener would
		// change the previous bean.
		helper.setOnCheckedChangeListener(2131230878, (compoundButton, b) -> {
			item.setSelected(b);
		});
		((CheckBox)helper.getView(2131230878)).setChecked(item.isSelected());
	}
}
