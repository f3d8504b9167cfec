// Stand-in for XPopup (com.lxj.xpopup), which no registry serves here: the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public Boolean hasShadowBg = Boolean.TRUE;
    public Boolean autoOpenSoftInput = Boolean.FALSE;
    public Boolean dismissOnBackPressed = Boolean.TRUE;
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
    public Boolean autoDismiss = Boolean.TRUE;
    public boolean isDestroyOnDismiss = false;
    public int offsetY;
    public int maxWidth;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
