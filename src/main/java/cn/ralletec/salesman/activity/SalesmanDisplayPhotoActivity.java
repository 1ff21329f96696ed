/*
 * Lets the salesman take one photo per photo type of a display and upload them with the current
 * location. The "|"-separated photoTypes extra becomes one grid item per type, whose value starts
 * empty and holds a watermarked file path once the photo is captured. Tapping an empty item opens
 * the camera, and tapping a filled item opens an image viewer from which the user can ask to
 * retake that photo. A LocationTracker started in initView keeps latitude and longitude updated
 * for the upload, and a successful upload closes the screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.util.ImageUtils;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.activity.ImageShowActivity;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SpinnerItemAdapter2;
import cn.ralletec.salesman.data.BaseShop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 陈列拍照
 * <p>
 * extra in
 * custID              int
 * 客户ID
 * displayID           int
 * 陈列ID
 * displayName         String
 * photoTypes          String，以“|”分隔的拍照类型
 */

public class SalesmanDisplayPhotoActivity extends BaseNetActivity implements AdapterView.OnItemClickListener, LocationCallback {
    @BindView(R.id.display_photo_activity_name)
    TextView displayPhotoActivityName;
    @BindView(R.id.display_photo_cust_name)
    TextView displayPhotoCustName;
    @BindView(R.id.display_photo_history)
    LinearLayout displayPhotoHistory;
    @BindView(R.id.display_photo_gridview)
    GridView displayPhotoGridview;
    @BindView(R.id.display_photo_submit)
    Button displayPhotoSubmit;

    SpinnerItemAdapter2 photoAdapter;
    DisplayRepository photoSubmitter;
    public LocationTracker presenter;

    int custId = 0;
    int displayId = 0;
    String displayName = "";
    String photoTypes = "";
    /**
     * Runs in parallel with photoItems: photoTypeNames[i] is the type name of photoItems.get(i).
     */
    String[] photoTypeNames;
    List<SpinnerItem> photoItems = null;

    /**
     * Path of the raw camera image; onActivityResult deletes it once the watermarked copy has been
     * made.
     */
    private String currentPhotoPath;//原图地址
    /**
     * Grid position whose photo is being taken, also passed to openCamera as the request code, so
     * a capture result is matched by requestCode == pendingPosition.
     */
    private int pendingPosition;
    private BaseShop shop;
    /**
     * Both coordinates stay empty until the first location report, and the upload sends whatever
     * was last reported.
     */
    public String latitude = "";
    public String longitude = "";


