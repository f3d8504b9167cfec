/*
 * Reads a JSON response body and first checks its common success envelope, raising ApiException
 * with the body's code and message when it reports failure. It then parses the same text with the
 * target type's adapter.
 */
package app.net.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.exception.ApiException;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;

import retrofit2.Converter;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The whole body is read into a String so the same text can be parsed twice.
            String bodyStr = value.string();
            BaseHttpRespData respData = this.gson.fromJson(bodyStr, BaseHttpRespData.class);
            // a non-empty success flag other than "true" is reported as an API error
            if (null != respData && !TextUtils.isEmpty(respData.getSuccess())
                    && !"true".equals(respData.getSuccess())) {
                throw new ApiException(respData.getCode(), respData.getMessage());
            }
            JsonReader jsonReader = gson.newJsonReader(new StringReader(bodyStr));
            return adapter.read(jsonReader);
        } catch (Exception e){
            if (e instanceof ApiException){
                // ApiException passes through unchanged so callers keep the server's code and
                // message.
                throw  e;
            }
            e.printStackTrace();
            // a body that cannot be read or parsed fails the request instead of giving null
            throw new IOException(e);
        }  finally {
            // Closes the body on every path, including after a thrown exception.
            value.close();
        }
    }
}
