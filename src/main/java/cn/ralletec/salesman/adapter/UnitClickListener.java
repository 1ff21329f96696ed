/*
 * Opens a UnitPopup listing the goods' units, anchored on the tapped unit label and as wide as the
 * row's quantity field, and hands the chosen index to UnitCallback.
 */
package cn.ralletec.salesman.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralletec.api3.UnitPopup;
import cn.ralletec.salesman.data.OrderGoods;

class UnitClickListener implements View.OnClickListener{
	final OrderGoodsAdapter2.GoodsHolder holder;
	final int position;
	final OrderGoodsAdapter2 adapter;
	/**
	 * The goods bound to the row when this listener was made; UnitCallback changes this object
	 * directly instead of looking it up by position.
	 */
	final OrderGoods goods;
	
	UnitClickListener(OrderGoodsAdapter2 adapter,OrderGoodsAdapter2.GoodsHolder holder,int position,OrderGoods goods) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.goods = goods;
	}
	
	@Override
	public void onClick(View v) {
		
		// The quantity field's laid-out width, read at tap time, sets the popup width.
		final int itemWidth = holder.numberEdit.getWidth();
		UnitPopup popup = new UnitPopup(adapter.context, (TextView) v, itemWidth, position, goods.getUnitList(),
				new UnitCallback(this));
		
	}
}
