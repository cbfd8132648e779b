/*
 * Binds the live screen layout. Two static tables, one for five included layouts and one mapping
 * view ids to slots, let mapBindings fill a 132-slot array in a single pass over the view tree.
 * The private constructor casts each slot to its type and passes it to LiveFragmentBinding. Five
 * of the slots hold nested bindings, which are registered as contained bindings and observed as
 * local fields 0–4. A change in any of them sets its own bit in mDirtyFlags, and invalidateAll,
 * hasPendingBindings and executeBindings fan out to all five in turn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.live.aim.SpoonAimDetailView;
import co.elvovik.live.guide.ActionGuideView;
import co.elvovik.live.like.LikeProgressView;
import co.elvovik.live.view.notice.NoticeView;
import co.elvovik.live.youtube.player.PlayerView;
import co.elvovik.view.BackTrackEditText;
import co.elvovik.view.ComboView;
import co.elvovik.view.FanTopLayout;
import co.elvovik.view.LiveChatView;
import co.elvovik.view.StickerAnimationLayout;
import co.elvovik.view.common.view.SpoonImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jetradarmobile.snowfall.SnowfallView;

/**
 * LiveFragmentBinding declares the public view fields; this class only fills them from the mapped
 * slots and keeps the dirty state for the nested bindings. mDirtyFlags starts at -1, with every
 * bit set, so the binding reads as pending until the constructor's invalidateAll replaces it.
 */
public
class LiveScreenBinding extends LiveFragmentBinding {

    /**
     * 132 is the total number of binding slots. 0 is the root, 1 is a nested view, 2–6 are the
     * five includes, and 7–131 are views found by id. It must match the count passed to
     * mapBindings in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(132);

    /**
     * Maps a view id to its slot in the bindings array that the private constructor reads. Each id
     * gets a distinct slot from 7 to 131.
     */
    private static final SparseIntArray sViewsWithIds;

    // variables

    private long mDirtyFlags = -1L;

