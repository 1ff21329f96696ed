/*
 * Opens a SpinnerItemPopup for the row's sales type, anchored on the tapped icon and as wide as
 * the row divider, and passes the bind-time position plus a SalesTypeCallback that applies the
 * choice.
 */
package cn.ralletec.salesman.adapter;

import android.view.View;

import cn.ralletec.api3.SpinnerItemPopup;

class SalesTypeClickListener implements View.OnClickListener{
	final OrderGoodsAdapter2.GoodsHolder holder;
	final int position;
	final OrderGoodsAdapter2 adapter;
	
	SalesTypeClickListener(OrderGoodsAdapter2 adapter,OrderGoodsAdapter2.GoodsHolder holder,int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		
		// Measured at click time, so the popup matches the row's laid-out width.
		final int itemWidth = holder.divider.getWidth();
		SpinnerItemPopup popup = new SpinnerItemPopup(adapter.context, view, itemWidth, position, 1,
				new SalesTypeCallback(this));
		
	}
}
