package com.pelrevan.yxybsf.util;

import android.content.Context;

import com.ypx.imagepicker.presenter.IPickerPresenter;

import app.common.ToastUtils;

/**
 * What the app gives the image picker (the WeChat-style picker setup): it tells the user the
 * picker's messages as toasts.
 */
public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void tip(Context context, String msg) {
        // A message without a context or text is dropped instead of shown.
        if (context != null && msg != null) {
            ToastUtils.showToast(context, msg).show();
        }
    }
}
