/*
 * Binds one cast storage object to a playlist item's view tree and keeps the views in step with
 * it. The public constructor collects the inflated views into a 12-slot array. The private
 * constructor hands that array to the parent class, clears view tags and calls invalidateAll.
 * Setters and invalidateAll mark a shared dirty-flag word under the object's lock and request a
 * rebind. executeBindings then takes and clears those flags and writes the author's verified state
 * and nickname into two views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.cast.CastStorage;
import co.elvovik.core.model.cast.StorageAuthor;

import com.elvovik.ui.widget.imageview.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CastItemBinding3 extends CastMainPlaylistItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the bindings array. Slots 0, 1 and 2 have no entry here; they are
   * the root and the two views whose tags the private constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(co.elvovik.R.id.gl_thumbnails, 3);
    sViewsWithIds.put(co.elvovik.R.id.iv_thumbnail_1, 4);
    sViewsWithIds.put(co.elvovik.R.id.iv_thumbnail_2, 5);
    sViewsWithIds.put(co.elvovik.R.id.iv_thumbnail_3, 6);
    sViewsWithIds.put(co.elvovik.R.id.iv_thumbnail_4, 7);
    sViewsWithIds.put(co.elvovik.R.id.tv_title, 8);
    sViewsWithIds.put(co.elvovik.R.id.cl_user_info, 9);
    sViewsWithIds.put(co.elvovik.R.id.iv_like, 10);
    sViewsWithIds.put(co.elvovik.R.id.tv_like_count, 11);
  }

  /**
   * Starts at -1 so every bit is set and the first executeBindings treats everything as changed.
   * Bit 0x1 marks a new cast storage and bit 0x2 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public CastItemBinding3(DataBindingComponent bindingComponent, View root) {
    // 12 is the length of the view array, one more than the highest slot, 11, in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, leaving only 0x2. executeBindings tests the mask 0x3, so this
        // still forces every view to be rewritten.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 49 is the same id that setCastStorage passes to notifyPropertyChanged. Any other id returns
    // false, which tells the caller this binding did not accept the variable.
    if (49 == variableId) {
        setCastStorage((CastStorage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCastStorage(CastStorage castStorage) {
    this.mCastStorage = castStorage;
    synchronized(this) {
        // The bit is set under the lock so it cannot be lost between executeBindings reading the
        // flags and clearing them.
        mDirtyFlags = mDirtyFlags | 0b1;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int branch) {
    // The parent is given a local field count of 0, so no observable fields are registered and no
    // change here ever needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing happen in one locked step. A setter call made while the views below are
    // being updated then marks a fresh pass instead of being wiped out.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CastStorage castStorage = this.mCastStorage;
    String castStorageAuthorNickname = null;
    int castStorageAuthorVerifiedVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        StorageAuthor castStorageAuthor = null;
        boolean castStorageAuthorVerified = false;
        // A null storage or a null author leaves the nickname null and verified false. The badge
        // is then hidden and the text is set from null.
        if (castStorage != null) {
            castStorageAuthor = castStorage.getAuthor();
        }
        if (castStorageAuthor != null) {
            castStorageAuthorVerified = castStorageAuthor.isVerified();
            castStorageAuthorNickname = castStorageAuthor.getNickname();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (castStorageAuthorVerified) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // the badge is only shown for verified authors
        castStorageAuthorVerifiedVisibility = castStorageAuthorVerified ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
            this.badgeImage.setVisibility(castStorageAuthorVerifiedVisibility);
            // countText receives the author's nickname, not a count.
            TextViewBindingAdapter.setText(this.countText, castStorageAuthorNickname);
    }
  }

  private CastItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts must follow the parent constructor's parameter order. For example, slot 9 is
      // passed second and slot 2 is passed as the badge image.
      super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (GridLayout) bindings[3]
            , (ImageView) bindings[10]
            , (RoundedImageView) bindings[4]
            , (RoundedImageView) bindings[5]
            , (RoundedImageView) bindings[6]
            , (RoundedImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
    this.mainLayout.setTag(null);
    this.badgeImage.setTag(null);
    this.countText.setTag(null);
    // Runs after the tags on the bound views are cleared, and attaches this binding to the root
    // view.
    setRootTag(root);
    // Schedules a first bind, so the views are written even if setCastStorage is never called.
    invalidateAll();
  }
}
