/*
 * Holds an ID and a display Value, both strings, with optional maximum and minimum price strings.
 * toString returns Value, so string conversion shows that text.
 */
package cn.ralletec.data;

public class SpinnerItem {

	private String ID = "";
	private String Value = "";
	private String PriceMax = "";
	private String PriceMin = "";
	
	public SpinnerItem() {
		super();
		
	}
	
	public String getID() {
		return ID;
	}
	public String getPriceMax() {
		return PriceMax;
	}
	public String getPriceMin() {
		return PriceMin;
	}
	public String getValue() {
		return Value;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setPriceMax(String priceMax) {
		PriceMax = priceMax;
	}
	public void setPriceMin(String priceMin) {
		PriceMin = priceMin;
	}
	public void setValue(String value) {
		Value = value;
	}

	@Override
	public String toString() {
		return Value;
	}

	/**
	 * Note the order: priceMax comes before priceMin.
	 */
	public SpinnerItem(String iD, String value, String priceMax, String priceMin) {
		super();
		ID = iD;
		Value = value;
		PriceMax = priceMax;
		PriceMin = priceMin;
	}

	/**
	 * The two-argument form leaves PriceMax and PriceMin as empty strings.
	 */
	public SpinnerItem(String iD, String value) {
		super();
		ID = iD;
		Value = value;
	}
	
}
