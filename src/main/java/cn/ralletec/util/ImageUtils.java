/*
 * Captures, scores, compresses and watermarks photos on Android. openCamera asks for camera
 * permission, builds a capture intent aimed at a file from createImageFile and reports that path
 * through PhotoCallback. compressWithWatermark runs compressToFile, which decodes at half size,
 * rotates by the angle from readExifRotation, scales to a width near 720 pixels, draws text via
 * addWatermark and writes JPEG data to a new file beside the source. updateItemScores scores each
 * image path on a background thread through measureSharpness and averageGradient and delivers the
 * items as JSON on the main thread.
 */
package cn.ralletec.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cn.ralletec.common.widget.DialogHelper;
import cn.ralletec.data.SpinnerItem;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class ImageUtils {
    public static void openCamera(final FragmentActivity activity,int requestCode,final PhotoCallback callback) {
        // The path lives in an AtomicReference so the permission lambda can set it. The callback
        // gets it right after the capture activity is launched, not after the photo is saved, and
        // gets "" when no camera app resolves.
        final AtomicReference<String> file_path = new AtomicReference<String>("");
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> {
                    if (granted) {
                        // 创建调用照相机的意图
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //验证是否启动了照相机并进行照片拍摄
                        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                            //创建临时文件用来存储拍摄后的照片
                            File imageFile = ImageUtils.createImageFile(activity,0);
                            if (imageFile != null) {
                                file_path.set(imageFile.getAbsolutePath());
                                // 0 代表旋转0度 把相机旋转的角度告诉相机
                                cameraIntent.putExtra("orientation", 0);
                                // 获取手机相机的应用程序包名并赋值给系统相机
                                try {
                                    String packageName = ImageUtils.findCameraPackage(activity);
                                    // This fallback applies only when the lookup itself fails,
                                    // since no label match yields "" rather than null.
                                    if (packageName == null) {
                                        packageName = "com.android.camera";
                                      }

                                    Intent launchIntent = activity.getPackageManager().
                                            getLaunchIntentForPackage(packageName);
                                    // The capture intent is pinned to the package only if that
                                    // package can be launched; otherwise the system chooses the
                                    // handler. Lookup failures are logged and leave the intent
                                    // unrestricted.
                                    if (launchIntent != null) {
                                        cameraIntent.setPackage(packageName);
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                // From Android N, file URIs cannot be shared, so a FileProvider
                                // URI with authority "cn.ralletec" is used.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri imageFileUri = FileProvider.getUriForFile(
                                            activity.getApplication(), "cn.ralletec", imageFile);
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                                } else {
                                    Uri imageFileUri = Uri.fromFile(imageFile);
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                                }
                                // These flags let the camera app read and write the content URI;
                                // setFlags replaces any flags set earlier on the intent.
                                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                activity.startActivityForResult(cameraIntent,requestCode);
                            }
                        }
                        // Runs whether or not a capture activity was launched.
                        if(callback!=null){
                            callback.onPhotoTaken(file_path.get());
                        }
                    } else {
                        // Denied permission shows a confirm dialog whose confirm action opens the
                        // general system settings, then reports an empty path.
                        DialogHelper.getInstance().showConfirm(activity, 0, "\u5f00\u542f\u76f8\u673a\u6743\u9650", "\u7167\u76f8\u673a\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u3002", new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                activity.startActivity(intent);
                            }
                        });
                        if (callback != null) {
                            callback.onPhotoTaken("");
                        }
                    }
                });
    }
    /** 获取图片在EXIF中的方向 */
    public static int readExifRotation(String path) {
        // Starting at 1, the normal orientation, means a file whose EXIF data cannot be read gives
        // 0 degrees.
        int orientation = 1;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        int res = 0;
        // Only the three pure rotations map to angles; normal, mirrored, transposed and unknown
        // values all give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                res = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                res = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                res = 270;
                break;
        }
        return res;
    }

    /**
     * 图片评分
     */
    public static void  updateItemScores(List<SpinnerItem> items, io.reactivex.Observer observer){
       // Work runs on the io scheduler; the single JSON string is delivered on the Android main
       // thread, followed by completion.
       io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<Object>) emitter -> {
            Gson gson=new Gson();
            for(SpinnerItem item:items){
                // Each non-empty value is treated as an image path and its score is stored as text
                // in priceMin, so a missing file gives "-1.0"; items are changed in place.
                if(item.getValue().isEmpty()==false) {
                    item.setPriceMin(measureSharpness(item.getValue()) + "");
                }
            }
            emitter.onNext(gson.toJson(items));
            emitter.onComplete();
        })
           .subscribeOn(io.reactivex.schedulers.Schedulers.io())
           .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
           .subscribe(observer);
    }
    /**
     * Returns -1 when the file is missing or cannot be decoded; larger values mean sharper edges.
     */
    public static double  measureSharpness(String fileName){
        try {
            // The whole file is decoded at full size; a null bitmap means the data could not be
            // decoded.
            Bitmap bitmap  = BitmapFactory.decodeStream(new FileInputStream(fileName));
            if (bitmap == null) {
                return -1;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(grayBitmap);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 draws a gray copy, so red, green and blue are equal and averageGradient
            // can read red alone.
            colorMatrix.setSaturation(0);
            ColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return averageGradient(grayBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
    private static double averageGradient(Bitmap grayBitmap){
        final int delta = 1;
        double gradientSum=0;
        double width = grayBitmap.getWidth();
        double height = grayBitmap.getHeight();
        int x,y;
        for(x=0;x+delta<grayBitmap.getWidth();x+=delta) {
            for(y=0;y+delta<grayBitmap.getHeight();y+=delta) {
                int pixelValue = Color.red(grayBitmap.getPixel(x,y));
                int pixelValueX = Color.red(grayBitmap.getPixel(x+delta,y));
                int pixelValueY = Color.red(grayBitmap.getPixel(x,y+delta));
                // Each pixel except the last column and row is compared with its right and lower
                // neighbours. Both the Euclidean length and the sum of absolute differences are
                // added, e.g. dx 3 and dy 4 add 5 + 7 = 12.
                double gradient = Math.sqrt(Math.pow(pixelValueX-pixelValue,2) + Math.pow(pixelValueY-pixelValue,2));
                gradientSum += gradient;
                gradientSum += (Math.abs(pixelValueX-pixelValue) + Math.abs(pixelValueY-pixelValue));

            }
        }
        // The sum is divided by the full pixel count, not the number of compared pixels, so a 1×1
        // or uniform bitmap scores 0.
        double averageGradient = gradientSum/(width*height);
        return averageGradient;
    }

    /**
     * 获取系统相机应用的包名（应用的名称标签包含在strCameraname中） */
    public static String findCameraPackage(Activity activity) {
        // Matching asks whether this whole comma-joined string contains the label, so "Camera" or
        // "camera" qualifies, as does any label that is a piece of the string.
        String strCameraname = "\u76f8\u673a,\u7167\u76f8\u673a,\u7167\u76f8,\u62cd\u7167,\u6444\u50cf,Camera,camera";
        try {
            String packageName = "";
            PackageManager pckMan = activity.getPackageManager();
            List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
            for (int i = 0; i < packageInfo.size(); i++) {
                try {
                    PackageInfo pi = packageInfo.get(i);
                    String labelName = pi.applicationInfo.loadLabel(
                            activity.getPackageManager()).toString();
                    if (strCameraname.contains(labelName)) {
                        packageName = pi.packageName;
                        // A system app ends the search at once; a non-system match is kept, but
                        // later matches overwrite it.
                        if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Returns "" when no label matched; null only when listing installed packages throws.
            if (packageName != null) {
                return packageName;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static File createImageFile(Context context,int idx) {
        // 创建图像文件路径
        File file;
        String externalStorageVolumeState = Environment.getExternalStorageState();
        String storagePath;
        // App-specific Pictures storage is used when external storage is mounted or built in,
        // otherwise the internal files directory. Only a File object is built; nothing is created
        // on disk.
        if (Environment.MEDIA_MOUNTED.equals(externalStorageVolumeState)
                || !Environment.isExternalStorageRemovable()) {
            storagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        } else {
            storagePath = context.getFilesDir().getPath();
        }
        file = new File(storagePath + File.separator +
                generateFileName(idx));
        return file;
    }

    public static String generateFileName(int idx){
        StringBuilder hash = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The name is the MD5 of the current time to the second, so two calls in the same
            // second with the same idx return the same name.
            md.update(sdf.format(new Date()).getBytes(StandardCharsets.UTF_8));
            byte[] md5 = md.digest();
            for (int i = 0; i < md5.length; i++) {
                // Masking with 0xff makes the byte unsigned, e.g. -1 becomes 255 and "ff"; a value
                // such as 10 gives "a" and is padded to "0a", keeping 32 hex characters.
                int eachCode = md5[i] & 0xff;
                String hex = Integer.toHexString(eachCode);
                if (hex.length() == 1) {
                    hash.append('0');
                }
                hash.append(hex);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // If MD5 is unavailable, the hash stays empty and the name is just idx plus ".png".
        return hash.toString()+idx+".png";
    }
    public static String compressImage(String path,int w,int h){
       // The timestamp line is still drawn; the longitude, latitude and operator lines are empty.
       return   compressWithWatermark( path,  w,  h, "" , "" , "" );
    }
    public static String compressWithWatermark(String path,int w,int h,String lng,String lat,String operator) {
        // The index is 1 to 10 from Math.random, giving the per-second MD5 name a random suffix;
        // the output goes in the source file's directory.
        String fileName=generateFileName((int)(Math.random() * 10)+1);
        String outputPath =new File(path).getParent()+ File.separator+fileName;
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        // The formatted time becomes the bottom watermark line.
        String dateString = formatter.format(currentTime);
        boolean saveImgOk=compressToFile(path,new File(outputPath),dateString, lng, lat,operator);
        // Null means decoding, scaling, watermarking or writing failed.
        if(saveImgOk==false)return null;
        return outputPath;
    }

    public static Bitmap addWatermark(Bitmap src, String watermark,String lng, String lat, String operator) {
        // 左下角加时间水印
        int w = src.getWidth();
        int h = src.getHeight();
        // 确保水印图片和原图的size一样大小
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        Paint paint = new Paint();
        paint.setColor(Color.RED);// 水印颜色
        // Text size is width/16 in integer arithmetic, e.g. 720 pixels gives 45; the lines sit 80
        // pixels apart, which leaves room for that size.
        paint.setTextSize(w*1/16); // 水印字体大小
        paint.setAntiAlias(true);// 去除锯齿
        cv.drawBitmap(src, 0, 0, paint);
        // Baselines from the bottom: timestamp at h-10, longitude at h-90 only when non-empty,
        // latitude at h-170, operator at h-250, all 10 pixels from the left.
        cv.drawText(watermark, 10, h - 10, paint);//位置
        if(lng!=null&&lng.length()>0){
          cv.drawText(lng, 10, h-90, paint);
        }
        cv.drawText(lat, 10, h-170, paint);
        cv.drawText(operator, 10, h-250, paint);
        cv.save();
        cv.restore();
        return newb;
    }

    public static Bitmap rotateBitmap(Bitmap raw, float degree) {
        Bitmap newBMP=null;
        try {
            Matrix matrix = new Matrix();
            // The angle is taken modulo 360 before building the matrix; on failure the exception
            // is logged and null is returned.
            matrix.setRotate(degree % 360);
            newBMP = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(),
                    raw.getHeight(), matrix, false);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return newBMP;
    }

    public static boolean compressToFile(String imagePath,File outputPath,
                                         String watermark,String lng, String lat, String operator){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=false;
        // inSampleSize 2 decodes at half width and height, e.g. 4000×3000 becomes 2000×1500,
        // cutting memory before any other step.
        options.inSampleSize = 2;
        Bitmap bitmap=BitmapFactory.decodeFile(imagePath, options);
        if(bitmap==null) {
            return false;
        }

        // Rotation happens before scaling, so the width used below is the upright width.
        int degree=readExifRotation(imagePath);
        if(degree!=0) {
            bitmap=rotateBitmap(bitmap,degree);
        }
        double oldWidth = bitmap.getWidth();
        double oldHeight = bitmap.getHeight();

        double widthAndHeight=720;
        // The factor is rounded to two decimals, so the width only lands near 720: 2000 gives 0.36
        // and exactly 720, 1632 gives 0.44 and 718, and 500 gives 1.44, scaling up. Height uses
        // the same factor.
        double scale = Math.round((widthAndHeight / oldWidth) * 100) / 100.0;
        int w = (int) (oldWidth * scale);
        int h = (int) (oldHeight * scale);
        Bitmap zoomBmp=scaleBitmap(bitmap,w,h);
        if(zoomBmp==null){
            return false;
        }

        Bitmap watermarkImg=addWatermark(zoomBmp,watermark,lng,lat,operator);
        if(watermarkImg==null){
            return false;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 80 is encoded into memory first, so the file is opened only after
        // encoding.
        watermarkImg.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        if(outputPath==null){
            // With no output file given, the source image itself is overwritten.
            outputPath=new File (imagePath);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputPath);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A failed write deletes any partial output and frees all three bitmaps before
            // returning false.
            if(outputPath!=null&&outputPath.exists()){
                outputPath.delete();
            }
            if(bitmap!=null&&bitmap.isRecycled()==false){
                bitmap.recycle();
            }
            if(zoomBmp!=null&&zoomBmp.isRecycled()==false){
                zoomBmp.recycle();
            }
            if(watermarkImg!=null&&watermarkImg.isRecycled()==false){
                watermarkImg.recycle();
            }
            return false;
        }finally {
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
        // The isRecycled checks matter because createBitmap may return its source, so two of these
        // references can point to the same bitmap.
        if(bitmap!=null&&bitmap.isRecycled()==false){
            bitmap.recycle();
        }
        if(zoomBmp!=null&&zoomBmp.isRecycled()==false){
            zoomBmp.recycle();
        }
        if(watermarkImg!=null&&watermarkImg.isRecycled()==false){
            watermarkImg.recycle();
        }
        return true;
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Width and height factors are computed separately, e.g. 2000×1500 to 720×540 gives 0.36
        // on both axes; filtering smooths the result.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
	}

    /**
     * 拍照回调
     */
    public interface PhotoCallback{
        /**
         * Receives the path of the file the camera was asked to write, or "" when permission was
         * denied or no camera app was found.
         */
        void onPhotoTaken(String path);
    }
}
