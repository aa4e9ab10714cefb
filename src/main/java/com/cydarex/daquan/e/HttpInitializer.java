package com.cydarex.daquan.e;

import android.app.Application;

import i.s;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.c.b.b_2;
import l.c.f.a;

public class HttpInitializer {
    public static void init(Application application) {
//获取缓存路径
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");

//配置okhttp的Cookie、超时和HTTPS
        a.c_2 httpsParams = a.c();
        s.a builder = new s.a();
        builder.c(new l.c.d.a(file));
        TimeUnit unit = TimeUnit.SECONDS;
        // Three 10-second timeouts are set on the same builder.
        builder.b(10L, unit);
        builder.I(10L, unit);
        builder.K(10L, unit);
        builder.J(httpsParams.a, httpsParams.b);
        l.c.e.c_2.a(builder.a());//替换为自定义的OkHttpClient
        l.c.e.c_2.b(true, true);


        // The limit is 100*1000 = 100,000, not 102,400.
        l.b_2.a(new File(application.getExternalCacheDir(), "RxHttpCache"), 100*1000, b_2.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.b_2.c("time"); //自定义设置缓存头
    }

    // 类加载时先构建一个默认的客户端
    static {
        new s.a().a();
    }


}
