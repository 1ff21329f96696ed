/*
 * Lets a salesman take one photo for each configured photo type during a shop visit and upload the
 * set. initData splits the "photoTypes" preference into SpinnerItems whose values start empty, and
 * loads the shop named by the "shopId" extra. initView shows the items in a grid and starts
 * location tracking; each location report fills visitKey, visitTitle and visitRemark. Tapping an
 * empty cell opens the camera, and onActivityResult watermarks and compresses the shot and stores
 * its path as that item's value; tapping a filled cell opens the image viewer, which can send back
 * a position to shoot again. Submit sends the items to ImageUtils.updateItemScores, warns about
 * low scores, then uploads through LineManager.uploadLineSign, and submitCallback records the
 * visit time and closes the screen on success.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.activity.ImageShowActivity;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.dao2.DepositRecordDao;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SpinnerItemAdapter2;
import cn.ralletec.salesman.data.BaseShop;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.util.ImageUtils;
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.util.PreferenceStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SalesmanVisitPhotoActivity extends BaseNetActivity implements AdapterView.OnItemClickListener, View.OnClickListener, LocationCallback {
    private SpinnerItemAdapter2 adapter;
    /**
     * One item per photo type: the ID is the type name and the value is the compressed image path,
     * or an empty string until a photo is taken; stays null until initData fills it.
     */
    private List<SpinnerItem> photoTypeItems = null;

    @BindView(R.id.visit_photo_gridview)
    GridView visitPhotoGridview;

    @BindView(R.id.visit_photo_remark)
    EditText visit_photo_remark;

    @BindView(R.id.visit_photo_submit)
    Button visitPhotoSubmit;

    private ShopManager shopPresenter;
    private LineManager photoPresenter;
    /**
     * Path the camera writes to, set through the openCamera callback; saved in onSaveInstanceState
     * so it is still known if the activity is recreated while the camera is open.
     */
    private String photoPath;
    private BaseShop shop;
    private String photoTypesCache;
    /**
     * The three visit fields below stay empty strings until reportLocation runs; visitRemark also
     * becomes the watermark text on each photo.
     */
    public String visitKey = "";
    public String visitTitle = "";
    public String visitRemark = "";
    public LocationTracker photoHelper;

    /**
     * Index of the item being photographed, also passed as the camera request code, so
     * onActivityResult matches the camera result by comparing requestCode with it.
     */
    private int selectedPosition;

    @OnClick({R.id.visit_photo_submit})
    @Override
    public void onClick(View v) {
        String shopID = String.valueOf(shop.getCustID());
        // The first 10 digits of a 13-digit millisecond time are epoch seconds, e.g. 1234567890123
        // gives "1234567890".
        String visitTime = String.valueOf(System.currentTimeMillis()).substring(0,10);
        ArrayList<String> photos = new ArrayList<>();
        String picTypes = "";
        // Only taken photos are sent; each one appends its type ID and a "|", e.g. types A and C
        // taken gives "A|C|", and confirmAndUpload strips the trailing bar.
        for (int i = 0; i < photoTypeItems.size(); i++) {
            if (!photoTypeItems.get(i).getValue().isEmpty()) {
                photos.add(photoTypeItems.get(i).getValue());
                picTypes += photoTypeItems.get(i).getID() + "|";
            }
        }
        // Copied into a final local so the anonymous observer below can read it.
        String finalPicTypes = picTypes;
        showProgressDialog();
        // All items are scored, including those with no photo; the result comes back as a JSON
        // list of SpinnerItems.
        ImageUtils.updateItemScores(photoTypeItems, new ProgressObserver<String>() {
            @Override
            public void onNext(String jsonStr) {
                super.onNext(jsonStr);
                List<SpinnerItem> scoreItems = new Gson().fromJson(jsonStr, new TypeToken<List<SpinnerItem>>() {
                }.getType());
                String less10Items = "";
                for (int i = 0; i < scoreItems.size(); i++) {
                    // A non-empty getPriceMin value of 10 or less flags that photo, e.g. values
                    // "8" for A and "15" for B give "《A》"; non-numeric text makes Double.valueOf
                    // throw.
                    if (scoreItems.get(i).getPriceMin().length() > 0 && Double.valueOf(scoreItems.get(i).getPriceMin()) <= 10) {
                        less10Items += "《" + scoreItems.get(i).getID() + "》";
                    }
                }
                // Called whether or not any photo was flagged; an empty less10Items uploads at
                // once.
                confirmAndUpload(less10Items, finalPicTypes, shopID, photos, visitTime);
            }
        }.init(mCompositeDisposable, progressDialog));
    }

    // 最终拍照上传
    private ProgressObserver<BaseResponse> submitCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse baseRespnose) {
            super.onNext(baseRespnose);
            // Status 1 means the upload succeeded: the visit time is stored locally for this shop
            // and the screen closes; any other status shows the message and allows another submit.
            if (baseRespnose.getStatus() == 1) {
                // Takes the time of the response in epoch seconds, not the visitTime sent with the
                // upload.
                String visitTime = String.valueOf(System.currentTimeMillis()).substring(0,10);
                DepositRecordDao depositRecordDao = new DepositRecordDao();
                depositRecordDao.saveVisitTime(shop.getCustID(), Long.valueOf(visitTime));
                Toast.makeText(SalesmanVisitPhotoActivity.this, baseRespnose.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SalesmanVisitPhotoActivity.this, baseRespnose.getMsg(), Toast.LENGTH_SHORT).show();
                visitPhotoSubmit.setEnabled(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed upload, such as one over a lost connection, can be sent again too.
            visitPhotoSubmit.setEnabled(true);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_visit_photo;
    }


    @Override
    public void initData() {
        super.initData();
        shopPresenter = new ShopManager(mClass);
        photoPresenter = new LineManager(mClass);

        PreferenceStore preferenceStore = new PreferenceStore(this);
        photoTypesCache = preferenceStore.getString("photoTypes");
        // With no photo types configured there is nothing to photograph, so the screen closes.
        if (photoTypesCache.isEmpty() || photoTypesCache.length()<1) {
            Toast.makeText(this, "未设置拍照类型！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The cached list ends with a "|", so the last character is dropped before splitting, e.g.
        // "Door|Shelf|" gives ["Door", "Shelf"].
        photoTypesCache = photoTypesCache.substring(0,photoTypesCache.length()-1);
        String[] photoTypesArray = photoTypesCache.split("\\|");
        photoTypeItems = new ArrayList<>();
        for (int i = 0; i < photoTypesArray.length; i++) {
            photoTypeItems.add(new SpinnerItem(photoTypesArray[i], ""));
        }

        // The "shopId" extra must be present; without extras getExtras() returns null and this
        // line throws.
        int shopId = getIntent().getExtras().getInt("shopId");
        shop = shopPresenter.getShop(shopId);

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("拜访拍照");
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new SpinnerItemAdapter2(this, photoTypeItems);
        visitPhotoGridview.setAdapter(adapter);
        visitPhotoGridview.setOnItemClickListener(this);
        // This activity receives the location through reportLocation; tracking is stopped in
        // onDestroy.
        photoHelper = new LocationTracker(this, this);
        photoHelper.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is matched by its request code being the position being photographed;
        // cancelled shots are ignored.
        if (requestCode == selectedPosition && resultCode == Activity.RESULT_OK) {
            // Adds the location detail, shop name and user name to the image; a null result means
            // compression failed and the item keeps its old value.
            String href = ImageUtils.compressWithWatermark(photoPath, 0, 0, visitRemark, shop.getCustName(), MainApp.getCurrentUser().getUserName());
            if (href == null) {
                Toast.makeText(this, photoTypeItems.get(selectedPosition).getID() + "图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();
            } else {
                File file = new File(href);
                // Only an existing file becomes the item's value, and the grid redraws to show it.
                if (file.isFile() && file.exists()) {
                    photoTypeItems.get(selectedPosition).setValue(href);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, photoTypeItems.get(selectedPosition).getID() + "图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();
                }
            }
            (new File(photoPath)).delete();
        } else if (requestCode == 10001 && data != null) {
            // The viewer returns the position to shoot again, or -1 for none; a new shot for that
            // position replaces its value.
            int position = data.getIntExtra("img_list_position", -1);
            if (position >= 0) {
                ImageUtils.openCamera(this, position, result -> SalesmanVisitPhotoActivity.this.photoPath = result);
                selectedPosition = position;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be destroyed, so the path and position are
        // kept to handle its result after recreation.
        outState.putString("photoPath", photoPath);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current value when the key is absent.
        photoPath = savedInstanceState.getString("photoPath", photoPath);
        selectedPosition = savedInstanceState.getInt("selectedPosition", selectedPosition);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty value opens the camera; a filled one opens the viewer with every item's value,
        // empty ones included, so viewer positions line up with grid positions.
        if (photoTypeItems.get(position).getValue().isEmpty()) {
            ImageUtils.openCamera(this, position, result -> SalesmanVisitPhotoActivity.this.photoPath = result);
            selectedPosition = position;
        } else {
            ArrayList<String> list = new ArrayList();
            for (int i = 0; i < photoTypeItems.size(); i++) {
                list.add(photoTypeItems.get(i).getValue());
            }
            Intent intent = new Intent(this, ImageShowActivity.class);
            intent.putStringArrayListExtra("img_list_code", list);
            intent.putExtra("img_list_position", position);
            // Request code 10001 is handled in onActivityResult to start a reshoot.
            startActivityForResult(intent, 10001);
        }
    }

    /**
     * When any photo was flagged, a dialog lists them: "重拍" only closes it so the user can tap
     * cells to shoot again, and "继续上传" runs the same upload as the unflagged path.
     */
    private void confirmAndUpload(String less10Items, String finalPicTypes, String shopID, ArrayList<String> photos, String visitTime) {
        // less10Items holds at least "《" and "》" when a photo was flagged, so a length over 1
        // means at least one.
        if (less10Items.length() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage(Html.fromHtml("以下照片较为模糊<font color=\"#FF3C3C\">" + less10Items + "</font>是否重拍"));
            builder.setPositiveButton("重拍", (dialog, which) -> {
            });
            builder.setNegativeButton("继续上传", (dialog, which) -> {
                if (NetworkUtils.isNetworkAvailable(SalesmanVisitPhotoActivity.this)) {
                    if (finalPicTypes.length() > 0) {
                        progressDialog.show();
                        // Drops the trailing "|", e.g. "A|C|" becomes "A|C".
                        String picTypes = finalPicTypes.substring(0, finalPicTypes.length() - 1);
                        // submitCallback is set up again with the disposable container and dialog
                        // before each upload.
                        photoPresenter.uploadLineSign(shopID, photos, visitTime, visitTitle, visitKey, picTypes, submitCallback.init(mCompositeDisposable, progressDialog));
                        //禁用按钮
                        visitPhotoSubmit.setEnabled(false);
                        visitPhotoSubmit.setBackgroundResource(R.color.whiteDim);
                    } else {
                        Toast.makeText(getApplicationContext(), "请添加照片！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();

        } else {
            if (NetworkUtils.isNetworkAvailable(SalesmanVisitPhotoActivity.this)) {
                // An empty type list means no photo was taken, so nothing is uploaded.
                if (finalPicTypes.length() > 0) {
                    progressDialog.show();
                    String picTypes = finalPicTypes.substring(0, finalPicTypes.length() - 1);
                    photoPresenter.uploadLineSign(shopID, photos, visitTime, visitTitle, visitKey, picTypes, submitCallback.init(mCompositeDisposable, progressDialog));
                    //禁用按钮
                    visitPhotoSubmit.setEnabled(false);
                    visitPhotoSubmit.setBackgroundResource(R.color.whiteDim);
                } else {
                    Toast.makeText(SalesmanVisitPhotoActivity.this, "请添加照片！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SalesmanVisitPhotoActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void reportLocation(int type, String address, String errorCode, String errorDetail, String altitude) {
        // Each report overwrites the previous values: errorCode goes into visitKey, address into
        // visitTitle and errorDetail into visitRemark; type and altitude are not used.
        visitKey = errorCode;
        visitTitle = address;
        visitRemark = errorDetail;
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so reportLocation is not called after the activity is gone.
        photoHelper.stopLocation();
        super.onDestroy();
    }
}
