/*
 * Abstract data binding for a layout with a root ConstraintLayout, a Guideline, a
 * RoundedImageView, a divider and four TextViews. A subclass passes the views into the protected
 * constructor, which keeps them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class UserProfileBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. It is held here like
   * the other views.
   */
  public final Guideline guideline;

  public final RoundedImageView avatarImage;

  public final View dividerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView countText;

  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, RoundedImageView avatarImage,
      View dividerView, TextView titleText, TextView subtitleText, TextView detailText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.countText = countText;
  }

}
