package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.business.LineManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.SignInHistoryAdapter;
import cn.ralletec.salesman.bean.GetSigninHistoryBean;
import cn.ralletec.salesman.data.SignInHistory;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendance sign-ins of one day (today by default, another day through the date field), and the
 * sign-in itself: a photo taken at the current location is uploaded with its address.
 */
public class SalesmanSigninHistoryActivity extends BaseNetActivity implements LocationCallback {

    private static final int REQUEST_SIGN_IN_PHOTO = 1;

    @BindView(R.id.signin_date_view)
    TextView signinDateView;
    @BindView(R.id.signin_recycler_view)
    RecyclerView signinRecyclerView;

    private LineManager lineManager;
    private List<SignInHistory> signIns = new ArrayList<>();
    private SignInHistoryAdapter signInAdapter;
    private DatePickerHelper datePopup = null;
    private LocationTracker locationTracker;
    /**
     * The latest fix; empty until the first one arrives.
     */
    private String longitude = "", latitude = "", address = "";
    private String photoPath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_signin_history;
    }

    @Override
    public void initData() {
        super.initData();
        lineManager = new LineManager(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("考勤签到");
    }

    @Override
    public void initView() {
        super.initView();
        signinDateView.setText(DateUtils.todayDate());
        signinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        signinRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        signInAdapter = new SignInHistoryAdapter(this, signIns);
        signinRecyclerView.setAdapter(signInAdapter);

        locationTracker = new LocationTracker(this, this);
        locationTracker.startLocation();

        loadHistory();
    }

    @Override
    public void reportLocation(int locationType, String lng, String lat, String addrStr, String locationDescribe) {
        longitude = lng;
        latitude = lat;
        address = addrStr;
    }

    @OnClick(R.id.signin_date_view)
    public void selectDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
            datePopup.setListener(new DatePickerHelper.DateCallback() {
                @Override
                public void onDateChanged(String date) {
                    signinDateView.setText(date);
                    loadHistory();
                }
            });
        }
        datePopup.showDatePickerFor(signinDateView);
    }

    private void loadHistory() {
        progressDialog.show();
        lineManager.fetchSigninHistory(signinDateView.getText().toString(), historyCallback.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<GetSigninHistoryBean> historyCallback = new ProgressObserver<GetSigninHistoryBean>() {
        @Override
        public void onNext(GetSigninHistoryBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                signIns.clear();
                if (bean.getData() != null) {
                    signIns.addAll(bean.getData());
                }
                signInAdapter.notifyDataSetChanged();
                if (signIns.size() == 0) {
                    Toast.makeText(SalesmanSigninHistoryActivity.this, "暂无签到记录！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SalesmanSigninHistoryActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A sign-in needs a location fix first; the photo is then taken and uploaded on return.
     */
    @OnClick(R.id.signin_submit)
    public void signInEvent() {
        if (longitude.length() == 0 || latitude.length() == 0) {
            Toast.makeText(this, "正在定位，请稍后再试！", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageUtils.openCamera(this, REQUEST_SIGN_IN_PHOTO, path -> photoPath = path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN_PHOTO && resultCode == Activity.RESULT_OK && photoPath.length() > 0) {
            String img = ImageUtils.compressImage(photoPath, 0, 0);
            SignInHistory signIn = new SignInHistory(latitude, longitude, address,
                    String.valueOf(DateUtils.currentTimeSeconds()), img);
            progressDialog.show();
            lineManager.uploadSignIn(signIn, signInCallback.init(mCompositeDisposable, progressDialog));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath", photoPath);
    }

    private ProgressObserver<BaseResponse> signInCallback = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);
            Toast.makeText(SalesmanSigninHistoryActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            if (response.getStatus() == 1) {
                // The new sign-in is today's, so today's list is shown.
                signinDateView.setText(DateUtils.todayDate());
                loadHistory();
            }
        }
    };

    @Override
    protected void onDestroy() {
        locationTracker.stopLocation();
        super.onDestroy();
    }
}
