/*
 * Data-binding implementation for a quick-message list layout with a scroll line, a recycler and a
 * loading spinner. It declares no variables, so a binding pass only clears the dirty flag. The
 * constructor maps the tree into four slots and passes slots 3, 2 and 1 to the superclass in that
 * order. It keeps slot 0 as its own root field, then invalidates to schedule the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class QuickMessageListBindingImpl extends QuickMessageRegisterBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // These slot numbers decide where each view lands in the mapped array. The constructor relies
    // on them when it casts by index, so changing one means changing the matching cast.
    VIEW_IDS.put(R.id.v_scroll_line, 1);
    VIEW_IDS.put(R.id.rv_quick_message, 2);
    VIEW_IDS.put(R.id.prog_loading, 3);
  }

  // views
  @Nullable
  private final ConstraintLayout rootLayout;

  /**
   * Holds -1 before the first pass, 1 after invalidateAll, and 0 once executeBindings has run.
   * hasPendingBindings checks only for nonzero.
   */
  private long dirtyFlags25 = -1L;

  public QuickMessageListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags25 != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags25 = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags25 = 0;
    }
  }

  private QuickMessageListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ProgressBar)
            bindings[3],
        (RecyclerView)
            bindings[2],
        (View)
            bindings[1]

    );
    this.rootLayout = (ConstraintLayout)
        bindings[0];
    // Clears the tag used to find the root during mapping. setRootTag then attaches this binding
    // to the root before the first rebind is scheduled.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
