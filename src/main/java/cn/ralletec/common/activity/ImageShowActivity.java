/*
 * Full-screen image viewer. initData reads the image list, start position, base URL and optional
 * button label from the intent, and initView attaches the adapter and a page listener. onResume
 * loads the images 300 ms later. loadImages builds one ImageView per non-empty entry, loads it
 * with Glide and shifts the start position for skipped entries. The page counter, the returned
 * result and sharing all use position, which page changes keep current.
 */
package cn.ralletec.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.util.WeChatShare;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends BaseActivity {

    private ImagePagerAdapter adapter;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.bt_re)
    Button btRe;
    @BindView(R.id.tv_bemarks)
    TextView tvBemarks;
    @BindView(R.id.tv_page)
    TextView tvPage;

    private String imageUrl = "";
    private String functionName="";

    // image paths or URLs shown in the pager
    private List<String> imageList = new ArrayList<>();
    /**
     * After loadImages it indexes the built page list, not imageList.
     */
    private int position=0;


    public void loadImages(){
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        // start keeps the requested index while position is decremented below.
        int start = position;
        List<ImageView> list = new ArrayList<>();
        for(int i=0;i<imageList.size();i++){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            // Empty entries get no page, and each one before the requested index lowers position
            // by one so it still points at the same image. Example: entries [a, "", b, c] with
            // position 3 (c) give pages [a, b, c] and position 2.
            if (!imageList.get(i).isEmpty()) {
                // Entries containing "/files" or "http" are loaded as given. Otherwise the name is
                // appended to img_url, or to the shops folder under the image base URL when
                // img_url is null or empty.
                if (imageList.get(i).contains("/files")) {
                    Glide.with(this).load(imageList.get(i)).into(imageView);
                } else if (imageList.get(i).contains("http")) {
                    Glide.with(this).load(imageList.get(i)).into(imageView);
                } else if (imageUrl != null && !imageUrl.isEmpty())
                    Glide.with(this).load(imageUrl + imageList.get(i)).into(imageView);
                else
                    Glide.with(this).load(ApiUrls.imgBaseUrl + "/shops/" + imageList.get(i)).into(imageView);
                list.add(imageView);
            }else if(i<start){
                position--;
            }
        }
        adapter.setImages(list);

        // Moves the pager only when position is inside the page list; the counter is updated
        // either way.
        if(list.size()>position)
        vpContent.setCurrentItem(position);
        tvPage.setText((position+1)+"/" + adapter.getCount());

    }

    @Override
    public void initData() {
        super.initData();
        imageList = getIntent().getStringArrayListExtra("img_list_code");
        position = getIntent().getIntExtra("img_list_position", 0);
        imageUrl = getIntent().getStringExtra("img_url");

        functionName =getIntent().getStringExtra("function_name_code");
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new ImagePagerAdapter();
        vpContent.setAdapter(adapter);
        // Keeps position in step with the visible page, which the counter, the result and sharing
        // all read.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ImageShowActivity.this.position = position;
                tvPage.setText((position+1)+"/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // When a label is given, the button shows it but is made invisible, and onClickRe then
        // does nothing.
        if(functionName!=null&&!functionName .isEmpty()){
         btRe.setText(functionName);
         btRe.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.ib_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.bt_re)
    public void onClickRe() {
        // With no label set, returns the current page index under result code 10001 and closes.
        if(functionName==null||functionName.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("img_list_position", position);
            setResult(10001, intent);
            finish();
        }
    }

    @OnClick(R.id.iv_share)
    public void onClickShare() {
         // Shares the current page's drawable as a bitmap; drawableToBitmap yields null for
         // drawables that are neither bitmaps nor nine-patches.
         ImageView imageView = adapter.getImages().get(position);
        Bitmap bitmap = drawableToBitmap(imageView.getDrawable());
        new WeChatShare(this).shareImage(bitmap);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_show;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Defers building the pages until 300 ms after each resume; every resume rebuilds the page
        // list from imageList.
        new Handler().postDelayed(this::loadImages, 300);
    }

    /**
     * A bitmap drawable returns its own bitmap. A nine-patch is drawn into a new bitmap at its
     * intrinsic size, using ARGB_8888 unless it is opaque, in which case RGB_565. Any other
     * drawable yields null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }
}
