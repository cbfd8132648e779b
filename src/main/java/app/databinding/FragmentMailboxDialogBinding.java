/*
 * Concrete data binding for fragment_mailbox_dialog that extends MailboxDialogBinding and hands
 * ten of its eleven mapped views to the superclass constructor. The root ConstraintLayout stays
 * private here. The card, two images, content layout, five TextViews and close image become
 * superclass fields. With no variables, executeBindings only clears the dirty flags that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

/**
 * Data binding for fragment_mailbox_dialog, one mailbox message card. No variables.
 */
public class FragmentMailboxDialogBinding extends MailboxDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x1 mark nothing; 0x1 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentMailboxDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: index 0 is the root, and indexes 1 to 10 line up with the positional casts in
    // the private constructor. Reordering those casts would hand views to the wrong superclass
    // fields or fail the casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentMailboxDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type the superclass constructor expects. A view of another type at
    // that index throws ClassCastException before any field is set.
    super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2],
        (SpoonImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5],
        (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[9], (ImageView) bindings[10]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These fields are the superclass fields just assigned from the bindings array. Their tags are
    // cleared one by one before setRootTag ties the root to this binding.
    this.cardView.setTag(null);
    this.avatarImage.setTag(null);
    this.logoImage.setTag(null);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.dateText.setTag(null);
    this.countText.setTag(null);
    this.actionText.setTag(null);
    this.closeImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    return false;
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
  }
}
