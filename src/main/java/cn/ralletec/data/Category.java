/*
 * Holds a category ID, name and sort order; toString gives the name for display and equals matches
 * on catID alone.
 */
package cn.ralletec.data;

public class Category {
	
	private int catID = 0;
	private String catName = "";
	private int sortOrder = 255;

	public Category() {
	}

	@Override
	public boolean equals(Object o) {
		// An Integer is treated as a bare catID, so category.equals(3) is true when catID is 3;
		// any other type falls back to identity comparison.
		if(o instanceof Integer){
			if(catID!=((Integer) o).intValue())
				return false;
			return true;
		}else if(o instanceof Category){
			Category category=(Category)o;
			if(catID!=category.getCatID())
				return false;
			return true;
		}
		return super.equals(o);
	}

	public int getCatID() {
		return catID;
	}

	public String getCatName() {
		return catName;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setCatID(int catID) {
		this.catID = catID;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public String toString() {
		return catName;
	}

	public Category(int catID, String catName, int sortOrder) {
		this.catID = catID;
		this.catName = catName;
		this.sortOrder = sortOrder;
	}
	
	
}
