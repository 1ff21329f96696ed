/*
 * Shows display photos in a RecyclerView, one row per DisplayPhoto with its image, name and time.
 * Images are loaded with Glide from ApiUrls.displayImgUrl joined with the photo's path. Rows whose
 * path is empty get no load request.
 */
package cn.ralletec.salesman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.salesman.data.DisplayPhoto;

import java.util.List;

public class DisplayPhotoAdapter extends RecyclerView.Adapter<DisplayPhotoAdapter.DisplayPhotoHolder> {
    private List<DisplayPhoto> photos;
    private Context context;

    public DisplayPhotoAdapter(Context context, List<DisplayPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }



    @Override
    public void onBindViewHolder(DisplayPhotoHolder holder, int position) {
        DisplayPhoto photo = photos.get(position);
        String imgUrl = photo.getPhotoImg();
        // TextUtils.isEmpty treats null and "" alike, so either one skips Glide and leaves the
        // ImageView as it is.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Glide.with(context) ties the request to the adapter's context, and into() replaces
            // any earlier request made on the same ImageView.
            Glide.with(context).load(ApiUrls.displayImgUrl + imgUrl).into(holder.photoView);
        }
        holder.nameView.setText(photo.getPhotoName());
        holder.timeView.setText(photo.getCustTime());
    }

    @Override
    public DisplayPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display_photo, parent, false);
        return new DisplayPhotoHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class DisplayPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private TextView nameView;
        private TextView timeView;

        /**
         * Finds the three views once per holder, so binding only sets content.
         */
        public DisplayPhotoHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.img_display_photo);
            nameView = (TextView) itemView.findViewById(R.id.text_display_photo_name);
            timeView = (TextView) itemView.findViewById(R.id.text_display_photo_time);
        }
    }
}
