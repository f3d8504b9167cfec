/*
 * Shows a drop-down for picking a course category from a two-level list. A ClassifyAdapter fills
 * the list from the given groups, and each pick or a tap on the all box reports back through one
 * OnClassifySelectListener. The close view dismisses the window. On API 24 the height is stretched
 * to the screen space under the anchor on each show.
 */
package app.course.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.course.adapter.ClassifyAdapter;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.ClassifyListEntity;

import java.util.List;

/**
 * 课程分类弹窗
 */
public class ClassifyPopupWindow extends PopupWindow implements View.OnClickListener {

    public Activity activity;
    public LayoutInflater inflater;
    public View closeView;
    public CheckBox allCheckBox;
    public ListView listView;
    public ClassifyAdapter adapter;
    /**
     * Assigned as given, passed to the adapter, and read by index on each pick.
     */
    public final List<ClassifyListEntity> classifyList;
    public OnClassifySelectListener listener;

    public interface OnClassifySelectListener {
        /**
         * isAll is true only from the all box, which sends empty ids and the label 全部. A pick
         * sends false, the group id, and either the child id or an empty string.
         */
        void onClassifySelected(boolean isAll, String groupId, String classifyId, String classifyName);
    }

    public ClassifyPopupWindow(Activity activity, List<ClassifyListEntity> classifyList) {
        super();
        // Must be set before initView, because initView ends in setupAdapter, which hands this
        // list to the adapter.
        this.classifyList = classifyList;
        initView(activity);
    }

    public final void setupAdapter() {
        adapter = new ClassifyAdapter(activity, classifyList);
        listView.setAdapter(adapter);
        adapter.setListener(new ClassifyAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, int index) {
                // The all box is unchecked unless both indexes are -1.
                if (position != -1 || index != -1) {
                    allCheckBox.setChecked(false);
                }
                String classifyName = "";

                String groupId = classifyList.get(position).getCourseClassifyId() + "";
                String classifyId = "";

                // An index of -1 means the group itself was picked. Position 2 with index -1 gives
                // group 2's id, an empty classifyId and group 2's name; index 0 instead gives
                // child 0's id and name.
                if (index != -1) {
                    classifyId = classifyList.get(position).getChildren().get(index).getCourseClassifyId() + "";
                    classifyName = classifyList.get(position).getChildren().get(index).getClassifyName();
                }else {
                    classifyName = classifyList.get(position).getClassifyName();
                }
                if (listener != null) {
                    listener.onClassifySelected(false, groupId, classifyId, classifyName);
                }
            }
        });
    }

    public final void initView(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        // 加载布局
        View contentView = inflater.inflate(R.layout.popup_course_classify, null);
        setContentView(contentView);

        // 初始化控件
        closeView = contentView.findViewById(R.id.v_close);
        allCheckBox = contentView.findViewById(R.id.cb_all);
        listView = contentView.findViewById(R.id.lv_popup_classify);

        // 设置PopupWindow属性
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        closeView.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);

        setupAdapter();
    }


    public void setListener(OnClassifySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_close:
                // 关闭弹窗
                dismiss();
                break;
            case R.id.cb_all:
                if (null != listener) {
                    listener.onClassifySelected(true, "", "", "全部");
                    // The adapter's selections are reset only when a listener is set.
                    adapter.setSelectedGroup(-1);
                    adapter.setSelectedChild(-1);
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
            // A 1920-pixel-high screen with an anchor whose bottom is at 400 gives a height of
            // 1520. On other versions the WRAP_CONTENT height from initView stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        // The list is refreshed before showing, so it redraws with the current data and selection.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        super.showAsDropDown(anchor);
    }
}
