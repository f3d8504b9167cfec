/*
 * Holds one eagerly created client that, on its first init with a Context, sets up the network
 * configuration and then creates the Retrofit-backed ApiService. initNetwork gives ApiConfig a
 * ClientConfig whose URLs switch between release and test values depending on whether the app is
 * debuggable. It then adds shared headers: user agent, a persisted visitor-id cookie and the
 * stored token. The URL getters read back from ApiConfig, so they depend on init having run first.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.readystatesoftware.chuck.ChuckInterceptor;

import app.base.util.AppUtils;
import app.common.AppSettings;
import app.config.AppConstants;
import app.net.ApiConfig;
import app.net.RetrofitClient;
import app.net.config.ClientConfig;

import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 接口请求管理器，由它来统一管理所有的接口请求
 */
public class ApiClient {


    /*****************************接口实例*****************************/

    public static ApiClient instance;

    /**
     * Static, so every caller shares it; it stays null until init runs, and getApiService returns
     * null before then.
     */
    public static ApiService apiService;

    /**
     * Set only inside init; initNetwork reads it, so calling initNetwork before init hands null to
     * AppUtils and ChuckInterceptor.
     */
    private Context appContext;


    static {
        // Created in the static initializer, so getInstance never returns null.
        instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return instance;
    }


    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Returns the static-resource address of the client config, which differs between release and debug
     * builds.
     */
    public String getStaticUrl() {
        return ApiConfig.getInstance().getConfig().getStaticUrl();

    }
    public String getBaseUrl() {
        return ApiConfig.getInstance().getConfig().getBaseUrl();
    }

    public String getWebChatUrl() {
        return ApiConfig.getInstance().getConfig().getWebChatUrl();

    }


    /**
     * Guarded by apiService, so later calls do nothing, even when they pass a different Context.
     */
    public void init(Context context) {
        if (apiService == null) {
            appContext = context;
            // 网络库初始化
            initNetwork();
            // initNetwork has already set up ApiConfig before the RetrofitClient is constructed
            // here.
            RetrofitClient retrofitClient = new RetrofitClient();
            apiService = retrofitClient.createService(ApiService.class);
        }

    }

    /**
     * 初始化网络库
     */
    public final void initNetwork() {
        List<Interceptor> interceptors = new ArrayList<>();
        // The request-logging interceptor is added only on debuggable builds.
        if (AppUtils.isDebuggable(appContext)) {
            // 网络请求打印拦截器
            interceptors.add(new ChuckInterceptor(appContext));
        }
        ApiConfig.Builder config = new ApiConfig.Builder(appContext);
        config.setClientConfig(new ClientConfig() {
                    @Override
                    public String getWebChatUrl() {
                        return isRelease() ? "wss://webchat.service.example/api/webchat/" : "wss://webchat-test.service.example/api/webchat/";
                    }

                    @Override
                    public boolean isDebug() {
                        return AppUtils.isDebuggable(appContext);
                    }


                    @Override
                    public String getStaticUrl() {
                        return isRelease() ? AppConstants.staticUrl : AppConstants.testStaticUrl;
                    }

                    @Override
                    public int getTimeout() {
                        return 0;
                    }

                    @Override
                    public String getBaseUrl() {
                        return isRelease() ? AppConstants.serverUrl : AppConstants.testServerUrl;
                    }

                    // Each URL getter branches on this flag; for example, on a debuggable build
                    // getBaseUrl returns AppConstants.testServerUrl.
                    public boolean isRelease(){
                        return !AppUtils.isDebuggable(appContext);
                    }
                });
        config.setInterceptors(interceptors);
        ApiConfig.init(config.build());

        // 设置公共 Header
        ApiConfig.getInstance()
                .addHeader("User-Agent", AppUtils.getDefaultUserAgent(appContext) + " Android yxybsf version=" + AppUtils.getVersionName(appContext));
        // 设置默认cookie
        String uuid =  AppSettings.getInstance().getUuid();
        // With no stored id, a new one is built from a random UUID with its hyphens removed (32
        // hex characters) plus the current millisecond time, and saved so later launches reuse the
        // same cookie value.
        if(TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-","") + System.currentTimeMillis();
            AppSettings.getInstance().setUuid(uuid);
        }
        ApiConfig.getInstance().addHeader("Cookie", "uvcid="+ uuid);

        //设置默认token
        ApiConfig.getInstance().addHeader("token", AppSettings.getInstance().getToken());

    }

}
