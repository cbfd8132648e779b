/*
 * Holds typed references to the 23 views of the activity_add_cast layout, so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads build the view tree and then
 * delegate to bind, which is the only place an instance is constructed. bind looks up each
 * required child by ID in a fixed order and throws on the first missing one, so a returned binding
 * always has every field set. Beyond the lookups, setHasTags ties the visibility of tagView to a
 * boolean and records that value in mHasTags.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.EqualizerView;
import co.elvovik.view.SpoonTagView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_add_cast.
 */
public final class ActivityAddCastBinding {
  /**
   * Kept private and handed out through getRoot; its type is ConstraintLayout because bind casts
   * the root view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFile;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnKeyword;

  /**
   * Declared as ImageButton while the other btn fields are ImageView; the lookup result is cast to
   * the declared type on assignment, so the layout element must be this class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageView btnRemoveRecord;

  @NonNull
  public final ImageView btnTag;

  /**
   * EqualizerView and, further down, SpoonTagView come from co.elvovik.view, so the layout must
   * declare those exact classes (or subclasses) for the casts in bind to succeed.
   */
  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundOverlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutAddFile;

  @NonNull
  public final LinearLayout layoutKeyword;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutRemoveRecord;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SpoonTagView tagView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvKeywordHint;

  @NonNull
  public final TextView tvRecordLabel;

  @NonNull
  public final TextView tvRecordTime;

  private ActivityAddCastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFile,
      @NonNull ImageView btnImage, @NonNull ImageView btnKeyword, @NonNull ImageButton btnRecord,
      @NonNull ImageView btnRemoveRecord, @NonNull ImageView btnTag,
      @NonNull EqualizerView equalizer, @NonNull EditText etTitle, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBackgroundOverlay, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout layoutAddFile, @NonNull LinearLayout layoutKeyword,
      @NonNull LinearLayout layoutRecord, @NonNull LinearLayout layoutRemoveRecord,
      @NonNull ProgressBar loadingView, @NonNull SpoonTagView tagView, @NonNull Toolbar toolbar,
      @NonNull TextView tvConfirm, @NonNull TextView tvKeyword, @NonNull TextView tvKeywordHint,
      @NonNull TextView tvRecordLabel, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.btnFile = btnFile;
    this.btnImage = btnImage;
    this.btnKeyword = btnKeyword;
    this.btnRecord = btnRecord;
    this.btnRemoveRecord = btnRemoveRecord;
    this.btnTag = btnTag;
    this.equalizer = equalizer;
    this.etTitle = etTitle;
    this.ivBackground = ivBackground;
    this.ivBackgroundOverlay = ivBackgroundOverlay;
    this.ivThumbnail = ivThumbnail;
    this.layoutAddFile = layoutAddFile;
    this.layoutKeyword = layoutKeyword;
    this.layoutRecord = layoutRecord;
    this.layoutRemoveRecord = layoutRemoveRecord;
    this.loadingView = loadingView;
    this.tagView = tagView;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvKeyword = tvKeyword;
    this.tvKeywordHint = tvKeywordHint;
    this.tvRecordLabel = tvRecordLabel;
    this.tvRecordTime = tvRecordTime;
  }

  /**
   * Returns the top view of the layout, the one to pass to setContentView or add to a parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityAddCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can build matching layout params; attaching is
   * always refused there and done by addView afterwards, so bind sees the same root in both cases.
   * attachToParent true with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static ActivityAddCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as it matches activity_add_cast. Lookups run
   * in a fixed order and stop at the first missing view; later views are never searched for.
   */
  @NonNull
  public static ActivityAddCastBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID of the failed lookup after a
    // break jumps to the error code below.
    int id;
    missingId: {
      id = R.id.btn_file;
      // The search covers the descendants of rootView and returns null when no view carries the
      // ID, which triggers the break.
      ImageView btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_keyword;
      ImageView btnKeyword = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyword == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_remove_record;
      ImageView btnRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRecord == null) {
        break missingId;
      }

      id = R.id.btn_tag;
      ImageView btnTag = ViewBindings.findChildViewById(rootView, id);
      if (btnTag == null) {
        break missingId;
      }

      id = R.id.equalizer;
      EqualizerView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_overlay;
      ImageView ivBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_add_file;
      LinearLayout layoutAddFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFile == null) {
        break missingId;
      }

      id = R.id.layout_keyword;
      LinearLayout layoutKeyword = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyword == null) {
        break missingId;
      }

      id = R.id.layout_record;
      LinearLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layout_remove_record;
      LinearLayout layoutRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveRecord == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tag_view;
      SpoonTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_keyword_hint;
      TextView tvKeywordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordHint == null) {
        break missingId;
      }

      id = R.id.tv_record_label;
      TextView tvRecordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLabel == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new ActivityAddCastBinding((ConstraintLayout) rootView, btnFile, btnImage, btnKeyword,
          btnRecord, btnRemoveRecord, btnTag, equalizer, etTitle, ivBackground, ivBackgroundOverlay,
          ivThumbnail, layoutAddFile, layoutKeyword, layoutRecord, layoutRemoveRecord, loadingView,
          tagView, toolbar, tvConfirm, tvKeyword, tvKeywordHint, tvRecordLabel, tvRecordTime);
    }
    // Turns the numeric ID into its resource name, in the package:id/entry form. Example: if
    // btn_tag is absent, the five lookups before it succeed, id holds R.id.btn_tag, and the
    // message ends in id/btn_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is caught at bind time rather than as
    // a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private boolean mHasTags;

  /**
   * Shows the tag view while the cast has tags.
   */
  public void setHasTags(boolean hasTags) {
    this.mHasTags = hasTags;
    // GONE rather than INVISIBLE, so with no tags the view also gives up its space in the layout;
    // setHasTags(true) makes it visible again.
    tagView.setVisibility(hasTags ? View.VISIBLE : View.GONE);
  }
}
