/*
 * Popup lifecycle callback that, when eye-protection mode is on, lays a tinted overlay over each
 * popup as the popup is created. Pass it as a popup's callback so onCreated fires.
 */
package app.common;

import android.graphics.Color;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupMask extends SimpleCallback {

    // 护眼模式下在弹窗上覆盖一层半透明滤镜
    @Override
    public void onCreated(BasePopupView popupView){
        // The setting is read on every creation, so toggling eye protection affects only popups
        // created afterwards.
        if(AppSettings.getInstance().isEyeshield()){
            FrameLayout decorView = new FrameLayout(popupView.getContext());
            // parseColor reads this eight-digit form as alpha followed by RGB.
            decorView.setBackgroundColor(Color.parseColor("#38B09E34"));
            //设置窗口属性
            WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams();
            layoutParam.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            // MATCH_PARENT in both directions makes the tint span the whole popup view it is added
            // to.
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParam.height= WindowManager.LayoutParams.MATCH_PARENT;

            //add View
            popupView.addView(decorView, layoutParam);
        }

    }
}
