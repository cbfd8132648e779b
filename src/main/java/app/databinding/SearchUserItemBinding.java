package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.search.SearchUser;
import co.elvovik.view.common.view.SpoonImageView;

public abstract class SearchUserItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * dividerTop and dividerBottom are typed as plain View, so only generic View calls apply to
   * them.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView followerText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final SpoonImageView profileImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Null until a subclass assigns it through setUser.
   */
  @Nullable
  protected SearchUser mUser;

  /**
   * Arguments are matched only by position, and this order differs from the order in which the
   * fields are declared; a misplaced argument of the same type would bind the wrong view.
   */
  protected SearchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, SpoonImageView profileImage, ConstraintLayout infoLayout,
      ImageView badgeIcon, LinearLayout nameLayout, TextView nameText, TextView idText,
      TextView followerText, TextView followingText, TextView statusText, View dividerTop,
      View dividerBottom, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.infoLayout = infoLayout;
    this.badgeIcon = badgeIcon;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.followerText = followerText;
    this.followingText = followingText;
    this.statusText = statusText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.buttonLayout = buttonLayout;
  }

  /**
   * Abstract: the concrete binding decides which views change when the user changes.
   */
  public abstract void setUser(@Nullable SearchUser user);
}
