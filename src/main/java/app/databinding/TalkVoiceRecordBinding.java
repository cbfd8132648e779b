/*
 * Base binding for the view_talk_voice_record layout. It exposes a play bar, an equalizer, status
 * and live icons, a progress bar, the root ConstraintLayout, and title, artist and time labels. A
 * subclass implements setTitle for the bindable mTitle field. Both inflate overloads go through
 * ViewDataBinding.inflateInternal to create that subclass for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.view.BarPlayView;
import co.elvovik.view.EqualizerView;

public abstract class TalkVoiceRecordBinding extends ViewDataBinding {

  @NonNull
  public final BarPlayView barPlay;

  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTime;

  /**
   * Set through the subclass's setTitle, and may be null because that setter accepts null.
   */
  @Bindable
  protected String mTitle;

  protected TalkVoiceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarPlayView barPlay, EqualizerView equalizer, ImageView ivStatus, ImageView ivLive,
      ProgressBar progress, ConstraintLayout layoutRoot, TextView tvTitle, TextView tvArtist,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barPlay = barPlay;
    this.equalizer = equalizer;
    this.ivStatus = ivStatus;
    this.ivLive = ivLive;
    this.progress = progress;
    this.layoutRoot = layoutRoot;
    this.tvTitle = tvTitle;
    this.tvArtist = tvArtist;
    this.tvTime = tvTime;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static TalkVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set on DataBindingUtil, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding built for this layout is not a
    // TalkVoiceRecordBinding.
    return (TalkVoiceRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_talk_voice_record, root, attachToRoot, component);
  }
}
