/*
 * Shares content to WeChat through its open SDK: either an image or a link to the app download.
 * The IWXAPI handle is created once in the constructor; each share builds a WXMediaMessage,
 * attaches a PNG thumbnail produced by bitmapToBytes, and wraps it in a SendMessageToWX.Req with a
 * time-based transaction id and the scene field before sending. The scene stays at the chat
 * session value in this code.
 */
package cn.ralletec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import cn.ralletec.R;
import cn.ralletec.api2.ApiUrls;

public class WeChatShare {
    private Context context;
    private IWXAPI api;
    private int scene = SendMessageToWX.Req.WXSceneSession;

    public WeChatShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
    }

    public void shareImage(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // A separate 150x150 copy serves as the thumbnail and is recycled by bitmapToBytes, while
        // the caller's bitmap stays in use by imgObj.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150,
                true);
        msg.thumbData = bitmapToBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareWebpage() {
        WXWebpageObject wxWebpage = new WXWebpageObject();
        // Shares the same download URL that AppUpdater fetches.
        wxWebpage.webpageUrl = ApiUrls.server(ApiUrls.DOWNLOADS_HOST) + "/app.apk";
        WXMediaMessage msg = new WXMediaMessage(wxWebpage);
        msg.title = "商单3.0 ";
        msg.description = "我正在使用商单，让经商更简单！你也赶紧试试吧。";
        // The decoded logo is recycled right after it is compressed, since nothing else holds it.
        msg.thumbData = bitmapToBytes(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("商单3.0");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value of 100 does not affect the
     * output.
     */
    public static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, so the bytes are complete, but the bitmap cannot be
        // drawn or reused afterward.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch does not fire in
            // practice.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends the current milliseconds to the type, e.g. "img" at 12345 gives "img12345"; a null
     * type gives just the milliseconds.
     */
    private String makeTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
}
