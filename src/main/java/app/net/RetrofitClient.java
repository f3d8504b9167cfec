/*
 * Builds one Retrofit instance from the ApiConfig singleton. The OkHttp client gets timeouts, a
 * TLS socket factory and hostname verifier, a disk cache, the common-header interceptor, a logging
 * interceptor and the caller's interceptors. Retrofit then gets the base URL, a JSON converter and
 * an RxJava2 call adapter. ApiConfig.init must have run, with a context and a client config,
 * before the constructor or createCache is called.
 */
package app.net;

import app.net.config.ClientConfig;
import app.net.interceptor.CommonHeaderInterceptor;
import app.net.json.JsonConverterFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {
    public final Retrofit retrofit;

    public RetrofitClient() {
        ClientConfig clientConfig = ApiConfig.getInstance().getConfig();
        OkHttpClient.Builder builder = createClientBuilder(clientConfig.getTimeout());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        CommonHeaderInterceptor headerInterceptor = new CommonHeaderInterceptor();
        // Logging stays in the chain for non-debug configs, but at Level.NONE it writes nothing.
        if (!clientConfig.isDebug()){
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }else{
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        builder.addInterceptor(headerInterceptor);
        // As a network interceptor, logging sees each request after every application interceptor
        // has run, common headers included.
        builder.addNetworkInterceptor(logging);
        // Caller interceptors are application interceptors added after the header interceptor, so
        // they run after it on each call.
        for (Interceptor interceptor : ApiConfig.getInstance().getInterceptors()){
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(clientConfig.getBaseUrl());
        retrofitBuilder.addConverterFactory(JsonConverterFactory.createDefault());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(client);
        // validateEagerly checks every method of a service interface when createService is called,
        // instead of on its first use.
        retrofitBuilder.validateEagerly(true);
        this.retrofit = retrofitBuilder.build();
    }

    public static OkHttpClient.Builder  createClientBuilder(int timeout){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A timeout of 0 falls back to 15 seconds. For example, 0 gives 15 s for write, connect
        // and read, and 30 gives 30 s for each.
        builder.writeTimeout(timeout == 0? 15: timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout == 0? 15: timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout == 0? 15: timeout, TimeUnit.SECONDS);
        // platform default trust manager, so server certificates are verified
        builder.sslSocketFactory(SslHelper.createSslSocketFactory(), (X509TrustManager) SslHelper.createTrustManagers()[0]);
        builder.cache(createCache());
        builder.hostnameVerifier(SslHelper.createHostnameVerifier());
        return builder;
    }

    public static Cache createCache() {
        File cacheFile = new File(ApiConfig.getInstance().context.getExternalCacheDir().toString(), "videoulimt_tv/reponse");
        // 100 * 1024 * 1024 = 104857600 bytes, well within int range.
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        return new Cache(cacheFile, cacheSize);
    }

    public <T> T createService(Class<T> service){
        return this.retrofit.create(service);
    }
}
