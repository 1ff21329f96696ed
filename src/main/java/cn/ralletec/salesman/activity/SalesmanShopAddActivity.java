/*
 * Runs the form a salesman uses to create a new shop, collecting text fields, four spinner
 * choices, a map position, up to four photos and a set of lines into the shared `shop` object.
 * initData builds the spinner lists that initView wraps in adapters, so the lists must exist
 * before initView runs. Camera, map and preview screens are started for a result, and
 * onActivityResult routes each one back by request code. Submitting runs validateForm, uploads
 * through ShopManager, and only on a success status saves the shop locally with its line ids and
 * finishes the screen.
 */
package cn.ralletec.salesman.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.ImageUtils;
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.activity.ImageShowActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Line;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SelectLineAdapter;
import cn.ralletec.salesman.bean.PostShopAddBean;
import cn.ralletec.salesman.bean.SelectLineBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 业务员店铺增加
public class SalesmanShopAddActivity extends BaseNetActivity implements View.OnClickListener {

    /**
     * Each field is bound by ButterKnife to the view whose id is in its annotation, so these views
     * only exist after binding and must not be used from a field initializer.
     */
    @BindView(2131231645)
    EditText shopAddShopName;
    @BindView(2131231636)
    EditText shopAddBossName;
    @BindView(2131231652)
    EditText shopAddTelephone;
    @BindView(2131231647)
    Spinner shopAddSpinnerArea;
    @BindView(2131231649)
    Spinner shopAddSpinnerClass;
    @BindView(2131231648)
    Spinner shopAddSpinnerChannel;
    @BindView(2131231650)
    Spinner shopAddSpinnerPayway;

    @BindView(2131231637)
    TextView shopAddGeographical;
    @BindView(2131231635)
    EditText shopAddAddress;
    @BindView(2131231644)
    EditText shopAddRemark;

    @BindView(2131231638)
    ImageView shopAddIV1;
    @BindView(2131231639)
    ImageView shopAddIV2;
    @BindView(2131231640)
    ImageView shopAddIV3;
    @BindView(2131231641)
    ImageView shopAddIV4;

    @BindView(2131231651)
    Button shopAddSubmitButton;

    @BindView(2131231684)
    TextView shopLine;

    /**
     * Accumulates every value the screen gathers (location, photo paths, form fields, server id),
     * and is what gets uploaded and then stored locally.
     */
    Shop shop = new Shop();

    /**
     * Each list starts with a placeholder whose ID is "0", so adapter position and list index line
     * up and validateForm can treat ID 0 as "nothing chosen".
     */
    private List<SpinnerItem> areaItems;
    private List<SpinnerItem> channelItems;
    private List<SpinnerItem> classItems;
    private List<SpinnerItem> payWayItems;

    private ShopManager shopRepository;
    /**
     * Holds the file path handed back by ImageUtils.openCamera until the capture result arrives;
     * it is saved across recreation and reset to empty after each apply.
     */
    private String pendingImagePath = "";
    /**
     * IDs of the lines chosen in the picker dialog; they are sent with the upload and stored
     * against the new shop id on success.
     */
    List<Integer> selectedLineIds;

    @Override
    public int getLayoutResId() {
        return 2131427587;
    }

    /**
     * Fills the four spinner lists from ShopManager, each after a placeholder; a source list that
     * comes back empty leaves only the placeholder.
     */
    @Override
    public void initData() {
        super.initData();
        shopRepository = new ShopManager(mClass);

        areaItems = new ArrayList<>();
        areaItems.add(new SpinnerItem("0", "请选择销售区域"));
        List<SpinnerItem> area = shopRepository.getSpinnerItemsList();
        if (area.size() > 0) {
            areaItems.addAll(area);
        }

        channelItems = new ArrayList<>();
        channelItems.add(new SpinnerItem("0", "请选择渠道分类"));
        List<SpinnerItem> channel = shopRepository.getSpinnerItems();
        if (channel.size() > 0) {
            channelItems.addAll(channel);
        }

        classItems = new ArrayList<>();
        classItems.add(new SpinnerItem("0", "请选择客户分级"));
        List<SpinnerItem> classList = shopRepository.getSpinnerItemsAlt();
        if (classList.size() > 0) {
            classItems.addAll(classList);
        }

        payWayItems = new ArrayList<>();
        SpinnerItem payItem1 = new SpinnerItem("1", "货到付款");
        SpinnerItem payItem2 = new SpinnerItem("2", "账期结算");
        SpinnerItem payItem3 = new SpinnerItem("3", "自主选择");

        // Added first so the pay-way spinner defaults to position 0, meaning ID "3" (self-chosen)
        // unless the user picks otherwise; there is no "0" placeholder here.
        payWayItems.add(payItem3);
        payWayItems.add(payItem1);
        payWayItems.add(payItem2);
        selectedLineIds = new ArrayList<>();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("新建店铺");
    }

