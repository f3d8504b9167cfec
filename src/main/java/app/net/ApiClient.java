package app.net;

import app.net.config.ClientConfig;
import app.net.interceptor.CommonHeaderInterceptor;
import app.net.json.JsonConverterFactory;

import i.d_2;
import i.v;
import i.y;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import m.s;
import m.v.a.g_2;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    public final s retrofit;

    public ApiClient() {
        ClientConfig clientConfig = ApiConfig.getInstance().getClientConfig();
        // A timeout of zero falls back to 15 seconds in the builder.
        y.a builder = createClientBuilder(clientConfig.getTimeout());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        CommonHeaderInterceptor headerInterceptor = new CommonHeaderInterceptor();
        if (!clientConfig.isDebug()){
            logging.c(HttpLoggingInterceptor.Level.NONE);
        }else{
            logging.c(HttpLoggingInterceptor.Level.BODY);
        }
        // The header interceptor is added as an application interceptor, logging as a network
        // interceptor, so logged requests already carry the common headers.
        builder.a(headerInterceptor);
        builder.b(logging);
        // Extra interceptors from the config run after the common headers are set.
        for (v interceptor : ApiConfig.getInstance().getInterceptors()){
            builder.a(interceptor);
        }
        y client = builder.c();
        s.b retrofitBuilder = new s.b();
        retrofitBuilder.c(clientConfig.getBaseUrl());
        retrofitBuilder.b(JsonConverterFactory.createDefault());
        retrofitBuilder.a(g_2.d());
        retrofitBuilder.g(client);
        retrofitBuilder.h(true);
        // Built once per instance; services are created from this retrofit.
        this.retrofit = retrofitBuilder.e();
    }

    /**
     * Applies the same timeout in seconds to each of the three timeouts, with 0 meaning 15.
     */
    public static y.a  createClientBuilder(int timeout){
        y.a a1 = new y.a();
        a1.N(timeout == 0? 15: timeout, TimeUnit.SECONDS);
        a1.e(timeout == 0? 15: timeout, TimeUnit.SECONDS);
        a1.L(timeout == 0? 15: timeout, TimeUnit.SECONDS);
        // platform default trust manager, so server certificates are verified
        a1.M(SslHelper.createSslSocketFactory(), (X509TrustManager) SslHelper.createTrustManagers()[0]);
        a1.d(createCache());
        a1.I(SslHelper.createHostnameVerifier());
        return a1;
    }

    /**
     * Needs the external cache dir; if none is mounted the call on null throws, so the context
     * must be set before the first client.
     */
    public static d_2 createCache() {
        File cacheFile = new File(ApiConfig.getInstance().context.getExternalCacheDir().toString(), "videoulimt_tv/reponse");
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        return new d_2(cacheFile, cacheSize);
    }

    public <T> T createService(Class<T> service){
        return this.retrofit.b(service);
    }
}
