/*
 * RecyclerView adapter that draws course cards from a list of CourseListBean. setDatas swaps in a
 * new list and refreshes every row. Each bind loads the cover image, chooses the card background
 * from the price and the course type, and sets the title. Tapping a card reports its position to
 * OnCourseClickListener, which must be set through setListener before any card is tapped.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    public Context context;
    /**
     * Starts as an empty list so getItemCount works before setDatas is called; setDatas may later
     * put null here.
     */
    public List<CourseListBean> datas = new ArrayList<>();
    public LayoutInflater inflater;
    public OnCourseClickListener listener;

    public CourseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<CourseListBean> getDatas() {
        return datas;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, final int position) {
        // dontAnimate shows the image with no fade, and the default avatar drawable appears when
        // the load fails.
        com.bumptech.glide.Glide.with(context)
                .load(ApiClient.getInstance().getBaseUrl() + datas.get(position).getCover())
                .dontAnimate()
                .error(R.drawable.icon_default_avatar_small)
                .into(holder.cover);
        // A price of 0 always gives the free background, whatever the type; otherwise type "2"
        // gives the audio background and any other type the default one.
        if (datas.get(position).getPrice()==0){
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.img_course_bg_free));
        }else if (datas.get(position).getCourseType().equals("2")){
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.img_course_bg_audio));
        }else {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.img_course_bg));
        }
        holder.title.setText(datas.get(position).getCourseName());
        // The click reports the position captured at bind time, not the holder's current adapter
        // position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null or empty list both count as 0 rows.
        return (datas != null && datas.size() > 0) ?datas.size(): 0;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params of the card layout are not applied.
        final View view = getInflater().inflate(R.layout.layout_course_card, null);
        return new CourseViewHolder(view);
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row.
     */
    public void setDatas(List<CourseListBean> list) {
        datas = list;
        notifyDataSetChanged();
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the card's container, cover, top background and title once, so binding does not
     * search the view tree again.
     */
    public class CourseViewHolder extends BaseHolder {
        public ImageView background;
        public ImageView cover;
        public TextView title;
        public RelativeLayout container;

        public CourseViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.course_item);
            cover = itemView.findViewById(R.id.img_course);
            background = itemView.findViewById(R.id.ll_top);
            title = itemView.findViewById(R.id.course_title);
        }


    }

    public interface OnCourseClickListener {
        void onItemClick(int position);
    }
}
