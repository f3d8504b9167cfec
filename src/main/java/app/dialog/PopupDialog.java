/*
 * Builds a popup dialog from the coures_pop_view layout and hands its inner views back to the
 * caller. DialogBuilder.build() inflates the layout, makes it the content of a new PopupDialog
 * styled with R.style.mydialog, then looks up the title, message, confirm, cancel, close and icon
 * views and keeps them in the builder's fields. Callers fill or wire those views through the
 * getters after build() and before showing the dialog. Before build() every getter returns null,
 * and each further build() call replaces the fields with views from the newer dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;

public class PopupDialog extends Dialog {


    /**
     * The theme resource id goes straight to Dialog; build() always passes R.style.mydialog.
     */
    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class DialogBuilder {
        public ImageView iconView;
        public Context context;
        public ImageView closeIcon;
        public TextView titleView;
        public TextView messageView;
        public TextView confirmView;
        public TextView cancelView;


        public DialogBuilder(Context context) {
            this.context = context;
        }

        public PopupDialog build( ) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the myDialog with its style
            final PopupDialog myDialog = new PopupDialog(context, R.style.mydialog);
            View layout = inflater.inflate(R.layout.coures_pop_view, null);
            myDialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            myDialog.setContentView(layout);
            // Each lookup runs against the inflated layout, so a field stays null if
            // coures_pop_view has no view with that id.
            titleView = layout.findViewById(R.id.title_tv);

            messageView = layout.findViewById(R.id.message_tv);

            confirmView = layout.findViewById(R.id.confirm_tv);

            cancelView = layout.findViewById(R.id.cancel_tv);

            closeIcon = layout.findViewById(R.id.close_icon);

            iconView = layout.findViewById(R.id.dialog_icon_iv);

            return myDialog;

        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getCloseIcon() {
            return closeIcon;
        }

        public TextView getConfirmView() {
            return confirmView;
        }

        public TextView getMessageView() {
            return messageView;
        }

        public TextView getCancelView() {
            return cancelView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
