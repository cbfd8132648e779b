/*
 * Data-binding implementation with one variable, an int position, which is passed to setText(int)
 * on a keyword text view. setPosition, or setVariable with id 31, stores the value, marks bit 0x1
 * dirty and requests a rebind. invalidateAll marks bit 0x2 instead. executeBindings takes and
 * clears the flags under the lock, then writes the text if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class SpoonCountBindingImpl extends CastCategoryKeywordBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Only the recycler is mapped by id, at slot 2. Slot 1, the keyword text, is found through its
    // layout tag, which is why the constructor clears that tag.
    VIEW_IDS.put(R.id.rc_list, 2);
  }

  // 0x1: position changed, 0x2: everything invalidated
  private long dirtyFlags = -1L;

  private int position;

  public SpoonCountBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id other than 31 returns false, telling the caller the variable does not belong here.
    // For id 31, a non-Integer value fails the int cast with ClassCastException, and null fails
    // with NullPointerException.
    boolean variableSet = true;
    if (31 == variableId) {
      setPosition((int) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Observers of property 31 are notified before the rebind is requested.
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      // Copying and clearing the flags under the lock means a setPosition that arrives during this
      // pass sets fresh bits and schedules another pass instead of being lost. The initial flags
      // of -1 mask to 0x3, so the first pass writes the text if a nonzero position is already set.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    // position is read outside the lock, after the flags were taken.
    int viewPos = position;

    // Either bit, a position change or a full invalidation, rewrites the text; the position is
    // the headline's string id, and 0 (none set yet) leaves the text as it is.
    if ((dirtyFlagsLocal & 0x3L) != 0 && viewPos != 0) {
      keywordText.setText(viewPos);
    }
  }

  private SpoonCountBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ConstraintLayout)
            bindings[0],
        (RecyclerView)
            bindings[2],
        (TextView)
            bindings[1]

    );
    this.rootLayout.setTag(null);
    this.keywordText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
