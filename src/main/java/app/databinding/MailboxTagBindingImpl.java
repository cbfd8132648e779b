/*
 * Concrete data binding for the fragment_mailbox layout: an app bar, search input, image, list,
 * toolbar and two text views. The constructor maps 8 views by index, hands seven to the
 * FragmentMailboxBinding base and keeps index 0 as the root. One variable can be set, enabled (ID
 * 27), which marks bit 0x1 and requests a rebind. executeBindings only takes and clears the dirty
 * flags, so setting enabled changes no view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding for fragment_mailbox, the mailbox list with its search input.
 */
public class MailboxTagBindingImpl extends FragmentMailboxBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x1 mark the included bindings, then the variables; 0x2 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public MailboxTagBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the count of mapped views: the root at index 0 and seven children at 1 through 7, in
    // the order the base constructor takes them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MailboxTagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
        (android.widget.EditText) bindings[2], (android.widget.ImageView) bindings[3],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (androidx.appcompat.widget.Toolbar) bindings[5], (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.appBar.setTag(null);
    this.searchInput.setTag(null);
    this.imageView.setTag(null);
    this.list.setTag(null);
    this.toolbar.setTag(null);
    this.titleText.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // Leaves the full-rebind bit 0x2 set, so hasPendingBindings returns true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other ID returns false. A value that is not a Boolean fails the cast with
    // ClassCastException.
    if (27 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(java.lang.Boolean value) {
    // The value is stored before the bit is set, so a rebind that runs after the lock is released
    // sees the new value.
    this.mEnabled = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copy and clear happen together under the lock, so a setter running meanwhile leaves its bit
    // for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
