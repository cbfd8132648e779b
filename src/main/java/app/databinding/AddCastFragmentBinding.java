/*
 * Binds the layout behind FragmentAddCastBinding to an AddCastViewModel and a boolean flag, and
 * drives two visibilities. textView3 follows the value of the view model's koreaFlag LiveData, and
 * spoonTagView follows the flag. Setters and LiveData changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * recomputes only the expressions whose mask they hit. Bit 0x1 is the LiveData value, 0x2 the view
 * model, 0x4 the flag and 0x8 a full invalidation; mask 0xb covers textView3 and mask 0xc covers
 * spoonTagView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.cast.addedit.AddCastViewModel;

public class AddCastFragmentBinding extends FragmentAddCastBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array handed to the private constructor. Slots 0
        // to 2 are not in this map: slot 0 is the root ConstraintLayout, and slots 1 and 2 (a
        // SpoonTagView and a TextView) are not located by id here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.iv_background, 3);
        sViewsWithIds.put(co.elvovik.R.id.iv_background_cover, 4);
        sViewsWithIds.put(co.elvovik.R.id.toolbar, 5);
        sViewsWithIds.put(co.elvovik.R.id.iv_preview, 6);
        sViewsWithIds.put(co.elvovik.R.id.group_keyword, 7);
        sViewsWithIds.put(co.elvovik.R.id.tv_selected_keyword, 8);
        sViewsWithIds.put(co.elvovik.R.id.tv_mark_keyword_unselected, 9);
        sViewsWithIds.put(co.elvovik.R.id.iv_keyword_select_arrow, 10);
        sViewsWithIds.put(co.elvovik.R.id.et_title, 11);
        sViewsWithIds.put(co.elvovik.R.id.tv_spoon_policies, 12);
        sViewsWithIds.put(co.elvovik.R.id.iv_setting_bg, 13);
        sViewsWithIds.put(co.elvovik.R.id.group_recording, 14);
        sViewsWithIds.put(co.elvovik.R.id.btn_voice_recording, 15);
        sViewsWithIds.put(co.elvovik.R.id.tv_voice_guide, 16);
        sViewsWithIds.put(co.elvovik.R.id.equalizer_view, 17);
        sViewsWithIds.put(co.elvovik.R.id.group_re_recording, 18);
        sViewsWithIds.put(co.elvovik.R.id.btn_re_recording, 19);
        sViewsWithIds.put(co.elvovik.R.id.tv_re_recording, 20);
        sViewsWithIds.put(co.elvovik.R.id.tv_voice_recording, 21);
        sViewsWithIds.put(co.elvovik.R.id.group_file_upload, 22);
        sViewsWithIds.put(co.elvovik.R.id.btn_file_upload, 23);
        sViewsWithIds.put(co.elvovik.R.id.tv_file_upload, 24);
        sViewsWithIds.put(co.elvovik.R.id.group_record_finish, 25);
        sViewsWithIds.put(co.elvovik.R.id.btn_record_finish, 26);
        sViewsWithIds.put(co.elvovik.R.id.tv_record_finish, 27);
        sViewsWithIds.put(co.elvovik.R.id.group_edit, 28);
        sViewsWithIds.put(co.elvovik.R.id.v_bottom_setting_background, 29);
        sViewsWithIds.put(co.elvovik.R.id.btn_picture, 30);
        sViewsWithIds.put(co.elvovik.R.id.btn_tag, 31);
        sViewsWithIds.put(co.elvovik.R.id.btn_desc, 32);
        sViewsWithIds.put(co.elvovik.R.id.btn_done, 33);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddCastFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 35 slots, one more than the highest index (34) in sViewsWithIds, so every
        // mapped view fits alongside the three unmapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private AddCastFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used for the LiveData registered at
        // index 0 in executeBindings. The remaining arguments reorder the bindings array into the
        // superclass constructor's parameter order, each cast to its view type.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageButton) bindings[15]
            , (co.elvovik.view.EqualizerView) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[34]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[29]
            , (co.elvovik.view.SpoonTagView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.spoonTagView.setTag(null);
        // setRootTag records this binding on the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Sets mDirtyFlags to 0x8, which lies in both masks 0xb and 0xc, so the first
        // executeBindings computes both visibilities before any variable is set. With no view
        // model set, textView3 starts GONE.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set from another thread is
        // seen. Any nonzero bit means executeBindings still has work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The single 0x8 bit replaces whatever was pending, and
            // because it hits both masks no pending update is lost.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, so changes reported for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles the LiveData that executeBindings registers in slot 0, which is
     * viewModel.getKoreaFlag(). It marks bit 0x1 so that the next pass re-reads the value and
     * resets textView3's visibility.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change dirtied a binding; any other field id returns
            // false and changes nothing.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 57 and 27 match the ids these setters pass to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        if (57 == variableId) {
            setViewModel((AddCastViewModel) variable);
        }
        else if (27 == variableId) {
            // The cast unboxes, so a null variable for id 27 throws NullPointerException.
            setBindingFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingFlag(boolean Enabled) {
        // The field is written before the bit is set, so the pass that consumes 0x4 reads the new
        // value. Only mask 0xc contains this bit, so only spoonTagView is updated.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AddCastViewModel ViewModel) {
        // Bit 0x2 falls only in mask 0xb. A new view model therefore makes the next pass re-read
        // koreaFlag and re-register slot 0, but leaves spoonTagView alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKoreaFlag = null;
        // Copying both variables into locals gives the whole pass one consistent snapshot even if
        // a setter runs meanwhile.
        co.elvovik.cast.addedit.AddCastViewModel viewModel = mViewModel;
        boolean enabled = mEnabled;
        int viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlagViewVISIBLEViewGONE = 0;
        boolean viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlag = false;
        java.lang.Boolean viewModelKoreaFlagGetValue = null;
        int enabledViewVISIBLEViewGONE = 0;

        // This block runs for bits 0x1, 0x2 or 0x8. Example: setViewModel alone sets 0x2; 0x2 &
        // 0xb = 0x2, so this block runs, while 0x2 & 0xc = 0 skips the flag block.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.koreaFlag
                    viewModelKoreaFlag = viewModel.getKoreaFlag();
                }
                // Called even when viewModelKoreaFlag is null, so slot 0 follows the current view
                // model's LiveData, or is cleared when there is none.
                updateLiveDataRegistration(0, viewModelKoreaFlag);


                // A null view model, a null LiveData and an unset value all leave the Boolean
                // null. safeUnbox then yields false, so each of these cases gives GONE and only
                // true gives VISIBLE.
                if (viewModelKoreaFlag != null) {
                    // read viewModel.koreaFlag.getValue()
                    viewModelKoreaFlagGetValue = viewModelKoreaFlag.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.koreaFlag.getValue())
                viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKoreaFlagGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.koreaFlag.getValue()) ? View.VISIBLE : View.GONE
                viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlagViewVISIBLEViewGONE = ((viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This block runs for bits 0x4 or 0x8. enabled true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {



                if((dirtyFlags & 0xcL) != 0) {
                    if(enabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read enabled ? View.VISIBLE : View.GONE
                enabledViewVISIBLEViewGONE = ((enabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Views are touched only in these final blocks, after all values are computed, and
            // only when their mask was hit, so an unrelated change does not reapply a visibility.
            this.textView3.setVisibility(viewModelKoreaFlagAndroidxDatabindingViewDataBindingSafeUnboxViewModelKoreaFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.spoonTagView.setVisibility(enabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.koreaFlag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.koreaFlag.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.koreaFlag.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): enabled ? View.VISIBLE : View.GONE
        flag 7 (0x80L): enabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
