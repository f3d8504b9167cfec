/*
 * Drives real ApiService requests against the backend that BackendTestRunner provides and checks
 * what reaches the screens: results, errors turned into ApiException with a toast, a truncated
 * body, the handling of a 401 and the common headers. Every request goes through call(), which
 * subscribes a Probe as the screens subscribe their observers and runs the main looper until the
 * Probe records an answer.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelrevan.common.base.CoreApplication;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.exception.ApiException;
import com.pelrevan.yxybsf.bean.HotSearchEntity;
import com.pelrevan.yxybsf.bean.response.LoginUserResponse;
import com.pelrevan.yxybsf.bean.response.MobileLoginResponse;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import app.base.util.AppUtils;
import app.common.AppSettings;
import app.net.ApiConfig;
import app.net.json.JsonConverterFactory;
import app.rx.RxSchedulers;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

@RunWith(BackendTestRunner.class)
public class ApiClientTest {

    /** Subscribes an ApiObserver the way the screens do and runs the main looper until it is called. */
    static <T> Probe<T> call(Observable<T> request) {
        Probe<T> probe = new Probe<>();
        // ioToMainTransformer runs the request off the main thread and delivers the answer on the
        // main looper, which is why the probe is waited on with UiWait.until instead of being read
        // at once.
        request.compose(RxSchedulers.<T>ioToMainTransformer()).subscribe(probe);
        UiWait.until("an answer", () -> probe.done);
        return probe;
    }

    static class Probe<T> extends ApiObserver<T> {
        /**
         * Set in the callbacks and read by the wait condition; volatile keeps the write visible to
         * that read.
         */
        volatile boolean done;
        T result;
        Throwable error;

        @Override
        public void handleResult(T t) {
            result = t;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            // ApiObserver's own error handling runs first; the failure test reads the toast it
            // leaves.
            super.onError(e);
            error = e;
            done = true;
        }
    }

    static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    @Test
    public void dataFromTheServerReachesHandleResult() {
        Probe<BaseHttpRespData<List<HotSearchEntity>>> p = call(api().getHotSearch());
        assertNull(p.error);
        assertEquals("楷书", p.result.getData().get(0).getDetail());
    }

    @Test
    public void failureBecomesApiExceptionShownAsToast() {
        Probe<BaseHttpRespData<MobileLoginResponse>> p = call(api().mobileLogin("13800000002", "000000"));
        assertTrue(p.error instanceof ApiException);
        // The server's error code arrives as a string in the exception.
        assertEquals("400", ((ApiException) p.error).getErrorCode());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBodyCutShortFailsInsteadOfGivingNull() throws Exception {
        // What the app's converter gets when the answer breaks off halfway.
        ResponseBody cut = ResponseBody.create(MediaType.parse("application/json"), "{\"success\":true,\"code\":\"200\",\"data\":[{\"detail\":\"楷");
        try {
            Object parsed = JsonConverterFactory.createDefault().responseBodyConverter(
                    new TypeToken<BaseHttpRespData<List<HotSearchEntity>>>() {}.getType(), new Annotation[0], null).convert(cut);
            // fail throws an AssertionError, which the IOException catch does not take, so a body
            // that parses still fails the test.
            fail("parsed as " + parsed);
        } catch (IOException expected) {
            // The converter must report the break as a plain IOException, not as an error answer
            // from the server.
            assertFalse(expected instanceof ApiException);
        }
    }

    @Test
    public void unauthorizedClearsTheTokenHeaderAndStoredToken() {
        AppSettings.getInstance().setToken("stale");
        ApiConfig.getInstance().addHeader("token", "stale");
        Probe<BaseHttpRespData<LoginUserResponse>> p = call(api().getUserInfo());
        // After the 401 the token is gone from both places: the common headers and the stored
        // settings, where it becomes an empty string.
        assertEquals("401", ((ApiException) p.error).getErrorCode());
        assertFalse(ApiConfig.getInstance().getHeaders().containsKey("token"));
        assertEquals("", AppSettings.getInstance().getToken());
    }

    @Test
    public void commonHeadersReachTheServer() {
        String token = BackendTestRunner.backend.login("13800000003");
        ApiConfig.getInstance().addHeader("token", token);
        Probe<BaseHttpRespData<LoginUserResponse>> p = call(api().getUserInfo());
        assertNull(p.error);
        Map<String, String> headers = BackendTestRunner.backend.lastHeaders("/api/user/getUserInfo");
        assertEquals(token, headers.get("token"));
        // The Cookie header carries the stored uuid and the User-Agent ends with the app's version
        // name; the assertion message is the header itself, so a failure shows what was sent.
        assertEquals("uvcid=" + AppSettings.getInstance().getUuid(), headers.get("Cookie"));
        String version = AppUtils.getVersionName(CoreApplication.getAppContext());
        assertTrue(headers.get("User-Agent"), headers.get("User-Agent").endsWith(" Android yxybsf version=" + version));
    }
}
