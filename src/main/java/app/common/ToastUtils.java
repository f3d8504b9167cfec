/*
 * Keeps at most one pending toast: each call cancels the toast returned by the previous call and
 * remembers the new one. The caller must still call show() itself.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述:吐司工具类
 */
public class ToastUtils {
    /**
     * Shared across all callers.
     */
    public static Toast currentToast = null;

    /**
     * 创建吐司，并取消上一个吐司
     */
    public static Toast showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = toast;
        return toast;
    }

}
