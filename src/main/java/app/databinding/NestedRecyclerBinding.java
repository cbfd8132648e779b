/*
 * Declares an abstract data-binding holder for a scrolling list area: a nested scroll view, a
 * progress bar, a RecyclerView and an empty-state text. The subclass passes these views to the
 * constructor. getRvCategory returns the same RecyclerView as the public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NestedRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  protected NestedRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScrollView, ProgressBar progressBar, RecyclerView recyclerView,
      TextView emptyText) {
    // The views are stored as given, without checks. The local field count goes to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  // The names the category sheet reads these views under.

  public RecyclerView getRvCategory() {
    return recyclerView;
  }
}
