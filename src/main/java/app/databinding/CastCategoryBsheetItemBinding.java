/*
 * Abstract data-binding holder for a category item in a bottom sheet, holding the item's
 * ConstraintLayout root and its title text. inflate builds it from
 * contents_cast_category_bsheet_item, and getItemLayout returns the same root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class CastCategoryBsheetItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvTitle;

    protected CastCategoryBsheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CastCategoryBsheetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CastCategoryBsheetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight to the inflater. component may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contents_cast_category_bsheet_item, root, attachToRoot, component);
    }

  // The names the keyword sheet reads these views under.

  public ConstraintLayout getItemLayout() {
    // Returns the same object as the public root field, so listeners set through either reach the
    // same view.
    return root;
  }
}
