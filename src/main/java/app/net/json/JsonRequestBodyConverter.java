package app.net.json;

import e.f.c.e_2;
import e.f.c.r;

import i.b0;
import i.w;

import j.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import m.h_2;

public final class JsonRequestBodyConverter<T> implements h_2<T, b0> {
    public static final w MEDIA_TYPE = w.f("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final e_2 gson;
    public final r<T> adapter;

    public JsonRequestBodyConverter(e_2 gson, r<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Writes JSON as UTF-8 into an in-memory buffer, then wraps its bytes with the JSON media
     * type.
     */
    @Override
    public b0 a(T value) throws IOException {
        f_2 buffer = new f_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.U(), UTF_8);
        e.f.c.v.b jsonWriter = gson.p(writer);
        adapter.d(jsonWriter, value);
        // Closing flushes the writer; without it the buffer may be missing trailing bytes.
        jsonWriter.close();
        return b0.e(buffer.Y(), MEDIA_TYPE);
    }
}
