/*
 * Abstract data-binding base for the quick message item layout, holding seven final view
 * references and an item model field. setItem is left to a concrete subclass, while getItem only
 * reads the protected item field, so it returns null until something assigns it. Both inflate
 * overloads end in inflateInternal, the shorter one supplying the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.core.model.live.ItemQuickMessage;

public abstract class QuickMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final EditText inputFirst;

  @NonNull
  public final EditText inputSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  protected ItemQuickMessage item;

  /**
   * Views are stored by position; three ConstraintLayouts, two EditTexts and two TextViews share
   * types, so their argument order must match the fields they belong to.
   */
  protected QuickMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecond,
      @NonNull ConstraintLayout layoutThird, @NonNull EditText inputFirst,
      @NonNull EditText inputSecond, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  public abstract void setItem(@Nullable ItemQuickMessage item);

  @Nullable
  public ItemQuickMessage getItem() {
    return item;
  }

  @NonNull
  public static QuickMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which concrete binding inflateInternal creates; its result
    // is returned as this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_quick_message_item, root, attachToRoot, component);
  }
}
