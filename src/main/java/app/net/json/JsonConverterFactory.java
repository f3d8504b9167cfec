package app.net.json;

import e.f.c.e_2;
import e.f.c.r;

import i.b0;
import i.d0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import m.h_2;
import m.s;

/**
 * @describe:Gson转换器
 **/

public final class JsonConverterFactory extends h_2.a {
    public final e_2 gson;

    /**
     * A null gson fails here rather than at the first conversion.
     */
    public JsonConverterFactory(e_2 gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }
    /**
     * Uses a default-configured gson with no custom adapters.
     */
    public static JsonConverterFactory createDefault(){
        return create(new e_2());
    }
    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static JsonConverterFactory create(e_2 gson) {
        return new JsonConverterFactory(gson);
    }

    /**
     * Request bodies reuse the gson adapter for the declared parameter type.
     */
    @Override
    public h_2<?, b0> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        r typeAdapter = gson.k(e.f.c.u.a.b(type));
        return new JsonRequestBodyConverter<>(gson, typeAdapter);
    }

    /**
     * Response bodies reuse the adapter for the declared return type.
     */
    @Override
    public h_2<d0, ?> d(Type type, Annotation[] annotations, s retrofit) {
        r typeAdapter = gson.k(e.f.c.u.a.b(type));
        return new JsonResponseBodyConverter<>(gson, typeAdapter);
    }
}
