/*
 * Serves catalog reads from one GoodsDao: brands with their goods attached, categories, a goods
 * count, goods by ID or barcode, and units. Most methods return the DAO result directly.
 */
package cn.ralletec.business;

import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.data.Category;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.data.BaseBrand;
import cn.ralletec.salesman.data.BaseGoods;

import java.util.List;

public class CatalogRepository {

	private GoodsDao goodsStore = new GoodsDao();

	/**
	 * Runs one goods query per brand, keyed by the brand's ID, and sets that same list as both
	 * goodsList and subItems on the brand. The brands are changed in place and returned.
	 */
	public List<BaseBrand> getBrandsWithGoods() {
		List<BaseBrand> brands = goodsStore.getBrands();
		for (int i = 0; i < brands.size(); i++) {
			BaseBrand brand = brands.get(i);
			int brandCode = brand.getBrandID();
			List<BaseGoods> goods = goodsStore.getGoodsByCustomer(brandCode);
			brand.setGoodsList(goods);
			brand.setSubItems(goods);
		}
		return brands;
	}

	public List<Category> getCategories() {
		return goodsStore.getCategories();
	}

	/**
	 * The value returned is the goods count from the DAO.
	 */
	public long getGoodsVersion() {
		return goodsStore.countGoods();
	}

	public BaseGoods getGoodsById(long goodsID) {
		return goodsStore.getGoods(goodsID);
	}

	public BaseGoods getGoodsByBarcode(String barcode) {
		return goodsStore.getGoodsByBarCode(barcode);
	}

	public Unit getUnitById(long unitID) {
		return goodsStore.getUnit(unitID);
	}
}
