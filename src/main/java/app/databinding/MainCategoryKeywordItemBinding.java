/*
 * Holds the container and keyword text of the category keyword layout. inflate picks the default
 * binding component and calls inflateWithComponent. That method inflates the layout through
 * ViewDataBinding and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class MainCategoryKeywordItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView keywordText;

  protected MainCategoryKeywordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView keywordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.keywordText = keywordText;
  }

  public static MainCategoryKeywordItemBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryKeywordItemBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // The layout is inflated with no parent, so the root's layout_ attributes have no parent to
    // apply them to. The caller must supply layout params when adding the view.
    return ((MainCategoryKeywordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_category_keyword_item, null, false, bindingComponent));
  }
}
