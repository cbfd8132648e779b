/*
 * Abstract data-binding base for an item layout, holding a root ConstraintLayout, an ImageView and
 * three TextViews, plus a protected Youtube model field. The model field has no accessor in this
 * class, so a concrete subclass has to assign and use it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.youtube.Youtube;

public abstract class YoutubeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  protected Youtube youtube;

  /**
   * The three TextViews are stored by position, so their argument order must match titleText,
   * subtitleText and detailText.
   */
  protected YoutubeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout layoutRoot, @NonNull ImageView thumbnail,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }
}
