/*
 * Wraps an already inflated profile-edit view tree in typed fields for its nickname, birthday
 * option and gender sections. Unlike the other view bindings here, it offers only bind, with no
 * inflate or root getter, so the caller must inflate the layout first. bind looks up eighteen
 * required children in a fixed order and constructs the instance only when every lookup succeeds.
 * The first missing child ends the search and is reported by resource name in a
 * NullPointerException, so later children are never checked.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding2 {
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView imgBirthdayOptionArrow;

  @NonNull
  public final ImageView imgGenderArrow;

  @NonNull
  public final ImageView imgNicknameEraser;

  @NonNull
  public final ConstraintLayout layoutBirthdayOption;

  @NonNull
  public final LinearLayout layoutBirthdayOptionTitle;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final LinearLayout layoutGenderTitle;

  @NonNull
  public final ConstraintLayout layoutNickname;

  @NonNull
  public final LinearLayout layoutNicknameTitle;

  @NonNull
  public final TextView tvBirthdayGuide;

  @NonNull
  public final TextView tvBirthdayOption;

  @NonNull
  public final TextView tvBirthdayOptionSub;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderSub;

  @NonNull
  public final TextView tvNicknameMaxGuide;

  @NonNull
  public final TextView tvNicknameSub;

  @NonNull
  public final View viewNicknameBottom;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null by construction.
   */
  private ProfileEditBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText etNickname,
      @NonNull ImageView imgBirthdayOptionArrow, @NonNull ImageView imgGenderArrow,
      @NonNull ImageView imgNicknameEraser, @NonNull ConstraintLayout layoutBirthdayOption,
      @NonNull LinearLayout layoutBirthdayOptionTitle, @NonNull ConstraintLayout layoutGender,
      @NonNull LinearLayout layoutGenderTitle, @NonNull ConstraintLayout layoutNickname,
      @NonNull LinearLayout layoutNicknameTitle, @NonNull TextView tvBirthdayGuide,
      @NonNull TextView tvBirthdayOption, @NonNull TextView tvBirthdayOptionSub,
      @NonNull TextView tvGender, @NonNull TextView tvGenderSub, @NonNull TextView tvNicknameMaxGuide,
      @NonNull TextView tvNicknameSub, @NonNull View viewNicknameBottom) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.imgBirthdayOptionArrow = imgBirthdayOptionArrow;
    this.imgGenderArrow = imgGenderArrow;
    this.imgNicknameEraser = imgNicknameEraser;
    this.layoutBirthdayOption = layoutBirthdayOption;
    this.layoutBirthdayOptionTitle = layoutBirthdayOptionTitle;
    this.layoutGender = layoutGender;
    this.layoutGenderTitle = layoutGenderTitle;
    this.layoutNickname = layoutNickname;
    this.layoutNicknameTitle = layoutNicknameTitle;
    this.tvBirthdayGuide = tvBirthdayGuide;
    this.tvBirthdayOption = tvBirthdayOption;
    this.tvBirthdayOptionSub = tvBirthdayOptionSub;
    this.tvGender = tvGender;
    this.tvGenderSub = tvGenderSub;
    this.tvNicknameMaxGuide = tvNicknameMaxGuide;
    this.tvNicknameSub = tvNicknameSub;
    this.viewNicknameBottom = viewNicknameBottom;
  }

  @NonNull
  public static ProfileEditBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the error path after it can still read the last
    // id that was tried.
    int id;
    // Each lookup either stores a child or breaks out. If two children are missing, for example
    // img_gender_arrow and tv_gender, the message names img_gender_arrow: it is checked third, and
    // the search stops there.
    missingId: {
      id = R.id.et_nickname;
      // A child with this id that is not an EditText throws ClassCastException here instead of
      // reaching the missing-view message. The same holds for every typed lookup below.
      EditText etNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.img_birthday_option_arrow;
      ImageView imgBirthdayOptionArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBirthdayOptionArrow == null) {
        break missingId;
      }

      id = R.id.img_gender_arrow;
      ImageView imgGenderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGenderArrow == null) {
        break missingId;
      }

      id = R.id.img_nickname_eraser;
      ImageView imgNicknameEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNicknameEraser == null) {
        break missingId;
      }

      // The section containers and their title rows are checked next, birthday first, then gender,
      // then nickname. A missing container is reported before any missing text view.
      id = R.id.layout_birthday_option;
      ConstraintLayout layoutBirthdayOption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthdayOption == null) {
        break missingId;
      }

      id = R.id.layout_birthday_option_title;
      LinearLayout layoutBirthdayOptionTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthdayOptionTitle == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      ConstraintLayout layoutGender = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_gender_title;
      LinearLayout layoutGenderTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGenderTitle == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_nickname_title;
      LinearLayout layoutNicknameTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNicknameTitle == null) {
        break missingId;
      }

      // The text views come last, so their absence is reported only when every container and arrow
      // above was found.
      id = R.id.tv_birthday_guide;
      TextView tvBirthdayGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayGuide == null) {
        break missingId;
      }

      id = R.id.tv_birthday_option;
      TextView tvBirthdayOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayOption == null) {
        break missingId;
      }

      id = R.id.tv_birthday_option_sub;
      TextView tvBirthdayOptionSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayOptionSub == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_sub;
      TextView tvGenderSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenderSub == null) {
        break missingId;
      }

      id = R.id.tv_nickname_max_guide;
      TextView tvNicknameMaxGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameMaxGuide == null) {
        break missingId;
      }

      id = R.id.tv_nickname_sub;
      TextView tvNicknameSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameSub == null) {
        break missingId;
      }

      id = R.id.view_nickname_bottom;
      // No cast is applied here, so a view of any type with this id is accepted.
      View viewNicknameBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewNicknameBottom == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new ProfileEditBinding2((ConstraintLayout) rootView, etNickname,
          imgBirthdayOptionArrow, imgGenderArrow, imgNicknameEraser, layoutBirthdayOption,
          layoutBirthdayOptionTitle, layoutGender, layoutGenderTitle, layoutNickname,
          layoutNicknameTitle, tvBirthdayGuide, tvBirthdayOption, tvBirthdayOptionSub, tvGender,
          tvGenderSub, tvNicknameMaxGuide, tvNicknameSub, viewNicknameBottom);
    }
    // id still holds the resource of the failed lookup, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
