/*
 * Binds courseware rows into ware_item and lets an expandable section show or hide them. close and
 * open flip the enabled flag and notify. While the flag is off, getItemCount reports 0, so the
 * rows disappear but the data stays in place. On each bind the row gets an icon and a bracketed
 * label chosen from the type code and the file suffix. Media rows also show their learning
 * progress when it is at least 1%.
 */
package app.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;

import base.adapter.ViewHolder;
import base.adapter.DelegateItem;
import base.util.DateFormatUtil;

public class CourseWareProvider extends DelegateItem<WaresByCourseResponse.ListDTO.CourseWaresDTO> implements ExpandableAdapter.ExpandListener {
    /**
     * Starts true, so the rows are visible until close is called.
     */
    public boolean enabled = true;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ware_item;
    }

    @Override
    public void close() {
        enabled = false;
        // Notifying makes the container ask for the count again, which is now 0.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (!enabled) {
            return 0;
        }
        return super.getItemCount();
    }

    @Override
    public void open() {
        enabled = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(ViewHolder holder, WaresByCourseResponse.ListDTO.CourseWaresDTO bean, int position) {
        final ImageView imageView = (ImageView) holder.getView(R.id.img_video);
        final String courseWareType = bean.getCourseWareType();
        // Types "0" and "8" are media: an "mp3" suffix gets the audio icon and label, and anything
        // else the video ones. Type "9" is a document. Every other type gets no icon and the
        // "other" label.
        if ("0".equals(courseWareType) || "8".equals(courseWareType)) {
            if ("mp3".equals(bean.getSourceSuffix())) {
                imageView.setImageResource(R.mipmap.audio);
                holder.setText(R.id.tv_name, "【音频】"+bean.getCourseWareName());
            } else {
                imageView.setImageResource(R.mipmap.video);
                holder.setText(R.id.tv_name, "【视频】"+bean.getCourseWareName());
            }
        } else if ("9".equals(courseWareType)) {
            imageView.setImageResource(R.mipmap.doc);
            holder.setText(R.id.tv_name, "【文档】"+bean.getCourseWareName());
        } else {
            // Resource id 0 clears any icon left from a recycled row.
            imageView.setImageResource(0);
            holder.setText(R.id.tv_name, "【其他】"+bean.getCourseWareName());
        }
        int progress = bean.getPercentAvg();
        // Values above 100 are capped, so 130 shows as 100%. There is no lower cap; anything below
        // 1 falls into the hidden case further down.
        if (progress > 100) {
            progress = 100;
        }
        // Rows that are not media never show progress.
        if (!"0".equals(courseWareType) && !"8".equals(courseWareType)) {
            holder.getView(R.id.img_learning).setVisibility(View.GONE);
        } else {
            // The progress block is hidden first and shown again only when progress is at least 1.
            // For example, 0 stays hidden and 45 shows "45%" with the bar at 45.
            holder.getView(R.id.img_learning).setVisibility(View.GONE);
            if (progress < 1){
                holder.getView(R.id.img_learning).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.img_learning).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_progress,progress+"%");
                ((ProgressBar)holder.getView(R.id.mProgress)).setProgress(progress);
            }
        }

        // The start timestamp is shown as date plus hours and minutes.
        holder.setText(R.id.tv_time, "" + DateFormatUtil.formatDate(bean.getGmtCourseStartTimeStamp(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_teacher_name, bean.getRealName());
    }
}
