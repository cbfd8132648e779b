/*
 * Binds one bottom-sheet category item: a ConstraintLayout container and a text label, inflated
 * from contents_live_category_bsheet_item through the data binding library. getItemContainer
 * returns the same container as the public root field under a second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class LiveCategoryBottomSheetItemBinding extends ViewDataBinding {
  /**
   * Not the same thing as ViewDataBinding.getRoot(). This field holds whatever view the subclass
   * passed as the container, which need not be the layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textLabel;

  protected LiveCategoryBottomSheetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.textLabel = textLabel;
  }

  @NonNull
  public static LiveCategoryBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveCategoryBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.contents_live_category_bsheet_item, root, attachToRoot, component);
  }

  // The names the keyword sheet reads these views under.

  public ConstraintLayout getItemContainer() {
    // Returns the field, not getRoot(). The two match only when the subclass passed the layout's
    // top view as the container.
    return root;
  }
}
