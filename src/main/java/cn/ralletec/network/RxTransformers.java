/*
 * Supplies two reusable RxJava transformers. One runs upstream work on the io scheduler and
 * delivers results on the Android main thread. The other turns network failures into an
 * ApiException after showing a toast.
 */
package cn.ralletec.network;

import android.widget.Toast;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import cn.ralletec.MainApp;

public class RxTransformers {

    /**
     * 切换到子线程执行，主线程接收
     */
    @SuppressWarnings("unchecked")
    public static ObservableTransformer ioToMainTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(io.reactivex.Observable upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 异常变换
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer errorHandlingTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(io.reactivex.Observable upstream) {
                // onErrorResumeNext swaps the original error for the converted one, so downstream
                // observers see an ApiException instead of the raw throwable.
                return upstream.onErrorResumeNext(

                        new ErrorFunction<T>());
            }
        };
    }


    private static class ErrorFunction<T> implements Function<Throwable, io.reactivex.Observable<T>> {

        @Override
        public io.reactivex.Observable<T> apply(Throwable throwable) {
            /**
             * 将错误转换处理，抛给观察者
             */
            ApiException exception = ApiErrorConverter.toApiException(throwable);
            // Unmatched throwables produce no toast, and timeouts (code 1006) show a fixed
            // network-check text instead of the converter's message. The toast is made on
            // whichever thread delivers the error, which depends on where this transformer sits
            // relative to ioToMainTransformer.
            if (exception != null) {
                if (exception.code == 1006) {
                    Toast.makeText(MainApp.getContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainApp.getContext(), exception.message, Toast.LENGTH_SHORT).show();
                }
            }

            return io.reactivex.Observable.error(exception);
        }
    }
}
