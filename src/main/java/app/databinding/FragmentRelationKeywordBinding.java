/*
 * Declares the views of a screen with two lists, one of keywords and one of related items, and an
 * empty-state view inside a ConstraintLayout root. A subclass passes the views to the constructor,
 * which stores them once. inflate builds an instance from the fragment_relation_keyword layout
 * through the data-binding base class. It uses the default binding component unless the deprecated
 * overload is given one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

@SuppressWarnings("unchecked")
public abstract class FragmentRelationKeywordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView keywordRecyclerView;

  @NonNull
  public final RecyclerView relationRecyclerView;

  @NonNull
  public final View emptyView;

  protected FragmentRelationKeywordBinding(Object bindingComponent, View view, int localFieldCount,
      ConstraintLayout root, RecyclerView keywordRecyclerView, RecyclerView relationRecyclerView,
      View emptyView) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.keywordRecyclerView = keywordRecyclerView;
    this.relationRecyclerView = relationRecyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentRelationKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentRelationKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The base class returns a ViewDataBinding, so the result is cast to this type; root may be
    // null only when attachToRoot is false.
    return (FragmentRelationKeywordBinding)inflateInternal(inflater, R.layout.fragment_relation_keyword, root, attachToRoot, bindingComponent);
  }
}
