/*
 * Binds one courseware item into layout_ware_item: the cover, the name and the teacher. Media
 * types "0" and "8" also get a play icon, a duration tag, a progress mask and a click that opens
 * the video screen. The mask is sized by a ProgressWidthUpdater posted to the progress container,
 * so it runs only once that container has been laid out. Type "9" opens the document screen on
 * click, and other types do nothing on click. The editable flag, set through setEditable, decides
 * whether the minus control shows.
 */
package app.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api.ApiClient;
import app.common.TimeUtils;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.WaresByCourseResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSDocActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;

import base.adapter.ViewHolder;
import base.adapter.DelegateItem;

public class WareItemProvider extends DelegateItem<WaresByCourseResponse.ListDTO.CourseWaresDTO> {

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    /**
     * When true, the minus control is hidden; when false, which is the default, it is shown.
     */
    public Boolean editable = false;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_ware_item;
    }

    @Override
    public void onBindItem(ViewHolder holder, WaresByCourseResponse.ListDTO.CourseWaresDTO bean, int position) {
        if (this.editable) {
            holder.getView(R.id.minus).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.minus).setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.Glide.with(holder.itemView)
                .load(ApiClient.getInstance().getBaseUrl() + bean.getCover())
                .into((ImageView)holder.getView(R.id.img_ware_cover));
        holder.setText(R.id.tv_ware_name, bean.getCourseWareName());
        holder.setText(R.id.tv_ware_teacher, bean.getRealName());
        // The tag is hidden by default and shown again only for media types.
        holder.getView(R.id.tv_tag).setVisibility(View.GONE);
        String courseWareType = bean.getCourseWareType();
        if ("0".equals(courseWareType) || "8".equals(courseWareType)) {
            holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_play).setVisibility(View.VISIBLE);
            try{
                // Any exception hides the tag rather than leave a recycled row's text.
                String[] strings = TimeUtils.splitMinutesSeconds(bean.getPlayLength());
                // The two parts are joined with a colon; for example, parts "03" and "25" give
                // "03:25".
                holder.setText(R.id.tv_tag, String.format("%s:%s", strings[0], strings[1]));
            } catch (Exception e) {
                holder.getView(R.id.tv_tag).setVisibility(View.GONE);
            }

            // Media rows open the video screen with the ware id and the course id, both passed as
            // strings.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("mp3".equals(bean.getSourceSuffix())) {
                        YSVideoCourseActivity.launch(holder.getContext(), "" + bean.getCourseWareId(), "" +bean.getCourseId());
                    } else {
                        YSVideoCourseActivity.launch(holder.getContext(), "" + bean.getCourseWareId(), "" +bean.getCourseId());
                    }
                }
            });
            // Below 1% the progress block is hidden. Otherwise the value is capped at 100, and 150
            // shows "100%".
            int progress = bean.getPercentAvg();
            if (progress<1){
                holder.getView(R.id.img_learning).setVisibility(View.GONE);
            }else {
                if (progress > 100) {
                    progress = 100;
                }
                holder.setText(R.id.tv_progress,progress+"%");
                holder.getView(R.id.img_learning).setVisibility(View.VISIBLE);
                // Posted to the container because its width is 0 until layout has run; the posted
                // task reads the width after layout.
                holder.getView(R.id.layout_progress).post(new ProgressWidthUpdater(bean, holder, progress));
            }
        } else {
            holder.getView(R.id.img_play).setVisibility(View.GONE);
            // A listener is always set so that a recycled row drops its old one, but only type "9"
            // opens the document screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("9".equals(courseWareType)) {
                        YSDocActivity.start(holder.getContext(), "" + bean.getCourseWareId(), "" + bean.getCourseId(), bean.getCourseWareName());
                    }
                }
            });
        }
    }

    // Sizes the mask to the learned share of the progress container's width.
    public class ProgressWidthUpdater implements Runnable {
        /**
         * Keeps the holder and the capped progress value; the bean argument is not stored.
         */
        public ProgressWidthUpdater(WaresByCourseResponse.ListDTO.CourseWaresDTO bean, ViewHolder holder, int progress) {
            this.holder = holder;
            this.progress = progress;
        }

        public final ViewHolder holder;
        public final int progress;

        @Override
        public void run() {
            int width = holder.getView(R.id.layout_progress).getWidth();
            // Example: a container 300 px wide at 40% gives a mask 120 px wide at full height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * (progress / 100.0f)), ViewGroup.LayoutParams.MATCH_PARENT);
            holder.getView(R.id.img_mask).setLayoutParams(params);
        }

    }
}
