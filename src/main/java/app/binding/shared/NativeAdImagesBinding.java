/*
 * Declares six image views and a visibility flag for a native ad image layout. A subclass supplies
 * the concrete views through the constructor and decides how mVisible is set.
 */
package app.binding.shared;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdImagesBinding extends ViewDataBinding {
  @Nullable
  public final ImageView image1;
  @Nullable
  public final ImageView image2;
  @Nullable
  public final ImageView image3;
  @Nullable
  public final ImageView image4;
  @Nullable
  public final ImageView image5;
  @Nullable
  public final ImageView image6;

  /**
   * Holds the last value given through the visible variable, for use by subclasses.
   */
  protected boolean mVisible;

  protected NativeAdImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1, ImageView image2, ImageView image3, ImageView image4,
      ImageView image5, ImageView image6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
  }
}
