/*
 * Holds the three views of one finished-vote entry and a single bindable viewModel whose setter is
 * left to the concrete binding. The result and percent texts are presumably filled from viewModel
 * by that subclass, since nothing here writes them. Instances come from inflate, which passes
 * item_vote_finish_field to ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.vote.VoteResultViewData;
import co.elvovik.R;

/**
 * Data binding base for item_vote_finish_field, one vote result with its share.
 */
public abstract class VoteFinishFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View divider;

  /**
   * Only read here through getViewModel; storing a new value and triggering a rebind is up to the
   * subclass's setViewModel.
   */
  @Bindable
  protected VoteResultViewData viewModel;

  protected VoteFinishFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvResult, TextView tvPercent, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResult = tvResult;
    this.tvPercent = tvPercent;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable VoteResultViewData viewModel);

  @Nullable
  public VoteResultViewData getViewModel() {
    return viewModel;
  }

  @NonNull
  public static VoteFinishFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoteFinishFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for item_vote_finish_field does not
    // extend this type.
    return (VoteFinishFieldBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.item_vote_finish_field, root, attachToRoot, component);
  }
}
