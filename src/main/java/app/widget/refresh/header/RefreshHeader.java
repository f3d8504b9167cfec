/*
 * Builds the refresh header view in code: a centred horizontal row with a hidden 20 dp spinner and
 * a grey 14 sp label, at least 60 dp tall. SpringView then drives the label and spinner through
 * the callbacks. getView must run first, because every callback uses the views it creates. Each
 * pull starts, and each finished refresh ends, with the spinner hidden and the label set back to
 * the text getView gives it.
 */
package app.widget.refresh.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * Pull-to-refresh header of a SpringView: a line of text that follows the pull, and a spinner
 * while the refresh runs.
 */
public class RefreshHeader extends BaseHeader {

    public final Context context;
    public TextView headerTitle;
    public ProgressBar headerProgressbar;

    public RefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // density converts dp to pixels. At density 2.0, for example, the row is at least 120
        // pixels tall and the spinner is 40 by 40 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setMinimumHeight((int) (60 * density));
        headerProgressbar = new ProgressBar(context);
        headerProgressbar.setVisibility(View.GONE);
        int size = (int) (20 * density);
        root.addView(headerProgressbar, new LinearLayout.LayoutParams(size, size));
        headerTitle = new TextView(context);
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 0xFF999999 is an opaque mid grey.
        headerTitle.setTextColor(0xFF999999);
        headerTitle.setPadding((int) (8 * density), 0, 0, 0);
        headerTitle.setText("下拉刷新");
        root.addView(headerTitle);
        return root;
    }

    @Override
    public void onPreDrag(View rootView) {
        headerProgressbar.setVisibility(View.GONE);
        headerTitle.setText("下拉刷新");
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // upORdown picks between two labels: true restores the resting text, and false shows the
        // second label.
        headerTitle.setText(upORdown ? "下拉刷新" : "松开刷新");
    }

    @Override
    public void onStartAnim() {
        headerTitle.setText("正在刷新");
        // The spinner is made visible only here and hidden again in onFinishAnim or the next
        // onPreDrag.
        headerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText("下拉刷新");
        headerProgressbar.setVisibility(View.GONE);
    }
}
