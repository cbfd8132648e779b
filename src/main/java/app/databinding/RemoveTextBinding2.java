/*
 * Concrete binding for item_create_vote_field. It maps 5 views and passes the two containers, the
 * remove icon and the edit text to ItemCreateVoteFieldBinding. It accepts one variable, a
 * VoteTextField view model under ID 57. setViewModel stores the value, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings reads and clears both bits but applies no
 * view changes, so the stored viewModel is not pushed into any view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.vote.VoteTextField;
import co.elvovik.R;

/**
 * Data binding for item_create_vote_field, one editable vote choice.
 */
public class RemoveTextBinding2 extends ItemCreateVoteFieldBinding {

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

  public RemoveTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 5 entries: the root at index 0, then rootLayout, llFieldContainer,
    // ivRemove and etField at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RemoveTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2],
        (ImageView) bindings[3], (EditText) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rootLayout.setTag(null);
    this.llFieldContainer.setTag(null);
    this.ivRemove.setTag(null);
    this.etField.setTag(null);
    setRootTag(root);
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
    // Only ID 57 is accepted. A value that is not a VoteTextField throws ClassCastException, while
    // null is stored as a cleared view model.
    if (57 == variableId) {
      setViewModel((VoteTextField) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VoteTextField value) {
    this.viewModel = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells listeners on this binding that property 57 changed before the
    // rebind is scheduled.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under one lock means a setViewModel that arrives during the
    // pass sets its bit afresh for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