    static {
        // Included layouts: four in the root layout, one in the view at index 1
        sIncludes.setIncludes(0, new String[] { "live_sub_option", "live_sub_livecall_controller", "live_child_sub_option",
                "view_donation_message" }, new int[] { 2, 3, 4, 5 },
                new int[] { co.elvovik.R.layout.live_sub_option, co.elvovik.R.layout.live_sub_livecall_controller,
                co.elvovik.R.layout.live_child_sub_option, co.elvovik.R.layout.view_donation_message });
        // Index 1 is the ConstraintLayout that the constructor reads from slot 1. Its include of
        // view_donation_message lands in slot 6, while the root's copy of the same layout takes
        // slot 5, so the two copies are told apart only by slot number.
        sIncludes.setIncludes(1, new String[] { "view_donation_message" }, new int[] { 6 },
                new int[] { co.elvovik.R.layout.view_donation_message });
        // mapBindings stores each found view at the slot its id maps to, and the constructor reads
        // slots by number. Reordering these puts therefore changes nothing, but changing a number
        // changes which field gets which view. For example, iv_lottie_gift_background is put near
        // the end yet takes slot 48.
        sViewsWithIds = new SparseIntArray();
        // Each slot's view must be of the class the constructor casts it to; mapping an id of
        // another view type to a slot makes the constructor throw ClassCastException.
        sViewsWithIds.put(co.elvovik.R.id.compose_view, 7);
        sViewsWithIds.put(co.elvovik.R.id.iv_background, 8);
        sViewsWithIds.put(co.elvovik.R.id.sv_background_container, 9);
        sViewsWithIds.put(co.elvovik.R.id.iv_background_cover, 10);
        sViewsWithIds.put(co.elvovik.R.id.iv_background_bottom_cover, 49);
        sViewsWithIds.put(co.elvovik.R.id.snow_freeze, 12);
        sViewsWithIds.put(co.elvovik.R.id.cl_header, 13);
        sViewsWithIds.put(co.elvovik.R.id.youtube_player_view, 14);
        sViewsWithIds.put(co.elvovik.R.id.live_chat, 15);
        sViewsWithIds.put(co.elvovik.R.id.rv_livecall_slot, 16);
        sViewsWithIds.put(co.elvovik.R.id.iv_collapse_slot, 17);
        sViewsWithIds.put(co.elvovik.R.id.iv_mini_callu, 18);
        sViewsWithIds.put(co.elvovik.R.id.lottie_guest_speak, 19);
        sViewsWithIds.put(co.elvovik.R.id.iv_expand_slot, 20);
        sViewsWithIds.put(co.elvovik.R.id.view_live_info, 21);
        sViewsWithIds.put(co.elvovik.R.id.tv_live_blind, 22);
        sViewsWithIds.put(co.elvovik.R.id.btn_spoon_aim, 23);
        sViewsWithIds.put(co.elvovik.R.id.v_spoon_aim_detail, 24);
        sViewsWithIds.put(co.elvovik.R.id.cl_top_rank_container, 25);
        sViewsWithIds.put(co.elvovik.R.id.tv_top_rank, 26);
        sViewsWithIds.put(co.elvovik.R.id.iv_top, 27);
        sViewsWithIds.put(co.elvovik.R.id.sv_lottie_container, 28);
        sViewsWithIds.put(co.elvovik.R.id.cl_lottie_sticker_container, 29);
        sViewsWithIds.put(co.elvovik.R.id.tv_like_count, 30);
        sViewsWithIds.put(co.elvovik.R.id.tv_current_spoon, 31);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_time_container, 32);
        sViewsWithIds.put(co.elvovik.R.id.iv_time, 33);
        sViewsWithIds.put(co.elvovik.R.id.tv_live_time, 34);
        sViewsWithIds.put(co.elvovik.R.id.iv_time_add, 35);
        sViewsWithIds.put(co.elvovik.R.id.notice_view, 36);
        sViewsWithIds.put(co.elvovik.R.id.sv_name, 37);
        sViewsWithIds.put(co.elvovik.R.id.recycle_view_quick_message, 38);
        sViewsWithIds.put(co.elvovik.R.id.combo_view, 39);
        sViewsWithIds.put(co.elvovik.R.id.sticker_ani_layout, 40);
        sViewsWithIds.put(co.elvovik.R.id.v_rank_lottie_container, 41);
        sViewsWithIds.put(co.elvovik.R.id.view_action_guide_bg, 42);
        sViewsWithIds.put(co.elvovik.R.id.fl_live_play, 43);
        sViewsWithIds.put(co.elvovik.R.id.iv_live_play_vote, 44);
        sViewsWithIds.put(co.elvovik.R.id.iv_live_play_mailbox, 45);
        sViewsWithIds.put(co.elvovik.R.id.ll_mailbox_tool, 46);
        sViewsWithIds.put(co.elvovik.R.id.cl_mailbox_list, 47);
        // The DJ screen reads the mailbox list button as crossIcon (slot 11) and its badge as lockIcon (slot 79).
        sViewsWithIds.put(co.elvovik.R.id.iv_mailbox_list_new, 79);
        sViewsWithIds.put(co.elvovik.R.id.iv_mailbox_list, 11);
        sViewsWithIds.put(co.elvovik.R.id.iv_mailbox_write, 50);
        sViewsWithIds.put(co.elvovik.R.id.iv_mailbox_public, 51);
        sViewsWithIds.put(co.elvovik.R.id.iv_mailbox_close, 52);
        sViewsWithIds.put(co.elvovik.R.id.sv_admission_lottie_container, 53);
        sViewsWithIds.put(co.elvovik.R.id.cl_sv_admission_lottie_container, 54);
        sViewsWithIds.put(co.elvovik.R.id.cl_action_guide_layout, 55);
        sViewsWithIds.put(co.elvovik.R.id.tv_action_guide_question, 56);
        sViewsWithIds.put(co.elvovik.R.id.btn_action_guide, 57);
        sViewsWithIds.put(co.elvovik.R.id.tv_action_guide_description, 58);
        sViewsWithIds.put(co.elvovik.R.id.iv_action_guide_arrow, 59);
        sViewsWithIds.put(co.elvovik.R.id.v_action_guide, 60);
        sViewsWithIds.put(co.elvovik.R.id.tv_new_comment, 61);
        sViewsWithIds.put(co.elvovik.R.id.tv_status_message, 62);
        sViewsWithIds.put(co.elvovik.R.id.prog_status_message, 63);
        sViewsWithIds.put(co.elvovik.R.id.cl_nli_dim, 64);
        sViewsWithIds.put(co.elvovik.R.id.cl_bottom_option_container, 65);
        sViewsWithIds.put(co.elvovik.R.id.btn_show_sub_option_start, 66);
        sViewsWithIds.put(co.elvovik.R.id.cl_chats, 67);
        sViewsWithIds.put(co.elvovik.R.id.btn_chat, 68);
        sViewsWithIds.put(co.elvovik.R.id.btn_staff_message, 69);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_call, 70);
        sViewsWithIds.put(co.elvovik.R.id.ib_live_call, 71);
        sViewsWithIds.put(co.elvovik.R.id.ib_live_call_control, 72);
        sViewsWithIds.put(co.elvovik.R.id.lottie_live_call_marker, 73);
        sViewsWithIds.put(co.elvovik.R.id.btn_share, 74);
        sViewsWithIds.put(co.elvovik.R.id.btn_like, 75);
        sViewsWithIds.put(co.elvovik.R.id.btn_mute, 76);
        sViewsWithIds.put(co.elvovik.R.id.btn_freeze, 77);
        sViewsWithIds.put(co.elvovik.R.id.btn_youtube, 78);
        sViewsWithIds.put(co.elvovik.R.id.iv_lottie_gift_background, 48);
        sViewsWithIds.put(co.elvovik.R.id.lottie_gift, 80);
        sViewsWithIds.put(co.elvovik.R.id.gift_lottie_group, 81);
        sViewsWithIds.put(co.elvovik.R.id.toolbar, 82);
        sViewsWithIds.put(co.elvovik.R.id.cl_user_info, 83);
        sViewsWithIds.put(co.elvovik.R.id.v_live_title, 84);
        sViewsWithIds.put(co.elvovik.R.id.barrier, 85);
        sViewsWithIds.put(co.elvovik.R.id.iv_bj_profile, 86);
        sViewsWithIds.put(co.elvovik.R.id.iv_profile_border, 87);
        sViewsWithIds.put(co.elvovik.R.id.iv_sound_state, 88);
        sViewsWithIds.put(co.elvovik.R.id.tv_adult_label, 89);
        sViewsWithIds.put(co.elvovik.R.id.live_title, 90);
        sViewsWithIds.put(co.elvovik.R.id.user_name, 91);
        sViewsWithIds.put(co.elvovik.R.id.int_top_fan, 92);
        sViewsWithIds.put(co.elvovik.R.id.btn_close, 93);
        sViewsWithIds.put(co.elvovik.R.id.lottie_dj_speak, 94);
        sViewsWithIds.put(co.elvovik.R.id.v_ranking_increase_text, 95);
        sViewsWithIds.put(co.elvovik.R.id.lottie_top_rank_changed, 96);
        sViewsWithIds.put(co.elvovik.R.id.lottie_live_time_changed, 97);
        sViewsWithIds.put(co.elvovik.R.id.v_live_time_increase_text, 98);
        sViewsWithIds.put(co.elvovik.R.id.cl_nli_listening_guide, 99);
        sViewsWithIds.put(co.elvovik.R.id.tv_listening_guide_timer, 100);
        sViewsWithIds.put(co.elvovik.R.id.cl_listening_guide_button_layout, 101);
        sViewsWithIds.put(co.elvovik.R.id.tv_listening_guide_question, 102);
        sViewsWithIds.put(co.elvovik.R.id.btn_listening_guide, 103);
        sViewsWithIds.put(co.elvovik.R.id.tv_listening_guide, 104);
        sViewsWithIds.put(co.elvovik.R.id.iv_arrow, 105);
        sViewsWithIds.put(co.elvovik.R.id.btn_donation_guide_close, 106);
        sViewsWithIds.put(co.elvovik.R.id.btn_donation_tts_mute, 107);
        sViewsWithIds.put(co.elvovik.R.id.cl_change_donation_spoon_cnt, 108);
        sViewsWithIds.put(co.elvovik.R.id.tv_donation_spoon_cnt, 109);
        sViewsWithIds.put(co.elvovik.R.id.v_divider, 110);
        sViewsWithIds.put(co.elvovik.R.id.tv_change_donation_spoon_cnt, 111);
        sViewsWithIds.put(co.elvovik.R.id.tv_donation_mute_caution, 112);
        sViewsWithIds.put(co.elvovik.R.id.tv_remain_spoon_cnt, 113);
        sViewsWithIds.put(co.elvovik.R.id.cl_admission_toast, 114);
        sViewsWithIds.put(co.elvovik.R.id.tv_admission_toast, 115);
        sViewsWithIds.put(co.elvovik.R.id.cl_donation_guide_container, 116);
        sViewsWithIds.put(co.elvovik.R.id.tv_donation_guide, 117);
        sViewsWithIds.put(co.elvovik.R.id.inc_bottom_send_reply, 118);
        sViewsWithIds.put(co.elvovik.R.id.btn_donation_msg, 119);
        sViewsWithIds.put(co.elvovik.R.id.ll_send_message, 120);
        sViewsWithIds.put(co.elvovik.R.id.tv_mention_user, 121);
        sViewsWithIds.put(co.elvovik.R.id.et_send_text_reply_message, 122);
        sViewsWithIds.put(co.elvovik.R.id.btn_send_text_reply, 123);
        sViewsWithIds.put(co.elvovik.R.id.cl_full_lottie_container, 124);
        sViewsWithIds.put(co.elvovik.R.id.cl_item_lottie_container, 125);
        sViewsWithIds.put(co.elvovik.R.id.cl_live_loading, 126);
        sViewsWithIds.put(co.elvovik.R.id.cl_right_menu, 127);
        sViewsWithIds.put(co.elvovik.R.id.lav_item_effect, 128);
        sViewsWithIds.put(co.elvovik.R.id.v_touch_block_top, 129);
        sViewsWithIds.put(co.elvovik.R.id.v_touch_block_middle, 130);
        sViewsWithIds.put(co.elvovik.R.id.v_touch_block_bottom, 131);
    }

    /**
     * Entry point for an already inflated root view; it forwards the mapped array to the private
     * constructor so that the super call can read the slots directly.
     */
    public
    LiveScreenBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills all 132 slots from the include and id
        // tables before any field is assigned.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 132, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings. A slot with no view found stays at the array's
     * default null and is passed on as null.
     */
    private
    LiveScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, one per nested binding observed through
        // onFieldChange, followed by every slot cast to the type LiveFragmentBinding expects at
        // that position. Slots 2–6 hold the nested bindings built for the includes, not views.
        // Parameter position, not slot number, decides which field receives which object, so a
        // cast and its position must change together.
        super(bindingComponent, root, 5, (Barrier) bindings[85], (Button) bindings[57], (Button) bindings[68],
                (ImageButton) bindings[93], (ImageButton) bindings[106], (ImageView) bindings[119],
                (ImageButton) bindings[107], (ImageButton) bindings[77], (LikeProgressView) bindings[75],
                (Button) bindings[103], (ImageButton) bindings[76], (Button) bindings[123], (ImageButton) bindings[74],
                (ImageButton) bindings[66], (ImageView) bindings[23], (ImageButton) bindings[69],
                (ImageButton) bindings[78], (ConstraintLayout) bindings[55], (ConstraintLayout) bindings[114],
                (ConstraintLayout) bindings[65], (ConstraintLayout) bindings[108], (ConstraintLayout) bindings[67],
                (ConstraintLayout) bindings[116], (ConstraintLayout) bindings[1], (View) bindings[13],
                (ConstraintLayout) bindings[101], (ConstraintLayout) bindings[70], (LinearLayout) bindings[32],
                (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[47], (View) bindings[64],
                (ConstraintLayout) bindings[99], (ConstraintLayout) bindings[54], (ConstraintLayout) bindings[25],
                (LinearLayout) bindings[83], (ComboView) bindings[39], (ComposeView) bindings[7],
                (BackTrackEditText) bindings[122], (ConstraintLayout) bindings[43], (Group) bindings[81],
                (ImageButton) bindings[71], (Button) bindings[72], (ConstraintLayout) bindings[118],
                (FanTopLayout) bindings[92], (ImageView) bindings[59], (ImageView) bindings[105],
                (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[10],
                (SpoonImageView) bindings[86], (ImageView) bindings[17], (ImageView) bindings[20],
                (ImageView) bindings[45], (ImageView) bindings[44], (ImageView) bindings[79], (ImageView) bindings[52],
                (ImageView) bindings[49], (ImageView) bindings[48], (ImageView) bindings[51], (ImageView) bindings[50],
                (ImageView) bindings[18], (ImageView) bindings[87], (ImageView) bindings[88], (ImageView) bindings[33],
                (ImageView) bindings[35], (ImageView) bindings[27], (BaseRecyclerBinding) bindings[2],
                (LiveBannerBinding) bindings[3], (ListWithButtonBinding) bindings[4], (LiveChatView) bindings[15],
                (TextView) bindings[90], (LinearLayout) bindings[46], (CardView) bindings[120],
                (LottieAnimationView) bindings[94], (LottieAnimationView) bindings[80],
                (LottieAnimationView) bindings[19], (LottieAnimationView) bindings[73],
                (LottieAnimationView) bindings[97], (LottieAnimationView) bindings[96],
                (ConstraintLayout) bindings[0], (NoticeView) bindings[36], (ProgressBar) bindings[63],
                (RecyclerView) bindings[38], (RecyclerView) bindings[16], (SnowfallView) bindings[12],
                (StickerAnimationLayout) bindings[40], (ScrollView) bindings[53], (ScrollView) bindings[9],
                (ScrollView) bindings[28], (TextView) bindings[37], (Toolbar) bindings[82], (TextView) bindings[58],
                (TextView) bindings[56], (TextView) bindings[115], (TextView) bindings[89], (TextView) bindings[111],
                (TextView) bindings[31], (TextView) bindings[117], (TextView) bindings[112], (TextView) bindings[109],
                (TextView) bindings[30], (TextView) bindings[104], (TextView) bindings[102], (TextView) bindings[100],
                (TextView) bindings[22], (TextView) bindings[34], (TextView) bindings[121], (TextView) bindings[61],
                (TextView) bindings[113], (TextView) bindings[62], (TextView) bindings[26], (TextView) bindings[91],
                (ActionGuideView) bindings[60], (View) bindings[110], (ProfileHeaderBinding) bindings[6],
                (ConstraintLayout) bindings[98], (ConstraintLayout) bindings[84], (ConstraintLayout) bindings[41],
                (ConstraintLayout) bindings[95], (SpoonAimDetailView) bindings[24], (View) bindings[42],
                (ProfileHeaderBinding) bindings[5], (View) bindings[21], (PlayerView) bindings[14],
                (ConstraintLayout) bindings[124], (ConstraintLayout) bindings[125], (ConstraintLayout) bindings[126],
                (ConstraintLayout) bindings[127], (LottieAnimationView) bindings[128], (View) bindings[129],
                (View) bindings[130], (View) bindings[131]);
        // mapBindings finds views such as overlayLayout and loadingLayout through tags that the
        // data binding layout gives them; each tag is cleared once the field holds the view.
        this.overlayLayout.setTag(null);
        // Registering each nested binding as contained attaches it to this binding as its parent.
        // These five calls cover the same five nested bindings that setLifecycleOwner,
        // hasPendingBindings, invalidateAll and executeBindings walk.
        setContainedBinding(this.noticeBar);
        setContainedBinding(this.seatPanel);
        setContainedBinding(this.countdownPanel);
        this.loadingLayout.setTag(null);
        setContainedBinding(this.liveFooter);
        setContainedBinding(this.liveBanner);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // Replaces the initial -1 flags with the full-invalidate bit and requests a first rebind,
        // so the nested bindings run once after construction.
        invalidateAll();
    }

    /**
     * ViewDataBinding calls this when an observed local field reports a change. localFieldId is
     * the index of the nested binding among the five, and a true result tells ViewDataBinding to
     * schedule a rebind.
     */
    @Override
    protected
    boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to dirty bits as 0→1, 1→2, 2→4, 3→8 and 4→16. For example, a
        // whole-object change on local field 3 sets bit 8 and returns true.
        switch (localFieldId) {
            case 0:
                return onChangeDonationMessageFirst((ProfileHeaderBinding) object, fieldId);
            case 1:
                return onChangeSubOptionBinding((BaseRecyclerBinding) object, fieldId);
            case 2:
                return onChangeLivecallControllerBinding((LiveBannerBinding) object, fieldId);
            case 3:
                return onChangeDonationMessageSecond((ProfileHeaderBinding) object, fieldId);
            case 4:
                return onChangeChildSubOptionBinding((ListWithButtonBinding) object, fieldId);
            // Any other id is ignored, and no rebind is requested.
            default:
                return false;
        }
    }
    
    /**
     * Reacts only to fieldId 0, the id data binding reports for a change of the whole object. A
     * change to a single property returns false and leaves the flags untouched.
     */
    private
    boolean onChangeLivecallControllerBinding(LiveBannerBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Flags are written under this binding's own lock, the same one that executeBindings,
        // invalidateAll and hasPendingBindings take, so a write from another thread cannot
        // interleave with clearing or reading the flags.
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }
    
    /**
     * Local field 4 owns bit 16, the highest of the five per-field bits and just below the
     * full-invalidate bit 32.
     */
    private
    boolean onChangeChildSubOptionBinding(ListWithButtonBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
            return true;
        }
    }
    
    /**
     * Local field 1 owns bit 2; the handler shape is the same as for the other nested bindings.
     */
    private
    boolean onChangeSubOptionBinding(BaseRecyclerBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }
    
    /**
     * Local field 3 is the second ProfileHeaderBinding. Its bit 8 is separate from bit 1 of the
     * first, so a change in either copy is recorded on its own.
     */
    private
    boolean onChangeDonationMessageSecond(ProfileHeaderBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
            return true;
        }
    }
    
    /**
     * Local field 0 owns bit 1, the lowest bit, which ORs in without touching the other four.
     */
    private
    boolean onChangeDonationMessageFirst(ProfileHeaderBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }
    
    /**
     * Applies the owner to this binding and then to each of the five nested bindings, so every
     * LiveData observed in them follows the same lifecycle.
     */
    @Override
    public
    void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.countdownPanel.setLifecycleOwner(lifecycleOwner);
        this.noticeBar.setLifecycleOwner(lifecycleOwner);
        this.seatPanel.setLifecycleOwner(lifecycleOwner);
        this.liveBanner.setLifecycleOwner(lifecycleOwner);
        this.liveFooter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true as soon as any source has work: first this binding's own flags, read under the
     * lock, then each nested binding in turn, checked outside the lock. It returns false only when
     * all six report nothing pending.
     */
    @Override
    public
    boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.countdownPanel.hasPendingBindings()) {
            return true;
        }
        if (this.noticeBar.hasPendingBindings()) {
            return true;
        }
        if (this.seatPanel.hasPendingBindings()) {
            return true;
        }
        if (this.liveBanner.hasPendingBindings()) {
            return true;
        }
        if (this.liveFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 32 instead of OR-ing it in, so the per-field bits are replaced by one bit above them
     * that marks the whole binding dirty. Each nested binding is then invalidated, and a single
     * rebind is scheduled.
     */
    @Override
    public
    void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        this.countdownPanel.invalidateAll();
        this.noticeBar.invalidateAll();
        this.seatPanel.invalidateAll();
        this.liveBanner.invalidateAll();
        this.liveFooter.invalidateAll();
        requestRebind();
    }

    /**
     * This binding has no expressions of its own, so it clears the flags first and then runs each
     * nested binding's pending work. Because the flags are cleared before the nested bindings run,
     * a field change that arrives meanwhile sets a new bit that stays pending.
     */
    @Override
    protected
    void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.countdownPanel);
        executeBindingsOn(this.noticeBar);
        executeBindingsOn(this.seatPanel);
        executeBindingsOn(this.liveBanner);
        executeBindingsOn(this.liveFooter);
    }

    @Override
    public
    boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
