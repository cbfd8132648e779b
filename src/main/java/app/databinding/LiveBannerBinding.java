/*
 * Abstract data-binding base that exposes the views of the live_sub_livecall_controller layout.
 * These are a root ConstraintLayout, image views and labels for close, mute, quit and voice
 * effect, and a title. Subclasses pass the mapped views into the protected constructor, which
 * stores them after the base ViewDataBinding is set up. Both inflate methods go through
 * ViewDataBinding.inflateInternal, which returns the binding for that layout.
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

/**
 * Data binding base for live_sub_livecall_controller, the live call controls (quit, mute, voice
 * effect).
 */
public abstract class LiveBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final ImageView ivVoiceEffect;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceEffect;

  protected LiveBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView ivClose, ImageView ivMute, ImageView ivQuit,
      ImageView ivVoiceEffect, TextView tvMute, TextView tvQuit, TextView tvTitle,
      TextView tvVoiceEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ivClose = ivClose;
    this.ivMute = ivMute;
    this.ivQuit = ivQuit;
    this.ivVoiceEffect = ivVoiceEffect;
    this.tvMute = tvMute;
    this.tvQuit = tvQuit;
    this.tvTitle = tvTitle;
    this.tvVoiceEffect = tvVoiceEffect;
  }

  @NonNull
  public static LiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning a subclass of this type for this layout.
    // component is passed through to the binding adapters.
    return (LiveBannerBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.live_sub_livecall_controller, root, attachToRoot, component);
  }
}
