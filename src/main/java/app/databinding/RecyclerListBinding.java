/*
 * Abstract data binding that exposes a scroll view, a progress bar, a recycler and an empty-state
 * text as public final fields, which the subclass supplies through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * UI 형식 상속 클래스
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Takes the views in a different order from their field declarations. Each one is stored as
   * passed, with no null check, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, ProgressBar progressBar, RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
