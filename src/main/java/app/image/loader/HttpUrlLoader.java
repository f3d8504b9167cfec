/*
 * Glide loader for GlideUrl models that, for URLs containing "/uploads/" or "/static/", swaps the
 * base server address for the static-resource address and attaches a referer header before
 * fetching with HttpUrlFetcher. The Factory gives every loader it builds the same 500-entry cache
 * of rewritten URLs, so each source URL is rewritten once and later loads reuse the result. Both
 * addresses come from ApiClient.
 */
package app.image.loader;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

/**
 * 自定义加载器
 */

public class HttpUrlLoader extends HttpGlideUrlLoader {

    public ModelCache<GlideUrl, GlideUrl> modelCache;
    /**
     * 超时设置 默认2500ms
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    /**
     * @param modelCache 替换后url的缓存
     */
    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // 有缓存时使用替换后的url
        if (modelCache != null) {
            // With a null cache the model is fetched unchanged and no rewrite happens.
            model = resolveUrl(model);
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    /**
     * 依靠缓存处理过的url
     */
    public final GlideUrl resolveUrl(GlideUrl model) {

        // Width and height are fixed at 0 here and in put, so entries are keyed by URL alone.
        GlideUrl result = modelCache.get(model, 0, 0);
        if (result == null) {
            result = replaceUrl(model);
        }
        return result;
    }

    public final GlideUrl replaceUrl(GlideUrl model) {
        String data = model.toStringUrl();
        GlideUrl result = model;
        // URLs that match neither path are cached mapped to themselves, so they are not checked
        // again.
        if(data.contains("/uploads/")||data.contains("/static/")){
        // 将服务器地址替换为静态资源地址
            String replaceUrl = data.replace(ApiClient.getInstance().getBaseUrl(), ApiClient.getInstance().getStaticUrl());
            // 处理 header 中的 Referer 值与外链所在页面一致
            LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
            // For a base URL B the header value is "B/Android ysybsf/".
            headerBuilder.addHeader("referer", String.format("%s/Android ysybsf/", ApiClient.getInstance().getBaseUrl()));
            LazyHeaders headers = headerBuilder.build();
            result = new GlideUrl(replaceUrl, headers);

        }

        modelCache.put(model, 0, 0, result);
        return result;
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared by every loader this factory builds, so rewrites are reused across them.
         */
        public ModelCache<GlideUrl, GlideUrl> urlCache
                = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(urlCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
