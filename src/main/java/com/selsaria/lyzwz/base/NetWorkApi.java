/*
 * Builds Retrofit services lazily over one shared OkHttp configuration. The static block sets up
 * the builder once. On first call, each getter builds a client from it and caches the service, and
 * later calls return that same object. MainService decodes responses with
 * CustomGsonConverterFactory, while OtherService tries scalars before Gson. Every request passes
 * through the address-rewrite interceptor and the logging network interceptor.
 */
package com.selsaria.lyzwz.base;

import com.selsaria.lyzwz.data.MainService;
import com.selsaria.lyzwz.data.OtherService;
import com.selsaria.lyzwz.utils.CustomGsonConverterFactory;
import com.selsaria.lyzwz.utils.ELog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetWorkApi {
    //超时时间 15s
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * Each stays null until its getter first runs and is reused after that.
     */
    private static MainService mainService;
    private static OtherService otherService;
    /**
     * Both getters call build() on this shared builder, so any setting must be added in the static
     * block before either getter runs.
     */
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();

    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static Converter.Factory scalarsConverterFactory = ScalarsConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    static {
        // Connect, write and read each get the same limit, and each limit applies to its own phase
        // rather than to the whole call.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //设置拦截器
        builder.addNetworkInterceptor(new LogInterceptor());
        // outside services named by address go where servers.properties points them
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(Cons.serverUrl(chain.request().url().toString())).build()));
    }

    public static MainService getMainService() {
        if (mainService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(Cons.BASE_URL)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            mainService = retrofit.create(MainService.class);
        }
        return mainService;
    }



    public static OtherService getOtherService() {
        if (otherService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(Cons.BASE_URL)
                    .addConverterFactory(scalarsConverterFactory)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            otherService = retrofit.create(OtherService.class);
        }
        return otherService;
    }



    /**
     * Buffers each response body into memory and rebuilds the response with the same content type,
     * because a body can be read only once. On any exception it logs the message, attaches a
     * suppressed marker naming this interceptor and rethrows.
     */
    public static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = null;
            try {
                Request request = chain.request();
                response = chain.proceed(request);
                MediaType mediaType = response.body().contentType();
                String content = response.body().string();

                //响应体已被读取，需重新构建
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();

            } catch (Exception e) {
                e.printStackTrace();
                ELog.e("请求错误：请求超时;" + e.getMessage());
                e.addSuppressed(new Exception("LogInterceptor"));
                throw e;
            }
        }
    }
}
