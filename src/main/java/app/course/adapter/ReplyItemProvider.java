/*
 * Binds one reply under a comment into layout_reply_item: the avatar, the display name, the time
 * of day, the text, the praise count and the praise icon. The delete button is shown only for the
 * logged-in user's own replies. Taps on praise, reply and delete go to the delegate's listener
 * with action codes 0, 1 and 2, together with the reply bean.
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

public class ReplyItemProvider extends DelegateItem<CommentWithPageResponse.ListDTO.ReplyListDTO> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_reply_item;
    }

    @Override
    public void onBindItem(ViewHolder holder, CommentWithPageResponse.ListDTO.ReplyListDTO bean, int position) {
        // The avatar URL is the API base URL followed directly by the bean's relative path.
        com.bumptech.glide.Glide.with(holder.itemView)
                .load(ApiClient.getInstance().getBaseUrl() + bean.getHeadPortrait())
                .into((ImageView) holder.getView(R.id.img_avatar));
        // The nickname is shown when the real name is null or "".
        holder.setText(R.id.realname, TextUtils.isEmpty(bean.getRealName()) ? bean.getNickname() : bean.getRealName());
        // Only the time of day is shown, not the date.
        holder.setText(R.id.tv_tag, DateFormatUtil.formatDate(bean.getGmtCreate(), "HH:mm:ss"));
        holder.setText(R.id.comment_detail, bean.getDetail());
        // A count of 12 is shown as "(12)".
        holder.setText(R.id.praiseCount, "(" + bean.getPraiseCount() + ")");
        // The praised icon appears only when isPraise is exactly 1.
        if (bean.getIsPraise() == 1) {
            ((ImageView) holder.getView(R.id.img_praise)).setImageResource(R.mipmap.btn_praise_ss);
        } else {
            ((ImageView) holder.getView(R.id.img_praise)).setImageResource(R.mipmap.btn_praise);
        }
        // The delete button appears only when the reply's user id matches the current user id.
        if (bean.getUserId() == UserManager.getUserId()) {
            holder.getView(R.id.img_delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_delete).setVisibility(View.GONE);
        }
        // The row click is cleared so that a recycled row keeps no earlier handler and only the
        // three buttons react.
        holder.itemView.setOnClickListener(null);
        // Codes match those of the comment rows: 0 is praise, 1 is reply and 2 is delete, so one
        // listener can serve both kinds of row.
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