    /**
     * Adapters read the lists built in initData, so a null list here would mean initData has not
     * run yet.
     */
    @Override
    public void initView() {
        super.initView();

        ArrayAdapter<SpinnerItem> area = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, areaItems);
        shopAddSpinnerArea.setAdapter(area);

        ArrayAdapter<SpinnerItem> channel = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, channelItems);
        shopAddSpinnerChannel.setAdapter(channel);

        ArrayAdapter<SpinnerItem> clazz = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, classItems);
        shopAddSpinnerClass.setAdapter(clazz);

        ArrayAdapter<SpinnerItem> way = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, payWayItems);
        shopAddSpinnerPayway.setAdapter(way);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Map result: the returned coordinates are shown cut to six decimals, but the full strings
        // are parsed into the shop.
        if (requestCode == 1010 && resultCode == 1) {
            // 地图定位
            String mLatitude = data.getStringExtra("latitude");
            String mLongitude = data.getStringExtra("longitude");
            if (!mLatitude.isEmpty() && !mLongitude.isEmpty()) {
                // Splits on the literal dot; for example "39.9087654321" gives "39" and
                // "9087654321", which becomes "39.908765" for display.
                String[] split = mLatitude.split("\\.");
                String latitude = split[0] + "." + split[1].substring(0, 6);

                String[] split1 = mLongitude.split("\\.");
                String longitude = split1[0] + "." + split1[1].substring(0, 6);

                String mAddress = data.getStringExtra("address");
                String poiName = data.getStringExtra("addressAbout");
                shopAddAddress.setText(poiName + mAddress);
                shopAddGeographical.setText(latitude + "," + longitude);

                // The full-precision values are stored, not the shortened display text.
                shop.setLatitude(Double.parseDouble(mLatitude));
                shop.setLongitude(Double.parseDouble(mLongitude));
            }
        }

        // Request codes 11 to 14 match the four photo slots opened in onClick and by the preview
        // retake path, so each result goes to its own apply method.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            applyPhoto1();
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            applyPhoto2();
        } else if (requestCode == 13 && resultCode == RESULT_OK) {
            applyPhoto3();
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            applyPhoto4();
        }

        // Returned from ImageShowActivity; a position of 0 to 3 means the user asked to retake
        // that photo, and any negative value ends the method.
        if (requestCode == 10001) {
            if (data != null) {
                // The camera is reopened with position + 11, so position 2 gives code 13 and the
                // new picture lands in applyPhoto3.
                int position = data.getIntExtra("img_list_position", -1);
                if (position < 0) {
                    return;
                }

                // 重新拍摄预览页返回位置上的图片
                ImageUtils.openCamera(this, position + 11, path -> pendingImagePath = path);
            }
        }
    }

    /**
     * Dispatches every view registered in the annotation by id: the line picker, the map screen,
     * the four photo slots and the submit button.
     */
    @Override
    @OnClick({2131231322, 2131231309, 2131231638, 2131231639, 2131231640, 2131231641, 2131231651})
    public void onClick(View v) {
        int id = v.getId();

        if (id == 2131231322) {
            showLinePicker();
        } else if (id == 2131231309) {
            // The map screen is opened only after fine location permission is granted; a denial
            // shows a toast and nothing else happens.
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent(SalesmanShopAddActivity.this, SalesmanShopAddMapActivity.class);
                            startActivityForResult(intent, 1010);
                        } else {
                            Toast.makeText(SalesmanShopAddActivity.this, "缺少权限！无法使用定位功能!", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        } else if (id == 2131231638) {//相机
            // A slot that already has a photo path opens the preview of all four photos at that
            // index instead of taking a new one.
            if (!shop.getPhoto1().isEmpty()) {
                openImagePreview(0);
            } else {
                ImageUtils.openCamera(this, 11, path -> pendingImagePath = path);
            }
        } else if (id == 2131231639) {
            if (!shop.getPhoto2().isEmpty()) {
                openImagePreview(1);
            } else {
                ImageUtils.openCamera(this, 12, path -> pendingImagePath = path);
            }
        } else if (id == 2131231640) {
            if (!shop.getPhoto3().isEmpty()) {
                openImagePreview(2);
            } else {
                ImageUtils.openCamera(this, 13, path -> pendingImagePath = path);
            }
        } else if (id == 2131231641) {
            if (!shop.getPhoto4().isEmpty()) {
                openImagePreview(3);
            } else {
                ImageUtils.openCamera(this, 14, path -> pendingImagePath = path);
            }
        } else if (id == 2131231651) {
            // Validation fills the shop from the form first, so the shop must pass validateForm
            // before it is uploaded.
            if (validateForm()) {
                if (NetworkUtils.isNetworkAvailable(SalesmanShopAddActivity.this)) {
                    // The button stays disabled until submitObserver gets a result or an error,
                    // which blocks a second upload while one is in flight.
                    shopAddSubmitButton.setEnabled(false);

                    shopRepository.uploadShopAdd(shop, selectedLineIds, submitObserver.init(mCompositeDisposable, progressDialog));
                } else {
                    Toast.makeText(SalesmanShopAddActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Receives the server reply for the upload; a status of 1 is success, and any other status
     * only shows the server message.
     */
    private ProgressObserver submitObserver = new ProgressObserver<PostShopAddBean>() {
        @Override
        public void onNext(PostShopAddBean entity) {
            super.onNext(entity);

            if (entity.getStatus() != 1) {
                Toast.makeText(SalesmanShopAddActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (entity.getStatus() == 1) {

                // The server-assigned id is set before the local insert so the stored shop and its
                // line links share that id.
                shop.setCustID(entity.getCustID());

                shopRepository.insertShop(shop);
                shopRepository.setShopIds(shop.getCustID(), selectedLineIds);

                Toast.makeText(SalesmanShopAddActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();

                SalesmanShopAddActivity.this.finish();
            } else {
                Toast.makeText(SalesmanShopAddActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
            }
            // Re-enabled on every non-error reply, including failures, so the user can correct the
            // form and submit again.
            shopAddSubmitButton.setEnabled(true);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            shopAddSubmitButton.setEnabled(true);
        }
    };

    /**
     * Builds a dialog listing all stored lines with a checkbox state per line, pre-checking those
     * already in selectedLineIds.
     */
    private void showLinePicker() {
        LineManager lineRepository = new LineManager(null);
        View view = LayoutInflater.from(this).inflate(2131427633, null, false);
        RecyclerView recyclerView = view.findViewById(2131231521);
        List<Line> lines = lineRepository.getLines();

        List<SelectLineBean> selectLineBeans = new ArrayList<>(lines.size());

        if (selectedLineIds == null) {
            selectedLineIds = new ArrayList<>();
        }

        for (int i = 0; i < lines.size(); i++) {

            selectLineBeans.add(new SelectLineBean(lines.get(i)));

            // Each line is compared against every chosen id, so a line is marked selected if its
            // id appears anywhere in the list.
            for (int j = 0; j < selectedLineIds.size(); j++) {
                if (selectedLineIds.get(j) == lines.get(i).getLineID()) {
                    selectLineBeans.get(i).setSelected(true);
                }
            }
        }

        final SelectLineAdapter adapter = new SelectLineAdapter(0, selectLineBeans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        adapter.setEmptyView(2131427482, recyclerView);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle("选择线路");
        // Only the confirm button copies the adapter's checked states back; cancel leaves the
        // earlier selection untouched.
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<SelectLineBean> beans = adapter.getData();
            updateSelectedLines(beans);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.show();
    }

    /**
     * Rebuilds selectedLineIds from scratch from the checked beans and shows their names joined by
     * commas.
     */
    private void updateSelectedLines(List<SelectLineBean> beans) {
        if (selectedLineIds == null) {
            selectedLineIds = new ArrayList<>();
        }
        // Clearing first means unchecking a line in the dialog removes it, rather than only adding
        // new ones.
        selectedLineIds.clear();
        String names = "";

        for (int i = 0; i < beans.size(); i++) {
            SelectLineBean selectLineBean = beans.get(i);
            if (selectLineBean.isSelected()) {
                selectedLineIds.add(beans.get(i).getLineID());

                names += "," + selectLineBean.getLineName();
            }
        }
        // Each name is added with a leading comma, so ",A,B" is trimmed to "A,B"; with nothing
        // checked the label becomes empty.
        if (names.length() > 0 && names.substring(0, 1).equals(",")) {
            names = names.substring(1);
        }
        shopLine.setText(names);
    }

    /**
     * Restores photo paths and the pending capture path so a camera result that arrives after the
     * activity is recreated can still be applied; each key falls back to the current value when
     * absent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        shop.setPhoto1(savedInstanceState.getString("pic1", shop.getPhoto1()));
        shop.setPhoto2(savedInstanceState.getString("pic2", shop.getPhoto2()));
        shop.setPhoto3(savedInstanceState.getString("pic3", shop.getPhoto3()));
        shop.setPhoto4(savedInstanceState.getString("pic4", shop.getPhoto4()));
        pendingImagePath = savedInstanceState.getString("pendingPic", pendingImagePath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Photo paths and the pending capture path are written to the saved state on every device.
        outState.putString("pendingPic", pendingImagePath);
        outState.putString("pic1", shop.getPhoto1());
        outState.putString("pic2", shop.getPhoto2());
        outState.putString("pic3", shop.getPhoto3());
        outState.putString("pic4", shop.getPhoto4());
    }

    /**
     * Compresses the captured file and, if a real file results, deletes the slot's previous photo,
     * stores the new path and shows it; otherwise it asks the user to shoot again.
     */
    private void applyPhoto1() {
        final String path = ImageUtils.compressImage(pendingImagePath, 0, 0);

        File file = new File(path);
        if (file.isFile() && file.exists()) {
            // The old file is removed only after the new one is confirmed, so a failed compression
            // keeps the earlier photo.
            new File(shop.getPhoto1()).delete();
            shop.setPhoto1(path);

            RequestBuilder<Drawable> request = Glide.with(SalesmanShopAddActivity.this).load(file).apply(new RequestOptions().placeholder(2131165351).error(2131165345));

            request.thumbnail(0.2f);
            request.into(shopAddIV1);

        } else {
            Toast.makeText(this, "第一张图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();

        }

        // Cleared in both branches so a later result cannot reuse a stale capture path.
        pendingImagePath = "";
    }

    /**
     * Same flow as applyPhoto1 for the second slot and its image view.
     */
    private void applyPhoto2() {
        final String path = ImageUtils.compressImage(pendingImagePath, 0, 0);

        File file = new File(path);
        if (file.isFile() && file.exists()) {
            new File(shop.getPhoto2()).delete();
            shop.setPhoto2(path);

            RequestBuilder<Drawable> request = Glide.with(SalesmanShopAddActivity.this).load(file).apply(new RequestOptions().placeholder(2131165351).error(2131165345));

            request.thumbnail(0.2f);
            request.into(shopAddIV2);

        } else {
            Toast.makeText(this, "第二张图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();

        }

        pendingImagePath = "";
    }

    /**
     * Same flow as applyPhoto1 for the third slot.
     */
    private void applyPhoto3() {
        final String path = ImageUtils.compressImage(pendingImagePath, 0, 0);

        File file = new File(path);
        if (file.isFile() && file.exists()) {
            new File(shop.getPhoto3()).delete();

            shop.setPhoto3(path);
            RequestBuilder<Drawable> request = Glide.with(SalesmanShopAddActivity.this).load(file).apply(new RequestOptions().placeholder(2131165351).error(2131165345));
            request.thumbnail(0.2f);
            request.into(shopAddIV3);

        } else {
            Toast.makeText(this, "第三张图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();
        }

        pendingImagePath = "";
    }

    /**
     * Same flow as applyPhoto1 for the fourth slot.
     */
    private void applyPhoto4() {
        final String path = ImageUtils.compressImage(pendingImagePath, 0, 0);

        File file = new File(path);
        if (file.isFile() && file.exists()) {
            new File(shop.getPhoto4()).delete();
            shop.setPhoto4(path);

            RequestBuilder<Drawable> request = Glide.with(SalesmanShopAddActivity.this).load(file).apply(new RequestOptions().placeholder(2131165351).error(2131165345));
            request.thumbnail(0.2f);
            request.into(shopAddIV4);

        } else {
            Toast.makeText(this, "第四张图片压缩失败，请重新拍摄！", Toast.LENGTH_LONG).show();
        }
        pendingImagePath = "";
    }

    /**
     * Always passes all four paths, empty ones included, so the index passed in matches the slot
     * number 0 to 3 that comes back for a retake.
     */
    public void openImagePreview(int position) {
        ArrayList<String> list = new ArrayList<>();
        list.add(shop.getPhoto1());
        list.add(shop.getPhoto2());
        list.add(shop.getPhoto3());
        list.add(shop.getPhoto4());

        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putStringArrayListExtra("img_list_code", list);
        intent.putExtra("img_list_position", position);
        startActivityForResult(intent, 10001);
    }

    /**
     * Copies every form value into the shop before checking, then returns false at the first
     * failed rule after showing its message.
     */
    private boolean validateForm() {
        // 基础信息
        shop.setCustName(shopAddShopName.getText().toString());
        shop.setBoss(shopAddBossName.getText().toString());
        shop.setMobile(shopAddTelephone.getText().toString().replace(" ", ""));
        shop.setAddress(shopAddAddress.getText().toString());
        shop.setCustRemark(shopAddRemark.getText().toString());
        // Converts the selected spinner position back to its item's ID, so the placeholder at
        // position 0 yields 0.
        shop.setAreaID(Integer.parseInt(areaItems.get(shopAddSpinnerArea.getSelectedItemPosition()).getID()));
        shop.setClassID(Integer.parseInt(classItems.get(shopAddSpinnerClass.getSelectedItemPosition()).getID()));
        shop.setChannelID(Integer.parseInt(channelItems.get(shopAddSpinnerChannel.getSelectedItemPosition()).getID()));
        shop.setPayWay(Integer.parseInt(payWayItems.get(shopAddSpinnerPayway.getSelectedItemPosition()).getID()));

        // Stores the current time in whole seconds, for example 1700000000123 ms becomes
        // 1700000000.
        shop.setAddTime((int) (new Date().getTime()/1000));

        if (TextUtils.isEmpty(shopAddShopName.getText().toString())) {
            Toast.makeText(this, "店铺名称不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(shopAddBossName.getText().toString())) {
            Toast.makeText(this, "店主姓名不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(shopAddTelephone.getText().toString().replace(" ", ""))) {
            Toast.makeText(this, "联系电话不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (shop.getAreaID() == 0) {
            Toast.makeText(this, "销售区域不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (shop.getClassID() == 0) {
            Toast.makeText(this, "客户分类不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (shop.getChannelID() == 0) {
            Toast.makeText(this, "渠道类型不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // A pay way of 0 is replaced with 3, the same value as the spinner's default entry.
            if (shop.getPayWay() == 0) {
                shop.setPayWay(3);
            }
        }
        if (TextUtils.isEmpty(shopAddAddress.getText().toString())) {
            Toast.makeText(this, "详细地址不能为空!!!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Rejects the form when ShopManager finds any shop for the entered name; a null result
        // counts as no match.
        List<Shop> shopList = shopRepository.findShops(shopAddShopName.getText().toString());
        if (shopList != null && shopList.size() > 0) {
            Toast.makeText(this, "店铺名称已存在!!!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
