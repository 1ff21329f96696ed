/*
 * Keeps one seal image for printing: downloadSeal fetches a bitmap over HTTP, and on delivery it
 * is PNG-compressed, Base64-encoded and written as text to a single file under the external cache
 * directory, with the outcome sent to SaveResultListener. loadSealBitmap reads that file back,
 * decodes it and hands the bitmap to SealBitmapListener. The class is a lazily created singleton,
 * so the listeners and the sealBitmap field are shared by all callers, and a listener must be set
 * before the call whose result it should receive.
 */
package cn.ralletec.common.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import cn.ralletec.MainApp;
import cn.ralletec.network.HttpHelper;
import cn.ralletec.network.RxTransformers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SealCache {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile SealCache instance;
    private String fileName = "seal";
    private SaveResultListener saveListener;
    private SealBitmapListener bitmapListener;
    private Bitmap sealBitmap;

    private SealCache() {

    }

    public static SealCache getInstance() {
        if (instance == null) {
            synchronized (SealCache.class) {
                if (instance == null) {
                    instance = new SealCache();
                }
            }
        }
        return instance;
    }

    private File getCacheDirectory() {
        File filePath = MainApp.getContext().getExternalCacheDir();
        // All files live in MyCache under the app's external cache directory, created on first
        // use.
        File cacheDir = new File(filePath.getAbsolutePath() + "/MyCache");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public void loadSealBitmap() {
        // The file holds Base64 text, not image bytes, so it is read whole and turned into a UTF-8
        // string before decoding.
        String filePath = getCacheDirectory() + "/" + fileName;
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        try {
            fileInputStream = new FileInputStream(file.toString());
            while ((len = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] bytes = bos.toByteArray();
            // decodeBitmap returns null rather than throwing on bad content, so a corrupt file
            // reaches the listener as null through the success path.
            sealBitmap = decodeBitmap(new String(bytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A missing file, for example before any download, lands here: streams are closed,
            // whatever bitmap the field holds, possibly one from downloadSeal, is recycled, and
            // the listener gets null.
            e.printStackTrace();
            Log.e("SaveSealImg", "写入异常1", e);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                    bos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (sealBitmap != null) {
                sealBitmap.recycle();
            }
            if (bitmapListener != null) {
                bitmapListener.onSealLoaded(null);
            }
            return;
        }
        try {
            fileInputStream.close();
            bos.close();
            // The bitmap is recycled as soon as onSealLoaded returns, so a listener must draw or
            // copy it inside the callback; a recycled bitmap can no longer be drawn.
            if (bitmapListener != null) {
                bitmapListener.onSealLoaded(sealBitmap);
            }
            if (sealBitmap != null) {
                sealBitmap.recycle();
            }
        } catch (Exception e2) {
            Log.e("SaveSealImg", "写入异常1", e2);
            if (bitmapListener != null) {
                bitmapListener.onSealLoaded(null);
            }
        }
    }

    public boolean hasSeal() {
        // Checks only that the file exists, not that its content decodes.
        return getSealFile().exists();
    }

    public void setSaveListener(SaveResultListener listener) {
        saveListener = listener;
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        boolean written = false;
        try {
            // Encoding happens before the file is touched, so a compress failure leaves any
            // previous file in place.
            String uploadBuffer = toBase64(bitmap);
            String filePath = getCacheDirectory() + "/" + fileName;
            File file = new File(filePath);
            // Deleting first makes the append-mode stream below start from an empty file, so each
            // save replaces the old content.
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(uploadBuffer.getBytes(StandardCharsets.UTF_8));
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SaveSealImg", "写入异常1", e);
            if (saveListener != null) {
                saveListener.onSaveResult(false);
            }
        } finally {
            // 关闭文件流后回调结果；流为空时抛出的 NullPointerException 按失败处理
            try {
                // A failure in the try block can reach here with a stream that is not null; true is
                // reported only when the write completed. A null stream raises
                // NullPointerException, which is reported as false.
                fileOutputStream.close();
                if (written && saveListener != null) {
                    saveListener.onSaveResult(true);
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                Log.e("SaveSealImg", "写入异常2", e2);
                if (saveListener != null) {
                    saveListener.onSaveResult(false);
                }
            } catch (NullPointerException e3) {
                Log.e("SaveSealImg", "写入异常2", e3);
                if (saveListener != null) {
                    saveListener.onSaveResult(false);
                }
            }
        }
    }

    /**
     * Returns the singleton at once for chaining, while the download runs through the
     * RxTransformers transformer and results arrive in the observer below.
     */
    public SealCache downloadSeal(final String url) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap response = HttpHelper.downloadBitmap(url, "", null);
                // A null download emits nothing and only completes, so no file is written and no
                // save result is reported.
                if (response != null) {
                    emitter.onNext(response);
                }
                emitter.onComplete();
            }
        }).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.Observer<Bitmap>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Bitmap sealBitmap) {
                // Stored in the shared field, which a failing loadSealBitmap later recycles.
                SealCache.this.sealBitmap = sealBitmap;
                saveBitmapToFile(sealBitmap);
            }

            @Override
            public void onError(Throwable t) {
                Logger.d("保存公章失败", t);
                // Download errors are reported as a failed save.
                saveListener.onSaveResult(false);
            }

            @Override
            public void onComplete() {
            }
        });
        return instance;
    }

    public SealCache setBitmapListener(SealBitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
        return instance;
    }

    public void deleteSeal() {
        String filePath = getCacheDirectory() + "/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored and the seal keeps its exact pixels and
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] byteArray = bos.toByteArray();
        // DEFAULT inserts line breaks; decodeBitmap uses the same flag, which accepts them.
        String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return base64;
    }

    public File getSealFile() {
        // Same path that loadSealBitmap, saveBitmapToFile and deleteSeal build.
        String filePath = getCacheDirectory() + "/" + fileName;
        File file = new File(filePath);
        return file;
    }

    private Bitmap decodeBitmap(String base64Str) {
        Bitmap bitmap;
        try {
            // Malformed Base64 throws IllegalArgumentException and becomes null here; valid Base64
            // that is not an image makes decodeByteArray return null instead.
            byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    // 回调接口：用于回传读取到的公章图片
    public interface SealBitmapListener {
        /**
         * Receives null when reading or decoding fails.
         */
        void onSealLoaded(Bitmap bitmap);
    }

    // 回调接口：用于异步回传布尔值
    public interface SaveResultListener {
        /**
         * false can come from the encode or write, the close, or a download error.
         */
        void onSaveResult(boolean success);
    }
}
