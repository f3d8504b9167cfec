/*
 * Returns a multi-image picker builder set to images only, with GIFs filtered out. Crops are
 * square and use the fill style with a transparent gap background, and they are not saved to DCIM.
 * The caller still launches the picker from the returned builder.
 */
package app.common;

import android.graphics.Color;

import com.pelrevan.yxybsf.util.WeChatPresenter;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.builder.MultiPickerBuilder;

public class PickerConfigFactory {
    public static com.ypx.imagepicker.builder.MultiPickerBuilder createPickerConfig() {
        com.ypx.imagepicker.builder.MultiPickerBuilder config = com.ypx.imagepicker.ImagePicker.withMulti(new WeChatPresenter());
        config.mimeTypes(MimeType.ofImage());
        config.filterMimeTypes(MimeType.GIF);
        config.cropSaveInDCIM(false);
        // A 1:1 ratio makes every crop square.
        config.setCropRatio(1, 1);
        config.cropRectMinMargin(50);
        config.cropStyle(MultiPickerBuilder.STYLE_FILL);
        config.cropGapBackgroundColor(Color.TRANSPARENT);
        return config;
    }
}
