package app.common;

import com.pelrevan.yxybsf.util.WeChatPresenter;
import com.ypx.imagepicker.bean.MimeType;

public class PickerConfigFactory {
    /**
     * Every call returns a new config object, so changes made by a caller never reach other
     * callers.
     */
    public static e.r.a.e.b createPickerConfig() {
        e.r.a.e.b config = e.r.a.a.l(new WeChatPresenter());
        config.i(MimeType.j());
        config.h(MimeType.GIF);
        config.e(false);
        config.l(1, 1);
        config.d(50);
        config.f(1);
        config.c(0);
        return config;
    }
}
