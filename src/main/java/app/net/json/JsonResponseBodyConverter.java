package app.net.json;

import android.text.TextUtils;

import com.google.gson.stream.MalformedJsonException;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.exception.ApiException;

import e.f.c.e_2;
import e.f.c.r;

import i.d0;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import m.h_2;

public final class JsonResponseBodyConverter<T> implements h_2<d0, T> {
    public final e_2 gson;
    public final r<T> adapter;

    public JsonResponseBodyConverter(e_2 gson, r<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(d0 value) throws MalformedJsonException, ApiException, MalformedURLException, UnknownHostException {
        try {
            // The body is read fully into a string so it can be parsed twice: once as the
            // envelope, once as T.
            String bodyStr = value.F();
            BaseHttpRespData respData = this.gson.i(bodyStr, BaseHttpRespData.class);
            // a non-empty success flag other than "true" is reported as an API error
            if (null != respData && !TextUtils.isEmpty(respData.getSuccess())
                    && !"true".equals(respData.getSuccess())) {
                throw new ApiException(respData.getCode(), respData.getMessage());
            }
            e.f.c.v.a jsonReader = gson.o(new StringReader(bodyStr));
            return adapter.b(jsonReader);
        } catch (Exception e){
            if (e instanceof ApiException){
                throw  e;
            }
            e.printStackTrace();
            return null;
        }  finally {
            // The body is always closed, including when an ApiException is thrown.
            value.close();
        }
    }
}
