/*
 * Builds a loading dialog themed with register_dialog_style whose content is the inflated
 * gif_loading_layout. The Builder keeps only the context, and each create call inflates a fresh
 * layout and returns a new dialog, which the caller still has to show.
 */
package course.list.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrevan.yxybsf.R;

import pl.droidsonroids.gif.GifImageView;

public class GifLoadingDialog extends Dialog {

    public GifLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public GifLoadingDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GifLoadingDialog dialog = new GifLoadingDialog(context, R.style.register_dialog_style);
            // Inflated with no parent; the dialog's window becomes its parent once the view is set
            // as content.
            View layout = inflater.inflate(R.layout.gif_loading_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            GifImageView gifImage = layout.findViewById(R.id.gif_img);

            return dialog;
        }

    }
}
