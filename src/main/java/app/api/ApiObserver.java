/*
 * Base observer for API calls that, after the parent's error handling, reacts only to
 * ApiException. Error code "401" clears the login token from both the shared request headers and
 * stored settings; any other code toasts the exception message.
 */
package app.api;

import com.pelrevan.common.base.CoreApplication;
import com.pelrevan.net.exception.ApiException;

import app.common.AppSettings;
import app.common.ToastUtils;
import app.net.ApiConfig;
import app.rx.RxObserver;

/**
 * 默认的 Observer 封装
 */
public abstract class ApiObserver<T> extends RxObserver<T> {
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e instanceof ApiException) {
            try {
                String errorCode = ((ApiException) e).getErrorCode();
                // The constant sits on the left, so a null error code falls through to showError.
                if ("401".equals(errorCode)) {
                    clearLoginState();
                }else{
                    showError(e);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Both the header added at init and the saved token are dropped, so neither the current
     * session nor the next launch sends it.
     */
    public void clearLoginState() {
        ApiConfig.getInstance().removeHeader("token");
        AppSettings.getInstance().setToken("");
    }



    public void showError(Throwable e) {
        if (e instanceof ApiException) {
            try {
                ToastUtils.showToast(CoreApplication.getAppContext(), e.getMessage()).show();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
