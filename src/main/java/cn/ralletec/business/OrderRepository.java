/*
 * Handles sales orders on the device and on the server. It saves car-sales orders after a stock
 * check, records arrears and updates the customer ledger, applies order lines to car stock, and
 * builds order lines from stored shop goods. It also runs network calls for order upload, details,
 * history, stock and the order action. DAOs and a Gson are created once per repository as fields,
 * and most responses are parsed with that shared Gson. Each network method uses the same chain:
 * ApiRequests source, io-to-main and error transformers, Gson parse, then the caller's observer.
 */
package cn.ralletec.business;

import cn.ralletec.MainApp;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.dao2.ArrearsOrderDao;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.dao2.CarsalesDao;
import cn.ralletec.dao2.DepositRecordDao;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.dao2.ShopGoodsDao;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.Goods;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.data.Unit;
import cn.ralletec.data.User;
import cn.ralletec.salesman.bean.GetGoodsDepotBean;
import cn.ralletec.salesman.bean.GetOrderInfoBean;
import cn.ralletec.salesman.bean.OrderBean;
import cn.ralletec.salesman.bean.PostOrderAddBean;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.Order;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.util.DecimalUtils2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OrderRepository {

	private CarsalesDao orderStore = new CarsalesDao();
	private DepositRecordDao customerLedger = new DepositRecordDao();
	private GoodsDao goodsStore = new GoodsDao();
	private CarportDao stockStore = new CarportDao();
	private ShopGoodsDao shopGoodsStore = new ShopGoodsDao();
	private Gson gson = new Gson();
	private Class<?> ownerClass;

	public OrderRepository(Class<?> ownerClass) {
		this.ownerClass = ownerClass;
	}


	/**
	 * Converts each line's quantity to the stock unit by multiplying by the unit ratio, rounded to
	 * 2 decimals, and compares it with the car stock for that goods. Lines with salesType 3 are
	 * skipped. For example, 2 × 12 = 24 against a stock of 20 makes the result false. Every line
	 * is checked, and one short line is enough for false.
	 */
	private boolean isStockSufficient(List<OrderGoods> data) {
		boolean isStockSufficient = true;
		for (int i = 0; i < data.size(); i++) {
			CarsalesGoods item = data.get(i);
			Unit unit = goodsStore.getUnit(item.getUnitID());
			double goodsNum = stockStore.getGoodsNum(String.valueOf(item.getGoodsID()));
			double ratio = unit.getUnitRatio();
			double convertedOrderGoodsNum = DecimalUtils2.multiplyRounded(item.getGoodsNum(), ratio, 2);
			if (item.getSalesType() != 3 && !(convertedOrderGoodsNum <= goodsNum)) {
				isStockSufficient = false;
			}
		}
		return isStockSufficient;
	}

	/**
	 * A goods with no stock row first gets one with quantity 0. Then lines with salesType 1 apply
	 * with 2 unless salesStyle is 4, and lines with salesType 2 apply with 1 unless salesStyle is
	 * 5. Other types only get the row created.
	 */
	public void updateCarportStock(List<OrderGoods> data) {
		for (int i = 0; i < data.size(); i++) {
			CarsalesGoods orderGoods = data.get(i);
			long goodsId = orderGoods.getGoodsID();
			int orderStyle = orderGoods.getSalesType();
			int orderModel = orderGoods.getSalesStyle();
			boolean exist = stockStore.exists(String.valueOf(goodsId));
			if (!exist) {
				CarportUnitStock stock = new CarportUnitStock();
				stock.setGoodsID(goodsId);
				stock.setUnitID(orderGoods.getUnitID());
				stock.setGoodsNum(0);
				stock.setGoodsName(orderGoods.getGoodsName());
				stock.setGoodsUnit(orderGoods.getGoodsUnit());
				stock.setGoodsRemark("");
				stockStore.insertStock(stock);
			}
			if (orderStyle == 1 && orderModel != 4) {
				stockStore.applyGoods(orderGoods, 2);
			}
			if (orderStyle == 2 && orderModel != 5) {
				stockStore.applyGoods(orderGoods, 1);
			}
		}
	}

	/**
	 * sendable is sent as "1" when true and "0" when false.
	 */
	public void postOrder(Order order, boolean sendable, io.reactivex.Observer<PostOrderAddBean> observer) {
		io.reactivex.Observable.create(ApiRequests.uploadOrder(order, sendable ? "1" : "0", ownerClass))
				.compose(RxTransformers.ioToMainTransformer())
				.compose(RxTransformers.errorHandlingTransformer())
				.map(new io.reactivex.functions.Function<Object, PostOrderAddBean>() {
					@Override
					public PostOrderAddBean apply(Object data) throws Exception {
						return gson.fromJson((String) data, PostOrderAddBean.class);
					}
				})
				.subscribe(observer);
	}


	public void deleteOrder(long orderID) {
		orderStore.deleteOrder(orderID);
	}

	/**
	 * Each id string is a goods-unit key. The full key looks up the shop goods record, and the key
	 * divided by 10 gives the goods ID, so "12345" gives goods 1234. Quantity, price and unit come
	 * from the shop record. Every line is fixed at salesType 1 and salesStyle 5. A non-numeric id
	 * makes Long.parseLong throw NumberFormatException.
	 */
	public List<OrderGoods> buildOrderGoods(int shopId, ArrayList<String> ids) {
		List<OrderGoods> list = new ArrayList<>();
		for (int i = 0; i < ids.size(); i++) {
			String goodsUnitID = ids.get(i);
			ShopGoods item = shopGoodsStore.getShopGoods(Long.parseLong(goodsUnitID), shopId);
			// the goods ID is the key without its last digit
			Goods goods = goodsStore.getGoods(Long.parseLong(goodsUnitID) / 10);
			List<Unit> units = goodsStore.getUnitsByGoods(Long.parseLong(goodsUnitID) / 10);

			OrderGoods goods1 = new OrderGoods();
			goods1.setUnitID(item.getUnitID());
			goods1.setSalesSwitch(goods.getSalesSwitch());
			goods1.setSalesType(1);
			goods1.setSalesStyle(5);
			goods1.setGoodsID(Long.parseLong(goodsUnitID) / 10);
			goods1.setGoodsName(goods.getGoodsName());
			goods1.setGoodsNum(item.getOrderNum());
			goods1.setGoodsRemark("");
			goods1.setGoodsPrice(item.getOrderPrice());
			goods1.setGoodsUnit(item.getGoodsUnit());
			goods1.setUnitList(units);
			list.add(goods1);
		}
		return list;
	}

	/**
	 * Unlike the other network calls here, this one parses with a new Gson instead of the shared
	 * field.
	 */
	public void fetchOrderInfo(long id, io.reactivex.Observer<GetOrderInfoBean> observer) {
		io.reactivex.Observable.create(ApiRequests.fetchOrderDetail(id + "", ownerClass))
				.compose(RxTransformers.ioToMainTransformer())
				.compose(RxTransformers.errorHandlingTransformer())
				.map(new io.reactivex.functions.Function<Object, GetOrderInfoBean>() {
					@Override
					public GetOrderInfoBean apply(Object data) throws Exception {
						return new Gson().fromJson((String) data, GetOrderInfoBean.class);
					}
				})
				.subscribe(observer);
	}

	public Order getOrder(long orderId) {
		return orderStore.getOrder(orderId);
	}

	/**
	 * shopID and depotID are sent as decimal strings, so 7 becomes "7".
	 */
	public void fetchGoodsDepot(long shopID, int depotID, io.reactivex.Observer<GetGoodsDepotBean> observer) {
		io.reactivex.Observable.create(ApiRequests.fetchGoodsStock(shopID + "", depotID + "", ownerClass))
				.compose(RxTransformers.ioToMainTransformer())
				.compose(RxTransformers.errorHandlingTransformer())
				.map(new io.reactivex.functions.Function<Object, GetGoodsDepotBean>() {
					@Override
					public GetGoodsDepotBean apply(Object data) throws Exception {
						return gson.fromJson((String) data, GetGoodsDepotBean.class);
					}
				})
				.subscribe(observer);

	}

	/**
	 * Steps run in order: save the order, then record arrears when payStatus is below 3, then
	 * update the customer ledger time and sales money. Returns false, saving nothing, when a car-sale
	 * order exceeds the car stock, and true otherwise.
	 */
	public boolean saveCarsales(Carsales carsales, List<OrderGoods> goodsList) {
		// The stock check runs only for orderModel 1, and only when some line has salesType 1 with
		// salesStyle other than 4. That check covers all lines except salesType 3, not just the
		// matching one, and returns at the first failure.
		if (carsales.getOrderModel() == 1) {
			for (int i = 0; i < goodsList.size(); i++) {
				if (goodsList.get(i).getSalesType() == 1 && goodsList.get(i).getSalesStyle() != 4) {
					if (!isStockSufficient(goodsList)) return false;
				}
			}
		}

		orderStore.saveOrder(carsales, goodsList);
		if (carsales.getPayStatus() < 3) {
			addArrearsOrder(carsales);
		}

		customerLedger.saveVisitTime(carsales.getCustID(), carsales.getAddTime());
		customerLedger.saveLastSales(carsales.getCustID(), carsales.getRealMoney());

		return true;
	}

	/**
	 * Always starts with the fixed header. When no line is short, only the header is returned.
	 * Here the converted quantity is truncated to int, so 1.5 × 3 = 4.5 becomes 4, and the goods
	 * is listed only when its stock is below 4. Lines with salesType 3 are skipped.
	 */
	public String getShortageMessage(List<OrderGoods> data) {
		String title = "以下商品车存不足:\n";
		for (int i = 0; i < data.size(); i++) {
			CarsalesGoods item = data.get(i);
			Unit unit = goodsStore.getUnit(item.getUnitID());
			double goodsNum = stockStore.getGoodsNum(String.valueOf(item.getGoodsID()));
			double ratio = unit.getUnitRatio();
			double convertedOrderGoodsNum= (int) DecimalUtils2.multiply(item.getGoodsNum(), ratio);
			if (convertedOrderGoodsNum > goodsNum && item.getSalesType() != 3) {
				title += item.getGoodsName() + "\n";
			}
		}
		return title;
	}

	/**
	 * Debt is realMoney - payMoney, e.g. 100 - 99.5 = 0.5, which is below 1 and is not recorded.
	 * When a record is made, the ledger adds the same realMoney - payMoney difference.
	 */
	public void addArrearsOrder(Carsales order) {
		// The staff ID comes from MainApp's current user, whose fields are read here. qingMoney
		// and refreshTime always start at 0.
		User user = MainApp.getCurrentUser();
		ArrearsOrder item = new ArrearsOrder();
		item.setOrderID(order.getOrderID());
		item.setStaffID(user.getUserID());
		item.setCustID(order.getCustID());
		item.setCustName(order.getCustName());
		item.setTotalMoney(order.getTotalMoney());
		item.setRealMoney(order.getRealMoney());
		item.setQingMoney(0);
		item.setQianMoney(order.getRealMoney() - order.getPayMoney());
		item.setCreateTime(order.getAddTime());
		item.setRefreshTime(0);
		item.setPayStatus(order.getPayStatus());
		// The threshold includes 1, so 100 - 99 = 1 is recorded. Both the arrears row and the
		// ledger increase happen only inside this branch.
		if (item.getQianMoney() >= 1) {
			ArrearsOrderDao arrearsOrderDao = new ArrearsOrderDao();
			arrearsOrderDao.insertOrder(item);
			customerLedger.addArrearsMoney(order.getCustID(), order.getRealMoney() - order.getPayMoney());
		}
	}

	/**
	 * page, limit and pageSize are each sent as decimal strings.
	 */
	public void fetchOrder(int page, int limit, int pageSize, io.reactivex.Observer<OrderBean> observer) {
		io.reactivex.Observable.create(ApiRequests.fetchOrderHistory(page + "", limit + "", pageSize + "", ownerClass))
				.compose(RxTransformers.ioToMainTransformer())
				.compose(RxTransformers.errorHandlingTransformer())
				.map(new io.reactivex.functions.Function<Object, OrderBean>() {
					@Override
					public OrderBean apply(Object data) throws Exception {
						return gson.fromJson((String) data, OrderBean.class);
					}
				})
				.subscribe(observer);

	}

	/**
	 * Sends the order ID as a string to ApiRequests.cancelOrder and parses the reply as a
	 * BaseResponse.
	 */
	public void requestOrderAction(long orderId, io.reactivex.Observer<BaseResponse> observer) {
		io.reactivex.Observable.create(ApiRequests.cancelOrder(orderId + "", ownerClass))
				.compose(RxTransformers.ioToMainTransformer())
				.compose(RxTransformers.errorHandlingTransformer())
				.map(new io.reactivex.functions.Function<Object, BaseResponse>() {
					@Override
					public BaseResponse apply(Object data) throws Exception {
						return gson.fromJson((String) data, BaseResponse.class);
					}
				})
				.subscribe(observer);
	}
}
