/*
 * Abstract data binding for a talk item layout. It holds a container, a guideline, an avatar, a
 * divider and four text views, plus a bindable TalkItem variable. It declares no setter and no
 * inflate method, so a concrete subclass supplies the views to the protected constructor and
 * handles the variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.TalkItem;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class TalkItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that other views constrain to; it draws
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * null until a subclass assigns it, since this class declares no setter.
   */
  @Bindable
  protected TalkItem mTalkItem;

  protected TalkItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Guideline guideline, RoundedImageView avatar, View divider,
      TextView titleText, TextView subtitleText, TextView timeText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.guideline = guideline;
    this.avatar = avatar;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }
}
