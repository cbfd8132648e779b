/*
 * Declares the views of an add-talk editing screen as public final fields, filled once by a
 * data-binding subclass through the protected constructor. It also holds two bound variables, a
 * view model and an enabled flag, whose setters are abstract and whose getters read back the
 * stored values. inflate builds the layout through ViewDataBinding with no parent. Two groups of
 * accessors follow. The first returns constructor-set fields under other names. The second
 * searches the root by id on every call, so those can return null when the inflated tree has no
 * such id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.talk.addedit.AddTalkViewModel;
import co.elvovik.view.SpoonTagView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class FragmentAddTalkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final SwitchCompat visibilitySwitch;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * A ComposeView hosts Compose content inside this view tree and shows nothing until content is
   * set on it.
   */
  @NonNull
  public final ComposeView topComposeView;

  @NonNull
  public final ComposeView bottomComposeView;

  /**
   * A ConstraintLayout Group lays nothing out itself; setting its visibility changes every view it
   * references at once.
   */
  @NonNull
  public final Group optionGroup;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView photoCheckImage;

  @NonNull
  public final ImageView photoRemoveImage;

  /**
   * Typed as RoundedImageView rather than ImageView, so that widget's extra methods are reachable
   * without casts.
   */
  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final ImageView coverPreview;

  @NonNull
  public final ImageView coverEditImage;

  @NonNull
  public final RoundedImageView thumbnailImage;

  @NonNull
  public final ImageView thumbnailEditImage;

  @NonNull
  public final RoundedImageView bannerImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView submitLabel;

  @NonNull
  public final TextView noticeLabel;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView helperLabel;

  @NonNull
  public final TextView counterLabel;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final SpoonTagView tagView;

  @NonNull
  public final HorizontalScrollView tagScroll;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View spacerView;

  /**
   * Last view model stored by the subclass's setter; getViewModel reads it back, and it stays null
   * until something assigns it.
   */
  protected AddTalkViewModel mViewModel;

  /**
   * Read by getEnabled; a Java boolean field starts false, so that is its value until a setter
   * stores another.
   */
  protected boolean mEnabled;

  /**
   * Every view arrives already resolved. Many parameters share a type, so a swapped argument in
   * the subclass's call would compile and put views in the wrong fields.
   */
  protected FragmentAddTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView closeImage, TextView titleText, View divider,
      ImageView coverImage, ImageView addImage, ImageView removeImage,
      SwitchCompat visibilitySwitch, ImageView tagImage, ImageView categoryImage,
      ImageView arrowImage, ImageView thumbImage, ImageView iconImage, ConstraintLayout topLayout,
      ConstraintLayout contentLayout, ConstraintLayout middleLayout, ConstraintLayout footerLayout,
      ComposeView topComposeView, ComposeView bottomComposeView, Group optionGroup,
      ImageView photoImage, ImageView photoCheckImage, ImageView photoRemoveImage,
      RoundedImageView profileImage, ImageView coverPreview, ImageView coverEditImage,
      RoundedImageView thumbnailImage, ImageView thumbnailEditImage, RoundedImageView bannerImage,
      ProgressBar progressBar, ConstraintLayout loadingLayout, TextView nameLabel,
      TextView hintLabel, TextView countLabel, TextView tagLabel, TextView errorLabel,
      TextView submitLabel, TextView noticeLabel, TextView descLabel, TextView timeLabel,
      TextView dateLabel, TextView limitLabel, TextView helperLabel, TextView counterLabel,
      View firstDivider, View secondDivider, View thirdDivider, SpoonTagView tagView,
      HorizontalScrollView tagScroll, View bottomDivider, View spacerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.divider = divider;
    this.coverImage = coverImage;
    this.addImage = addImage;
    this.removeImage = removeImage;
    this.visibilitySwitch = visibilitySwitch;
    this.tagImage = tagImage;
    this.categoryImage = categoryImage;
    this.arrowImage = arrowImage;
    this.thumbImage = thumbImage;
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.middleLayout = middleLayout;
    this.footerLayout = footerLayout;
    this.topComposeView = topComposeView;
    this.bottomComposeView = bottomComposeView;
    this.optionGroup = optionGroup;
    this.photoImage = photoImage;
    this.photoCheckImage = photoCheckImage;
    this.photoRemoveImage = photoRemoveImage;
    this.profileImage = profileImage;
    this.coverPreview = coverPreview;
    this.coverEditImage = coverEditImage;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailEditImage = thumbnailEditImage;
    this.bannerImage = bannerImage;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
    this.nameLabel = nameLabel;
    this.hintLabel = hintLabel;
    this.countLabel = countLabel;
    this.tagLabel = tagLabel;
    this.errorLabel = errorLabel;
    this.submitLabel = submitLabel;
    this.noticeLabel = noticeLabel;
    this.descLabel = descLabel;
    this.timeLabel = timeLabel;
    this.dateLabel = dateLabel;
    this.limitLabel = limitLabel;
    this.helperLabel = helperLabel;
    this.counterLabel = counterLabel;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.tagView = tagView;
    this.tagScroll = tagScroll;
    this.bottomDivider = bottomDivider;
    this.spacerView = spacerView;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and rebound; getViewModel only
   * returns mViewModel.
   */
  public abstract void setViewModel(@Nullable AddTalkViewModel viewModel);

  @Nullable
  public AddTalkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same split as setViewModel: the subclass stores the flag, and getEnabled returns mEnabled.
   */
  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  @NonNull
  public static FragmentAddTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller must place the returned root into its container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_talk, null, false, bindingComponent);
  }

  // The names this screen reads its views under, by the ids FragmentAddTalkBinding2 maps to each field.

  public ComposeView getComposeViewTwitterList() {
    // Each accessor in this group returns a field set in the constructor. It costs no lookup and
    // returns whatever view the subclass passed in.
    return bottomComposeView;
  }

  public ComposeView getComposeViewTwitterBtn() {
    return topComposeView;
  }

  public ImageView getBtnColor() {
    return closeImage;
  }

  public ImageView getBtnTag() {
    return arrowImage;
  }

  public SwitchCompat getBtnPrivateOnOff() {
    // The switch keeps its own checked state; nothing in this binding stores it.
    return visibilitySwitch;
  }

  public TextView getTvTextHint() {
    return timeLabel;
  }

  public HorizontalScrollView getVTextColors() {
    // A HorizontalScrollView takes exactly one direct child, so any views it scrolls sit inside
    // that child.
    return tagScroll;
  }

  public ImageView getIvBackgroundResult() {
    return photoImage;
  }

  public ConstraintLayout getClCompositeImage() {
    return contentLayout;
  }

  public ConstraintLayout getClColorPanel() {
    return topLayout;
  }

  public Group getTooltipLayout() {
    // Returns a Group, so visibility set on it spreads to all the views it references.
    return optionGroup;
  }

  public View getTooltipClose() {
    return spacerView;
  }

  public TextView getTvTitle() {
    return nameLabel;
  }

  public TextView getTvTitleText() {
    return noticeLabel;
  }

  public SpoonTagView getVTags() {
    return tagView;
  }

  public ImageView getBtnPhoto() {
    return removeImage;
  }

  public TextView getBtnSubmit() {
    return titleText;
  }

  public ImageView getBtnClose() {
    return photoRemoveImage;
  }

  public View getBtnEditor() {
    return divider;
  }

  public ImageView getBtnIncrease() {
    return coverEditImage;
  }

  public ImageView getBtnDecrease() {
    return coverPreview;
  }

  // Views of the mention and link panels, the help link and the touch blockers, found by id.

  public View getBtnMention() {
    // Unlike the field accessors above, this searches the tree below the root on every call and
    // returns null when no view carries the id. Callers that use it often can keep the result.
    return getRoot().findViewById(R.id.btn_mention);
  }

  public View getBtnLink() {
    // findViewById returns the first match of a depth-first search, so if ids repeat in the tree,
    // later views with the same id are never returned.
    return getRoot().findViewById(R.id.btn_link);
  }

  public View getClMentionPanel() {
    return getRoot().findViewById(R.id.cl_mention_panel);
  }

  public View getClLinkPanel() {
    return getRoot().findViewById(R.id.cl_link_panel);
  }

  public View getVMentionPanelDim() {
    return getRoot().findViewById(R.id.v_mention_panel_dim);
  }

  public View getVLinkPanelDim() {
    return getRoot().findViewById(R.id.v_link_panel_dim);
  }

  public View getVColorPanelDim() {
    return getRoot().findViewById(R.id.v_color_panel_dim);
  }

  public View getVTitleTextBg() {
    return getRoot().findViewById(R.id.v_title_text_bg);
  }

  public View getVImageOverlay() {
    return getRoot().findViewById(R.id.v_image_overlay);
  }

  public TextView getTvHelpLink() {
    // The generic findViewById casts at the call site, so a view with this id that is not a
    // TextView throws ClassCastException there.
    return getRoot().findViewById(R.id.tv_help_link);
  }

  public View getVTouchBlockTop() {
    return getRoot().findViewById(R.id.v_touch_block_top);
  }

  public View getVTouchBlockBottom() {
    return getRoot().findViewById(R.id.v_touch_block_bottom);
  }
}
