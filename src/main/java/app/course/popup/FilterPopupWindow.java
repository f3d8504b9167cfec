/*
 * Shows a drop-down with three sort choices. Tapping one closes the window, records its value and
 * label, shows only that choice's check icon, and reports both to the OnFilterSelectListener; the
 * close view only dismisses. The constructor calls initView to set up all the public view fields.
 * On API 24 the height is stretched to the space under the anchor on each show.
 */
package app.course.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelrevan.yxybsf.R;

/**
 * 课程筛选弹窗
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    public Context context;
    public LayoutInflater inflater;
    public View closeView;
    public ImageView comprehensiveIcon, priceIcon, popularityIcon;
    public RelativeLayout comprehensiveLayout, popularityLayout, priceLayout;

    /**
     * Null until a choice is tapped; after that it holds "1", "2" or "9", one for each of the
     * three choices.
     */
    public String sortValue;
    /**
     * Empty until a choice is tapped; after that it holds the label of the last choice.
     */
    public String sortLabel = "";

    public OnFilterSelectListener listener;

    public interface OnFilterSelectListener {
        /**
         * Called with the same value and label that are kept in sortValue and sortLabel.
         */
        void onFilterSelected(String filterValue, String filterLabel);
    }

    public FilterPopupWindow(Context context) {
        super();
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        View contentView = inflater.inflate(R.layout.popup_course_filter, null);
        setContentView(contentView);

        // 设置PopupWindow属性
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Views are looked up after setContentView. Each choice row, not its icon, is the tap
        // target.
        closeView = contentView.findViewById(R.id.v_close);

        comprehensiveIcon = contentView.findViewById(R.id.icon_comprehensive);
        comprehensiveLayout = contentView.findViewById(R.id.item_comprehensive);

        popularityIcon = contentView.findViewById(R.id.icon_popularity);
        popularityLayout = contentView.findViewById(R.id.item_popularity);

        priceIcon = contentView.findViewById(R.id.icon_price);
        priceLayout = contentView.findViewById(R.id.item_price);


        comprehensiveLayout.setOnClickListener(this);
        popularityLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_close:
                // 关闭弹窗
                dismiss();
                break;
            case R.id.item_comprehensive:
                // 综合
                dismiss();
                sortValue = "1";
                sortLabel = "综合";
                // Only the picked choice's icon is visible. The others become INVISIBLE, so they
                // keep their space in the layout.
                comprehensiveIcon.setVisibility(View.VISIBLE);
                popularityIcon.setVisibility(View.INVISIBLE);
                priceIcon.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onFilterSelected(sortValue, sortLabel);
                }
                break;
            case R.id.item_popularity:
                // 人气
                dismiss();
                sortValue = "2";
                sortLabel = "人气";
                comprehensiveIcon.setVisibility(View.INVISIBLE);
                popularityIcon.setVisibility(View.VISIBLE);
                priceIcon.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onFilterSelected(sortValue, sortLabel);
                }
                break;

            case R.id.item_price:
                // 价格
                dismiss();
                // The label and value are set in the other order here. This changes nothing, since
                // both are set before the listener runs.
                sortLabel = "价格";
                sortValue = "9";
                comprehensiveIcon.setVisibility(View.INVISIBLE);
                popularityIcon.setVisibility(View.INVISIBLE);
                priceIcon.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onFilterSelected(sortValue, sortLabel);
                }
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // API 24 上将高度设为锚点下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // A screen height of 1920 with an anchor bottom at 400 gives 1520. On other versions
            // the WRAP_CONTENT height set in initView stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
