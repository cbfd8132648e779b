/*
 * Turns the password screen's layout into a holder of typed references to its views: the inflate
 * methods create the view tree and pass it to bind, which looks up each required child by id and
 * hands them all to the private constructor. If any lookup fails, bind throws and no object is
 * returned, so a holder that exists has every field set. The getters at the end return the same
 * objects as the public fields under other names. Nothing here changes view state after
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPasswordBinding {
  /**
   * The top view of the inflated layout, exposed only through getRoot. bind casts the view it
   * receives to CoordinatorLayout, so a layout whose top element has another type throws
   * ClassCastException there, but only after every child lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields are final and set once by the constructor. The bg* fields are typed as plain
   * View, so using any subtype-specific method on them needs a cast.
   */
  @NonNull
  public final View bgClear;

  @NonNull
  public final View bgClearCheck;

  @NonNull
  public final View bgEmail;

  @NonNull
  public final View bgEmailClear;

  @NonNull
  public final View bgPassword;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final ConstraintLayout clPasswordCheck;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView clearImageCheck;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordCheck;

  @NonNull
  public final FrameLayout frame;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the group references in
   * the enclosing ConstraintLayout, so changes to either group reach views beyond the Group object
   * itself.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupPassword;

  @NonNull
  public final ImageButton ibShow;

  @NonNull
  public final ImageButton ibShowCheck;

  @NonNull
  public final ImageView ivEmailClear;

  @NonNull
  public final ImageView ivPasswordBottomLine;

  @NonNull
  public final ImageView ivPasswordCheckBottomLine;

  @NonNull
  public final ImageView ivPasswordCheckTopLine;

  @NonNull
  public final ImageView ivPasswordTopLine;

  @NonNull
  public final ImageView ivShowLine;

  @NonNull
  public final ImageView ivShowLineCheck;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuideCheck;

  /**
   * This constructor is private, so bind is the only way to get an instance, and it calls the
   * constructor only once all lookups have found a view.
   */
  private ActivityPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgClear,
      @NonNull View bgClearCheck, @NonNull View bgEmail, @NonNull View bgEmailClear,
      @NonNull View bgPassword, @NonNull Button btnSendEmail,
      @NonNull ConstraintLayout clPasswordCheck, @NonNull ImageView clearImage,
      @NonNull ImageView clearImageCheck, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull EditText etPasswordCheck, @NonNull FrameLayout frame, @NonNull Group groupEmail,
      @NonNull Group groupPassword, @NonNull ImageButton ibShow, @NonNull ImageButton ibShowCheck,
      @NonNull ImageView ivEmailClear, @NonNull ImageView ivPasswordBottomLine,
      @NonNull ImageView ivPasswordCheckBottomLine, @NonNull ImageView ivPasswordCheckTopLine,
      @NonNull ImageView ivPasswordTopLine, @NonNull ImageView ivShowLine,
      @NonNull ImageView ivShowLineCheck, @NonNull ProgressBar progLoading,
      @NonNull Toolbar toolbar, @NonNull TextView tvGuide, @NonNull TextView tvGuideCheck) {
    this.rootView = rootView;
    this.bgClear = bgClear;
    this.bgClearCheck = bgClearCheck;
    this.bgEmail = bgEmail;
    this.bgEmailClear = bgEmailClear;
    this.bgPassword = bgPassword;
    this.btnSendEmail = btnSendEmail;
    this.clPasswordCheck = clPasswordCheck;
    this.clearImage = clearImage;
    this.clearImageCheck = clearImageCheck;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordCheck = etPasswordCheck;
    this.frame = frame;
    this.groupEmail = groupEmail;
    this.groupPassword = groupPassword;
    this.ibShow = ibShow;
    this.ibShowCheck = ibShowCheck;
    this.ivEmailClear = ivEmailClear;
    this.ivPasswordBottomLine = ivPasswordBottomLine;
    this.ivPasswordCheckBottomLine = ivPasswordCheckBottomLine;
    this.ivPasswordCheckTopLine = ivPasswordCheckTopLine;
    this.ivPasswordTopLine = ivPasswordTopLine;
    this.ivShowLine = ivShowLine;
    this.ivShowLineCheck = ivShowLineCheck;
    this.progLoading = progLoading;
    this.toolbar = toolbar;
    this.tvGuide = tvGuide;
    this.tvGuideCheck = tvGuideCheck;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the layout's top-level layout attributes are not resolved
   * against any container. The caller must attach getRoot itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets LayoutInflater build the
    // root's LayoutParams from it, and attaching is done by hand on the next line. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added to the parent. If a view is missing, the
    // exception leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break in this labeled block skips the return and goes to the throw below, with id still
    // holding the id of the lookup that failed. The lookups run in a fixed order, so when several
    // views are missing only the first is reported. For example, if both bg_clear and tv_guide are
    // absent, the message names bg_clear.
    missingId: {
      id = R.id.bg_clear;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but a different class throws ClassCastException here instead of
      // being reported as missing.
      View bgClear = ViewBindings.findChildViewById(rootView, id);
      if (bgClear == null) {
        break missingId;
      }

      id = R.id.bg_clear_check;
      View bgClearCheck = ViewBindings.findChildViewById(rootView, id);
      if (bgClearCheck == null) {
        break missingId;
      }

      id = R.id.bg_email;
      View bgEmail = ViewBindings.findChildViewById(rootView, id);
      if (bgEmail == null) {
        break missingId;
      }

      id = R.id.bg_email_clear;
      View bgEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (bgEmailClear == null) {
        break missingId;
      }

      id = R.id.bg_password;
      View bgPassword = ViewBindings.findChildViewById(rootView, id);
      if (bgPassword == null) {
        break missingId;
      }

      id = R.id.btn_send_email;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.cl_password_check;
      ConstraintLayout clPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordCheck == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.clear_image_check;
      ImageView clearImageCheck = ViewBindings.findChildViewById(rootView, id);
      if (clearImageCheck == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_check;
      EditText etPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordCheck == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.group_email;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      id = R.id.ib_show;
      ImageButton ibShow = ViewBindings.findChildViewById(rootView, id);
      if (ibShow == null) {
        break missingId;
      }

      id = R.id.ib_show_check;
      ImageButton ibShowCheck = ViewBindings.findChildViewById(rootView, id);
      if (ibShowCheck == null) {
        break missingId;
      }

      id = R.id.iv_email_clear;
      ImageView ivEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailClear == null) {
        break missingId;
      }

      id = R.id.iv_password_bottom_line;
      ImageView ivPasswordBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_password_check_bottom_line;
      ImageView ivPasswordCheckBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordCheckBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_password_check_top_line;
      ImageView ivPasswordCheckTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordCheckTopLine == null) {
        break missingId;
      }

      id = R.id.iv_password_top_line;
      ImageView ivPasswordTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordTopLine == null) {
        break missingId;
      }

      id = R.id.iv_show_line;
      ImageView ivShowLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShowLine == null) {
        break missingId;
      }

      id = R.id.iv_show_line_check;
      ImageView ivShowLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivShowLineCheck == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide_check;
      TextView tvGuideCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideCheck == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned a view. The order of arguments must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new ActivityPasswordBinding((CoordinatorLayout) rootView, bgClear, bgClearCheck,
          bgEmail, bgEmailClear, bgPassword, btnSendEmail, clPasswordCheck, clearImage,
          clearImageCheck, etEmail, etPassword, etPasswordCheck, frame, groupEmail, groupPassword,
          ibShow, ibShowCheck, ivEmailClear, ivPasswordBottomLine, ivPasswordCheckBottomLine,
          ivPasswordCheckTopLine, ivPasswordTopLine, ivShowLine, ivShowLineCheck, progLoading,
          toolbar, tvGuide, tvGuideCheck);
    }
    // getResourceName gives the full "package:type/entry" form of the failed id, for example a
    // name ending in ":id/tv_guide". The message therefore names the missing view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that catch other exception types will not
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the password screen reads these views under.

  @NonNull
  public EditText getPasswordEdit() {
    // Each getter returns the very object held in the matching public field, so reading through
    // either name sees the same view and the same state.
    return etPassword;
  }

  @NonNull
  public EditText getPasswordCheckEdit() {
    return etPasswordCheck;
  }

  @NonNull
  public EditText getEmailEdit() {
    return etEmail;
  }

  @NonNull
  public Button getSendEmailButton() {
    return btnSendEmail;
  }

  @NonNull
  public ImageButton getShowButton() {
    return ibShow;
  }

  @NonNull
  public ImageButton getShowCheckButton() {
    return ibShowCheck;
  }

  @NonNull
  public Group getEmailGroup() {
    return groupEmail;
  }

  @NonNull
  public Group getPasswordGroup() {
    return groupPassword;
  }

  @NonNull
  public TextView getGuideText() {
    return tvGuide;
  }

  @NonNull
  public TextView getGuideTextCheck() {
    return tvGuideCheck;
  }

  @NonNull
  public ConstraintLayout getPasswordCheckLayout() {
    // Returns the ConstraintLayout that wraps the confirmation-field views, not one of the
    // EditTexts.
    return clPasswordCheck;
  }

  @NonNull
  public ImageView getPasswordTopLine() {
    // The line-image getters return the same objects as the iv* fields. Their names drop the "iv"
    // prefix but keep the field names' top, bottom and check wording.
    return ivPasswordTopLine;
  }

  @NonNull
  public ImageView getPasswordBottomLine() {
    return ivPasswordBottomLine;
  }

  @NonNull
  public ImageView getPasswordCheckTopLine() {
    return ivPasswordCheckTopLine;
  }

  @NonNull
  public ImageView getShowLine() {
    return ivShowLine;
  }

  @NonNull
  public ImageView getShowLineCheck() {
    return ivShowLineCheck;
  }
}
