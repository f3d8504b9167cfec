package com.pelrevan.yxybsf.util.share;

import com.pelrevan.yxybsf.R;

/**
 * The places a page can be shared to, with the name and icon CommonSharePop shows for each.
 */
public enum IShareEnum {
    /**
     * values() returns the entries in this order, so reordering lines reorders any list built from
     * it.
     */
    Wx("微信", R.mipmap.share_wx),
    Pyq("朋友圈", R.mipmap.share_pyq),
    Link("复制链接", R.mipmap.share_link),
    More("更多", R.mipmap.share_more);

    public final String title;
    public final int icon;

    IShareEnum(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
