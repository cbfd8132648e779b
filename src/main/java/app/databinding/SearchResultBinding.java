/*
 * Concrete data binding for the all-results search screen: twenty slots, the root, thirteen views
 * and six included bindings, are mapped and handed to the FragmentSearchAfterAllBinding base. The
 * included bindings are registered as children, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each fan out to all six. One long of dirty bits records
 * which included binding or variable changed; setLoading sets bit 0x40 and executeBindings toggles
 * the progress bar when that bit or the full-rebind bit 0x80 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

/**
 * Data binding for fragment_search_after_all, the sections of all search results. loading shows the
 * progress bar.
 */
public class SearchResultBinding extends FragmentSearchAfterAllBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  static {
    // Sized to the 20 binding slots; the includes sit under the root (index 0) and fill slots 14
    // to 19, in the same order as the layout names.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0,
        new String[] {"item_search_section", "item_search_section", "item_search_section",
            "view_search_no_result", "item_search_section", "item_search_section"},
        new int[] {14, 15, 16, 17, 18, 19},
        new int[] {R.layout.item_search_section, R.layout.item_search_section,
            R.layout.item_search_section, R.layout.view_search_no_result,
            R.layout.item_search_section, R.layout.item_search_section});
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x40 mark the included bindings, then the variables; 0x80 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public SearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count 6 gives one observable slot per included binding, which onFieldChange
    // turns into bit positions 0 to 5.
    super(bindingComponent, root, 6, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2],
        (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4],
        (ConstraintLayout) bindings[5], (ProgressBar) bindings[6], (RecyclerView) bindings[7],
        (RecyclerView) bindings[8], (RecyclerView) bindings[9], (RecyclerView) bindings[10],
        (RecyclerView) bindings[11], (RecyclerView) bindings[12], (SwipeRefreshLayout) bindings[13],
        (LottieOverlayItemBinding) bindings[14], (LottieOverlayItemBinding) bindings[15],
        (LottieOverlayItemBinding) bindings[16], (ImageBindingBase) bindings[17],
        (LottieOverlayItemBinding) bindings[18], (LottieOverlayItemBinding) bindings[19]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.layoutHeader.setTag(null);
    this.layoutFilter.setTag(null);
    this.layoutTabs.setTag(null);
    this.layoutContent.setTag(null);
    this.layoutBottom.setTag(null);
    this.progLoading.setTag(null);
    this.rvAll.setTag(null);
    this.rvUsers.setTag(null);
    this.rvTags.setTag(null);
    this.rvTalks.setTag(null);
    this.rvLives.setTag(null);
    this.rvSpoons.setTag(null);
    this.swipeRefresh.setTag(null);
    // Ties each included binding to this one as its container, in slot order 14 to 19.
    setContainedBinding(this.itemUsers);
    setContainedBinding(this.itemTags);
    setContainedBinding(this.itemTalks);
    setContainedBinding(this.emptyList);
    setContainedBinding(this.itemLives);
    setContainedBinding(this.itemSpoons);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, leaving only the full-rebind bit 0x80, which executeBindings
      // treats like a loading change. Each child is reset too, since its flags are kept
      // separately.
      mDirtyFlags = 0x80L;
    }
    this.itemUsers.invalidateAll();
    this.itemTags.invalidateAll();
    this.itemTalks.invalidateAll();
    this.emptyList.invalidateAll();
    this.itemLives.invalidateAll();
    this.itemSpoons.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Children are checked after this binding's own bits, so work pending only in an included
    // layout still reports true.
    if (this.itemUsers.hasPendingBindings()) {
      return true;
    }
    if (this.itemTags.hasPendingBindings()) {
      return true;
    }
    if (this.itemTalks.hasPendingBindings()) {
      return true;
    }
    if (this.emptyList.hasPendingBindings()) {
      return true;
    }
    if (this.itemLives.hasPendingBindings()) {
      return true;
    }
    if (this.itemSpoons.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 15 (loading) is accepted; a null value throws NullPointerException when unboxed for
    // setLoading.
    if (15 == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(boolean value) {
    this.loading = value;
    synchronized (this) {
      // Bit 0x40 sits just above the six included-binding bits 0x1 to 0x20.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.itemUsers.setLifecycleOwner(lifecycleOwner);
    this.itemTags.setLifecycleOwner(lifecycleOwner);
    this.itemTalks.setLifecycleOwner(lifecycleOwner);
    this.emptyList.setLifecycleOwner(lifecycleOwner);
    this.itemLives.setLifecycleOwner(lifecycleOwner);
    this.itemSpoons.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field k is the k-th included binding; any change of it marks its bit.
    if (localFieldId < 6 && fieldId == 0) {
      synchronized (this) {
        // Example: localFieldId 2 sets 1L << 2 = 0x4; ids 6 and above or a non-zero fieldId fall
        // through to false.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setLoading(true) dirtyFlags is 0x40, the mask 0xC0 matches and the bar
    // becomes VISIBLE; false gives GONE, which also frees its layout space. A change only in an
    // included binding (bits 0x1 to 0x20) skips this step.
    if ((dirtyFlags & (0x40L | 0x80L)) != 0) {
      this.progLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
    // Children run after the parent's own view update on every pass, whatever bits were set.
    executeBindingsOn(this.itemUsers);
    executeBindingsOn(this.itemTags);
    executeBindingsOn(this.itemTalks);
    executeBindingsOn(this.emptyList);
    executeBindingsOn(this.itemLives);
    executeBindingsOn(this.itemSpoons);
  }
}
