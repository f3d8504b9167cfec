// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves here: what the app
// gives the picker; here only how to tell the user something (the system picker shows the images).
package com.ypx.imagepicker.presenter;

import android.content.Context;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
    void tip(Context context, String msg);
}
