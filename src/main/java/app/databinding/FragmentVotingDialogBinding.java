/*
 * Binds the vote dialog layout. mapBindings collects ten views, and two of them are driven by two
 * booleans. setVoteEnabled marks bit 0x1 and setVoteSelected marks bit 0x2; each one notifies its
 * variable id and asks for a rebind. invalidateAll sets the full-rebind bit 0x4. executeBindings
 * masks the taken flags so each view is touched only when its own variable or a full rebind is
 * pending. voteSelected sets tvTitle's visibility, and voteEnabled sets whether tvDesc is enabled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * Data binding for fragment_voting_dialog, the live vote with its choices.
 */
public class FragmentVotingDialogBinding extends VotingDialogBinding {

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

  public FragmentVotingDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten views are collected. Index 0 is the root, and the other nine are passed to the base
    // class in the order below, not in index order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentVotingDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[9] is the first argument and bindings[1] the last. The base class stores them under
    // the field names used in the tag clearing below.
    super(bindingComponent, root, 0, (TextView) bindings[9], (TextView) bindings[6],
        (ImageView) bindings[2], (RoundedImageView) bindings[3], (RecyclerView) bindings[4],
        (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8],
        (ImageView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ivClose.setTag(null);
    this.ivIcon.setTag(null);
    this.rivProfile.setTag(null);
    this.rvOptions.setTag(null);
    this.tvCenter.setTag(null);
    this.tvDesc.setTag(null);
    this.tvLeft.setTag(null);
    this.tvRight.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x4, so the first pass sets both driven views.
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
    // Id 17 is voteEnabled and id 25 is voteSelected. Both values are unboxed, so they must not be
    // null.
    if (17 == variableId) {
      setVoteEnabled((Boolean) variable);
    } else if (25 == variableId) {
      setVoteSelected((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVoteEnabled(boolean value) {
    this.voteEnabled = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 17 observers hear of the change before the rebind is scheduled.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setVoteSelected(boolean value) {
    this.voteSelected = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks a flag here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // voteSelected (the DJ) shows the end button; voteEnabled lets the vote be sent
    if ((dirtyFlags & 0x6L) != 0) {
      // Mask 0x6 is the voteSelected bit plus the full-rebind bit. Example: after only
      // setVoteEnabled(false) the taken flags are 0x1, and 0x1 & 0x6 is 0, so tvTitle keeps its
      // visibility.
      this.tvTitle.setVisibility(voteSelected ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Mask 0x5 is the voteEnabled bit plus the full-rebind bit, so setVoteSelected alone (0x2)
      // leaves tvDesc as it was.
      this.tvDesc.setEnabled(voteEnabled);
    }
  }
}
