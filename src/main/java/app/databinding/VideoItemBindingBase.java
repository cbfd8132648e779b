/*
 * Holds the views of one profile cast item as final fields and declares no bindable variables, so
 * its only state is those view references. Callers get an instance through inflate, which passes
 * item_profile_cast_list to ViewDataBinding.inflateInternal and casts the binding it returns.
 * Being abstract, the class is built only through a concrete subclass that hands every view to the
 * protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * Data binding base for item_profile_cast_list, one cast of a profile.
 */
public abstract class VideoItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView ivBackground;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivBackgroundCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivListener;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  protected VideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RoundedImageView ivBackground, View ivBackgroundCover,
      ImageView ivLike, ImageView ivListener, TextView tvCreateTime, TextView tvDuration,
      TextView tvLikeCount, TextView tvPlayCount, TextView tvTitle) {
    // The component and local field count are passed up unchanged; every view reference is stored
    // once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivBackground = ivBackground;
    this.ivBackgroundCover = ivBackgroundCover;
    this.ivLike = ivLike;
    this.ivListener = ivListener;
    this.tvCreateTime = tvCreateTime;
    this.tvDuration = tvDuration;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VideoItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same one the four-argument overload would get
    // from callers that pass it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for item_profile_cast_list is not a
    // subclass of this type.
    return (VideoItemBindingBase) ViewDataBinding.inflateInternal(
        inflater, R.layout.item_profile_cast_list, root, attachToRoot, component);
  }
}
