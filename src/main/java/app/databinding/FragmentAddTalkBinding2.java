/*
 * Data binding for the add-talk screen. It maps the root, 49 id-mapped views and two other slots
 * into the FragmentAddTalkBinding superclass, then drives two of them from bound values. The view
 * model's isKorea LiveData decides whether hintLabel is VISIBLE or GONE, and the enabled variable
 * does the same for tagView. Setters and the LiveData observer only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes those bits and updates only the views whose inputs
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class FragmentAddTalkBinding2 extends FragmentAddTalkBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its index in the bindings array; slots 0, 1 and 2 have no id entry and are
    // filled by mapBindings from the layout's binding tags, giving 52 slots in total.
    sViewsWithIds.put(R.id.cl_composite_image, 3);
    sViewsWithIds.put(R.id.iv_background_result, 4);
    sViewsWithIds.put(R.id.iv_background_top_cover, 5);
    sViewsWithIds.put(R.id.tv_text, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.iv_close, 8);
    sViewsWithIds.put(R.id.tv_btn_input_title, 9);
    sViewsWithIds.put(R.id.btn_setting, 10);
    sViewsWithIds.put(R.id.btn_go_edit, 11);
    sViewsWithIds.put(R.id.compose_view_twitter_list, 12);
    sViewsWithIds.put(R.id.compose_view_twitter_btn, 13);
    sViewsWithIds.put(R.id.v_bottom_setting_background, 14);
    sViewsWithIds.put(R.id.btn_picture, 15);
    sViewsWithIds.put(R.id.tv_spoon_policies, 16);
    sViewsWithIds.put(R.id.btn_tag, 17);
    sViewsWithIds.put(R.id.btn_color, 18);
    sViewsWithIds.put(R.id.btn_text_style, 19);
    sViewsWithIds.put(R.id.btn_done, 20);
    sViewsWithIds.put(R.id.tv_text_hint, 21);
    sViewsWithIds.put(R.id.cl_text_style_setting, 22);
    sViewsWithIds.put(R.id.v_text_style_empty, 23);
    sViewsWithIds.put(R.id.iv_text_style_bg, 24);
    sViewsWithIds.put(R.id.tv_text_style_title, 25);
    sViewsWithIds.put(R.id.tv_text_size, 26);
    sViewsWithIds.put(R.id.iv_decrease_text, 27);
    sViewsWithIds.put(R.id.iv_text_size, 28);
    sViewsWithIds.put(R.id.iv_increase_text, 29);
    sViewsWithIds.put(R.id.tv_text_color, 30);
    sViewsWithIds.put(R.id.v_text_colors, 31);
    sViewsWithIds.put(R.id.cl_color_setting, 32);
    sViewsWithIds.put(R.id.v_color_setting_empty, 33);
    sViewsWithIds.put(R.id.iv_color_setting_bg, 34);
    sViewsWithIds.put(R.id.btn_gray, 35);
    sViewsWithIds.put(R.id.btn_yellow, 36);
    sViewsWithIds.put(R.id.btn_green, 37);
    sViewsWithIds.put(R.id.btn_blue, 38);
    sViewsWithIds.put(R.id.btn_purple, 39);
    sViewsWithIds.put(R.id.cl_setting, 40);
    sViewsWithIds.put(R.id.v_setting_empty, 41);
    sViewsWithIds.put(R.id.iv_setting_bg, 42);
    sViewsWithIds.put(R.id.tv_setting_title, 43);
    sViewsWithIds.put(R.id.tv_profile_private_title, 44);
    sViewsWithIds.put(R.id.tv_profile_private_subtext, 45);
    sViewsWithIds.put(R.id.btn_private_on_off, 46);
    sViewsWithIds.put(R.id.group_tooltip, 47);
    sViewsWithIds.put(R.id.v_tooltip, 48);
    sViewsWithIds.put(R.id.tv_tooltip_top, 49);
    sViewsWithIds.put(R.id.tv_tooltip_bottom, 50);
    sViewsWithIds.put(R.id.prog_loading, 51);
  }

  private final ConstraintLayout rootView;

  /**
   * Bits: 0x1 the isKorea LiveData changed, 0x2 a new view model, 0x4 a new enabled value, 0x8 a
   * full invalidation; -1 marks everything pending until the constructor's invalidateAll sets 0x8.
   */
  private long dirtyFlags = -1;

  public FragmentAddTalkBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52,
                 sIncludes, sViewsWithIds));
  }
  private FragmentAddTalkBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observable slot that executeBindings uses for the
    // LiveData, registered as field 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.view.View) bindings[11]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.ImageView) bindings[15]
        , (androidx.appcompat.widget.SwitchCompat) bindings[46]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[36]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.compose.ui.platform.ComposeView) bindings[13]
        , (androidx.compose.ui.platform.ComposeView) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[47]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[34]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[29]
        , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[42]
        , (android.widget.ImageView) bindings[28]
        , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[24]
        , (android.widget.ProgressBar) bindings[51]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[49]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[41]
        , (co.elvovik.view.SpoonTagView) bindings[2]
        , (android.widget.HorizontalScrollView) bindings[31]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[48]
        );
    this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and the two expression-driven views lose their binding tags once mapping is done,
    // then setRootTag attaches this binding to the root.
    this.rootView.setTag(null);
    this.hintLabel.setTag(null);
    this.tagView.setTag(null);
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
      // Setting 0x8 alone is enough because it lies in both masks checked in executeBindings (0xb
      // and 0xc), so both views are recomputed.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Local field 0 is the LiveData registered in executeBindings; a true result tells the
        // base class that a rebind is needed.
        return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Marks only the hint input, so the next pass recomputes hintLabel (0x1 & 0xb is
          // non-zero) and leaves tagView alone (0x1 & 0xc is 0).
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 57 and 27 are the numeric variable ids that the setters below also pass to
    // notifyPropertyChanged; any other id is rejected by returning false.
    if (57 == variableId) {
      setViewModel((co.elvovik.talk.addedit.AddTalkViewModel) variable);
    }
    else if (27 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Example: setEnabled(false) sets 0x4, which matches 0xc but not 0xb, so the next pass sets
    // tagView to GONE and skips hintLabel.
    this.mEnabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setViewModel(co.elvovik.talk.addedit.AddTalkViewModel viewModel) {
    // 0x2 lies in mask 0xb, so the next pass reads isKorea from the new view model and registers
    // that LiveData instead.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so a change that arrives while views are updated sets
      // fresh bits for the next pass and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    co.elvovik.talk.addedit.AddTalkViewModel vm = this.mViewModel;
    int hintLabelAndroidVisibilityGoneAndroidVisibilityVisible = 0;
    boolean enabled = this.mEnabled;
    androidx.lifecycle.LiveData<java.lang.Boolean> vmIsHint = null;
    int tagViewAndroidVisibilityGoneAndroidVisibilityVisible = 0;
    java.lang.Boolean vmIsHintGet = null;
    boolean vmIsHintAndroidVisibilityVisibleAndroidVisibilityGone = false;

    // The view model is read only when a hint-related bit or the full invalidation is pending and
    // the view model is non-null; otherwise vmIsHint stays null.
    if (((dirtyFlags & 0xbL) != 0) && (vm != null)) {
      vmIsHint = vm.isKorea();
    }

    if ((dirtyFlags & 0xbL) != 0) {

        // Registers the current LiveData, which may be null, as observable field 0, so later value
        // changes come back through onFieldChange.
        this.updateLiveDataRegistration(0, vmIsHint);

      // With no view model, or a LiveData that has no value yet, vmIsHintGet stays null; safeUnbox
      // turns that into false, so hintLabel ends up GONE.
      if (vmIsHint != null) {
        // read vm.getHintVisible().getValue()
        vmIsHintGet = vmIsHint.getValue();
      }


      // read safeUnbox(vm.getHintVisible().getValue())
      vmIsHintAndroidVisibilityVisibleAndroidVisibilityGone = ViewDataBinding.safeUnbox(vmIsHintGet);
      if((dirtyFlags & 0xbL) != 0) {
        if(vmIsHintAndroidVisibilityVisibleAndroidVisibilityGone) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


      // read safeUnbox(vm.getHintVisible().getValue()) ? View.VISIBLE : View.GONE
      hintLabelAndroidVisibilityGoneAndroidVisibilityVisible = ((vmIsHintAndroidVisibilityVisibleAndroidVisibilityGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // enabled is a primitive boolean, so no null case exists: true gives VISIBLE, false gives
    // GONE.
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
      tagViewAndroidVisibilityGoneAndroidVisibilityVisible = ((enabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Each view is written only under the same mask that produced its value, so a change to one
    // input leaves the other view untouched.
    if ((dirtyFlags & 0xbL) != 0) {

      this.hintLabel.setVisibility(hintLabelAndroidVisibilityGoneAndroidVisibilityVisible);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.tagView.setVisibility(tagViewAndroidVisibilityGoneAndroidVisibilityVisible);
    }
  }
}
