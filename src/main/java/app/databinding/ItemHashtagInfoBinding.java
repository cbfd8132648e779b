/*
 * Binds one hashtag row: mapBindings collects six views, and the hashtag variable fills tvTitle.
 * setHashtag stores the model, marks bit 0x1 and asks for a rebind. invalidateAll sets the
 * full-rebind bit 0x2. On the next executeBindings the title becomes the hashtag's name with a
 * leading # sign. The other views get no bound values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.core.model.tag.Hashtag;

/**
 * Data binding for item_hashtag_info, one hashtag. hashtag fills the title with its name.
 */
public class ItemHashtagInfoBinding extends HashtagItemBinding {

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

  public ItemHashtagInfoBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six views: index 0 is the root, and indices 1 to 5 go to the base class in index order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemHashtagInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (ConstraintLayout) bindings[2],
        (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.btnAction.setTag(null);
    this.layoutContent.setTag(null);
    this.ivThumb.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x2, so the first pass sets the title even before a hashtag is
    // given.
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
    if (9 == variableId) {
      // Id 9 is hashtag. A value that is not a Hashtag throws ClassCastException; null is accepted
      // and clears the title.
      setHashtag((Hashtag) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHashtag(@Nullable Hashtag value) {
    // The field belongs to the base class, and only the reference is stored.
    this.hashtag = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
    if ((dirtyFlags & 0x3L) != 0) {
      // Mask 0x3 is the hashtag bit plus the full-rebind bit. Example: a hashtag named music shows
      // #music. A null hashtag passes null to setText, which leaves the title empty.
      this.tvTitle.setText(hashtag != null ? "#" + hashtag.getName() : null);
    }
  }
}
