package app.net.interceptor;

import app.net.ApiConfig;

import i.a0;
import i.c0;
import i.v;

import java.util.Map;

public class CommonHeaderInterceptor implements v {
    @Override
    public c0 a(v.a chain) {
        a0 request = chain.d();
        // Headers are read on each request, so changes in the config apply to later calls.
        Map<String, String> headers = ApiConfig.getInstance().getHeaders();
        a0.a builder = request.i();
        for (Map.Entry<String, String> entry : headers.entrySet()){
            builder.c(entry.getKey(), entry.getValue());
        }
        return chain.f(builder.a());
    }
}
