// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves here: collects the
// options; crop(activity, listener) lets the user choose one image with the system picker, crops
// it to the ratio (cropStyle 1 fills the ratio, 2 fits the whole image on a gap colour) into a
// JPEG file, and hands it back as an ImageItem.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.helper.PickFragment;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {

    public static final int STYLE_FILL = 1;
    public static final int STYLE_GAP = 2;

    public final IPickerPresenter presenter;
    public final Set<MimeType> mimeTypes = MimeType.ofImage();
    public final Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);
    public boolean cropSaveInDCIM;
    public int cropRatioX = 1;
    public int cropRatioY = 1;
    public int cropRectMinMargin;
    public int cropStyle = STYLE_FILL;
    public int cropGapBackgroundColor;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        mimeTypes.clear();
        mimeTypes.addAll(types);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        filterMimeTypes.addAll(Arrays.asList(types));
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean saveInDCIM) {
        cropSaveInDCIM = saveInDCIM;
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
        return this;
    }

    /** Margin of the crop frame in the crop screen (the system picker has none; kept as given). */
    public MultiPickerBuilder cropRectMinMargin(int margin) {
        cropRectMinMargin = margin;
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        cropStyle = style;
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        cropGapBackgroundColor = color;
        return this;
    }

    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        if (activity instanceof FragmentActivity) {
            PickFragment.start((FragmentActivity) activity, this, listener);
        }
    }
}
