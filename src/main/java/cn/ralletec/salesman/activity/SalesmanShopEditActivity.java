/*
 * Lets a salesman edit a stored shop, chosen by the "shopId" intent extra, then uploads the
 * changes and saves them locally once the server accepts them. initData loads the shop and its
 * line selection, and initView reads savedShop to fill the form, so initView needs initData to
 * have run first. initView fills the four spinners and picks their stored values after a 500 ms
 * delay. The picPaths photo slots are shared by pickPicture, onActivityResult, loadPictures in
 * onResume and the saved instance state. The line dialog rebuilds selectedLineIds from lineBeans,
 * and submitShop validates the form before handing shop, lines and photos to ShopManager, whose
 * response submitObserver handles.
 */
package cn.ralletec.salesman.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.dao2.ShopDao;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.activity.ImageShowActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Line;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SelectLineAdapter;
import cn.ralletec.salesman.bean.PostShopEditBean;
import cn.ralletec.salesman.bean.SelectLineBean;
import cn.ralletec.util.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SalesmanShopEditActivity extends BaseNetActivity {
    /**
     * Id of the shop being edited, read from the "shopId" extra in initData; it stays 0 when the
     * intent carries no extras.
     */
    private int shopId = 0;
    @BindView(R.id.shop_add_shop_name)
    EditText shop_add_shop_name;
    @BindView(R.id.shop_add_boss_name)
    EditText shop_add_boss_name;
    @BindView(R.id.shop_add_telephone)
    EditText shop_add_telephone;
    @BindView(R.id.shop_add_address)
    EditText shop_add_address;
    @BindView(R.id.shop_add_geographical)
    TextView shop_add_geographical;
    @BindView(R.id.shop_add_baidu_map)
    TextView shop_add_baidu_map;
    @BindView(R.id.shop_add_submit)
    Button shop_add_submit;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.shop_add_spinner_area)
    Spinner shopAddSpinnerArea;
    @BindView(R.id.shop_add_spinner_channel)
    Spinner shopAddSpinnerChannel;
    @BindView(R.id.shop_add_spinner_class)
    Spinner shopAddSpinnerClass;
    @BindView(R.id.shop_add_spinner_payway)
    Spinner shopAddSpinnerPayway;
    @BindView(R.id.shopLine)
    TextView shopLine;
    @BindView(R.id.llLine)
    LinearLayout llLine;

    /**
     * Ids of the lines the shop belongs to. They start as the stored assignment, are replaced in
     * place by updateSelectedLines on each confirm of the line dialog, and are uploaded and then
     * saved on success.
     */
    List<Integer> selectedLineIds;
    /**
     * One bean per known line, in the order LineManager returns them, flagged selected when its id
     * is in selectedLineIds; the line dialog's adapter works on this same list.
     */
    private List<SelectLineBean> lineBeans;

    /**
     * Spinner backing lists. Each gets an entry with ID "0" as its prompt, so position 0 means
     * nothing was chosen.
     */
    private List<SpinnerItem> areaItems;
    private List<SpinnerItem> channelItems;
    private List<SpinnerItem> classItems;
    private List<SpinnerItem> payWayItems;

    /**
     * The four photo views in slot order: index i shows picPaths[i], and a tap on it calls
     * pickPicture(i).
     */
    @BindViews({R.id.shop_add_photo1, R.id.shop_add_photo2, R.id.shop_add_photo3, R.id.shop_add_photo4})
    List<ImageView> shopAddList = new ArrayList<>();

    /**
     * Loads and saves shops, spinner options and line assignments, and performs the upload;
     * created in initData.
     */
    private ShopManager shopDao;
    //本地
    private Shop savedShop;
    /**
     * Photo per slot, indexes 0 to 3 matching photo1 to photo4. An empty string means no photo, a
     * value containing "/files" is loaded as is, and any other value is a file name under
     * imageHost's shops folder.
     */
    private String[] picPaths = {"", "", "", ""};
    /**
     * Base URL for remote photos, set in initView and carried across recreation in the saved
     * state.
     */
    private String imageHost;

    /**
     * Path the camera helper reported for the capture in progress; onActivityResult compresses
     * this file into the slot numbered by the request code.
     */
    private String currentPicPath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_shop_edit;
    }

    /**
     * Coordinates as text, taken first from the stored shop and replaced by the map picker's
     * result; submitShop parses them back to doubles.
     */
    private String latitudeText;
    private String longitudeText;

    /**
     * Built by submitShop and read again by submitObserver, which saves it locally once the server
     * accepts it.
     */
    private Shop editedShop;

    public void loadLines() {
        LineManager lineManager = new LineManager(null);

        savedShop = shopDao.getShop(shopId);
        selectedLineIds = shopDao.getShopIds(shopId);

        List<Line> lines = lineManager.getLines();
        lineBeans = new ArrayList<>(lines.size());
        if (selectedLineIds == null) {
            selectedLineIds = new ArrayList<>();
        }


        for (int i = 0; i < lines.size(); i++) {
            lineBeans.add(new SelectLineBean(lines.get(i)));
            for (int j = 0; j < selectedLineIds.size(); j++) {
                if (selectedLineIds.get(j) == lines.get(i).getLineID()) {
                    lineBeans.get(i).setSelected(true);
                }
            }
        }
    }


    /**
     * Routes taps. The line row opens the dialog, each photo view passes its slot 0 to 3 to
     * pickPicture, and the map link asks for fine location first. Submit disables itself before
     * submitShop so a second tap cannot start another upload; the validation failures and
     * submitObserver enable it again.
     */
    @OnClick({R.id.llLine, R.id.shop_add_baidu_map, R.id.shop_add_submit,
            R.id.shop_add_photo1, R.id.shop_add_photo2, R.id.shop_add_photo3, R.id.shop_add_photo4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLine:
                showLineDialog();
                break;
            case R.id.shop_add_photo1:
                pickPicture(0);
                break;
            case R.id.shop_add_photo2:
                pickPicture(1);
                break;
            case R.id.shop_add_photo3:
                pickPicture(2);
                break;
            case R.id.shop_add_photo4:
                pickPicture(3);
                break;
            case R.id.shop_add_baidu_map:
                RxPermissions permissions = new RxPermissions(this);
                permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                // Request code 88 marks the map picker result for
                                // onActivityResult.
                                startActivityForResult(new Intent(SalesmanShopEditActivity.this, SalesmanShopAddMapActivity.class), 88);
                            } else {
                                Toast.makeText(SalesmanShopEditActivity.this, "缺少权限！无法使用定位功能!", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.shop_add_submit:
                shop_add_submit.setEnabled(false);
                submitShop();
                break;
        }
    }

    /**
     * Builds a new Shop from the form, reading each spinner's item ID at its selected position. It
     * then checks required fields in order and stops at the first missing one with a toast. A
     * spinner left on its prompt gives ID 0 and fails, except pay way, which falls back to 3.
     * Coordinates and spinner IDs are parsed before any check runs.
     */
    public void submitShop() {
        editedShop = new Shop();
        editedShop.setCustID(shopId);

        String custName = shop_add_shop_name.getText().toString();
        editedShop.setCustName(custName);
        String boss = shop_add_boss_name.getText().toString();
        editedShop.setBoss(boss);
        String mobile = shop_add_telephone.getText().toString();
        editedShop.setMobile(mobile);
        String address = shop_add_address.getText().toString();
        editedShop.setAddress(address);
        editedShop.setLatitude(Double.parseDouble(latitudeText));
        editedShop.setLongitude(Double.parseDouble(longitudeText));

        // The selected position indexes the matching item list; position 0 is the prompt whose ID
        // "0" parses to 0.
        editedShop.setAreaID(Integer.parseInt(areaItems.get(shopAddSpinnerArea.getSelectedItemPosition()).getID()));
        editedShop.setClassID(Integer.parseInt(classItems.get(shopAddSpinnerClass.getSelectedItemPosition()).getID()));
        editedShop.setChannelID(Integer.parseInt(channelItems.get(shopAddSpinnerChannel.getSelectedItemPosition()).getID()));
        editedShop.setPayWay(Integer.parseInt(payWayItems.get(shopAddSpinnerPayway.getSelectedItemPosition()).getID()));

        if (TextUtils.isEmpty(custName)) {
            Toast.makeText(this, "店铺名称不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(boss)) {
            Toast.makeText(this, "店主姓名不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "联系电话不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }
        if (editedShop.getAreaID() == 0) {
            Toast.makeText(this, "销售区域不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }
        if (editedShop.getClassID() == 0) {
            Toast.makeText(this, "客户分类不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }
        if (editedShop.getChannelID() == 0) {
            Toast.makeText(this, "渠道类型不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }
        // Pay way is optional: the prompt's 0 becomes 3, the last entry in payWayItems.
        if (editedShop.getPayWay() == 0) {
            editedShop.setPayWay(3);
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "详细地址不能为空!!!", Toast.LENGTH_SHORT).show();
            shop_add_submit.setEnabled(true);
            return;
        }

        progressDialog.show();
        // Uploads the shop, the current line ids and all four photo slots; the observer is given
        // the disposable container and progressDialog through init.
        shopDao.uploadShopEdit(editedShop, selectedLineIds, picPaths, submitObserver.init(mCompositeDisposable, progressDialog));
    }

    /**
     * Handles the upload response. On status 1 it stores the returned photo names under the
     * returned customer id, saves the edited shop, stores its line ids and closes the screen. Any
     * other status shows the server's message. Both branches and onError enable submit again.
     */
    private ProgressObserver<PostShopEditBean> submitObserver = new ProgressObserver<PostShopEditBean>() {
        @Override
        public void onNext(PostShopEditBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                // 保存图片地址
                new ShopDao().updatePhotos(bean.getCustID(), bean.getPhoto1(), bean.getPhoto2(), bean.getPhoto3(), bean.getPhoto4());
                // Because initView disables submit when this flag is non-zero, reopening this shop
                // after a successful edit shows the button as not editable.
                editedShop.setIs_allow_display(1);
                shopDao.saveShop(editedShop);
                shopDao.setShopIds(Integer.valueOf(bean.getCustID()), selectedLineIds);
                Toast.makeText(SalesmanShopEditActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SalesmanShopEditActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            shop_add_submit.setEnabled(true);
        }

        @Override
        public void onError(Throwable e) {

            super.onError(e);

            shop_add_submit.setEnabled(true);
        }
    };


    /**
     * Three kinds of result share this method by request code: 88 is the map picker, 0 to 3 are
     * camera captures for that photo slot, and 10001 is the image viewer. Only the map branch
     * checks resultCode, and it accepts 1 only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88 && resultCode == 1) {
            // 拿到数据
            latitudeText = data.getStringExtra("latitude");
            longitudeText = data.getStringExtra("longitude");
            String addressName = data.getStringExtra("address");

            shop_add_address.setText(addressName);
            shop_add_geographical.setText(latitudeText + "," + longitudeText);
        } else if (requestCode <= 3 && requestCode >= 0) {
            // The capture path goes to compressImage with 1080 and 1920. A non-null result
            // replaces the slot numbered by the request code, so request code 2 fills picPaths[2],
            // the third photo view; null leaves the slot as it was.
            String filePath = ImageUtils.compressImage(currentPicPath, 1080, 1920);
            if (filePath != null) {
                picPaths[requestCode] = filePath;
            }
        } else if (requestCode == 10001) {
            if (data == null) {
                return;
            }
            // The viewer reports a slot position, with -1 when the extra is absent; any
            // non-negative position opens the camera with that slot index, just as pickPicture
            // does for an empty slot.
            int position = data.getIntExtra("img_list_position", -1);
            if (position >= 0) {
                ImageUtils.openCamera(this, position, path -> {
                    currentPicPath = path;
                });
            }
        }
    }

    /**
     * Photos are reloaded on every resume, so a slot filled in onActivityResult appears when the
     * screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPictures();
    }

    /**
     * Skips empty slots and loads the rest with Glide, showing no_data2 on failure. A name such as
     * a.jpg with host h loads h/shops/a.jpg, while a path containing "/files" is used unchanged.
     */
    private void loadPictures() {
        for (int i = 0; i < picPaths.length; i++) {
            if (!picPaths[i].isEmpty()) {
                String loadPath;
                if (picPaths[i].contains("/files")) {
                    loadPath = picPaths[i];
                    Glide.with(this).load(loadPath).apply(
                            new RequestOptions().error(R.drawable.no_data2)).into(shopAddList.get(i));
                } else {
                    loadPath = imageHost + "/shops/" + picPaths[i];
                    Glide.with(this).load(loadPath).apply(
                            new RequestOptions().error(R.drawable.no_data2)).into(shopAddList.get(i));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Photo slots, host and the pending camera path are kept so a camera round trip survives
        // the activity being recreated.
        outState.putStringArray("picList", picPaths);
        outState.putString("imageHost", imageHost);
        outState.putString("currentPicPath", currentPicPath);

    }

    /**
     * Restores what onSaveInstanceState stored; currentPicPath falls back to an empty string if
     * absent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picPaths = savedInstanceState.getStringArray("picList");
        imageHost = savedInstanceState.getString("imageHost");
        currentPicPath = savedInstanceState.getString("currentPicPath", "");

    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("修改店铺信息");
    }


    /**
     * Reads shopId, loads the stored shop and its line selection, shows the selected line names,
     * and copies the four stored photo names into picPaths.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        shopId = bundle != null ? bundle.getInt("shopId") : 0;
        shopDao = new ShopManager(mClass);
        savedShop = shopDao.getShop(shopId);

        loadLines();
        // Rebuilds selectedLineIds from the loaded beans and writes their names into shopLine.
        updateSelectedLines(lineBeans);

        picPaths[0] = savedShop.getPhoto1();
        picPaths[1] = savedShop.getPhoto2();
        picPaths[2] = savedShop.getPhoto3();
        picPaths[3] = savedShop.getPhoto4();

    }

    /**
     * Fills the form from savedShop. A shop whose is_allow_display is non-zero gets a gray,
     * disabled submit button, so it cannot be edited here.
     */
    @Override
    public void initView() {
        super.initView();
        if (savedShop.getIs_allow_display() != 0) {
            shop_add_submit.setEnabled(false);
            shop_add_submit.setText("无权修改");
            shop_add_submit.setBackgroundColor(getResources().getColor(R.color.btn_gray));
        }

        shop_add_shop_name.setText(savedShop.getCustName());
        shop_add_boss_name.setText(savedShop.getBoss());
        shop_add_telephone.setText(savedShop.getMobile());
        shop_add_address.setText(savedShop.getAddress());

        latitudeText = String.valueOf(savedShop.getLatitude());
        longitudeText = String.valueOf(savedShop.getLongitude());
        shop_add_geographical.setText(latitudeText + "," + longitudeText);

        imageHost = ApiUrls.imgBaseUrl;

        scrollView.smoothScrollTo(0, 0);
        // The adapters are bound to these same list objects while still empty, so the delayed fill
        // below shows once notifyDataSetChanged is called.
        areaItems = new ArrayList<>();
        channelItems = new ArrayList<>();
        classItems = new ArrayList<>();
        payWayItems = new ArrayList<>();


        final ArrayAdapter<SpinnerItem> areaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, areaItems);
        shopAddSpinnerArea.setAdapter(areaAdapter);

        final ArrayAdapter<SpinnerItem> channelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, channelItems);
        shopAddSpinnerChannel.setAdapter(channelAdapter);

        final ArrayAdapter<SpinnerItem> classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, classItems);
        shopAddSpinnerClass.setAdapter(classAdapter);

        final ArrayAdapter<SpinnerItem> payWayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, payWayItems);
        shopAddSpinnerPayway.setAdapter(payWayAdapter);

        // After 500 ms, each list gets its "0" prompt first and then its options, and each spinner
        // selects the entry whose ID equals the stored value as text. A stored pay way of 2
        // matches "2" at position 2. When no ID matches, the spinner keeps its current position.
        new Handler().postDelayed(() -> {
            areaItems.add(new SpinnerItem("0", "请选择销售区域"));
            List<SpinnerItem> dataAreaList = shopDao.getSpinnerItemsList();
            if (dataAreaList.size() > 0) {
                areaItems.addAll(dataAreaList);
            }

            channelItems.add(new SpinnerItem("0", "请选择渠道分类"));
            List<SpinnerItem> dataChannelList = shopDao.getSpinnerItems();
            if (dataChannelList.size() > 0) {
                channelItems.addAll(dataChannelList);
            }

            classItems.add(new SpinnerItem("0", "请选择客户分级"));
            List<SpinnerItem> dataClassList = shopDao.getSpinnerItemsAlt();
            if (dataClassList.size() > 0) {
                classItems.addAll(dataClassList);
            }

            payWayItems.add(new SpinnerItem("0", "请选择结算方式"));
            payWayItems.add(new SpinnerItem("1", "货到付款"));
            payWayItems.add(new SpinnerItem("2", "账期结算"));
            payWayItems.add(new SpinnerItem("3", "自主选择"));

            areaAdapter.notifyDataSetChanged();
            channelAdapter.notifyDataSetChanged();
            classAdapter.notifyDataSetChanged();
            payWayAdapter.notifyDataSetChanged();

            //选中
            for (int i = 0; i < areaItems.size(); i++) {
                if (areaItems.get(i).getID().equals(savedShop.getAreaID() + "")) {
                    shopAddSpinnerArea.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < channelItems.size(); i++) {
                if (channelItems.get(i).getID().equals(savedShop.getChannelID() + "")) {
                    shopAddSpinnerChannel.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < classItems.size(); i++) {
                if (classItems.get(i).getID().equals(savedShop.getClassID() + "")) {
                    shopAddSpinnerClass.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < payWayItems.size(); i++) {
                if (payWayItems.get(i).getID().equals(savedShop.getPayWay() + "")) {
                    shopAddSpinnerPayway.setSelection(i);
                    break;
                }
            }
        }, 500);

        // The line row shows only when the logged-in user's isEditLine is 1.
        if (getLoginUser().getIsEditLine() == 1) {
            llLine.setVisibility(View.VISIBLE);
        } else {
            llLine.setVisibility(View.GONE);
        }
    }

    /**
     * Shows lineBeans in a list inside a dialog. The adapter receives lineBeans itself, OK passes
     * the adapter's data to updateSelectedLines, and Cancel only closes the dialog.
     */
    private void showLineDialog() {
        View layLine = LayoutInflater.from(this).inflate(R.layout.dialog_edit_line, null, false);
        RecyclerView rvLine = layLine.findViewById(R.id.rvLine);
        SelectLineAdapter selectLineAdapter = new SelectLineAdapter(0, lineBeans);
        rvLine.setAdapter(selectLineAdapter);
        rvLine.setLayoutManager(new LinearLayoutManager(this));
        rvLine.addItemDecoration(new ListDividerDecoration(this));
        selectLineAdapter.setEmptyView(R.layout.rv_empty, rvLine);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layLine);
        builder.setTitle("选择线路");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<SelectLineBean> lines = selectLineAdapter.getData();
            updateSelectedLines(lines);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.show();
    }

    /**
     * Refills selectedLineIds in place with the ids of the selected beans and shows their names
     * comma-joined. With A and C selected the text grows to ",A,C", and the leading comma is cut
     * to give "A,C". No selection gives an empty list and empty text.
     */
    private void updateSelectedLines(List<SelectLineBean> lines) {
        if (selectedLineIds == null) {
            selectedLineIds = new ArrayList<>();
        }
        selectedLineIds.clear();
        String line = "";
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).isSelected()) {
                selectedLineIds.add(lines.get(i).getLineID());
                line += "," + lines.get(i).getLineName();
            }
        }
        if (line.length() > 0 && line.substring(0, 1).equals(",")) {
            line = line.substring(1);
        }
        shopLine.setText(line);
    }


    /**
     * An empty slot opens the camera for that slot straight away. A filled slot opens the image
     * viewer with all paths and this position, under request code 10001.
     */
    public void pickPicture(int picPosition) {
        if (picPaths[picPosition].isEmpty()) {
            ImageUtils.openCamera(this, picPosition, path -> {
                // 选择新图片了
                currentPicPath = path;
            });
        } else {

            // Empty slots are included so that list positions line up with slot indexes.
            ArrayList<String> picList = new ArrayList<>(Arrays.asList(picPaths));
            Intent intent = new Intent(this, ImageShowActivity.class);
            intent.putStringArrayListExtra("img_list_code", picList);
            intent.putExtra("img_list_position", picPosition);
            startActivityForResult(intent, 10001);

        }
    }

}
