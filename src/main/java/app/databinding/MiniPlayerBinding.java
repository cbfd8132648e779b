/*
 * Data binding for the mini player bar, fed by a SpoonItem and a CastType variable. The item
 * supplies the cover image URL, title and user name. The player type decides whether the play bar
 * and the item group are shown, and is also passed to a binding adapter for the subtitle. Setters
 * record a dirty bit and request a rebind, and executeBindings applies only the groups whose bits
 * are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.elvovik.R;
import co.elvovik.model.SpoonItem;
import co.elvovik.player.CastType;

public class MiniPlayerBinding extends PlayerItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 7 to 13; the root at 0 and slots 1 to 6 have no id entry and come from the
    // layout's binding tags, giving the 14-slot array below.
    sViewsWithIds.put(R.id.v_shadow, 7);
    sViewsWithIds.put(R.id.v_background, 8);
    sViewsWithIds.put(R.id.v_top_line, 9);
    sViewsWithIds.put(R.id.lottie_equalizer, 10);
    sViewsWithIds.put(R.id.v_black_cover, 11);
    sViewsWithIds.put(R.id.btn_play, 12);
    sViewsWithIds.put(R.id.iv_close, 13);
  }

  /**
   * Bits: 0x1 new item, 0x2 new player, 0x4 full invalidation. Mask 0x5 covers the item-driven
   * views and 0x6 the player-driven ones, so 0x4 refreshes both.
   */
  private long dirtyFlags = -1;

  public MiniPlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
                 sIncludes, sViewsWithIds));
  }
  private MiniPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.elvovik.view.BarPlayView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]
        , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[11]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[9]
        );
    // Clears the binding tags of the root and the six views that executeBindings updates, then
    // records this binding on the root.
    this.barPlayView.setTag(null);
    this.rootLayout.setTag(null);
    this.itemGroup.setTag(null);
    this.coverImage.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 29 and 53 are the variable ids the setters also pass to notifyPropertyChanged; other ids
    // return false, and a value of the wrong type fails the cast.
    if (29 == variableId) {
      setItem((SpoonItem) variable);
    }
    else if (53 == variableId) {
      setPlayer((CastType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(SpoonItem item) {
    this.mItem = item;
    synchronized(this) {
      // Only 0x1 is set, so the next pass rebinds image and texts and skips visibility (0x1 & 0x6
      // is 0).
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setPlayer(CastType player) {
    this.mPlayer = player;
    synchronized(this) {
      // 0x2 matches only the player mask 0x6, so visibility and the subtitle are recomputed while
      // image and texts are left as they are.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and zeroes the flags under the lock so updates made during this pass are kept for
      // the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemImageUrl = null;
    int playerCastTypeLIVEBarPlayVi = 0;
    java.lang.String itemUserName = null;
    boolean playerCastTypeLIVE = false;
    co.elvovik.player.CastType player = this.mPlayer;
    int playerCastTypeLIVEItemGroupVi = 0;
    java.lang.String itemTitle = null;
    co.elvovik.model.SpoonItem item = this.mItem;

    if ((dirtyFlags & 0x5L) != 0) {



      // A null item leaves URL, title and user name null, and those nulls are still passed to the
      // adapters below.
      if (item != null) {
        // read item.imageUrl
        itemImageUrl = item.getImageUrl();
        // read item.userName
        itemUserName = item.getUserName();
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {



      // A null player compares as not LIVE, so both views end up VISIBLE.
      if (player != null) {
        // read player == CastType.LIVE
        playerCastTypeLIVE = (player) == (co.elvovik.player.CastType.LIVE);
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(playerCastTypeLIVE) {
            dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
      }


      // read player == CastType.LIVE ? View.INVISIBLE : View.VISIBLE
      playerCastTypeLIVEBarPlayVi = ((playerCastTypeLIVE) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
      // read player == CastType.LIVE ? View.GONE : View.VISIBLE
      playerCastTypeLIVEItemGroupVi = ((playerCastTypeLIVE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: player LIVE makes barPlayView INVISIBLE, so it keeps its space, and makes itemGroup
    // GONE; any other value makes both VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {

      this.barPlayView.setVisibility(playerCastTypeLIVEBarPlayVi);
      this.itemGroup.setVisibility(playerCastTypeLIVEItemGroupVi);
      // subtitleText gets no text here; the player value goes to ImageBindingAdapter.setCastType,
      // so it is refreshed only when bit 0x2 or 0x4 is set.
      app.util.ImageBindingAdapter.setCastType(this.subtitleText, player);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      app.util.ImageBindingAdapter.setImageUrl(this.coverImage, itemImageUrl);
      TextViewBindingAdapter.setText(this.titleText, itemTitle);
      // timeText is filled from the item's userName.
      TextViewBindingAdapter.setText(this.timeText, itemUserName);
    }
  }
}
