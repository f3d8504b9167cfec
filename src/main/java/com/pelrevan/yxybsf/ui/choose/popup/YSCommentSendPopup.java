/*
 * A bottom popup with one text field and a send button. Tapping send trims the text and shows a
 * toast if nothing is left; otherwise it passes the text to the registered listener with event
 * code 0 and dismisses itself. The listener should be set before send is tapped. Without one, the
 * text is dropped but the popup still closes.
 */
package com.pelrevan.yxybsf.ui.choose.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelrevan.yxybsf.R;

import app.common.ToastUtils;
import modules.core.common.base.adapter.OnItemEventListener;

public class YSCommentSendPopup extends BottomPopupView {

    /**
     * Receives the trimmed text. Its position argument is always 0 from this popup.
     */
    public OnItemEventListener<String> mOnItemClickListener;

    public YSCommentSendPopup(@NonNull Context context) {
        super(context);
    }

    public OnItemEventListener<String> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_ys_comment_send;
    }

    private EditText mEt_content;

    @Override
    public void onCreate() {
        super.onCreate();
        mEt_content = findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, which keeps the popup open.
                String content = mEt_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getContext(), "评论不能为空").show();
                } else {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemEvent(0, content);
                    }
                    // Dismissal happens after the listener has run, even when no listener is set.
                    dismiss();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemEventListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
