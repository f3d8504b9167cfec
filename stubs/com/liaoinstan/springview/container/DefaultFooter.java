// Stand-in for SpringView (com.liaoinstan.springview), which no registry serves here: the stock
// load-more footer, a spinner and a line of text.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultFooter extends BaseFooter {

    private final Context context;
    private TextView footerTitle;
    private ProgressBar footerProgressbar;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setMinimumHeight((int) (50 * density));
        footerProgressbar = new ProgressBar(context);
        footerProgressbar.setVisibility(View.GONE);
        int size = (int) (20 * density);
        root.addView(footerProgressbar, new LinearLayout.LayoutParams(size, size));
        footerTitle = new TextView(context);
        footerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerTitle.setTextColor(0xFF999999);
        footerTitle.setPadding((int) (8 * density), 0, 0, 0);
        footerTitle.setText("查看更多");
        root.addView(footerTitle);
        return root;
    }

    @Override
    public void onPreDrag(View rootView) {
        footerProgressbar.setVisibility(View.GONE);
        footerTitle.setText("查看更多");
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        footerTitle.setText(upORdown ? "查看更多" : "松开载入更多");
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText("正在加载");
        footerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        footerTitle.setText("查看更多");
        footerProgressbar.setVisibility(View.GONE);
    }
}
