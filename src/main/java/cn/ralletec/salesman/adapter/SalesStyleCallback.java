/*
 * Applies a sales style picked in the popup from SalesStyleClickListener to the OrderGoods at pos.
 * It copies the holder's type and style icon tags onto the goods, looks the price up again and
 * stores the new SpinnerItem when a slot exists. It then writes the price to the field and the
 * model, enabling the field when the item's ID is 1. For sales type 1, it also saves that flag as
 * the sales switch.
 */
package cn.ralletec.salesman.adapter;

import cn.ralletec.data.SpinnerItem;
import cn.ralletec.callback.OnDeleteListener;
import cn.ralletec.salesman.data.OrderGoods;

class SalesStyleCallback implements OnDeleteListener{
	final SalesStyleClickListener clickListener;
	
	SalesStyleCallback(SalesStyleClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onItemDeleted(final int pos) {
		final OrderGoods goods = clickListener.adapter.goodsList.get(pos);
		// The icon tags serve as the current selection; the int cast needs each tag to hold an
		// Integer.
		int type = (int) clickListener.holder.salesTypeIcon.getTag();
		goods.setSalesType(type);
		int style = (int) clickListener.holder.salesStyleIcon.getTag();
		goods.setSalesStyle(style);
		long unitId = goods.getUnitID();
		SpinnerItem spinnerItem = clickListener.adapter.priceProvider.getPriceForGoods(clickListener.adapter.priceLevel, unitId,
				clickListener.adapter.goodsList.get(pos).getSalesType(),clickListener.adapter.goodsList.get(pos).getSalesStyle());
		if (clickListener.adapter.spinnerItems.size()> pos){
			clickListener.adapter.spinnerItems.set(pos, spinnerItem);
		}
		int enabled = Integer.parseInt(spinnerItem.getID());
		String value = spinnerItem.getValue();
		// Field text and model are both reset to the lookup price, replacing any price the user
		// typed for this line.
		clickListener.holder.priceEdit.setText(clickListener.adapter.priceFormat.format(Double.valueOf(value)));
		goods.setGoodsPrice(Double.parseDouble(value));

		if (enabled == 1){
			clickListener.holder.priceEdit.setEnabled(true);
		} else{
			clickListener.holder.priceEdit.setEnabled(false);
		}
		// Only sales type 1 records the enable flag as the sales switch; other types leave it as
		// it was.
		if (type == 1){
			goods.setSalesSwitch(enabled);
		}
	}
}
