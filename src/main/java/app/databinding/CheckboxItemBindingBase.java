/*
 * Abstract data-binding base for the item_voting_field layout, holding its label TextView and a
 * bindable LiveVotingViewData. Callers inflate through the static methods, which cast whatever
 * inflateInternal creates to this type, and then pass data through setViewData, which each
 * subclass implements. getViewData returns what is currently held in viewData.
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

import co.elvovik.R;
import live.voting.LiveVotingViewData;

/**
 * Data binding base for item_voting_field, one vote choice with its label.
 */
public abstract class CheckboxItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @Bindable
  protected LiveVotingViewData viewData;

  protected CheckboxItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setViewData(@Nullable LiveVotingViewData viewData);

  @Nullable
  public LiveVotingViewData getViewData() {
    return viewData;
  }

  @NonNull
  public static CheckboxItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, which is null when none has been set, so
    // callers avoid the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckboxItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CheckboxItemBindingBase) ViewDataBinding.inflateInternal(
        inflater, R.layout.item_voting_field, root, attachToRoot, component);
  }
}
