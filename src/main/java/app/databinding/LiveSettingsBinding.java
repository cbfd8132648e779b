/*
 * Binds the live-broadcast setup layout. It locates 74 views, passes them to the superclass, and
 * keeps six of them in step with two variables and one observed LiveData. The AddLiveViewModel's
 * getKoreaFlag() LiveData drives textScheduleTime's visibility, privateMode toggles
 * textPreviewHint and spoonTagView in opposite directions, and buttonSchedule and buttonNotice
 * receive preset label text. Setters and LiveData changes each set one bit of mDirtyFlags and
 * request a rebind, and executeBindings writes only the views whose bits are set. The bits are 0x1
 * for the LiveData value, 0x2 for the view model, 0x4 for privateMode and 0x8 for full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LiveSettingsBinding extends AddLiveFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 6 to 73. Slots 0 to 5 are found by binding tags instead; they are the six
        // views whose tags the constructor clears. These slot numbers must match the indices cast
        // in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.iv_my_profile, 6);
        sViewsWithIds.put(co.elvovik.R.id.iv_background, 7);
        sViewsWithIds.put(co.elvovik.R.id.iv_background_cover, 8);
        sViewsWithIds.put(co.elvovik.R.id.btn_setting, 9);
        sViewsWithIds.put(co.elvovik.R.id.tv_titlebar, 10);
        sViewsWithIds.put(co.elvovik.R.id.btn_close, 11);
        sViewsWithIds.put(co.elvovik.R.id.group_save_setting, 12);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_setting_selector, 13);
        sViewsWithIds.put(co.elvovik.R.id.btn_default_live_setting, 14);
        sViewsWithIds.put(co.elvovik.R.id.group_keyword, 15);
        sViewsWithIds.put(co.elvovik.R.id.tv_selected_keyword, 16);
        sViewsWithIds.put(co.elvovik.R.id.tv_mark_keyword_unselected, 17);
        sViewsWithIds.put(co.elvovik.R.id.iv_keyword_select_arrow, 18);
        sViewsWithIds.put(co.elvovik.R.id.btn_keyword, 19);
        sViewsWithIds.put(co.elvovik.R.id.tv_broadcast_type, 20);
        sViewsWithIds.put(co.elvovik.R.id.sv_broadcast_type_container, 21);
        sViewsWithIds.put(co.elvovik.R.id.ll_live_fan_selector, 22);
        sViewsWithIds.put(co.elvovik.R.id.btn_broadcast_live, 23);
        sViewsWithIds.put(co.elvovik.R.id.btn_broadcast_subscribe, 24);
        sViewsWithIds.put(co.elvovik.R.id.btn_broadcast_fan, 25);
        sViewsWithIds.put(co.elvovik.R.id.group_live_mode, 26);
        sViewsWithIds.put(co.elvovik.R.id.tv_live_mode, 27);
        sViewsWithIds.put(co.elvovik.R.id.layout_live_mode, 28);
        sViewsWithIds.put(co.elvovik.R.id.btn_broadcast_normal, 29);
        sViewsWithIds.put(co.elvovik.R.id.btn_broadcast_live_call, 30);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_title, 31);
        sViewsWithIds.put(co.elvovik.R.id.tv_title, 32);
        sViewsWithIds.put(co.elvovik.R.id.et_live_title, 33);
        sViewsWithIds.put(co.elvovik.R.id.tv_mark_title_empty, 34);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_tag, 35);
        sViewsWithIds.put(co.elvovik.R.id.tv_tag, 36);
        sViewsWithIds.put(co.elvovik.R.id.cv_event_hashtags, 37);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_notice, 38);
        sViewsWithIds.put(co.elvovik.R.id.tv_live_notice_title, 39);
        sViewsWithIds.put(co.elvovik.R.id.et_live_notice, 40);
        sViewsWithIds.put(co.elvovik.R.id.tv_spoon_policies, 41);
        sViewsWithIds.put(co.elvovik.R.id.v_bottom_setting_background, 42);
        sViewsWithIds.put(co.elvovik.R.id.btn_picture, 43);
        sViewsWithIds.put(co.elvovik.R.id.tv_change_count, 44);
        sViewsWithIds.put(co.elvovik.R.id.iv_arrow_img, 45);
        sViewsWithIds.put(co.elvovik.R.id.group_change_wallpaper, 46);
        sViewsWithIds.put(co.elvovik.R.id.btn_member, 47);
        sViewsWithIds.put(co.elvovik.R.id.v_member_selected, 48);
        sViewsWithIds.put(co.elvovik.R.id.btn_manager, 49);
        sViewsWithIds.put(co.elvovik.R.id.v_manger_noti, 50);
        sViewsWithIds.put(co.elvovik.R.id.btn_spoon_aim, 51);
        sViewsWithIds.put(co.elvovik.R.id.btn_done, 52);
        sViewsWithIds.put(co.elvovik.R.id.cl_setting, 53);
        sViewsWithIds.put(co.elvovik.R.id.v_setting_empty, 54);
        sViewsWithIds.put(co.elvovik.R.id.iv_setting_bg, 55);
        sViewsWithIds.put(co.elvovik.R.id.tv_setting_title, 56);
        sViewsWithIds.put(co.elvovik.R.id.group_age_limit, 57);
        sViewsWithIds.put(co.elvovik.R.id.tv_age_limit_title, 58);
        sViewsWithIds.put(co.elvovik.R.id.btn_age_limit, 59);
        sViewsWithIds.put(co.elvovik.R.id.tv_donation_title, 60);
        sViewsWithIds.put(co.elvovik.R.id.group_donation_message, 61);
        sViewsWithIds.put(co.elvovik.R.id.tv_donation_sub_title, 62);
        sViewsWithIds.put(co.elvovik.R.id.btn_enable_donation_message, 63);
        sViewsWithIds.put(co.elvovik.R.id.group_cast_save, 64);
        sViewsWithIds.put(co.elvovik.R.id.tv_cast_save_title, 65);
        sViewsWithIds.put(co.elvovik.R.id.btn_send_cast, 66);
        sViewsWithIds.put(co.elvovik.R.id.group_tooltip, 67);
        sViewsWithIds.put(co.elvovik.R.id.v_tooltip_bg, 68);
        sViewsWithIds.put(co.elvovik.R.id.tv_tooltip_top, 69);
        sViewsWithIds.put(co.elvovik.R.id.group_tooltip_spoon_aim, 70);
        sViewsWithIds.put(co.elvovik.R.id.iv_tooltip_spoon_aim_tip, 71);
        sViewsWithIds.put(co.elvovik.R.id.tv_tooltip_spoon_aim, 72);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 73);
    }


    /**
     * mapBindings runs once here, and the filled array is unpacked by the private constructor.
     */
    public LiveSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 74 is one past the highest slot, 73, which holds prog_loading.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    private LiveSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, because local field 0 holds the getKoreaFlag()
        // LiveData. Arguments follow the superclass parameter order, not slot order, so each cast
        // must name the slot whose view matches that parameter's type.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[59]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[52]
            , (androidx.appcompat.widget.SwitchCompat) bindings[63]
            , (android.view.View) bindings[19]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[43]
            , (androidx.appcompat.widget.SwitchCompat) bindings[66]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.compose.ui.platform.ComposeView) bindings[37]
            , (android.widget.EditText) bindings[40]
            , (android.widget.EditText) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[57]
            , (androidx.constraintlayout.widget.Group) bindings[64]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (androidx.constraintlayout.widget.Group) bindings[61]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[67]
            , (androidx.constraintlayout.widget.Group) bindings[70]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[55]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[73]
            , (android.widget.HorizontalScrollView) bindings[21]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[69]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[54]
            , (co.elvovik.view.SpoonTagView) bindings[4]
            , (android.view.View) bindings[68]
            );
        // Clears the binding tags mapBindings used to find these six views, now that each is held
        // in a field.
        this.buttonSchedule.setTag(null);
        this.buttonNotice.setTag(null);
        this.layoutTitle.setTag(null);
        this.textScheduleTime.setTag(null);
        this.textPreviewHint.setTag(null);
        this.spoonTagView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 set, so the first pass writes every bound view, including the preset
        // button labels that only that bit refreshes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks used in executeBindings (0xb, 0xc and 0x8), so
                // a full invalidation rewrites every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from the moment a setter, a LiveData change or an invalidation sets a bit
            // until executeBindings clears all bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 57 takes an AddLiveViewModel and id 27 a Boolean that the cast unboxes. Any other
            // id leaves the binding unchanged and returns false.
            if (57 == variableId) {
                setViewModel((co.elvovik.live.addedit.AddLiveViewModel) variable);
            }
            else if (27 == variableId) {
                setPrivateMode((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPrivateMode(boolean PrivateMode) {
        this.mPrivateMode = PrivateMode;
        synchronized(this) {
            // Sets only the privateMode bit, so the next pass updates textPreviewHint and
            // spoonTagView and leaves textScheduleTime as it is.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property 27 changed before scheduling the
        // rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.elvovik.live.addedit.AddLiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit; the next pass reads getKoreaFlag() from the new model, or
            // gets none if the model is null, and registers again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, so changes reported for any other id are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Called for changes on the getKoreaFlag() LiveData registered at local field 0.
     */
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Returning true after setting bit 0x1
        // tells the base class that this binding needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets a new bit and causes another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one snapshot.
        co.elvovik.live.addedit.AddLiveViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
        java.lang.Boolean viewModelDataGetValue = null;
        android.content.res.Resources buttonScheduleAndroidResourcesGetResourcesObjectButtonScheduleJavaLangStringCommonBroadcastPreset3 = null;
        java.lang.String buttonScheduleJavaLangStringCommonBroadcastPreset1 = null;
        int spoonTagViewAndroidViewViewGONESpoonTagViewAndroidViewViewVISIBLE = 0;
        int textScheduleTimeAndroidViewViewGONETextScheduleTimeAndroidViewViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetValue = false;
        boolean privateMode = this.mPrivateMode;
        int textPreviewHintAndroidViewViewGONETextPreviewHintAndroidViewViewVISIBLE = 0;
        android.content.res.Resources buttonNoticeAndroidResourcesGetResourcesObjectButtonNoticeJavaLangStringCommonBroadcastPreset2 = null;
        java.lang.String buttonNoticeJavaLangStringCommonBroadcastPreset2 = null;

        // 0xb is LiveData value, view model or full invalidation, and any of these means the flag
        // must be read again.
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null view model the LiveData stays null, and the flag later reads as
                // false.
                if (viewModel != null) {
                    // read viewModel.koreaFlag
                    viewModelData = viewModel.getKoreaFlag();
                }
                // Registers this binding as the observer of the LiveData in local field 0,
                // replacing any earlier registration; with null it only drops the old one.
                // LiveData is observed only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelData);


                // getValue may return null before the LiveData is first set; safeUnbox then turns
                // null into false, so the view ends up hidden.
                if (viewModelData != null) {
                    // read viewModel.koreaFlag.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.koreaFlag.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.koreaFlag.getValue()) ? View.VISIBLE : View.GONE
                textScheduleTimeAndroidViewViewGONETextScheduleTimeAndroidViewViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is privateMode or full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                // For privateMode true, textPreviewHint becomes GONE and spoonTagView VISIBLE; for
                // false it is the reverse, so exactly one of the two shows.
                if(privateMode) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read privateMode ? View.GONE : View.VISIBLE
                textPreviewHintAndroidViewViewGONETextPreviewHintAndroidViewViewVISIBLE = ((privateMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read privateMode ? View.VISIBLE : View.GONE
                spoonTagViewAndroidViewViewGONESpoonTagViewAndroidViewViewVISIBLE = ((privateMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Written only when one of the flag-related bits is set, so a privateMode change alone
        // leaves this view untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            // getKoreaFlag() holding true gives VISIBLE, while false, a null value or a null view
            // model gives GONE.
            this.textScheduleTime.setVisibility(textScheduleTimeAndroidViewViewGONETextScheduleTimeAndroidViewViewVISIBLE);
        }
        // Only a full invalidation sets 0x8, so the two button labels are written on the first
        // pass and then again only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
                // read buttonSchedule.getResources()
                buttonScheduleAndroidResourcesGetResourcesObjectButtonScheduleJavaLangStringCommonBroadcastPreset3 = buttonSchedule.getResources();
            // read buttonSchedule.getResources().getString(R.string.common_broadcast_preset, 1)
            buttonScheduleJavaLangStringCommonBroadcastPreset1 = buttonScheduleAndroidResourcesGetResourcesObjectButtonScheduleJavaLangStringCommonBroadcastPreset3.getString(co.elvovik.R.string.common_broadcast_preset, Integer.valueOf(1));

            // buttonSchedule shows R.string.common_broadcast_preset formatted with 1, and
            // buttonNotice below shows the same resource formatted with 2.
            TextViewBindingAdapter.setText(this.buttonSchedule, buttonScheduleJavaLangStringCommonBroadcastPreset1);
                // read buttonNotice.getResources()
                buttonNoticeAndroidResourcesGetResourcesObjectButtonNoticeJavaLangStringCommonBroadcastPreset2 = buttonNotice.getResources();
            // read buttonNotice.getResources().getString(R.string.common_broadcast_preset, 2)
            buttonNoticeJavaLangStringCommonBroadcastPreset2 = buttonNoticeAndroidResourcesGetResourcesObjectButtonNoticeJavaLangStringCommonBroadcastPreset2.getString(co.elvovik.R.string.common_broadcast_preset, Integer.valueOf(2));

            TextViewBindingAdapter.setText(this.buttonNotice, buttonNoticeJavaLangStringCommonBroadcastPreset2);
        }
        // setPrivateMode(true) alone sets 0x4, which passes 0xc but not 0xb, so only these two
        // views change.
        if ((dirtyFlags & 0xcL) != 0) {
            // Both values come from the same privateMode read, so the two views always take
            // opposite visibilities.
            this.textPreviewHint.setVisibility(textPreviewHintAndroidViewViewGONETextPreviewHintAndroidViewViewVISIBLE);
            this.spoonTagView.setVisibility(spoonTagViewAndroidViewViewGONESpoonTagViewAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
