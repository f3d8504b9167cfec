/*
 * Bottom sheet offering one row per share target, plus a cancel action. Before the sheet is shown,
 * the caller sets its targets with addShare, its title and its listener, because onCreate reads
 * all three while building the rows. Each row reports its index in shares and its target to the
 * listener, then closes the sheet; cancel only closes it.
 */
package com.pelrevan.yxybsf.util.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelrevan.yxybsf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modules.core.common.base.adapter.OnItemEventListener;

/**
 * Bottom sheet with a title and one entry per share target; a tap tells the listener the entry's
 * position and target, then closes the sheet.
 */
public class CommonSharePop extends BottomPopupView {

    /**
     * Rows follow the order in which targets were added, duplicates included. They are built only
     * in onCreate, so targets added later are not shown.
     */
    public final List<IShareEnum> shares = new ArrayList<>();
    public String title;
    public OnItemEventListener<IShareEnum> listener;

    public CommonSharePop(@NonNull Context context) {
        super(context);
    }

    public void addShare(IShareEnum... items) {
        shares.addAll(Arrays.asList(items));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(OnItemEventListener<IShareEnum> listener) {
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_common_share;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        LinearLayout items = findViewById(R.id.ll_items);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < shares.size(); i++) {
            // Captured per row, so each click reports that row's own index and target.
            final int position = i;
            final IShareEnum share = shares.get(i);
            // Inflated without attaching, so the row takes its layout params from ll_items; it is
            // added to the container below.
            View item = inflater.inflate(R.layout.pop_common_share_item, items, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(share.icon);
            ((TextView) item.findViewById(R.id.tv_name)).setText(share.title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional and is called before the dismiss; the sheet closes
                    // either way.
                    if (listener != null) {
                        listener.onItemEvent(position, share);
                    }
                    dismiss();
                }
            });
            items.addView(item);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
