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
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class ItemLiveCategoryKeywordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView keywordList;

  @NonNull
  public final TextView keywordTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared here and protected, so only this class, its subclasses and the package can read or
   * change it.
   */
  protected int mDirtyFlags;

  protected ItemLiveCategoryKeywordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, RecyclerView keywordList,
      TextView keywordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.keywordList = keywordList;
    this.keywordTitle = keywordTitle;
  }

  /**
   * Abstract: the concrete binding decides what a change of index updates.
   */
  public abstract void setCategoryIndex(int categoryIndex);

  @NonNull
  public static ItemLiveCategoryKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes straight to the inflater; it must be false when a RecyclerView adapter
    // creates the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveCategoryKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_live_category_keyword, root, attachToRoot, component);
  }
}
