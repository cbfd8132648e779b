/*
 * Holds typed references to the views of the fragment_add_live layout, so callers reach them
 * without findViewById, and declares two bindable variables, a view model and a private-mode flag,
 * that the layout's expressions can read. A concrete subclass passes every view to the protected
 * constructor, which stores each one once in a final field, and the subclass also implements the
 * two abstract setters. Callers get an instance through inflate, which hands the layout to the
 * data binding library with the default component. After construction the view fields never
 * change, while the two variables are written only through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.live.addedit.AddLiveViewModel;
import co.elvovik.view.SpoonTagView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class AddLiveFragmentBinding extends ViewDataBinding {
  /**
   * All view fields below are public, final and annotated non-null. The constructor stores
   * whatever references it is passed without checking them, so the annotation is a promise kept by
   * the caller, not a runtime guarantee.
   */
  @NonNull
  public final SwitchCompat switchPrivate;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final Button buttonCategory;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final Button buttonTag;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final SwitchCompat switchComment;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final Button buttonSchedule;

  @NonNull
  public final Button buttonNotice;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView imageExtra;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutCategory;

  @NonNull
  public final ConstraintLayout layoutTag;

  @NonNull
  public final ConstraintLayout layoutSchedule;

  @NonNull
  public final ConstraintLayout layoutOptions;

  @NonNull
  public final ConstraintLayout layoutPreview;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree. Nothing in this class sets
   * that content, so this binding only holds the reference.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editDescription;

  /**
   * Each Group is a ConstraintLayout helper. Changing its visibility applies to every view it
   * references, so one call can show or hide several views at once.
   */
  @NonNull
  public final Group groupCover;

  @NonNull
  public final Group groupCategory;

  @NonNull
  public final Group groupTag;

  @NonNull
  public final Group groupSchedule;

  @NonNull
  public final Group groupNotice;

  @NonNull
  public final Group groupPreview;

  @NonNull
  public final Group groupOptions;

  @NonNull
  public final Group groupAdvanced;

  @NonNull
  public final Group groupSettings;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView iconTimer;

  @NonNull
  public final ImageView iconLocation;

  /**
   * Typed as RoundedImageView rather than ImageView, so callers can use that widget's own methods
   * without a cast.
   */
  @NonNull
  public final RoundedImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final HorizontalScrollView scrollTags;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textTagCount;

  @NonNull
  public final TextView textScheduleDate;

  @NonNull
  public final TextView textScheduleTime;

  @NonNull
  public final TextView textNoticeCount;

  @NonNull
  public final TextView textPreviewTitle;

  @NonNull
  public final TextView textPreviewHint;

  @NonNull
  public final TextView textLabelTitle;

  @NonNull
  public final TextView textLabelCategory;

  @NonNull
  public final TextView textLabelTag;

  @NonNull
  public final TextView textLabelSchedule;

  @NonNull
  public final TextView textLabelNotice;

  @NonNull
  public final TextView textLabelPrivate;

  @NonNull
  public final TextView textLabelDuration;

  @NonNull
  public final TextView textLabelShare;

  @NonNull
  public final TextView textLabelPreview;

  @NonNull
  public final TextView textLabelOptions;

  @NonNull
  public final View viewSeparatorTop;

  @NonNull
  public final View viewSeparatorMiddle;

  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorFooter;

  @NonNull
  public final SpoonTagView spoonTagView;

  @NonNull
  public final View viewSpacer;

  @Bindable
  protected AddLiveViewModel mViewModel;

  /**
   * A primitive boolean, so it reads false until setPrivateMode is called and, unlike the view
   * model, it has no null state.
   */
  @Bindable
  protected boolean mPrivateMode;

  /**
   * The binding component, root view and local field count go to ViewDataBinding; the count is the
   * number of observable fields this binding can watch. Every other argument is assigned to the
   * field of the same name by position. Several arguments share a type, such as the many
   * TextViews, so passing them in the wrong order still compiles but wires the wrong views.
   */
  protected AddLiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchPrivate, Button buttonStart, Button buttonStop, Button buttonShare,
      Button buttonInvite, Button buttonCategory, ImageView imageCover, Button buttonTag,
      TextView textTitle, SwitchCompat switchComment, View viewDivider, Button buttonSchedule,
      Button buttonNotice, ImageView imageBackground, ImageView imageThumbnail, ImageView imageExtra,
      SwitchCompat switchNotify, ImageView imageArrow, ImageView imageInfo,
      ConstraintLayout layoutTitle, ConstraintLayout layoutCategory, ConstraintLayout layoutTag,
      ConstraintLayout layoutSchedule, ConstraintLayout layoutOptions,
      ConstraintLayout layoutPreview, ComposeView composeView, EditText editTitle,
      EditText editDescription, Group groupCover, Group groupCategory, Group groupTag,
      Group groupSchedule, Group groupNotice, Group groupPreview, Group groupOptions,
      Group groupAdvanced, Group groupSettings, ImageView iconShare, ImageView iconGift,
      ImageView iconLock, ImageView iconTimer, ImageView iconLocation,
      RoundedImageView imageAvatar, ImageView imageBadge, LinearLayout layoutButtons,
      LinearLayout layoutFooter, ProgressBar progressLoading, HorizontalScrollView scrollTags,
      TextView textHeader, TextView textSubtitle, TextView textDuration, TextView textCategory,
      TextView textTagCount, TextView textScheduleDate, TextView textScheduleTime,
      TextView textNoticeCount, TextView textPreviewTitle, TextView textPreviewHint,
      TextView textLabelTitle, TextView textLabelCategory, TextView textLabelTag,
      TextView textLabelSchedule, TextView textLabelNotice, TextView textLabelPrivate,
      TextView textLabelDuration, TextView textLabelShare, TextView textLabelPreview,
      TextView textLabelOptions, View viewSeparatorTop, View viewSeparatorMiddle,
      View viewSeparatorBottom, View viewSeparatorFooter, SpoonTagView spoonTagView,
      View viewSpacer) {
    // Java requires this call before any field assignment. ViewDataBinding records the root and
    // the component here.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchPrivate = switchPrivate;
    this.buttonStart = buttonStart;
    this.buttonStop = buttonStop;
    this.buttonShare = buttonShare;
    this.buttonInvite = buttonInvite;
    this.buttonCategory = buttonCategory;
    this.imageCover = imageCover;
    this.buttonTag = buttonTag;
    this.textTitle = textTitle;
    this.switchComment = switchComment;
    this.viewDivider = viewDivider;
    this.buttonSchedule = buttonSchedule;
    this.buttonNotice = buttonNotice;
    this.imageBackground = imageBackground;
    this.imageThumbnail = imageThumbnail;
    this.imageExtra = imageExtra;
    this.switchNotify = switchNotify;
    this.imageArrow = imageArrow;
    this.imageInfo = imageInfo;
    this.layoutTitle = layoutTitle;
    this.layoutCategory = layoutCategory;
    this.layoutTag = layoutTag;
    this.layoutSchedule = layoutSchedule;
    this.layoutOptions = layoutOptions;
    this.layoutPreview = layoutPreview;
    this.composeView = composeView;
    this.editTitle = editTitle;
    this.editDescription = editDescription;
    this.groupCover = groupCover;
    this.groupCategory = groupCategory;
    this.groupTag = groupTag;
    this.groupSchedule = groupSchedule;
    this.groupNotice = groupNotice;
    this.groupPreview = groupPreview;
    this.groupOptions = groupOptions;
    this.groupAdvanced = groupAdvanced;
    this.groupSettings = groupSettings;
    this.iconShare = iconShare;
    this.iconGift = iconGift;
    this.iconLock = iconLock;
    this.iconTimer = iconTimer;
    this.iconLocation = iconLocation;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.layoutButtons = layoutButtons;
    this.layoutFooter = layoutFooter;
    this.progressLoading = progressLoading;
    this.scrollTags = scrollTags;
    this.textHeader = textHeader;
    this.textSubtitle = textSubtitle;
    this.textDuration = textDuration;
    this.textCategory = textCategory;
    this.textTagCount = textTagCount;
    this.textScheduleDate = textScheduleDate;
    this.textScheduleTime = textScheduleTime;
    this.textNoticeCount = textNoticeCount;
    this.textPreviewTitle = textPreviewTitle;
    this.textPreviewHint = textPreviewHint;
    this.textLabelTitle = textLabelTitle;
    this.textLabelCategory = textLabelCategory;
    this.textLabelTag = textLabelTag;
    this.textLabelSchedule = textLabelSchedule;
    this.textLabelNotice = textLabelNotice;
    this.textLabelPrivate = textLabelPrivate;
    this.textLabelDuration = textLabelDuration;
    this.textLabelShare = textLabelShare;
    this.textLabelPreview = textLabelPreview;
    this.textLabelOptions = textLabelOptions;
    this.viewSeparatorTop = viewSeparatorTop;
    this.viewSeparatorMiddle = viewSeparatorMiddle;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorFooter = viewSeparatorFooter;
    this.spoonTagView = spoonTagView;
    this.viewSpacer = viewSpacer;
  }

  /**
   * Implemented by the concrete subclass; null is an accepted value.
   */
  public abstract void setViewModel(@Nullable AddLiveViewModel viewModel);

  public abstract void setPrivateMode(boolean privateMode);

  /**
   * Convenience overload that passes DataBindingUtil's default component. That component is null
   * unless one was registered with setDefaultComponent.
   */
  @NonNull
  public static AddLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The three-argument overload delegates here with the default component.
   */
  @NonNull
  @Deprecated
  public static AddLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflater attaches the view to root only when root is non-null and attachToRoot is true.
    // The library's generic result is cast to this type on return, so a layout bound to another
    // class would fail here with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_live, root, attachToRoot, component);
  }
}
