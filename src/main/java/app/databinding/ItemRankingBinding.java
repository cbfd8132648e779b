/*
 * Binds a FanSponsor and a rank to the item_ranking row and loads the sponsor user's profile image
 * into ivIcon. Setters record a dirty bit under the object's lock and request a rebind.
 * executeBindings later takes and clears the bits in one locked step and applies only the work
 * they call for. The views come from mapBindings in index order: 0 is the root, 1 is ivBadge and 2
 * is ivIcon. Only a sponsor change or a full invalidation reloads the image; a rank change sets
 * its bit but updates no view here.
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

import app.util.ImageBindingAdapter;
import co.elvovik.domain.models.FanSponsor;
import co.elvovik.R;

/**
 * Data binding for item_ranking, one top sponsor. sponsor (variable 45) shows the sponsor's profile
 * image; rank is kept for the row.
 */
public class ItemRankingBinding extends FanSponsorItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks rank, 0x2 sponsor; 0x4 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ItemRankingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 3 views into an array indexed as the private constructor expects. No
    // includes and no ID-only views are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Resets the tags on the mapped views; setRootTag then records this binding on root.
    this.mboundView0.setTag(null);
    this.ivBadge.setTag(null);
    this.ivIcon.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit set, so the first executeBindings loads the image even if no
    // variable was set. With sponsor still null, loadImage receives a null URL.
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
      // Any set bit counts as pending, including the rank bit, whose change executeBindings never
      // applies to a view.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable IDs are matched by number: 45 is sponsor and 24 is rank. Any other ID returns
    // false. Passing null for 24 fails when it is unboxed to int.
    if (45 == variableId) {
      setSponsor((FanSponsor) variable);
    } else if (24 == variableId) {
      setRank((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRank(int value) {
    this.rank = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  public void setSponsor(@Nullable FanSponsor value) {
    this.sponsor = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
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
    // 0x6 covers the sponsor bit 0x2 and the full-rebind bit 0x4. After only setRank, dirtyFlags
    // is 0x1, and 0x1 & 0x6 = 0, so the load is skipped; a value of 0x3 loads.
    if ((dirtyFlags & 0x6L) != 0) {
      String profileUrl = null;
      // Either sponsor or its user may be null. Both cases leave profileUrl null, and that null is
      // still passed to loadImage.
      if (sponsor != null && sponsor.getUser() != null) {
        profileUrl = sponsor.getUser().getProfileUrl();
      }
      ImageBindingAdapter.loadImage(this.ivIcon, profileUrl);
    }
  }
}
