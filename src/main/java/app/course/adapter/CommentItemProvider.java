/*
 * Binds one comment into layout_comment_item: the avatar, the display name, the time of day, the
 * text, the praise count and the praise icon. The delete button is shown only when the comment
 * belongs to the logged-in user. Taps on praise, reply and delete go to the delegate's listener
 * with action codes 0, 1 and 2, together with the comment bean, and the listener decides what each
 * tap does.
 */
package app.course.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiClient;
import app.config.UserManager;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CommentWithPageResponse;

import base.adapter.ViewHolder;
import base.adapter.DelegateItem;
import base.util.DateFormatUtil;

public class CommentItemProvider extends DelegateItem<CommentWithPageResponse.ListDTO> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_comment_item;
    }

    @Override
    public void onBindItem(ViewHolder holder, CommentWithPageResponse.ListDTO bean, int position) {
        // The avatar URL is the API base URL joined directly to the relative path held in the
        // bean.
        com.bumptech.glide.Glide.with(holder.itemView)
                .load(ApiClient.getInstance().getBaseUrl() + bean.getHeadPortrait())
                .into((ImageView) holder.getView(R.id.img_avatar));
        // TextUtils.isEmpty is true for null or "", so the nickname is used whenever the real name
        // is absent.
        holder.setText(R.id.realname, TextUtils.isEmpty(bean.getRealName()) ? bean.getNickname() : bean.getRealName());
        // Only hours, minutes and seconds are shown; the date part of the timestamp is dropped.
        holder.setText(R.id.tv_tag, DateFormatUtil.formatDate(bean.getGmtCreate(), "HH:mm:ss"));
        holder.setText(R.id.comment_detail, bean.getDetail());
        // A count of 5 is shown as "(5)".
        holder.setText(R.id.praiseCount, "(" + bean.getPraiseCount() + ")");
        // Only the value 1 shows the praised icon; any other value shows the plain icon.
        if (bean.getIsPraise() == 1) {
            ((ImageView) holder.getView(R.id.img_praise)).setImageResource(R.mipmap.btn_praise_ss);
        } else {
            ((ImageView) holder.getView(R.id.img_praise)).setImageResource(R.mipmap.btn_praise);
        }
        // The delete button is visible only when the comment's user id matches the current user
        // id.
        if (bean.getUserId() == UserManager.getUserId()) {
            holder.getView(R.id.img_delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_delete).setVisibility(View.GONE);
        }
        // The row click is cleared so that a recycled row keeps no earlier handler; only the three
        // buttons respond to taps.
        holder.itemView.setOnClickListener(null);
        // Action code 0 means praise, 1 means reply and 2 means delete; the listener tells them
        // apart by this number.
        holder.getView(R.id.img_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onItemChildClick(0, bean);
                }
            }
        });

        holder.getView(R.id.img_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onItemChildClick(1, bean);
                }
            }
        });
        holder.getView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onItemChildClick(2, bean);
                }
            }
        });
    }
}
