/*
 * Retrofit converter factory that turns request bodies into JSON and JSON responses into objects,
 * using one Gson instance for both directions through the JSON converters in this package.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @describe:Gson转换器
 **/

public final class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    /**
     * A null Gson fails at once with a NullPointerException carrying the message "gson == null".
     */
    public JsonConverterFactory(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }
    /**
     * Uses a Gson with default settings.
     */
    public static JsonConverterFactory createDefault(){
        return create(new Gson());
    }
    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored and a converter is returned for every type, so Retrofit never
        // falls through to a later factory for request or response bodies.
        TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, typeAdapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, typeAdapter);
    }
}
