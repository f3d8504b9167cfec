package com.pelrevan.yxybsf.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.caverock.androidsvg.SVG;

import e.b.a.c_2;
import e.b.a.l.k.g_2;
import e.b.a.n.a;
import app.glide.SvgDecoder;
import app.glide.SvgDrawableTranscoder;
import app.lib.main.glide.http.loader.HttpUrlLoaderFactory;

import java.io.InputStream;

/**
 * 用于定义Glide的实现类
 */
@GlideModule
public class CustomModule extends a {
    @Override
    public void b(@NonNull Context context, @NonNull c_2 builder, @NonNull Registry registry) {
        // The superclass hook runs first, so the three registrations below are added after
        // whatever it sets up.
        super.b(context, builder, registry);
        // Together with the decoder below, a stream is decoded to SVG and the SVG is then turned
        // into a PictureDrawable the views can draw.
        registry.q(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.c(InputStream.class, SVG.class, new SvgDecoder());
        registry.r(g_2.class, InputStream.class, new HttpUrlLoaderFactory());
    }
}
