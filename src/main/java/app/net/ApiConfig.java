/*
 * Holds one process-wide set of network settings, built through Builder and published with init.
 * RetrofitClient reads the config, interceptors and context from it when it builds its client.
 * init must run before getInstance is used; until then getInstance returns null. Headers live in a
 * map that addHeader and removeHeader change and getHeaders exposes, so a change reaches requests
 * made after it.
 */
package app.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.config.ClientConfig;

import okhttp3.Interceptor;

/**
 * The network settings shared by the whole process: the client config, extra interceptors and the
 * common headers every request carries.
 */
public class ApiConfig {
    /**
     * Replaced wholesale by each init call; readers see whichever config was set last.
     */
    private static ApiConfig instance;

    public Context context;
    private final ClientConfig config;
    private final List<Interceptor> interceptors;
    // Read on OkHttp threads while the main thread writes it.
    private final Map<String, String> headers = new ConcurrentHashMap<>();

    private ApiConfig(Builder builder) {
        this.context = builder.context;
        this.config = builder.clientConfig;
        // The list is kept by reference, so later changes to the list the Builder was given show
        // through getInterceptors.
        this.interceptors = builder.interceptors;
    }

    public static void init(ApiConfig config) {
        instance = config;
    }

    public static ApiConfig getInstance() {
        return instance;
    }

    public ClientConfig getConfig() {
        return config;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public void addHeader(String name, String value) {
        // A null value removes the header instead of storing it, since ConcurrentHashMap rejects
        // null values.
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    /**
     * Returns the live map, not a copy; ConcurrentHashMap allows iterating it while another thread
     * writes.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private final Context context;
        private ClientConfig clientConfig;
        private List<Interceptor> interceptors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClientConfig(ClientConfig clientConfig) {
            this.clientConfig = clientConfig;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
