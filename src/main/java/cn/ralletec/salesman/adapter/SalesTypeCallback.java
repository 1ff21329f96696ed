/*
 * Applies a sales type picked in the popup from SalesTypeClickListener to the OrderGoods at pos.
 * It copies both icon tags onto the goods, re-runs the price lookup and stores the new SpinnerItem
 * when a slot exists. It resets price field and model to the looked-up value and enables the field
 * when the item's ID is 1. Sales type 1 also saves that flag as the sales switch.
 */
package cn.ralletec.salesman.adapter;

import cn.ralletec.data.SpinnerItem;
import cn.ralletec.callback.OnDeleteListener;
import cn.ralletec.salesman.data.OrderGoods;

class SalesTypeCallback implements OnDeleteListener{
	final SalesTypeClickListener clickListener;
	
	SalesTypeCallback(SalesTypeClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onItemDeleted(int pos) {
		final OrderGoods goods = clickListener.adapter.goodsList.get(pos);
		int type = (int) clickListener.holder.salesTypeIcon.getTag();
		goods.setSalesType(type);
		int style = (int) clickListener.holder.salesStyleIcon.getTag();
		goods.setSalesStyle(style);
		long unitId = goods.getUnitID();
		SpinnerItem spinnerItem = clickListener.adapter.priceProvider.getPriceForGoods(clickListener.adapter.priceLevel, unitId,
				clickListener.adapter.goodsList.get(pos).getSalesType(),clickListener.adapter.goodsList.get(pos).getSalesStyle());
		// Only an existing entry is replaced; if spinnerItems is shorter than pos, the lookup is
		// used for this update but not stored.
		if (clickListener.adapter.spinnerItems.size()> pos){
			clickListener.adapter.spinnerItems.set(pos, spinnerItem);
		}
		int enabled = Integer.parseInt(spinnerItem.getID());
		String value = spinnerItem.getValue();
		clickListener.holder.priceEdit.setText(clickListener.adapter.priceFormat.format(Double.valueOf(value)));
		goods.setGoodsPrice(Double.parseDouble(value));
		if (enabled == 1){
			clickListener.holder.priceEdit.setEnabled(true);
		} else{
			clickListener.holder.priceEdit.setEnabled(false);
		}
		// Only sales type 1 stores the enable flag as the sales switch, so other types keep the
		// previous switch value.
		if (type == 1){
			goods.setSalesSwitch(enabled);
		}
	}
}
