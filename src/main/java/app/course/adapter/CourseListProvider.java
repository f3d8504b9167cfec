/*
 * Binds a course from a course-list response into a layout_course_item cell laid out by a vlayout
 * grid. The title, cover, price and background follow the same rules as the other course cells: a
 * price in hundredths shown with two decimals, and a background chosen from the price and then the
 * type. Tapping the cell opens the course details screen.
 */
package app.course.adapter;

import android.view.View;
import android.widget.ImageView;

import app.api.ApiClient;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CourseListResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;

import java.text.DecimalFormat;

import base.adapter.ViewHolder;
import base.adapter.DelegateItem;

public class CourseListProvider extends DelegateItem<CourseListResponse.ListDTO.CourseListDTO> {
    /**
     * The grid helper passed to DelegateItem sets how these cells are arranged.
     */
    public CourseListProvider(com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_course_item;
    }

    @Override
    public void onBindItem(ViewHolder holder, CourseListResponse.ListDTO.CourseListDTO bean, int position) {
        holder.setText(R.id.course_title, bean.getCourseName());
        com.bumptech.glide.Glide.with(holder.getContext())
                .load(ApiClient.getInstance().getBaseUrl() + bean.getCover())
                .into((ImageView) holder.getView(R.id.img_cover));
        // For a price of 0 the price view ends up hidden, although its colour and text are set
        // first.
        if (bean.getPrice()==0) {
            holder.setTextColor(R.id.tv_price, "#5BC06F");
            holder.setText(R.id.tv_price,"免费");
            holder.getView(R.id.tv_price).setVisibility(View.GONE);
        } else {
            // Divides hundredths by 100 as a float: 500 gives 5.0f, which is formatted as "5.00".
            float price = (float) bean.getPrice()/100;
            DecimalFormat df = new DecimalFormat("0.00");
            String money=df.format(price);
            holder.setText(R.id.tv_price, money);
            holder.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.tv_price, "#FFD60000");
        }
        // Order matters: the zero-price check comes before the type check, so a free audio course
        // still gets the free background.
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
                // The course id is passed as a string, built by joining it to "".
                YSCouresDetailsActivity.start(holder.getContext(), "" + bean.getCourseId(), bean.getCourseName(), bean.getCourseType());
            }
        });
    }
}
