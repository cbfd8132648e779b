/*
 * Concrete data binding for the item storage screen: it reads three LiveData values from an
 * ItemContainerViewModel and turns them into visibility for a group, a progress bar, a list and an
 * empty label. setViewModel or an observed LiveData change sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings later snapshots and clears those bits, re-reads only the values whose
 * bits are set, re-registers its observers and applies the results. mDirtyFlags is shared by the
 * setter, the observer callbacks and the binding pass, so each access to it goes through
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.core.model.http.RespInventoryItem;
import co.elvovik.store.ui.item.ItemContainerViewModel;

import java.util.List;

public class ItemContainerBinding extends ItemContainerBindingBase  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 5 through 13 of the bindings array; slots 0 to 4 come from the
        // binding tags on views that expressions touch, which is why exactly those five have their
        // tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_common_storage, 6);
        sViewsWithIds.put(R.id.v_tab_view, 7);
        sViewsWithIds.put(R.id.view_background, 8);
        sViewsWithIds.put(R.id.cl_go_to_item_store, 9);
        sViewsWithIds.put(R.id.iv_item_store, 10);
        sViewsWithIds.put(R.id.tv_item_store, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.btn_send_spoon, 13);
    }

    public ItemContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count: the root at slot 0, four tagged views and nine views found
        // by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for the loading LiveData, 1 for the progress bar's LiveData and 2
        // for the item list; each cast must match the type mapBindings stored at that index.
        super(bindingComponent, root, 3
            , (Button) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (Group) bindings[1]
            , (ImageView) bindings[12]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (View) bindings[7]
            , (View) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views, so they no longer
        // carry them.
        this.rootLayout.setTag(null);
        this.group.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tvEmpty.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance later.
        setRootTag(root);
        // Marks everything dirty so the first pass evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the 'all' bit, and every mask in executeBindings includes it, so this
                // one bit forces every branch; plain assignment also drops any bits set earlier.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all bit, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the variable ID for viewModel; any other ID returns false so the caller can tell
        // this binding ignored it.
        if (56 == variableId) {
            setViewModel((co.elvovik.store.ui.item.ItemContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.elvovik.store.ui.item.ItemContainerViewModel ViewModel) {
        // Assigned before the dirty bit is set, so the pass requested below sees the new model;
        // with null, executeBindings unregisters all three observers and treats every value as
        // false or as an empty list.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners on this binding, such as an enclosing binding, that
        // viewModel changed.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIsEnded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemList((androidx.lifecycle.LiveData<java.util.List<co.elvovik.core.model.http.RespInventoryItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // Only fieldId 0, which LiveData changes report, sets the bit; any other field ID returns
        // false and leaves the view unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsEnded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(androidx.lifecycle.LiveData<java.util.List<co.elvovik.core.model.http.RespInventoryItem>> ItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero under the lock, so a change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemContainerViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVisibilityGONEViewVISIBLE = 0;
        int viewModelIsEndedViewVisibilityVISIBLEViewGONE = 0;
        int viewModelItemListSizeInt0ViewVisibilityVISIBLEViewINVISIBLE = 0;
        int viewModelItemListSizeInt0ViewVisibilityVISIBLEViewGONE = 0;

        // 0x1f is the union of the five input bits; if none is set, no value is re-read and no
        // view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is loading 0x1 plus viewModel 0x8 plus all 0x10, so the group is recomputed
            // when the loading value or the model changes, but not when only the list changes.
            if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<Boolean> viewModelIsLoading = null;
                        if (viewModel != null) {
                            viewModelIsLoading = viewModel.getLoading();
                        }
                        // Moves slot 0's observer onto the LiveData just read and drops the one on
                        // any earlier model's LiveData; passing null only unregisters.
                        updateLiveDataRegistration(0, viewModelIsLoading);

                        Boolean viewModelIsLoadingGetValue = null;
                        if (viewModelIsLoading != null) {
                            viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                        }

                        // safeUnbox turns null into false, so a LiveData that has no value yet
                        // counts as not loading.
                        boolean viewModelIsLoadingGetValueBoxed = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                    // The 0x800 and 0x1000 bits only record the taken branch in the local copy;
                    // the visibility below is computed straight from the boolean.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelIsLoadingGetValueBoxed) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // Example: a loading value of true gives GONE and hides the whole group,
                        // while false or null gives VISIBLE.
                        viewModelIsLoadingViewVisibilityGONEViewVISIBLE = ((viewModelIsLoadingGetValueBoxed) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1a is 0x2 plus 0x8 plus 0x10: recomputed when the slot 1 LiveData or the model
            // changes.
            if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<Boolean> viewModelIsEnded = null;
                        if (viewModel != null) {
                            viewModelIsEnded = viewModel.getLoading();
                        }
                        // Slot 1 observes the LiveData returned just above, so its changes come
                        // back through onChangeIsEnded and set bit 0x2.
                        updateLiveDataRegistration(1, viewModelIsEnded);

                        Boolean viewModelIsEndedGetValue = null;
                        if (viewModelIsEnded != null) {
                            viewModelIsEndedGetValue = viewModelIsEnded.getValue();
                        }

                        boolean viewModelIsEndedGetValueBoxed = ViewDataBinding.safeUnbox(viewModelIsEndedGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelIsEndedGetValueBoxed) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // true shows the progress bar; false or null hides it with GONE, so it
                        // takes no space.
                        viewModelIsEndedViewVisibilityVISIBLEViewGONE = ((viewModelIsEndedGetValueBoxed) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x1c is 0x4 plus 0x8 plus 0x10: recomputed when the list LiveData or the model
            // changes.
            if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData<List<RespInventoryItem>> viewModelItemList = null;
                        if (viewModel != null) {
                            viewModelItemList = viewModel.getItems();
                        }
                        updateLiveDataRegistration(2, viewModelItemList);

                        List<RespInventoryItem> viewModelItemList1 = null;
                        if (viewModelItemList != null) {
                            viewModelItemList1 = viewModelItemList.getValue();
                        }

                        // A null model, a null LiveData, a null value and an empty list all leave
                        // the size at 0.
                        int viewModelItemListSizeInt0Int0 = 0;
                        if (viewModelItemList1 != null) {
                            viewModelItemListSizeInt0Int0 = viewModelItemList1.size();
                        }

                        boolean viewModelItemListSizeInt0Boxed = (viewModelItemListSizeInt0Int0) == (0);
                        boolean viewModelItemListSizeNotInt0 = (viewModelItemListSizeInt0Int0) != (0);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelItemListSizeInt0Boxed) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelItemListSizeNotInt0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // Example: 3 items give recyclerView VISIBLE and tvEmpty GONE; 0 items
                        // give recyclerView INVISIBLE, which keeps its space, and tvEmpty VISIBLE.
                        viewModelItemListSizeInt0ViewVisibilityVISIBLEViewINVISIBLE = ((viewModelItemListSizeNotInt0) ? (View.VISIBLE) : (View.INVISIBLE));
                        viewModelItemListSizeInt0ViewVisibilityVISIBLEViewGONE = ((viewModelItemListSizeInt0Boxed) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is updated only when its mask has a bit set, so a change to only the list
        // leaves the group and the progress bar untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.group.setVisibility(viewModelIsLoadingViewVisibilityGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(viewModelIsEndedViewVisibilityVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.recyclerView.setVisibility(viewModelItemListSizeInt0ViewVisibilityVISIBLEViewINVISIBLE);
            this.tvEmpty.setVisibility(viewModelItemListSizeInt0ViewVisibilityVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 isLoading, 0x2 isEnded, 0x4 itemList, 0x8 viewModel, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
