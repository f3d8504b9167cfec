/*
 * Glide decoder that parses an input stream into an SVG object with AndroidSVG and wraps it in a
 * SimpleResource. SvgDrawableTranscoder then turns that result into a drawable.
 */
package app.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decode an SVG internal representation from an {@link InputStream}.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    @Nullable
    public Resource<SVG> decode(
        @NonNull InputStream source, int width, int height, @NonNull Options options)
        throws IOException {
        try {
            // width, height and options are not used, so the parsed document keeps its own size.
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // Rethrown as IOException, the only checked exception this signature allows, with the
            // parse error kept as the cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Accepts every stream without reading it, so data that is not SVG fails inside decode
        // instead of being skipped here.
        return true;
    }
}
