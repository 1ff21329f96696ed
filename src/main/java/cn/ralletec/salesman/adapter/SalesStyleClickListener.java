/*
 * Opens a SpinnerItemPopup for the row's sales style, as wide as the row divider and passed 2
 * where the type listener passes 1, and routes the choice to SalesStyleCallback.
 */
package cn.ralletec.salesman.adapter;

import android.view.View;

import cn.ralletec.api3.SpinnerItemPopup;

class SalesStyleClickListener implements View.OnClickListener{
	final OrderGoodsAdapter2.GoodsHolder holder;
	final int position;
	final OrderGoodsAdapter2 adapter;
	
	SalesStyleClickListener(OrderGoodsAdapter2 adapter,OrderGoodsAdapter2.GoodsHolder holder,int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		// Read at click time, after layout, so it is the divider's real on-screen width.
		final int itemWidth = holder.divider.getWidth();
		SpinnerItemPopup popup = new SpinnerItemPopup(adapter.context, v, itemWidth, position, 2, new SalesStyleCallback(this));
		
	}
}
