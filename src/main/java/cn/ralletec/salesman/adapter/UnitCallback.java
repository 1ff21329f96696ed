/*
 * Applies a unit chosen in UnitPopup to the OrderGoods held by UnitClickListener. It sets the
 * chosen Unit's id and name on the goods and re-reads the price for the goods' current type and
 * style. It then updates the unit label, price field, stored SpinnerItem and editability. Here pos
 * indexes the unit list; the row index comes from the listener's position.
 */
package cn.ralletec.salesman.adapter;

import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.Unit;
import cn.ralletec.callback.OnDeleteListener;

class UnitCallback implements OnDeleteListener{
	final UnitClickListener clickListener;
	
	UnitCallback(UnitClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onItemDeleted(int pos) {
		// Items in getUnitList are cast to Unit, and pos must be a valid index into that list.
		Unit unitItem = (Unit) clickListener.goods.getUnitList().get(pos);
		long unitId = unitItem.getUnitID();
		String unitName = unitItem.getUnitName();
		clickListener.goods.setUnitID(unitId);
		clickListener.goods.setGoodsUnit(unitName);
		int salesType = clickListener.goods.getSalesType();
		int saleStyle = clickListener.goods.getSalesStyle();
		SpinnerItem spinnerItem = clickListener.adapter.priceProvider.getPriceForGoods(clickListener.adapter.priceLevel, unitId,salesType,saleStyle);
		if (clickListener.adapter.spinnerItems.size()> clickListener.position){
			clickListener.adapter.spinnerItems.set(clickListener.position, spinnerItem);
		}
		int enabled = Integer.parseInt(spinnerItem.getID());
		String value = spinnerItem.getValue();
		clickListener.holder.unitText.setText(clickListener.goods.getGoodsUnit());
		clickListener.holder.priceEdit.setText(clickListener.adapter.priceFormat.format(Double.valueOf(value)));
		clickListener.goods.setGoodsPrice(Double.parseDouble(value));
		if (enabled == 1){
			clickListener.holder.priceEdit.setEnabled(true);
		} else{
			clickListener.holder.priceEdit.setEnabled(false);
		}
		// As in the type and style callbacks, only sales type 1 records the enable flag as the
		// sales switch.
		if (salesType == 1){
			clickListener.goods.setSalesSwitch(enabled);
		}
	}
}
