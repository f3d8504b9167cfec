/*
 * Adds the shared header map from ApiConfig to each outgoing OkHttp request before the chain
 * proceeds.
 */
package app.net.interceptor;

import app.net.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> headers = ApiConfig.getInstance().getHeaders();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing value under the same name, and the map is fetched per
        // request, so changes apply from the next call.
        for (Map.Entry<String, String> entry : headers.entrySet()){
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
