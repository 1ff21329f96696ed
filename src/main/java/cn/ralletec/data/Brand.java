/*
 * Models a brand as a row in an expandable multi-type list whose child rows are BaseGoods items.
 * Identity rests only on brandID: equals accepts another Brand or a bare Integer ID, and hashCode
 * returns the same ID, so two Brand objects with the same ID are equal and hash alike. Name and
 * pinyin are carried for display, with toString giving the name.
 */
package cn.ralletec.data;

import cn.ralletec.salesman.data.BaseGoods;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Brand extends AbstractExpandableItem<BaseGoods> implements MultiItemEntity {

	private int brandID = 0;
	private String brandName = "";
	private String brandPinyin = "";
	private int sortOrder = 255;

	public Brand() {
	}

	@Override
	public boolean equals(Object o) {
		// An Integer argument is compared with brandID directly, so brand.equals(5) is true when
		// brandID is 5.
		if (o instanceof Integer) {
			if (brandID != (Integer) o) {
				return false;
			}
			return true;
		} else if (o instanceof Brand) {
			Brand brand = (Brand) o;
			if (brandID != brand.getBrandID()) {
				return false;
			}
			return true;
		}
		return super.equals(o);

	}

	@Override
	public int hashCode() {
		return brandID;
	}

	public int getBrandID() {
		return brandID;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandPinyin() {
		return brandPinyin;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setBrandPinyin(String brandPinyin) {
		this.brandPinyin = brandPinyin;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public String toString() {
		return brandName;
	}

	public Brand(int brandID, String brandName, String brandPinyin, int sortOrder) {
		this.brandID = brandID;
		this.brandName = brandName;
		this.brandPinyin = brandPinyin;
		this.sortOrder = sortOrder;
	}

	@Override
	public int getItemType() {
		// Every brand reports item type 0; getLevel below likewise returns 0.
		return 0;
	}

	@Override
	public int getLevel() {
		return 0;
	}
}
