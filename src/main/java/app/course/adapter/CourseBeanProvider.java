/*
 * Binds a CourseListBean into a layout_course_item cell laid out by a vlayout grid. The cell shows
 * the title, the cover, a price line that is hidden for free courses, and a background chosen from
 * the price and the course type. Tapping the cell opens the course details screen with the id,
 * name and type.
 */
package app.course.adapter;

import android.view.View;
import android.widget.ImageView;

import app.api.ApiClient;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.CourseListBean;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;

import java.text.DecimalFormat;

import base.adapter.ViewHolder;
import base.adapter.DelegateItem;

public class CourseBeanProvider extends DelegateItem<CourseListBean> {
    /**
     * The grid helper is handed to DelegateItem and sets how these cells are arranged.
     */
    public CourseBeanProvider(com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_course_item;
    }

    @Override
    public void onBindItem(ViewHolder holder, CourseListBean bean, int position) {
        holder.setText(R.id.course_title, bean.getCourseName());
        com.bumptech.glide.Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl() + bean.getCover())
                .into((ImageView) holder.getView(R.id.img_cover));
        // A price of 0 hides the price text completely.
        if (bean.getPrice()==0) {
            holder.getView(R.id.tv_price).setVisibility(View.GONE);
        } else {
            // The price is stored in hundredths: 1999 becomes 19.99f and is formatted as "19.99",
            // and 5 gives "0.05".
            float price = (float) bean.getPrice()/100;
            DecimalFormat df = new DecimalFormat("0.00");
            String money=df.format(price);
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price, money);
            holder.setTextColor(R.id.tv_price, "#FFD60000");
        }
        // Free courses always get the free background; "2".equals does not throw on a null type,
        // which falls through to the default background.
        if (bean.getPrice()==0){
            holder.getView(R.id.ll_top).setBackgroundResource(R.drawable.img_course_bg_free);
        }else if ("2".equals(bean.getCourseType())){
            holder.getView(R.id.ll_top).setBackgroundResource(R.drawable.img_course_bg_audio);
        }else {
            holder.getView(R.id.ll_top).setBackgroundResource(R.drawable.img_course_bg);
        }
        // The dashed divider is always hidden in this cell.
        holder.getView(R.id.img_dash_line).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric course id is turned into a string by joining it to "".
                YSCouresDetailsActivity.start(holder.getContext(), "" + bean.getCourseId(), bean.getCourseName(), bean.getCourseType());
            }
        });
    }
}
