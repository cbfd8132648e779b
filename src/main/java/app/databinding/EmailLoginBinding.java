/*
 * Gives typed access to the sixteen required child views of its login layout. inflate creates the
 * view tree and passes its root to bind. bind resolves each id in a fixed order and either builds
 * the binding or throws on the first id not found. Nothing is looked up again after construction;
 * the final fields keep pointing at the views of that one tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class EmailLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEmailLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPasswordEmail;

  @NonNull
  public final ImageButton ibShowCheck;

  @NonNull
  public final ImageView imgEmailEraser;

  @NonNull
  public final ImageView imgPasswordEraser;

  @NonNull
  public final ConstraintLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutEmailEraser;

  @NonNull
  public final ConstraintLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPasswordEraserEmail;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvPasswordReset;

  @NonNull
  public final TextView tvTitlePassword;

  @NonNull
  public final View viewEmailBottom;

  @NonNull
  public final View viewPasswordBottom;

  /**
   * Arguments are stored by position, and several share a type (two EditTexts, two ImageViews, two
   * ConstraintLayouts, two LinearLayouts, three TextViews, two plain Views). Swapping two
   * same-typed arguments in a call would still compile but wire a field to the wrong view.
   */
  private EmailLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEmailLogin,
      @NonNull EditText etEmail, @NonNull EditText etPasswordEmail,
      @NonNull ImageButton ibShowCheck, @NonNull ImageView imgEmailEraser,
      @NonNull ImageView imgPasswordEraser, @NonNull ConstraintLayout layoutEmail,
      @NonNull LinearLayout layoutEmailEraser, @NonNull ConstraintLayout layoutPassword,
      @NonNull LinearLayout layoutPasswordEraserEmail, @NonNull ProgressBar progLoading,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvPasswordReset,
      @NonNull TextView tvTitlePassword, @NonNull View viewEmailBottom,
      @NonNull View viewPasswordBottom) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.etEmail = etEmail;
    this.etPasswordEmail = etPasswordEmail;
    this.ibShowCheck = ibShowCheck;
    this.imgEmailEraser = imgEmailEraser;
    this.imgPasswordEraser = imgPasswordEraser;
    this.layoutEmail = layoutEmail;
    this.layoutEmailEraser = layoutEmailEraser;
    this.layoutPassword = layoutPassword;
    this.layoutPasswordEraserEmail = layoutPasswordEraserEmail;
    this.progLoading = progLoading;
    this.tvEmailTitle = tvEmailTitle;
    this.tvPasswordReset = tvPasswordReset;
    this.tvTitlePassword = tvTitlePassword;
    this.viewEmailBottom = viewEmailBottom;
    this.viewPasswordBottom = viewPasswordBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of the block skips the return at its end, so the code after the block runs only
    // when some lookup returned null.
    missingId: {
      id = R.id.btn_email_login;
      // Lookups run in this order, so when several views are absent only the first one in this
      // sequence is reported. For example, with btn_email_login and et_email present but
      // et_password_email absent, id holds R.id.et_password_email when the break happens, and the
      // later views are never looked up.
      Button btnEmailLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password_email;
      EditText etPasswordEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPasswordEmail == null) {
        break missingId;
      }

      id = R.id.ib_show_check;
      ImageButton ibShowCheck = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShowCheck == null) {
        break missingId;
      }

      id = R.id.img_email_eraser;
      ImageView imgEmailEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmailEraser == null) {
        break missingId;
      }

      id = R.id.img_password_eraser;
      ImageView imgPasswordEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordEraser == null) {
        break missingId;
      }

      id = R.id.layout_email;
      ConstraintLayout layoutEmail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_email_eraser;
      LinearLayout layoutEmailEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailEraser == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_eraser_email;
      LinearLayout layoutPasswordEraserEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordEraserEmail == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_reset;
      TextView tvPasswordReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordReset == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      id = R.id.view_email_bottom;
      // Plain View lookups need no cast, so any view class with this id is accepted. By contrast,
      // the typed lookups above throw ClassCastException, rather than reaching the throw below, if
      // their id sits on a view of an unrelated class.
      View viewEmailBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailBottom == null) {
        break missingId;
      }

      id = R.id.view_password_bottom;
      View viewPasswordBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordBottom == null) {
        break missingId;
      }

      return new EmailLoginBinding((ConstraintLayout) rootView, btnEmailLogin, etEmail,
          etPasswordEmail, ibShowCheck, imgEmailEraser, imgPasswordEraser, layoutEmail,
          layoutEmailEraser, layoutPassword, layoutPasswordEraserEmail, progLoading, tvEmailTitle,
          tvPasswordReset, tvTitlePassword, viewEmailBottom, viewPasswordBottom);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
