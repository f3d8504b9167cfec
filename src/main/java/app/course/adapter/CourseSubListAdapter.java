/*
 * Binds one sub-course row: title, cover loaded by Glide from the base URL plus the cover path,
 * introduction, a current price and a struck-through market price, and a click that opens the
 * course details screen. setCourseDetail must run before rows bind, because bindView reads the
 * price and oldPrice fields that it copies from the course detail.
 */
package app.course.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CourseDetailResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;

import java.util.Locale;

import app.api.ApiClient;
import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

public class CourseSubListAdapter extends DelegateItem<CourseDetailResponse.CourseSubListBean> {

    public CourseDetailResponse courseDetail;
    /**
     * Both are in cents and stay zero until setCourseDetail runs, which makes the current price
     * 0.0 / 0 and shows it as ¥ NaN.
     */
    public int price;
    public int oldPrice;

    @Override
    public void bindView(ViewHolder holder, CourseDetailResponse.CourseSubListBean subListBean, int position) {
        holder.setText(R.id.tv_title, subListBean.getCourseName());
        Glide.with(holder.itemView).load(ApiClient.getInstance().getBaseUrl() + subListBean.getCover()).into((ImageView) holder.getView(R.id.img_pic));
        holder.setText(R.id.tv_content, subListBean.getIntroduce());

        // market price scaled by price / oldPrice, converted from cents
        // (formatted with a dot in any device locale, so that Double.valueOf reads it back)
        holder.setText(R.id.tv_now_price, "¥ " + Double.valueOf(String.format(Locale.US, "%.2f", 1.0 * price * subListBean.getMarketPrice()/oldPrice/ 100)));
        // Example: price 8000, oldPrice 10000 and market price 19900 give 159.2 above and 199.0
        // here; the round trip through Double drops trailing zeros, so 199.00 prints as 199.0.
        holder.setText(R.id.tv_price, "¥ " + Double.valueOf(String.format(Locale.US, "%.2f", (double) subListBean.getMarketPrice() / 100)));
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // ORs the strike-through bit into the existing paint flags so other flags stay set;
        // repeating it on a reused row changes nothing.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSCouresDetailsActivity.start(holder.getContext(), subListBean.getCourseId()+"", subListBean.getCourseName(), "1");
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_catlog_list;
    }

    public void setCourseDetail(CourseDetailResponse courseDetail) {
        this.courseDetail = courseDetail;
        price = courseDetail.getPrice();
        oldPrice = this.courseDetail.getOldPrice();
    }
}
