// Stand-in for XPopup (com.lxj.xpopup), which no registry serves here: popup lifecycle callbacks.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, after the popup's content is created (after onCreate). */
    void onCreated(BasePopupView popupView);

    /** Before every show. */
    void beforeShow(BasePopupView popupView);

    /** After the popup is shown. */
    void onShow(BasePopupView popupView);

    /** Before the popup is dismissed. */
    void beforeDismiss(BasePopupView popupView);

    /** After the popup is dismissed. */
    void onDismiss(BasePopupView popupView);

    /** Back pressed while shown; return true to keep the popup. */
    boolean onBackPressed(BasePopupView popupView);
}
