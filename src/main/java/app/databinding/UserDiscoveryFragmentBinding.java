/*
 * Drives two visibilities on the user discovery screen from a UserDiscoveryViewModel. The
 * emptyState LiveData shows or hides group, and the loading LiveData shows or hides progressBar.
 * The flag word keeps one bit per input: 0x1 emptyState changed, 0x2 loading changed, 0x4 view
 * model replaced, 0x8 invalidate all. setViewModel, invalidateAll and the LiveData callbacks
 * routed through onFieldChange set bits. executeBindings clears them under the lock, re-registers
 * each LiveData it reads, and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.discovery.user.UserDiscoveryViewModel;

public class UserDiscoveryFragmentBinding extends UserDiscoveryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These nine id-only views fill slots 3 to 11 of the 12-slot array. Slots 0 to 2 hold the
    // root, group and progressBar, the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.cl_appbar, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.nested_scroll_view, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_sub_title, 7);
    sViewsWithIds.put(R.id.rv_taste, 8);
    sViewsWithIds.put(R.id.rv_user, 9);
    sViewsWithIds.put(R.id.iv_empty, 10);
    sViewsWithIds.put(R.id.tv_empty, 11);
  }

  /**
   * The root is not passed to the parent constructor, so it is kept here only to clear its tag.
   */
  private final ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public UserDiscoveryFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private UserDiscoveryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two observation slots: slot 0 for emptyState and slot 1 for loading, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[3]
        , (Group) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[10]
        , (NestedScrollView) bindings[5]
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.group.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      setViewModel((UserDiscoveryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(UserDiscoveryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls inside both masks, 0xd and 0xe, so a new view model re-registers and re-reads
      // both LiveData objects.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a LiveData callback by its slot. Any other slot returns false, meaning no flag was
    // set.
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyLiveData((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeLoadingLiveData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyLiveData(LiveData<Boolean> EmptyLiveData, int fieldId) {
    // 0 means any property of the observed value changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Follows the same rule as the empty-state handler but sets bit 0x2, which only the loading mask
   * 0xe picks up.
   */
  private boolean onChangeLoadingLiveData(LiveData<Boolean> LoadingLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    int viewModelEmptyStateViewVISIBLEViewGONE = 0;
    UserDiscoveryViewModel viewModel = this.viewModel;

    // 0xf covers all four input bits. 0xd (0x8, 0x4, 0x1) gates the empty-state work and 0xe (0x8,
    // 0x4, 0x2) gates the loading work. For example, a flag word of 0x2 alone skips the first
    // branch, since 0x2 & 0xd is 0, and redoes only the loading one.
    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> viewModelEmptyState = null;
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                // Points slot 0's observer at the current LiveData, or drops it when the view
                // model or its emptyState is null. Updates arrive only while the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, viewModelEmptyState);

                // read safeUnbox(viewModel.emptyState.getValue())
                boolean viewModelEmptyStateGetValue = safeUnbox(
                    viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelEmptyStateGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // safeUnbox turns a null value, including the case with no view model, into false. So
            // group is GONE unless emptyState holds true.
            viewModelEmptyStateViewVISIBLEViewGONE = ((viewModelEmptyStateGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);

                // read safeUnbox(viewModel.loading.getValue())
                boolean viewModelLoadingGetValue = safeUnbox(
                    viewModelLoading != null ? viewModelLoading.getValue() : null);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Loading uses the same mapping: true shows progressBar, while false or null hides it
            // with GONE, which also frees its layout space.
            viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // Each view is written only when its own mask matches, so a loading change never touches
    // group.
    if ((dirtyFlags & 0xdL) != 0) {
        this.group.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
    }
  }
}
