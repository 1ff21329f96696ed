package cn.ralletec.salesman.activity;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.DisplayPhotoAdapter;
import cn.ralletec.salesman.bean.GetPhotoListBean;
import cn.ralletec.salesman.data.DisplayPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 陈列照片历史
 * <p>
 * extra in
 * custID              int
 * 客户ID
 * displayID           int
 * 陈列ID
 * displayName         String
 */

public class SalesmanDisplayPhotoListActivity extends BaseNetActivity {
    @BindView(R.id.display_photo_list_name)
    TextView displayPhotoListName;
    @BindView(R.id.display_photo_list_recycler_view)
    RecyclerView displayPhotoListRecyclerView;

    private int custId = 0;
    private int displayId = 0;
    private String displayName = "";

    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled.
     */
    private List<DisplayPhoto> photos = new ArrayList<>();
    private DisplayPhotoAdapter photoAdapter;
    private DisplayRepository photoRepository;

    private ProgressObserver<GetPhotoListBean> photoObserver = new ProgressObserver<GetPhotoListBean>() {
        @Override
        public void onNext(GetPhotoListBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                photos.clear();
                if (bean.getPhoto() != null) {
                    photos.addAll(bean.getPhoto());
                }
                photoAdapter.notifyDataSetChanged();
            }
            Toast.makeText(SalesmanDisplayPhotoListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_display_photo_list;
    }

    @Override
    public void initData() {
        super.initData();
        photoRepository = new DisplayRepository(mClass);
        custId = getIntent().getIntExtra("custID", 0);
        displayId = getIntent().getIntExtra("displayID", 0);
        displayName = getIntent().getStringExtra("displayName");
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("陈列照片");
    }

    @Override
    public void initView() {
        super.initView();
        displayPhotoListName.setText(displayName);
        displayPhotoListRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        photoAdapter = new DisplayPhotoAdapter(this, photos);
        displayPhotoListRecyclerView.setAdapter(photoAdapter);
        progressDialog.show();
        photoRepository.fetchPhotoList(String.valueOf(custId), String.valueOf(displayId),
                photoObserver.init(mCompositeDisposable, progressDialog));
    }
}
