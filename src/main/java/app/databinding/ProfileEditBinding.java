/*
 * Binds the activity_profile_edit layout to typed fields. inflate builds the tree from that
 * layout, bind resolves each required child by id, and the private constructor stores the results
 * once in final fields. The lookups run in a fixed order inside a labeled block, and the first one
 * that returns null jumps to a single error path that names it. A returned binding therefore has
 * every field set. The root is cast to ConstraintLayout and serves both as getRoot() and as
 * clContainer, and instances keep no state beyond these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding {
  /**
   * Same object as clContainer; this private field is reachable only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so bind casts the lookup result; a view with this id of another
   * class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bgCountry;

  /**
   * Declared as a plain View, so bind stores the lookup result without a cast and this id may
   * belong to any view class.
   */
  @NonNull
  public final View bgProfileId;

  @NonNull
  public final View bgProfileName;

  @NonNull
  public final ConstraintLayout clAppbar;

  /**
   * Looked up like the other fields; bind only checks that it exists and sets no text or listeners
   * on it.
   */
  @NonNull
  public final EditText etProfileId;

  @NonNull
  public final EditText etProfileName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivProfileId;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final ImageView ivProfileName;

  /**
   * Set from the root view itself rather than from a lookup, so it is always identical to what
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ProgressBar progLoading;

  /**
   * The cast in bind requires the view with id tags_layout to be a ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView tagsLayout;

  @NonNull
  public final TextView tvAccountLink;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayGuide;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfileIdCheck;

  @NonNull
  public final TextView tvProfileIdMessage;

  @NonNull
  public final TextView tvSnsEdit;

  @NonNull
  public final TextView tvTaste;

  @NonNull
  public final TextView tvVoiceProfile;

  /**
   * A plain View like bgProfileId. It is the last lookup in bind, so it is reported missing only
   * when every other view was found.
   */
  @NonNull
  public final View vProfileBorder;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null. The
   * parameter order must match the argument list at the end of bind: many parameters share a type,
   * so a swap would still compile.
   */
  private ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgCountry,
      @NonNull View bgProfileId, @NonNull View bgProfileName, @NonNull ConstraintLayout clAppbar,
      @NonNull EditText etProfileId, @NonNull EditText etProfileName, @NonNull ImageView ivClose,
      @NonNull ImageView ivCountry, @NonNull ImageView ivCoverImage, @NonNull ImageView ivFlag,
      @NonNull ImageView ivProfileId, @NonNull ImageView ivProfileImage,
      @NonNull ImageView ivProfileName, @NonNull ConstraintLayout clContainer,
      @NonNull ProgressBar progLoading, @NonNull ScrollView tagsLayout,
      @NonNull TextView tvAccountLink, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayGuide, @NonNull TextView tvChangePassword,
      @NonNull TextView tvCountry, @NonNull TextView tvDone, @NonNull TextView tvEmail,
      @NonNull TextView tvGender, @NonNull TextView tvNickname, @NonNull TextView tvProfileIdCheck,
      @NonNull TextView tvProfileIdMessage, @NonNull TextView tvSnsEdit, @NonNull TextView tvTaste,
      @NonNull TextView tvVoiceProfile, @NonNull View vProfileBorder) {
    this.rootView = rootView;
    this.bgCountry = bgCountry;
    this.bgProfileId = bgProfileId;
    this.bgProfileName = bgProfileName;
    this.clAppbar = clAppbar;
    this.etProfileId = etProfileId;
    this.etProfileName = etProfileName;
    this.ivClose = ivClose;
    this.ivCountry = ivCountry;
    this.ivCoverImage = ivCoverImage;
    this.ivFlag = ivFlag;
    this.ivProfileId = ivProfileId;
    this.ivProfileImage = ivProfileImage;
    this.ivProfileName = ivProfileName;
    this.clContainer = clContainer;
    this.progLoading = progLoading;
    this.tagsLayout = tagsLayout;
    this.tvAccountLink = tvAccountLink;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayGuide = tvBirthdayGuide;
    this.tvChangePassword = tvChangePassword;
    this.tvCountry = tvCountry;
    this.tvDone = tvDone;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvProfileIdCheck = tvProfileIdCheck;
    this.tvProfileIdMessage = tvProfileIdMessage;
    this.tvSnsEdit = tvSnsEdit;
    this.tvTaste = tvTaste;
    this.tvVoiceProfile = tvVoiceProfile;
    this.vProfileBorder = vProfileBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the inflater has none to build
   * layout params from, and the root stays detached.
   */
  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The inflater still gets parent so layout
    // params can be created, and the view is added by hand after inflation.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup leave with a break while id still holds the
    // failing resource id; only the final return exits the block normally.
    missingId: {
      id = R.id.bg_country;
      // ViewBindings searches the descendants of rootView, so views nested at any depth below the
      // root are found, while the root itself is never matched.
      ConstraintLayout bgCountry = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgCountry == null) {
        break missingId;
      }

      id = R.id.bg_profile_id;
      View bgProfileId = ViewBindings.findChildViewById(rootView, id);
      if (bgProfileId == null) {
        break missingId;
      }

      id = R.id.bg_profile_name;
      View bgProfileName = ViewBindings.findChildViewById(rootView, id);
      if (bgProfileName == null) {
        break missingId;
      }

      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.et_profile_id;
      EditText etProfileId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etProfileId == null) {
        break missingId;
      }

      id = R.id.et_profile_name;
      EditText etProfileName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etProfileName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      ImageView ivCoverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_profile_id;
      ImageView ivProfileId = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileId == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      ImageView ivProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_profile_name;
      ImageView ivProfileName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileName == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the container. This cast runs after thirteen
      // lookups, so a missing earlier view is reported before a root of the wrong class.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      ScrollView tagsLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_link;
      TextView tvAccountLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLink == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_guide;
      TextView tvBirthdayGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayGuide == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profile_id_check;
      TextView tvProfileIdCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileIdCheck == null) {
        break missingId;
      }

      id = R.id.tv_profile_id_message;
      TextView tvProfileIdMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileIdMessage == null) {
        break missingId;
      }

      id = R.id.tv_sns_edit;
      TextView tvSnsEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSnsEdit == null) {
        break missingId;
      }

      id = R.id.tv_taste;
      TextView tvTaste = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaste == null) {
        break missingId;
      }

      id = R.id.tv_voice_profile;
      TextView tvVoiceProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceProfile == null) {
        break missingId;
      }

      id = R.id.v_profile_border;
      View vProfileBorder = ViewBindings.findChildViewById(rootView, id);
      if (vProfileBorder == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast again here and passed
      // both as the root and, through clContainer, as a separate field.
      return new ProfileEditBinding((ConstraintLayout) rootView, bgCountry, bgProfileId,
          bgProfileName, clAppbar, etProfileId, etProfileName, ivClose, ivCountry, ivCoverImage,
          ivFlag, ivProfileId, ivProfileImage, ivProfileName, clContainer, progLoading, tagsLayout,
          tvAccountLink, tvBirthday, tvBirthdayGuide, tvChangePassword, tvCountry, tvDone, tvEmail,
          tvGender, tvNickname, tvProfileIdCheck, tvProfileIdMessage, tvSnsEdit, tvTaste,
          tvVoiceProfile, vProfileBorder);
    }
    // Example: if tv_birthday is absent, the lookups before it succeed and id is left at
    // R.id.tv_birthday when the break fires. The message then ends with the entry name
    // id/tv_birthday, prefixed by the package of the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers are not forced to handle it; it
    // propagates out of inflate as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
