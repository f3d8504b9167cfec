// Stand-in for XPopup (com.lxj.xpopup), which no registry serves here: content placed under the
// Builder's atView (above it when there is no room below), moved down by offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (content == null || atView == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        atView.getLocationOnScreen(at);
        int x = at[0] - self[0];
        int y = at[1] - self[1] + atView.getHeight() + popupInfo.offsetY;
        if (y + content.getHeight() > getHeight()) {
            int above = at[1] - self[1] - content.getHeight() - popupInfo.offsetY;
            if (above >= 0) y = above;
        }
        x = Math.max(0, Math.min(x, getWidth() - content.getWidth()));
        content.setTranslationX(x);
        content.setTranslationY(y);
    }
}
