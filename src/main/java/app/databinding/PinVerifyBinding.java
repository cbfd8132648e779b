/*
 * Gives typed access to the thirteen required child views of the pin verification layout. inflate
 * creates the view tree and hands its root to bind. bind resolves each id in a fixed order and
 * returns a binding holding them all, or throws naming the first missing id. One extra getter
 * exposes layoutNotReceive under a second name, returning that same field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class PinVerifyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Button btnRequestPinCode;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final ImageView imgNotReceive;

  @NonNull
  public final ImageView imgPinCodeEraser;

  @NonNull
  public final LinearLayout layoutNotReceive;

  @NonNull
  public final ConstraintLayout layoutPinCode;

  @NonNull
  public final LinearLayout layoutPinCodeEraser;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final TextView tvCertificationTime;

  @NonNull
  public final TextView tvPinCodeGuide;

  @NonNull
  public final TextView tvPinCodeTitle;

  @NonNull
  public final View viewRequestBottom;

  /**
   * The two Button arguments come first and are stored by position, so swapping btnVerify and
   * btnRequestPinCode in a call compiles but wires each field to the other's view; the same holds
   * for the three TextViews.
   */
  private PinVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVerify,
      @NonNull Button btnRequestPinCode, @NonNull EditText etPinCode,
      @NonNull ImageView imgNotReceive, @NonNull ImageView imgPinCodeEraser,
      @NonNull LinearLayout layoutNotReceive, @NonNull ConstraintLayout layoutPinCode,
      @NonNull LinearLayout layoutPinCodeEraser, @NonNull ProgressBar progLoading,
      @NonNull TextView tvCertificationTime, @NonNull TextView tvPinCodeGuide,
      @NonNull TextView tvPinCodeTitle, @NonNull View viewRequestBottom) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.btnRequestPinCode = btnRequestPinCode;
    this.etPinCode = etPinCode;
    this.imgNotReceive = imgNotReceive;
    this.imgPinCodeEraser = imgPinCodeEraser;
    this.layoutNotReceive = layoutNotReceive;
    this.layoutPinCode = layoutPinCode;
    this.layoutPinCodeEraser = layoutPinCodeEraser;
    this.progLoading = progLoading;
    this.tvCertificationTime = tvCertificationTime;
    this.tvPinCodeGuide = tvPinCodeGuide;
    this.tvPinCodeTitle = tvPinCodeTitle;
    this.viewRequestBottom = viewRequestBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pin_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out past the constructor call to the throw, with id naming that view.
    missingId: {
      // Several field names differ from their ids. btnVerify is found under btn_next_verify,
      // btnRequestPinCode under btn_pin_code_request, imgNotReceive under
      // img_not_receive_pin_code, layoutNotReceive under layout_not_receive_pin_code,
      // tvPinCodeGuide under tv_pin_code_enter_guide, and viewRequestBottom under
      // view_pin_code_request_bottom. Renaming an id in the layout therefore means changing the
      // constant here, not the field.
      id = R.id.btn_next_verify;
      Button btnVerify = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.btn_pin_code_request;
      Button btnRequestPinCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPinCode == null) {
        break missingId;
      }

      id = R.id.et_pin_code;
      EditText etPinCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.img_not_receive_pin_code;
      ImageView imgNotReceive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotReceive == null) {
        break missingId;
      }

      id = R.id.img_pin_code_eraser;
      ImageView imgPinCodeEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPinCodeEraser == null) {
        break missingId;
      }

      id = R.id.layout_not_receive_pin_code;
      LinearLayout layoutNotReceive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotReceive == null) {
        break missingId;
      }

      id = R.id.layout_pin_code;
      ConstraintLayout layoutPinCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCode == null) {
        break missingId;
      }

      id = R.id.layout_pin_code_eraser;
      LinearLayout layoutPinCodeEraser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeEraser == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if tv_certification_time is absent, the nine
      // views before it resolve, id is left as R.id.tv_certification_time, the message names that
      // entry, and the three lookups after it never run.
      id = R.id.tv_certification_time;
      TextView tvCertificationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationTime == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_enter_guide;
      TextView tvPinCodeGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeGuide == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_title;
      TextView tvPinCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeTitle == null) {
        break missingId;
      }

      id = R.id.view_pin_code_request_bottom;
      View viewRequestBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestBottom == null) {
        break missingId;
      }

      return new PinVerifyBinding((ConstraintLayout) rootView, btnVerify, btnRequestPinCode,
          etPinCode, imgNotReceive, imgPinCodeEraser, layoutNotReceive, layoutPinCode,
          layoutPinCodeEraser, progLoading, tvCertificationTime, tvPinCodeGuide, tvPinCodeTitle,
          viewRequestBottom);
    }
    // getResourceName gives the package:type/entry form of the id; an id unknown to the resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The name the pin screen reads this row under.

  public LinearLayout getLayoutNotReceivePinCode() {
    return layoutNotReceive;
  }
}
