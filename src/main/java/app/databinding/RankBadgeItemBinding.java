/*
 * Concrete binding, with no variables, for a rank badge item. mapBindings collects four views: the
 * root at slot 0 and the three ID-tagged views at slots 1 to 3. The private constructor casts each
 * slot to the type ContentBinding expects. The remaining overrides only manage the dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class RankBadgeItemBinding extends ContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long dirtyFlags;

  static {
    sViewsWithIds.put(R.id.iv_rank_crown, 1);
    sViewsWithIds.put(R.id.layout_badge, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  public RankBadgeItemBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the slot count, the root plus the three IDs in sViewsWithIds. It must grow if another
    // ID is added to the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RankBadgeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.dirtyFlags = -1L;
    // rootLayout is inherited from ContentBinding. Its layout tag is cleared before setRootTag
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any variable id, even though this layout declares none.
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
      this.dirtyFlags = 0;
    }
  }
}
