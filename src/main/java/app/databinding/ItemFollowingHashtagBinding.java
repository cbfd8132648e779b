/*
 * Binds one section of the followed-hashtag list and sets its title from a string resource id held
 * in mPosition. setPosition stores the id, marks bit 0x1 and asks for a rebind. invalidateAll sets
 * the full-rebind bit 0x2. executeBindings applies the id to hashtagText when either bit is set
 * and the id is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

/**
 * Data binding for item_following_hashtag. position is the string resource of the section title.
 */
public class ItemFollowingHashtagBinding extends FollowingHashtagItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * A string resource id, not a list index. The int field starts at 0, and 0 leaves the title
   * unset.
   */
  private int mPosition;

  /**
   * Bits 0x1 up to 0x1 mark the included bindings, then the variables; 0x2 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ItemFollowingHashtagBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views: index 0 is the root, and indices 1 to 3 go to the base class in index order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemFollowingHashtagBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[2],
        (TextView) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    this.hashtagList.setTag(null);
    this.hashtagText.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x2, so the first pass runs.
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
    // Id 31 is position. The value is unboxed, so it must not be null.
    if (31 == variableId) {
      setPosition((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(int value) {
    this.mPosition = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of id 31 hear of the change before the rebind is scheduled.
    notifyPropertyChanged(31);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Mask 0x3 covers both bits. A zero id is skipped because setText(int) looks the id up as a
    // resource and 0 is never a valid id, so the previous text stays. Example: a new binding with
    // mPosition 0 takes flags 0x2 and leaves hashtagText untouched.
    if ((dirtyFlags & 0x3L) != 0 && mPosition != 0) {
      this.hashtagText.setText(mPosition);
    }
  }
}
