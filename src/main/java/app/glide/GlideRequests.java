/*
 * RequestManager whose builders are GlideRequestBuilder instances, so requests started from it
 * keep the app's fluent return types. as is where builders are created. asBitmap, asDrawable and
 * the load overloads reach it through the superclass, which is why their casts hold.
 * setRequestOptions makes sure the stored default options are GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * App specific {@link RequestManager} that hands out {@link GlideRequestBuilder}s
 * and applies {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Passes this manager so the new builder's requests follow this manager's lifecycle.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
    // Loading starts as a Drawable request through asDrawable, which leads back to as above.
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions requestOptions) {
    // Wrap foreign options so that the app specific options type is always used
    if(requestOptions instanceof GlideRequestOptions){
      super.setRequestOptions(requestOptions);
    }else{
      // apply copies the values onto a new GlideRequestOptions, so the caller's object is not
      // stored and later changes to it are not seen. For example, a plain RequestOptions carrying
      // a placeholder becomes a new GlideRequestOptions with that placeholder.
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }
}
