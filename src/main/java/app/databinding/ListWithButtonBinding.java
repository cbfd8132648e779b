/*
 * Declares the views of a list screen with a header, an action button, a list and an empty-state
 * text. It stores them as public final fields, so callers reach them directly. Subclasses
 * construct it with views already found in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithButtonBinding extends ViewDataBinding {
  public final ImageButton actionButton;

  public final FrameLayout frameLayout;

  public final ConstraintLayout headerLayout;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  /**
   * The parameter order differs from the field order. Subclasses must pass views in this
   * signature's order, starting with rootLayout and then headerLayout.
   */
  protected ListWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout headerLayout, FrameLayout frameLayout,
      ImageButton actionButton, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.frameLayout = frameLayout;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
