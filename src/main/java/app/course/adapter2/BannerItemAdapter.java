/*
 * Binds one index-info response to a carousel row. Each slideshow entry becomes a full image
 * address, the list goes to a new image adapter on the row's Banner, and Glide loads each image as
 * its slide is bound, with a circle indicator under the slides.
 */
package app.course.adapter2;

import com.bumptech.glide.Glide;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.AppIndexInfoResponse;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.api.ApiClient;

import base.adapter.DelegateItem;
import base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerItemAdapter extends DelegateItem<AppIndexInfoResponse> {

    @Override
    public void convert(ViewHolder holder, final AppIndexInfoResponse item, int position) {
        // Built fresh on each bind; an empty slideshow list gives a banner with no slides.
        List<String> list = new ArrayList<>();
        // Each image path is relative and gets the value from getBaseUrl() put in front of it to
        // form the load address.
        for (AppIndexInfoResponse.IndexSlideshowListDTO intro : item.getIndexSlideshowList()) {
            list.add(ApiClient.getInstance().getBaseUrl() + intro.getSourcePath());
        }
        ((Banner) holder.getView(R.id.banner)).setAdapter(new BannerImageAdapter<String>(list) {
                    // Called once per slide with that slide's full address from the list above.
                    @Override
                    public void onBindView(BannerImageHolder imageHolder, String data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data)
                                .into(imageHolder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(holder.getContext()));
    }

    @Override
    public int getLayoutRes(int viewType) {
        // The layout must hold a Banner with id banner, because convert casts that view to Banner.
        return R.layout.item_banner;
    }

}
