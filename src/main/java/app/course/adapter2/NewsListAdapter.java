/*
 * Binds one homepage news entry to a row with its title, read count, modified time and an optional
 * picture. A tap opens the article's page in the in-app web screen.
 */
package app.course.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.HonePageResponse;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import app.api.ApiClient;

import base.adapter.BaseItem;
import base.adapter.ViewHolder;
import base.util.DateFormatUtil;

public class NewsListAdapter extends BaseItem<HonePageResponse.ListDTO> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_news;
    }

    @Override
    public void convert(ViewHolder holder, final HonePageResponse.ListDTO item, int position) {
        holder.setText(R.id.item_text_title, item.getTitle());
        // The second line is the read label and view count, then three spaces, then gmtModified
        // passed to DateFormatUtil.format with the pattern yyyy-MM-dd HH:mm.
        holder.setText(R.id.item_text_time, "阅读：" + item.getViewCount() + "   "+
                DateFormatUtil.format(item.getGmtModified(), "yyyy-MM-dd HH:mm"));

        // Whether the picture shows depends only on the computer picture path, even when a full
        // thumb address is present.
        if (TextUtils.isEmpty(item.getComputerPicPath())) {
            holder.getView(R.id.item_live_image).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_live_image).setVisibility(View.VISIBLE);
            String cover = item.getThumb();

            // A thumb holding "http" is used as is; otherwise the computer picture path gets the
            // prefix, not the thumb; so does a missing thumb.
            if (cover == null || !cover.contains("http")) {
                // For example, thumb "pic/a.jpg" with path "/up/b.jpg" loads getBaseUrl() followed
                // by "/up/b.jpg".
                cover = ApiClient.getInstance().getBaseUrl() + item.getComputerPicPath();
            }
            Glide.with(holder.getContext())
                    .load(cover)
                    .into((ImageView) holder.getView(R.id.item_live_image));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article address is the info id inside "/information/<id>.shtml", put after
                // the getBaseUrl() prefix.
                String url = String.format("/information/%s.shtml", "" + item.getCommonHomepageInfoId());
                // The news title is passed as the page title; id 85, for example, gives
                // getBaseUrl() plus "/information/85.shtml".
                YSAgentWebActivity.startWeb(holder.getContext(),
                        ApiClient.getInstance().getBaseUrl() + url,
                        item.getTitle());
            }
        });
    }
}
