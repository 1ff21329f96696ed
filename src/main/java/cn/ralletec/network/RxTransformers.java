package cn.ralletec.network;

import android.widget.Toast;

import c.a.h;
import c.a.i;
import c.a.p.f;

import cn.ralletec.MainApp;

public class RxTransformers {

    /**
     * 切换到子线程执行，主线程接收
     */
    @SuppressWarnings("unchecked")
    public static i ioToMainTransformer() {
        return new i() {
            @Override
            public h a(c.a.e_2 upstream) {
                return upstream.b(c.a.t.b_2.a()).a(c.a.m.b.a_2.a());
            }
        };
    }

    /**
     * 异常变换
     */
    @SuppressWarnings("unchecked")
    public static <T> i errorHandlingTransformer() {
        return new i() {
            @Override
            public h a(c.a.e_2 upstream) {
                return upstream.c(

                        new ErrorFunction<T>());
            }
        };
    }


    private static class ErrorFunction<T> implements f<Throwable, c.a.e_2<T>> {

        @Override
        public c.a.e_2<T> apply(Throwable throwable) {
            /**
             * 将错误转换处理，抛给观察者
             */
            ApiException exception = ApiErrorConverter.toApiException(throwable);
            if (exception != null) {
                if (exception.code == 1006) {
                    Toast.makeText(MainApp.q(), "请检查网络！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainApp.q(), exception.message, Toast.LENGTH_SHORT).show();
                }
            }

            return c.a.e_2.a(exception);
        }
    }
}
