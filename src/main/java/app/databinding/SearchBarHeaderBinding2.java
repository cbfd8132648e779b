/*
 * Concrete data binding for the search header layout: it maps five slots out of the inflated tree,
 * passes four views to the SearchBarHeaderBinding base and keeps the root ConstraintLayout itself.
 * Setting focused or enabled stores the value in the base field, raises a dirty bit, notifies
 * observers of the property id and asks for a rebind; executeBindings later takes and clears those
 * bits under the object's lock. There are no included layouts or extra id lookups, so both static
 * tables are null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding for search_bar_header, the search input with its clear icon.
 */
public class SearchBarHeaderBinding2 extends SearchBarHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x2 mark the included bindings, then the variables; 0x4 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public SearchBarHeaderBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 5 is the number of binding slots; slot 0 is the root and slots 1 to 4 are the views the
    // private constructor casts, in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchBarHeaderBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (EditText) bindings[2],
        (ImageView) bindings[3], (TextView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rootLayout.setTag(null);
    this.searchInput.setTag(null);
    this.clearIcon.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    // Ids 11 and 27 are the ones the setters below notify for focused and enabled; any other id
    // leaves the binding untouched and returns false.
    if (11 == variableId) {
      setFocused((Boolean) variable);
    } else if (27 == variableId) {
      setEnabled((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFocused(boolean value) {
    this.focused = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean value) {
    this.enabled = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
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
    synchronized (this) {
      // Taking and zeroing the bits under the lock means a setter racing with this call lands its
      // bit in the fresh value for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
