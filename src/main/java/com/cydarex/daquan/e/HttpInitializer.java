/*
 * Configures the shared RxHttp client for the application: cookies persisted under the external
 * cache directory, 10-second connect, read and write timeouts, the SSL socket factory and trust
 * manager from HttpsUtils, and a response cache.
 */
package com.cydarex.daquan.e;

import android.app.Application;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.ssl.HttpsUtils;

public class HttpInitializer {
    public static void init(Application application) {
//获取缓存路径
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");

//配置okhttp的Cookie、超时和HTTPS
        HttpsUtils.SSLParams httpsParams = HttpsUtils.getSslSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(new CookieStore(file));
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        builder.sslSocketFactory(httpsParams.sSLSocketFactory, httpsParams.trustManager);
        RxHttp.init(builder.build());//替换为自定义的OkHttpClient
        RxHttp.setDebug(true, true);


        // The cache is capped at 100*1000 = 100000 bytes; requests go to the network and read the
        // cache only when that fails, and a parameter named time is left out of the cache key, so
        // requests differing only in it share an entry.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100*1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time"); //自定义设置缓存头
    }

    // 类加载时先构建一个默认的客户端
    static {
        new OkHttpClient.Builder().build();
    }


}
