/*
 * A concrete data binding for a skeleton home layout with no variables and no observed fields. The
 * constructor maps the root and four ids into a five-slot array, passes the four children to
 * FragmentMainTalkBinding and marks itself dirty. executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public class HomeSkeletonBinding extends FragmentMainTalkBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.v_scroll_line, 1);
    viewIds.put(R.id.sl_refresh_home, 2);
    viewIds.put(R.id.rv_home, 3);
    viewIds.put(R.id.iv_skeleton, 4);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  // time initialized, fields not initialized
  private long dirtyFlags = 0xffffffffffffffffL;
  public HomeSkeletonBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
    // 5 is the slot count: the root plus the four ids in viewIds. A null includes means no
    // included layouts are mapped.
    this(bindings, root, mapBindings(bindings, root, 5, includes, viewIds));
  }
  private HomeSkeletonBinding(@NonNull DataBindingComponent bindings, @NonNull View root,
      Object[] bindingComponents) {
    super(bindings, root, 0
      , (ImageView) bindingComponents[4]
      , (RecyclerView) bindingComponents[3]
      , (SwipeRefreshLayout) bindingComponents[2]
      , (View) bindingComponents[1]
      );
    this.rootLayout = (ConstraintLayout) bindingComponents[0];
    // Clears the tag left on the root after mapping; setRootTag then ties this binding to the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means a rebind is pending. hasPendingBindings and executeBindings read
      // and clear it under the same lock.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing bound, a rebind only resets the flags, so hasPendingBindings returns false
      // afterward.
      this.dirtyFlags = 0;
    }
    // batch finished
  }
}