    private ProgressObserver submitSubscriber = new ProgressObserver<BaseResponse>() {

        @Override
        public void onNext(BaseResponse basePageResponse) {
            super.onNext(basePageResponse);

            // Status 1 shows the message and closes the screen; any other status shows the message
            // and enables the submit button again.
            if (basePageResponse.getStatus() == 1) {
                Toast.makeText(SalesmanDisplayPhotoActivity.this, basePageResponse.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SalesmanDisplayPhotoActivity.this, basePageResponse.getMsg(), Toast.LENGTH_SHORT).show();
                displayPhotoSubmit.setEnabled(true);
            }

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_display_photo;
    }

    @OnClick(R.id.display_photo_history)
    public void historyEvent() {
        Intent intent = new Intent(this, SalesmanDisplayPhotoListActivity.class);
        intent.putExtra("custID", custId);
        intent.putExtra("displayID", displayId);
        intent.putExtra("displayName", displayName);
        intent.putExtra("photoTypes", photoTypes);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        photoSubmitter = new DisplayRepository(mClass);

        photoTypes = getIntent().getStringExtra("photoTypes");
        // split takes a regex, so the pipe is escaped; for example "A|B|C" gives three types.
        photoTypeNames = photoTypes.split("\\|");
        Log.e(TAG, "initData: " + photoTypes);
        photoItems = new ArrayList<>();
        for (int i = 0; i < photoTypeNames.length; i++) {
            // An empty value marks an item as not yet photographed, which both onItemClick and
            // submitEvent test for.
            photoItems.add(new SpinnerItem(photoTypeNames[i], ""));
        }
    }

    @Override
    public void initHead() {
        super.initHead();

        toolbar_title.setText("陈列拍照");
    }

    @Override
    public void initView() {
        super.initView();

        displayName = getIntent().getStringExtra("displayName");
        custId = getIntent().getIntExtra("custID", 0);
        displayId = getIntent().getIntExtra("displayID", 0);

        // The shop supplies the customer name shown here and the address and name that later go
        // into the watermark.
        shop = new ShopManager(mClass).getShop(custId);
        displayPhotoActivityName.setText(displayName);
        displayPhotoCustName.setText(shop.getCustName());
        photoAdapter = new SpinnerItemAdapter2(this, photoItems);
        displayPhotoGridview.setAdapter(photoAdapter);
        displayPhotoGridview.setOnItemClickListener(this);
        presenter = new LocationTracker(this, this);
        presenter.startLocation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture is accepted only when its request code equals the pending grid position and
        // the result is RESULT_OK, so a cancelled capture leaves the item unchanged.
        if (requestCode == pendingPosition && resultCode == RESULT_OK) {//点击拍照回来
            // Produces a compressed copy watermarked with the shop address, customer name and
            // current user name, and returns that copy's path.
            String file = ImageUtils.compressWithWatermark(currentPhotoPath, 0, 0, shop.getAddress(), shop.getCustName(), MainApp.getCurrentUser().getUserName());
            File file1 = new File(file);
            // The item keeps its empty value unless the compressed file really exists, so a failed
            // compression asks for a new shot.
            if (file1.isFile() && file1.exists()) {
                photoItems.get(pendingPosition).setValue(file);
                photoAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(SalesmanDisplayPhotoActivity.this, photoItems.get(pendingPosition).getID() + "图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();
            }
            // The raw photo is deleted whether or not compression succeeded.
            new File(currentPhotoPath).delete();
        } else if (requestCode == 10001 && data != null) { //点击查看大图回来
            int position = data.getIntExtra("img_list_position", -1);
            if (position >= 0) {
                // The callback records where the camera will write, and pendingPosition is set so
                // the following capture result is matched to this item.
                ImageUtils.openCamera(this, position, path -> currentPhotoPath = path);//重新拍摄
                pendingPosition = position;
            }
        }
    }

    /**
     * Saves both values so a capture result arriving after the activity is recreated can still be
     * matched and its raw file found.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putInt("pendingPosition", pendingPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath", currentPhotoPath);
        pendingPosition = savedInstanceState.getInt("pendingPosition", pendingPosition);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (photoItems.get(position).getValue().isEmpty()) {//当前item未拍照，跳转拍照
            ImageUtils.openCamera(this, position, path -> currentPhotoPath = path);
            pendingPosition = position;
        } else {
            // Every value, empty ones included, is sent so that list indexes match grid positions
            // and the returned img_list_position points at the right item.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < photoItems.size(); i++) {
                list.add(photoItems.get(i).getValue());
            }
            Intent intent = new Intent(SalesmanDisplayPhotoActivity.this, ImageShowActivity.class);
            intent.putStringArrayListExtra("img_list_code", list);
            intent.putExtra("img_list_position", position);
            startActivityForResult(intent, 10001);
        }
    }

    @OnClick(R.id.display_photo_submit)
    public void submitEvent() {
        // dataArray is sized for all types but filled compactly: the k-th photo taken gets its
        // type name at index k. For example, with types A, B and C where only A and C were taken,
        // photoArray is [pathA, pathC] and dataArray is [A, C, null].
        String[] dataArray = new String[photoTypeNames.length];
        ArrayList<String> photoArray = new ArrayList(3);

        for (int i = 0; i < photoItems.size(); i++) {
            if (!photoItems.get(i).getValue().isEmpty()) {
                photoArray.add(photoItems.get(i).getValue());
                dataArray[photoArray.size() - 1] = photoTypeNames[i];
            }
        }
        // The ids are sent as strings, along with the last reported coordinates.
        photoSubmitter.uploadDisplayPhotos(String.valueOf(custId), String.valueOf(displayId), dataArray, photoArray, latitude, longitude, submitSubscriber.init(mCompositeDisposable, progressDialog));
    }

    @Override
    public void reportLocation(int locationType, String longitude, String latitude, String desc, String cityCode) {
        // Only the coordinates are kept; the location type, description and city code are ignored.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the base class tears the activity down.
        presenter.stopLocation();
        super.onDestroy();
    }
}
