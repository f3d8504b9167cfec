/*
 * Full-screen dialog built from the picture_dialog layout. Its builder exposes the layout's yes,
 * no and content text views so the caller can set text and listeners. Call build() first; the
 * getters return null until then.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * 全屏显示的dialog
 * 可获取其中的三个文本控件
 */
public class ImageDialog extends Dialog {


    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the context and, after build(), the three text views of the most recently built
     * dialog.
     */
    public static class Builder {
        public Context context;
        public TextView tv_content;
        public TextView tv_yes;
        public TextView tv_no;


        public Builder(Context context) {
            this.context = context;
        }



        /**
         * Create the fullscreen dialog and bind its text views
         */
        @SuppressLint("InflateParams")
        public ImageDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ImageDialog dialog = new ImageDialog(context, R.style.dialog_bottom);
            // Inflated with no parent, so the sizing below supplies the layout params.
            View layout = inflater.inflate(R.layout.picture_dialog, null);
            // FLAG_FULLSCREEN hides the status bar while this dialog's window is shown.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The content is sized explicitly in pixels from the two XPopupUtils calls, since the
            // null-parent inflate left it without layout params.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(XPopupUtils.getWindowWidth(context),XPopupUtils.getScreenHeight(context)));


            RelativeLayout relativeLayout=layout.findViewById(R.id.lyHead);
            ImageView iv_close=layout.findViewById(R.id.iv_close);
            TextView tv_title=layout.findViewById(R.id.tv_title);
            // These references belong to this build's layout. Calling build() again replaces them
            // with the new dialog's views.
            this.tv_yes=layout.findViewById(R.id.tv_yes);
            this.tv_content=layout.findViewById(R.id.tv_content);
            this.tv_no=layout.findViewById(R.id.tv_no);

            return dialog;
        }

        /**
         * null before build() runs. No click listener is attached here, so the caller wires the
         * yes, no and content views.
         */
        public TextView getNoText(){
            return tv_no;
        }

        public TextView getYesText(){
            return tv_yes;
        }

        public TextView getContentText(){
            return tv_content;
        }
    }
}
