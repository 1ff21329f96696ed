/*
 * Shows a map where the user picks a shop location, then returns the chosen address and
 * coordinates to the calling screen. A LocationTracker reports the device position through
 * reportLocation, which stores it, shows the reported address and calls showLocation to centre the
 * map and drop a marker there. showLocation installs a MapStatusListener that keeps the marker on
 * the map centre while the map moves. When a move ends, that listener records the new centre and
 * asks a lazily created GeoCoder for its address, which GeoResultListener writes back to the
 * address text. The latitude, longitude and addressDetail fields are shared by these callbacks and
 * read by onClick when the confirm button is pressed.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.ralletec.R;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Arrays;
import java.util.List;

public class SalesmanShopAddMapActivity extends Activity implements View.OnClickListener, LocationCallback {
	Button confirmButton;

	private TextView addressText;
	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	/**
	 * Coordinates are held as strings, either as received from the tracker or converted from the
	 * map centre, and stay empty until the first report or finished map move.
	 */
	private String latitude = "";
	private String longitude = "";
	/**
	 * Full reverse-geocoded address, returned under addressAbout; it stays empty until a reverse
	 * geocode succeeds.
	 */
	private String addressDetail = "";
	private LocationTracker locationHelper;
	/**
	 * Created on the first finished map move, reused after that, and destroyed in onDestroy.
	 */
	private GeoCoder geoCoder = null;

	/**
	 * 确定按钮
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.map_confirmButton) {
			Intent intent = new Intent();
			intent.putExtra("address", addressText.getText().toString());
			intent.putExtra("addressAbout", addressDetail);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			// The caller receives result code 1. The address is whatever the text view shows at
			// that moment: the tracker's address, the geocoded title or the no-address message.
			setResult(1, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Translucent status bar
			WindowManager.LayoutParams winParams = getWindow().getAttributes();
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		// The map SDK is initialized with the application context before setContentView, because
		// inflating the layout creates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_salesman_shop_add_map);

		addressText = (TextView) findViewById(R.id.map_address);
		confirmButton = (Button) findViewById(R.id.map_confirmButton);
		confirmButton.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.map_mapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// A fixed starting centre at zoom 16, shown until the first location report moves the map.
		LatLng cenpt = new LatLng(38.052550, 114.528343);
		// 定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(16).build();
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		// 改变地图状态
		baiduMap.setMapStatus(mMapStatusUpdate);

		// Location starts at once and each report arrives in reportLocation; the reload button
		// below calls startLocation again.
		locationHelper = new LocationTracker(this, this);
		locationHelper.startLocation();
		findViewById(R.id.map_reloadLocation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (locationHelper != null) {
					locationHelper.startLocation();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops the tracker and releases the geocoder before the MapView is destroyed; geoCoder is
		// set to null after destroy.
		locationHelper.stopLocation();
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MapView needs the activity's pause and resume forwarded to it.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	// 定位

	@Override
	public void reportLocation(int locType, String longitude, String latitude, String location, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		addressText.setText(address);
		// An empty coordinate string falls back to 0.0, so a report with no coordinates centres
		// the map at latitude 0, longitude 0. A non-empty string that is not a number makes
		// parseDouble throw.
		showLocation(!this.latitude.isEmpty() ? Double.parseDouble(this.latitude) : 0.0, !this.longitude.isEmpty() ? Double.parseDouble(this.longitude) : 0.0);
	}

	// 显示地图定位结果
	public void showLocation(double latitude, double longitude) {
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);

		// 移动到某经纬度
		LatLng latLng = new LatLng(latitude, longitude);
		// The map pans to the point over 500 milliseconds.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(u, 500);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions()
				.position(latLng).icon(bitmap).zIndex(9)
				.draggable(true);
		// 在地图上添加Marker，并显示
		baiduMap.clear();
		// clear removes the previous marker and every other overlay, so one marker is shown; the
		// anchor 0.5, 0.5 centres the icon on the point.
		Marker marker = (Marker) baiduMap.addOverlay(option);
		marker.setAnchor(0.5f, 0.5f);
		// Each call replaces the map's status listener with one tied to the new marker.
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(marker));
	}

	public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
		Marker marker = null;

		public MapStatusListener(Marker marker) {
			this.marker = marker;
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {
			// Runs while the map is moving and keeps the marker on the current map centre.
			marker.setPosition(mapStatus.target);

		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			// Only a finished move updates the stored coordinates, so the confirm button returns
			// the centre where the map came to rest.
			LatLng ll = mapStatus.target;
			double aLatitude = ll.latitude;
			double aLongitude = ll.longitude;
			latitude = String.valueOf(aLatitude);
			longitude = String.valueOf(aLongitude);

			// 地址解析
			if (geoCoder == null) {
				geoCoder = GeoCoder.newInstance();
			}
			// 设置搜索监听
			OnGetGeoCoderResultListener listener = new GeoResultListener();
			// A fresh result listener is set before every reverse-geocode request.
			geoCoder.setOnGetGeoCodeResultListener(listener);
			// 构建坐标
			ReverseGeoCodeOption reverseGoecodeOption = new ReverseGeoCodeOption().location(ll);
			// 获取地址详情
			geoCoder.reverseGeoCode(reverseGoecodeOption);
		}

		@Override
		public void onMapStatusChangeStart(MapStatus status) {

		}

		@Override
		public void onMapStatusChangeStart(MapStatus status, int reason) {

		}
	}

	/**
	 * 地址解析监听器
	 */
	public class GeoResultListener implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

			}

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
			if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
				addressDetail = reverseGeoCodeResult.getAddress();
				// Only the text before the first comma of the semantic description is shown. An
				// empty first part leaves the previous text in place, while addressDetail is still
				// updated.
				List<String> parts = Arrays.asList(reverseGeoCodeResult.getSematicDescription().split(","));
				String title = parts.get(0);
				if (!TextUtils.isEmpty(title)) {
					addressText.setText(title);
				}
			} else {
				// A null result or any error replaces the address text with a fixed no-address
				// message; addressDetail keeps its previous value.
				addressText.setText("暂无地址信息");

			}
		}

	}
}
