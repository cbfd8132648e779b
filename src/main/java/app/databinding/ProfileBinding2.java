/*
 * Binds the large profile screen layout. A CoordinatorLayout root holds an app bar with a
 * collapsing header, a profile image with badges, counters, notice and about sections, groups for
 * signature cast, ranking, social links and voice profile, a toolbar, board tabs with a pager, and
 * a menu. The constructor asks mapBindings to fill a 61-slot array from the id table and passes
 * every slot, cast to its view type, to the parent constructor. No variables are declared, so
 * invalidateAll, executeBindings and hasPendingBindings only manage one dirty flag guarded by the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class ProfileBinding2 extends ProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Indices run from 1 to 60 with no gaps,
   * and slot 0 is the root. Adding a view needs a new index here, a larger count in mapBindings
   * and a matching argument in the parent call.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose_view, 1);
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.collapsing_toolbar, 3);
    sViewsWithIds.put(R.id.cl_header_container, 4);
    sViewsWithIds.put(R.id.iv_cover_image, 5);
    sViewsWithIds.put(R.id.v_profile_cover, 6);
    sViewsWithIds.put(R.id.v_guide_line, 7);
    sViewsWithIds.put(R.id.cl_profile_image, 8);
    sViewsWithIds.put(R.id.v_profile_border, 9);
    sViewsWithIds.put(R.id.iv_profile, 10);
    sViewsWithIds.put(R.id.iv_award_border, 11);
    sViewsWithIds.put(R.id.ll_badge, 12);
    sViewsWithIds.put(R.id.iv_award_badge, 13);
    sViewsWithIds.put(R.id.tv_profile_name, 14);
    sViewsWithIds.put(R.id.iv_verified_badge, 15);
    sViewsWithIds.put(R.id.iv_flag, 16);
    sViewsWithIds.put(R.id.tv_profile_id, 17);
    sViewsWithIds.put(R.id.bg_spoon, 18);
    sViewsWithIds.put(R.id.ll_my_spoon, 19);
    sViewsWithIds.put(R.id.iv_my_spoon, 20);
    sViewsWithIds.put(R.id.tv_my_spoon, 21);
    sViewsWithIds.put(R.id.ll_receive_spoon, 22);
    sViewsWithIds.put(R.id.iv_receive_spoon, 23);
    sViewsWithIds.put(R.id.tv_receive_spoon, 24);
    sViewsWithIds.put(R.id.iv_share, 25);
    sViewsWithIds.put(R.id.tv_subscription, 26);
    sViewsWithIds.put(R.id.lt_live_on_air, 27);
    sViewsWithIds.put(R.id.tv_user_id, 28);
    sViewsWithIds.put(R.id.v_fan, 29);
    sViewsWithIds.put(R.id.layout_notice, 30);
    sViewsWithIds.put(R.id.iv_notice_icon, 31);
    sViewsWithIds.put(R.id.tv_notice_contents, 32);
    sViewsWithIds.put(R.id.ib_notice_more, 33);
    sViewsWithIds.put(R.id.v_about_me, 34);
    sViewsWithIds.put(R.id.grp_signature_cast, 35);
    sViewsWithIds.put(R.id.tv_signature_cast_title, 36);
    sViewsWithIds.put(R.id.signature_cast_compose, 37);
    sViewsWithIds.put(R.id.ranking_view, 38);
    sViewsWithIds.put(R.id.grp_sns, 39);
    sViewsWithIds.put(R.id.tv_sns_title, 40);
    sViewsWithIds.put(R.id.sns_view, 41);
    sViewsWithIds.put(R.id.grp_voice_profile, 42);
    sViewsWithIds.put(R.id.tv_voice_profile_title, 43);
    sViewsWithIds.put(R.id.voice_profile_view, 44);
    sViewsWithIds.put(R.id.cl_cast_storage, 45);
    sViewsWithIds.put(R.id.tv_badge_cast_storage, 46);
    sViewsWithIds.put(R.id.cl_title_cast_storage, 47);
    sViewsWithIds.put(R.id.tv_nickname_cast_storage, 48);
    sViewsWithIds.put(R.id.tv_title_cast_storage, 49);
    sViewsWithIds.put(R.id.ic_arrow_cast_storage, 50);
    sViewsWithIds.put(R.id.toolbar, 51);
    sViewsWithIds.put(R.id.tv_toolbar_title, 52);
    sViewsWithIds.put(R.id.v_on_air_click_container, 53);
    sViewsWithIds.put(R.id.btn_schedule, 54);
    sViewsWithIds.put(R.id.iv_edit, 55);
    sViewsWithIds.put(R.id.iv_drawer, 56);
    sViewsWithIds.put(R.id.prog_loading, 57);
    sViewsWithIds.put(R.id.tab_board, 58);
    sViewsWithIds.put(R.id.vp_board, 59);
    sViewsWithIds.put(R.id.v_profile_menu, 60);
  }

  public ProfileBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 61 is the highest index, 60, plus one, so every entry in sViewsWithIds has a slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
  }
  private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so each cast must
    // pair with the right index. For example, ib_notice_more is put at 33 above, and bindings[33]
    // is cast to ImageView as the fourteenth argument. bindings[0] is the root, not an entry of
    // the table. Any view whose class differs from its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[18]
        , (android.widget.ImageButton) bindings[54]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        , (androidx.compose.ui.platform.ComposeView) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[35]
        , (androidx.constraintlayout.widget.Group) bindings[39]
        , (androidx.constraintlayout.widget.Group) bindings[42]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[50]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[56]
        , (android.widget.ImageView) bindings[55]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[22]
        , (com.airbnb.lottie.LottieAnimationView) bindings[27]
        , (android.widget.ProgressBar) bindings[57]
        , (co.elvovik.view.profile.ranking.RankingView) bindings[38]
        , (androidx.compose.ui.platform.ComposeView) bindings[37]
        , (co.elvovik.view.profile.sns.SnsProfileView) bindings[41]
        , (com.google.android.material.tabs.TabLayout) bindings[58]
        , (androidx.appcompat.widget.Toolbar) bindings[51]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[43]
        , (com.elvovik.ui.widget.profile.AboutMeView) bindings[34]
        , (com.elvovik.ui.widget.profile.fan.FanView) bindings[29]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[53]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[6]
        , (co.elvovik.profile.menu.ProfileMenu) bindings[60]
        , (co.elvovik.view.profile.voiceprofile.VoiceProfileView) bindings[44]
        , (androidx.viewpager2.widget.ViewPager2) bindings[59]
        );
    // coordinatorLayout receives the root from bindings[0]; its plain tag is cleared before
    // setRootTag stores this binding on the root.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // The dirty field starts with all bits set, but this call resets it to 0x1 and schedules
    // executeBindings, which clears it; nothing is bound to variables.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, and any non-zero value makes hasPendingBindings report true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and reports true for every variableId.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock is the whole rebind, since no expressions are evaluated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
