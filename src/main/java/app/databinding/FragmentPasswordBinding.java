/*
 * Binds the password entry fragment layout by plain view lookup, with no data binding expressions
 * or variables. inflate always inflates the layout detached, adds the result to the parent only if
 * asked, and then passes it to bind. bind looks up each required child by ID in a fixed order and
 * builds the binding only if every lookup succeeds. The root view must itself be a
 * ConstraintLayout because bind casts it; the instance keeps that root privately and exposes it
 * through getRoot.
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
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class FragmentPasswordBinding {
  /**
   * The view that was passed to bind, kept so getRoot can return it with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibShowCheck;

  @NonNull
  public final ImageView imgPasswordEraser;

  @NonNull
  public final ConstraintLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPasswordEraser;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final TextView tvPasswordRule;

  @NonNull
  public final TextView tvTitlePassword;

  /**
   * Private, so instances come only from bind, which passes a view here only after every lookup
   * has found one.
   */
  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPassword, @NonNull EditText etPassword,
      @NonNull ImageButton ibShowCheck, @NonNull ImageView imgPasswordEraser,
      @NonNull ConstraintLayout layoutPassword, @NonNull LinearLayout layoutPasswordEraser,
      @NonNull ProgressBar progLoading, @NonNull TextView tvPasswordRule,
      @NonNull TextView tvTitlePassword) {
    this.rootView = rootView;
    this.btnNextPassword = btnNextPassword;
    this.etPassword = etPassword;
    this.ibShowCheck = ibShowCheck;
    this.imgPasswordEraser = imgPasswordEraser;
    this.layoutPassword = layoutPassword;
    this.layoutPasswordEraser = layoutPasswordEraser;
    this.progLoading = progLoading;
    this.tvPasswordRule = tvPasswordRule;
    this.tvTitlePassword = tvTitlePassword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent create layout parameters for
    // the root; attaching separately keeps root as the returned view, whereas inflate with
    // attachment returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it still names the view that was
    // absent.
    int id;
    // Every lookup breaks out of this labeled block on a null result, so reaching the code after
    // the block always means a required view was missing.
    missingId: {
      id = R.id.btn_next_password;
      // findChildViewById searches rootView's descendants, so nested views are found; a view of
      // the wrong type fails at the cast with ClassCastException rather than being reported as
      // missing.
      Button btnNextPassword = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNextPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ib_show_check;
      ImageButton ibShowCheck = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShowCheck == null) {
        break missingId;
      }

      id = R.id.img_password_eraser;
      ImageView imgPasswordEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordEraser == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_eraser;
      LinearLayout layoutPasswordEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordEraser == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.tv_password_rule;
      TextView tvPasswordRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRule == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all nine children were found.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, btnNextPassword, etPassword,
          ibShowCheck, imgPasswordEraser, layoutPassword, layoutPasswordEraser, progLoading,
          tvPasswordRule, tvTitlePassword);
    }
    // Turns the numeric ID into its resource name for the message; for example, if et_password is
    // absent, id still holds R.id.et_password and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
