/*
 * Concrete data binding over ProfileItemDialogBinding that only resolves views: it declares no
 * variables, and executeBindings writes nothing to any view. The constructor has mapBindings walk
 * the root into 51 slots. Slots 1 to 50 are located through the id table, and slot 0, cast to
 * ConstraintLayout, is the only one not in it. Each slot is then cast to its expected type and
 * passed to the superclass in that class's parameter order. The dirty-flag methods still follow
 * the library protocol, so invalidateAll schedules a bind pass that just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class UserProfileBinding2 extends ProfileItemDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to one slot index, and the constructor reads these indices back. For
        // example, R.id.btn_block lands in slot 18, which becomes the first view argument to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.compose_view, 1);
        sViewsWithIds.put(co.elvovik.R.id.view_upperside, 2);
        sViewsWithIds.put(co.elvovik.R.id.cl_header, 3);
        sViewsWithIds.put(co.elvovik.R.id.iv_background_stroke, 4);
        sViewsWithIds.put(co.elvovik.R.id.iv_background, 5);
        sViewsWithIds.put(co.elvovik.R.id.iv_profile_image_bg, 6);
        sViewsWithIds.put(co.elvovik.R.id.iv_profile_image, 7);
        sViewsWithIds.put(co.elvovik.R.id.stroke_profile_image, 8);
        sViewsWithIds.put(co.elvovik.R.id.profile_award_deco, 9);
        sViewsWithIds.put(co.elvovik.R.id.iv_subscribed_to_dj_badge, 10);
        sViewsWithIds.put(co.elvovik.R.id.cl_badge_group, 11);
        sViewsWithIds.put(co.elvovik.R.id.ll_badge, 12);
        sViewsWithIds.put(co.elvovik.R.id.iv_award_badge, 13);
        sViewsWithIds.put(co.elvovik.R.id.tv_profile_name, 14);
        sViewsWithIds.put(co.elvovik.R.id.iv_verified_badge, 15);
        sViewsWithIds.put(co.elvovik.R.id.tv_profile_tag, 16);
        sViewsWithIds.put(co.elvovik.R.id.btn_report, 17);
        sViewsWithIds.put(co.elvovik.R.id.btn_block, 18);
        sViewsWithIds.put(co.elvovik.R.id.group_follow, 19);
        sViewsWithIds.put(co.elvovik.R.id.guideline, 20);
        sViewsWithIds.put(co.elvovik.R.id.tv_followers_count, 21);
        sViewsWithIds.put(co.elvovik.R.id.tv_followers, 22);
        sViewsWithIds.put(co.elvovik.R.id.tv_following_count, 23);
        sViewsWithIds.put(co.elvovik.R.id.tv_following, 24);
        sViewsWithIds.put(co.elvovik.R.id.btn_manager, 25);
        sViewsWithIds.put(co.elvovik.R.id.iv_manager, 26);
        sViewsWithIds.put(co.elvovik.R.id.tv_manager, 27);
        sViewsWithIds.put(co.elvovik.R.id.btn_chat_ban, 28);
        sViewsWithIds.put(co.elvovik.R.id.iv_chat_ban, 29);
        sViewsWithIds.put(co.elvovik.R.id.tv_chat_ban, 30);
        sViewsWithIds.put(co.elvovik.R.id.btn_subscription_gift, 31);
        sViewsWithIds.put(co.elvovik.R.id.v_subscription_gift, 32);
        sViewsWithIds.put(co.elvovik.R.id.iv_subscription_gift, 33);
        sViewsWithIds.put(co.elvovik.R.id.tv_subscription_gift, 34);
        sViewsWithIds.put(co.elvovik.R.id.tv_about_me, 35);
        sViewsWithIds.put(co.elvovik.R.id.cl_volume_controller, 36);
        sViewsWithIds.put(co.elvovik.R.id.tv_volume_control, 37);
        sViewsWithIds.put(co.elvovik.R.id.iv_sound_off, 38);
        sViewsWithIds.put(co.elvovik.R.id.seekbar_volume, 39);
        sViewsWithIds.put(co.elvovik.R.id.iv_sound_on, 40);
        sViewsWithIds.put(co.elvovik.R.id.btn_listener_top_more, 41);
        sViewsWithIds.put(co.elvovik.R.id.ll_bottom_btn_container, 42);
        sViewsWithIds.put(co.elvovik.R.id.btn_listener_bottom_more, 43);
        sViewsWithIds.put(co.elvovik.R.id.btn_listener_bottom_subscribe, 44);
        sViewsWithIds.put(co.elvovik.R.id.tv_listener_bottom_subscribe, 45);
        sViewsWithIds.put(co.elvovik.R.id.btn_following, 46);
        sViewsWithIds.put(co.elvovik.R.id.iv_follower, 47);
        sViewsWithIds.put(co.elvovik.R.id.tv_follower, 48);
        sViewsWithIds.put(co.elvovik.R.id.v_fan_border, 49);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 50);
    }
    /**
     * True from construction until the first executeBindings, because the flags start with all
     * bits set.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists here, so invalidating everything means setting just that
                // bit before asking for a rebind.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so nothing is stored and the method returns true for any id and
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags under the lock is all a
            // bind pass does, and it makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set initially, so the binding counts as pending until its first bind pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public UserProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 51 is one more than the highest slot in the id table, so slot 50 (prog_loading) fits; an
        // id mapped to a higher slot would not fit unless this count grows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count passed up is 0 because no observable fields are tracked.
     */
    private UserProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example, the
        // second argument is slot 28 (btn_chat_ban) cast to LinearLayout and the third is slot 46
        // (btn_following). If a view in the layout changes type, the matching cast here throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.TextView) bindings[43]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.TextView) bindings[41]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.ImageButton) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.compose.ui.platform.ComposeView) bindings[1]
                , (androidx.constraintlayout.widget.Group) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (android.widget.ImageView) bindings[13]
                , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[5]
                , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[4]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[26]
                , (co.elvovik.view.common.view.SpoonImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ProgressBar) bindings[50]
                , (android.widget.SeekBar) bindings[39]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[37]
                , (android.view.View) bindings[49]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[2]
                );
        // Only bottomContainer has its tag cleared before the root is tagged with this binding.
        this.bottomContainer.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests the first bind pass.
        invalidateAll();
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
