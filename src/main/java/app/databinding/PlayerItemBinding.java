/*
 * Declares the views of a player list item as final fields set once by a data-binding subclass: a
 * bar play view, play button, cover and avatar images, an animation view, texts and dividers. It
 * also holds two bound variables, a CastType player and a SpoonItem. Setters for both are
 * abstract, so the subclass decides how they are stored and rebound, and the getters read the
 * protected fields back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import co.elvovik.model.SpoonItem;
import co.elvovik.player.CastType;
import co.elvovik.view.BarPlayView;

import com.airbnb.lottie.LottieAnimationView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class PlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final BarPlayView barPlayView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final Group itemGroup;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerEnd;

  /**
   * Stays null until a subclass assigns it; getPlayer returns it as is.
   */
  protected CastType mPlayer;

  /**
   * Stays null until a subclass assigns it; getItem returns it as is.
   */
  protected SpoonItem mItem;

  /**
   * Parameters are positional and several share a type (TextView, View, RoundedImageView). The
   * subclass must pass them in this order, or views land in the wrong fields with no compile
   * error.
   */
  protected PlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarPlayView barPlayView, ConstraintLayout rootLayout, ImageButton playButton, Group itemGroup,
      ImageView thumbImage, RoundedImageView coverImage, LottieAnimationView lottieView,
      TextView titleText, TextView subtitleText, TextView timeText, View dividerTop,
      RoundedImageView avatarImage, View dividerBottom, View dividerEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barPlayView = barPlayView;
    this.rootLayout = rootLayout;
    this.playButton = playButton;
    this.itemGroup = itemGroup;
    this.thumbImage = thumbImage;
    this.coverImage = coverImage;
    this.lottieView = lottieView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.dividerTop = dividerTop;
    this.avatarImage = avatarImage;
    this.dividerBottom = dividerBottom;
    this.dividerEnd = dividerEnd;
  }

  public abstract void setPlayer(@Nullable CastType player);

  /**
   * Takes the same SpoonItem type as mItem, written out in full.
   */
  public abstract void setItem(@Nullable co.elvovik.model.SpoonItem item);

  @Nullable
  public CastType getPlayer() {
    return mPlayer;
  }

  @Nullable
  public SpoonItem getItem() {
    return mItem;
  }
}
