/*
 * Maps a failure thrown by the network layer to an ApiException that carries a numeric code and a
 * user-facing message. The checks test only the throwable's own class, in order: parse errors give
 * 1001, refused connections 1002, TLS failures 1005, and both kinds of timeout 1006. Any other
 * throwable yields null, including one whose wrapped cause would match.
 */
package cn.ralletec.network;

import android.net.ParseException;
import android.util.MalformedJsonException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ApiErrorConverter {

    /**
     * 异常类型匹配处理
     */
    public static ApiException toApiException(Throwable throwable) {
        // Stays null for unmatched types, and that null is what the method returns.
        ApiException customException = null;
        /**
         * 解析错误
         */
        if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException
        ) {
            customException = new ApiException(throwable, 1001);
            customException.message = "解析错误";            //均视为解析错误
        } else if (throwable instanceof ConnectException) {
            customException = new ApiException(throwable, 1002);
            customException.message = "连接失败";  //均视为网络错误
        }else if (throwable instanceof SSLException) {
            customException = new ApiException(throwable, 1005);
            customException.message = "证书验证失败";  ///证书验证失败
        } else if (throwable instanceof ConnectTimeoutException) {
            customException = new ApiException(throwable, 1006);
            customException.message = "连接超时";  ///连接超时
        }  else if (throwable instanceof SocketTimeoutException) {
            // Read timeouts share code 1006 with connect timeouts, which RxTransformers turns into
            // a single network-check toast.
            customException = new ApiException(throwable, 1006);
            customException.message = "连接超时";  ///连接超时

        }

        return customException;
    }

}
