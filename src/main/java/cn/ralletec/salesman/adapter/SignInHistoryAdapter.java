/*
 * Shows a sign-in history as rows with a photo, a timestamp and an address. Each photo is loaded
 * with Glide from the sign-in image base URL in ApiUrls joined with the record's image name, and
 * DateUtils formats the time.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.util.DateUtils;
import cn.ralletec.salesman.data.SignInHistory;

import java.util.List;

public class SignInHistoryAdapter extends RecyclerView.Adapter<SignInHistoryAdapter.SignInViewHolder> {
    private Context context;
    private List<SignInHistory> signIns;

    public SignInHistoryAdapter(Context context, List<SignInHistory> signIns) {
        this.context = context;
        this.signIns = signIns;
    }

    @Override
    public void onBindViewHolder(SignInViewHolder holder, int position) {
        SignInHistory signIn = this.signIns.get(position);
        // Glide is tied to this context's lifecycle and loads the new image into the recycled
        // ImageView on each bind.
        Glide.with(this.context)
                .load(ApiUrls.signinImgUrl + signIn.getImg01())
                .into(holder.photoView);
        // addTime holds seconds as a decimal string. Multiplying by 1000L makes the product a
        // long; for example, 1600000000 * 1000 would overflow an int but gives 1600000000000 here.
        // Values above Integer.MAX_VALUE make parseInt throw.
        holder.timeView.setText(DateUtils.formatTime(Integer.parseInt(signIn.getAddTime()) * 1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.addressView.setText(signIn.getAddress());
    }

    class SignInViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView = null;
        public TextView timeView = null;
        public TextView addressView = null;

        public SignInViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.photo);
            timeView = view.findViewById(R.id.signin_time);
            addressView = view.findViewById(R.id.address);
        }
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_visit_history_item, parent, false);
        return new SignInViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return signIns.size();
    }
}
