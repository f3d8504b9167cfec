/*
 * Registers Glide components so SVG images can load: input streams decode into SVG objects, SVG
 * objects transcode into PictureDrawable, and GlideUrl fetches go through HttpUrlLoader's factory.
 */
package com.pelrevan.yxybsf.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import app.glide.SvgDecoder;
import app.glide.SvgDrawableTranscoder;
import app.image.loader.HttpUrlLoader;

import java.io.InputStream;

/**
 * 用于定义Glide的实现类
 */
@GlideModule
public class CustomModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // append puts this decoder after the InputStream decoders already registered, so it only
        // handles streams that earlier decoders do not take.
        registry.append(InputStream.class, SVG.class, new SvgDecoder());
        // replace removes the existing GlideUrl-to-InputStream loaders, so every network URL load
        // uses this factory.
        registry.replace(GlideUrl.class, InputStream.class, new HttpUrlLoader.Factory());
    }
}
