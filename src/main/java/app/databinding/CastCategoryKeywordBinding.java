/*
 * Abstract data binding for the item_cast_category_keyword layout, exposing its root
 * ConstraintLayout, an inner RecyclerView and a keyword TextView. Callers create it through the
 * static inflate methods, and the subclass implements setPosition.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class CastCategoryKeywordBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView keywordText;

  protected int dirtyFlags;

  protected CastCategoryKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, TextView keywordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.keywordText = keywordText;
  }
  public abstract void setPosition(int position);

  public static CastCategoryKeywordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastCategoryKeywordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding. The cast assumes
    // that this layout's binding is of this type.
    return (CastCategoryKeywordBinding) inflateInternal(inflater, R.layout.item_cast_category_keyword, parent, attachToParent, component);
  }
}
