/*
 * Shows the shops of one visit line and lets a user with line-edit permission add or remove them.
 * initData reads the "lineID" extra and loads that line's shops and name from LineManager. The add
 * button toggles a search box whose list of all shops is filled the first time it opens; picking
 * one asks for confirmation, appends the shop locally and sends it with uploadLineVisit. A long
 * press asks to delete the shop, stores its row in pendingDeletePosition and calls uploadLineNote;
 * the row is removed only when the server returns status 1.
 */
package cn.ralletec.salesman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.Line;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SpinnerItemAdapter;
import cn.ralletec.salesman.adapter.VisitLineShopAdapter;
import cn.ralletec.data.LineShop;

import java.util.ArrayList;
import java.util.List;

public class SalesmanVisitShopActivity extends BaseNetActivity {
    @BindView(R.id.visit_shop_line_name)
    TextView visitShopLineName;

    @BindView(R.id.visit_shop_add)
    ImageButton visitShopAdd;

    @BindView(R.id.visit_shop_list)
    RecyclerView visitShopRecyclerView;

    @BindView(R.id.visit_shop_submit)
    Button visitShopSubmit;
    @BindView(R.id.search_edtext)
    AutoCompleteTextView searchEdtext;

    @BindView(R.id.search_button)
    ImageButton searchButton;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private ShopManager shopPresenter;
    private LineManager linePresenter;
    /**
     * Rows shown by shopAdapter; add and delete change this list and then notify the adapter.
     */
    List<LineShop> visitShops;
    VisitLineShopAdapter shopAdapter;
    /**
     * Search suggestions, one per shop, with the customer ID as ID and the shop name as value;
     * filled on the first toggleSearchBox call.
     */
    public List<SpinnerItem> searchItems = null;
    public SpinnerItemAdapter searchAdapter = null;
    private int lineId = 0;
    /**
     * Row waiting for a delete response, or -1 when no delete is waiting.
     */
    private int pendingDeletePosition = -1;

    @OnClick({R.id.visit_shop_add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.visit_shop_add:
                // getIsEditLine() == 1 grants line editing; without it the search box stays
                // closed.
                if (getLoginUser().getIsEditLine() == 1) {
                    toggleSearchBox();
                } else {
                    Toast.makeText(this, "修改线路权限未开启", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Long presses need the same edit permission as adding.
     */
    VisitLineShopAdapter.ShopLongClickListener shopAdapterListener = new VisitLineShopAdapter.ShopLongClickListener() {
        @Override
        public void onShopLongClick(int position, int shopId, String shopName) {
            if (getLoginUser().getIsEditLine() == 1) {
                confirmDeleteShop(position, shopId, shopName);
            } else {
                Toast.makeText(getApplicationContext(), "修改线路权限未开启", Toast.LENGTH_LONG).show();
            }

        }
    };
    // 添加回调
    private ProgressObserver<BaseResponse> addShopCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse baseRespnose) {
            super.onNext(baseRespnose);
            // On success nothing changes, as addShop has already put the row in the list; on
            // failure the server's message is shown.
            if (baseRespnose.getStatus() == 1) {
            } else {
                Toast.makeText(MainApp.getContext(), baseRespnose.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }
    };

    private void deleteShop(int shopId) {
        // The shop ID is sent as text together with the line ID read in initData.
        linePresenter.uploadLineNote(lineId, shopId+"", deleteShopCallback.init(mCompositeDisposable,progressDialog));
    }
    // 移除回调
    private ProgressObserver<BaseResponse> deleteShopCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse baseRespnose) {
            super.onNext(baseRespnose);
            if (baseRespnose.getStatus() == 1) {
                // Only a delete started from confirmDeleteShop sets a position; the size check
                // keeps remove from going past the list end.
                if (pendingDeletePosition != -1) {
                    if (visitShops.size() > pendingDeletePosition) {
                        visitShops.remove(pendingDeletePosition);
                    }
                    shopAdapter.notifyItemRemoved(pendingDeletePosition);
                    // Cleared so a later response cannot remove a row again.
                    pendingDeletePosition = -1;
                }
            } else {
                Toast.makeText(MainApp.getContext(), baseRespnose.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_visit_shop;
    }

    @Override
    public void initData() {
        super.initData();
        linePresenter = new LineManager(mClass);
        shopPresenter = new ShopManager(mClass);
        visitShops = new ArrayList<>();
        // Defaults to 0 when the extra is missing.
        lineId = getIntent().getIntExtra("lineID", 0);
        List<LineShop> visitLineShops = linePresenter.getLineShops(lineId);
        if (visitLineShops.size() > 0) {
            visitShops.addAll(visitLineShops);
        }
        Line line = linePresenter.getVisitLine(lineId);
        visitShopLineName.setText(line.getLineName());
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("拜访线路");
    }

    @Override
    public void initView() {
        super.initView();
        visitShopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new VisitLineShopAdapter(this, visitShops);
        visitShopRecyclerView.setAdapter(shopAdapter);
        visitShopRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        shopAdapter.setLongClickListener(shopAdapterListener);

        searchItems = new ArrayList<>();
        searchAdapter = new SpinnerItemAdapter(this, searchItems);
        searchEdtext.setAdapter(searchAdapter);
        // Picking a suggestion hides and clears the search box before asking to add that shop.
        searchEdtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String shopId = ((SpinnerItem) searchAdapter.getItem(position)).getID();
                String shopName = ((SpinnerItem) searchAdapter.getItem(position)).getValue();
                llSearch.setVisibility(View.GONE);
                searchEdtext.setText("");
                confirmAddShop(shopId, shopName);
            }
        });
    }

    private void toggleSearchBox() {
        // Shops are read from ShopManager only when the list is still empty; later toggles reuse
        // it.
        if (searchItems.size() <= 0) {
            List<Shop> allShops = shopPresenter.getAllShops();
            for (int i = 0; i < allShops.size(); i++) {
                searchItems.add(new SpinnerItem(String.valueOf(allShops.get(i).getCustID()), allShops.get(i).getCustName()));
            }
            searchAdapter.setItems(searchItems);
        }
        // Each call flips the search box between visible and gone.
        llSearch.setVisibility(llSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void confirmAddShop(String shopId, String shopName) {
        new AlertDialog.Builder(this)
                .setTitle("添加终端店铺").setMessage("是否确认添加“" + shopName + "”店铺")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addShop(shopId, shopName);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private void confirmDeleteShop(final int position, final int shopId, String shopName) {
        new AlertDialog.Builder(this)
                .setTitle("删除终端店铺").setMessage("是否确认删除“" + shopName + "”店铺")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the request so deleteShopCallback knows which row to remove.
                        pendingDeletePosition = position;
                        deleteShop(shopId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private void addShop(String shopId, String shopName) {
        // A shop already on the line is rejected by customer ID; Integer.parseInt throws if the ID
        // is not numeric.
        for (int i = 0; i < visitShops.size(); i++) {
            if (visitShops.get(i).getCustID() == Integer.parseInt(shopId)) {
                Toast.makeText(this, "店铺重复！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The row is added locally before the server responds, using the same value 255 that is
        // sent with uploadLineVisit.
        visitShops.add(new LineShop(lineId, Integer.parseInt(shopId), 255, shopName));
        // The new row is the last one, at index size - 1.
        shopAdapter.notifyItemInserted(visitShops.size()-1);
        linePresenter.uploadLineVisit(lineId, Integer.parseInt(shopId), 255,addShopCallback.init(mCompositeDisposable,progressDialog));
    }

}
