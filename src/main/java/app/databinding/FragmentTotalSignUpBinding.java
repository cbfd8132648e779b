/*
 * Holds the sign-up layout's views. Two of them are included layouts, each wrapped in its own view
 * binding. inflate creates the layout detached, attaches it by hand if asked, and hands the root
 * to bind. bind looks the views up by id in a fixed order. For each include it finds the included
 * root and passes it to that layout's own bind, so layoutEssential and layoutOptional are bindings
 * rather than plain views. The first lookup that returns null ends the search, and the method
 * throws with that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.signup.agreement.AgreementView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_total_sign_up.
 */
public final class FragmentTotalSignUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgreementView agreementView;

  @NonNull
  public final Button btnTotalSignupNext;

  /**
   * A binding over the included layout whose root has the id layout_essential; its views are
   * reached through this object.
   */
  @NonNull
  public final PhoneAuthBinding layoutEssential;

  @NonNull
  public final ProfileEditBinding2 layoutOptional;

  @NonNull
  public final ProgressBar progLoading;

  private FragmentTotalSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreementView agreementView, @NonNull Button btnTotalSignupNext,
      @NonNull PhoneAuthBinding layoutEssential, @NonNull ProfileEditBinding2 layoutOptional,
      @NonNull ProgressBar progLoading) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.btnTotalSignupNext = btnTotalSignupNext;
    this.layoutEssential = layoutEssential;
    this.layoutOptional = layoutOptional;
    this.progLoading = progLoading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the new root as the return value that bind needs.
    View root = inflater.inflate(R.layout.fragment_total_sign_up, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreement_view;
      AgreementView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.btn_total_signup_next;
      Button btnTotalSignupNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalSignupNext == null) {
        break missingId;
      }

      id = R.id.layout_essential;
      // Read as a plain View, because the id sits on the included layout's root rather than on one
      // typed widget.
      View layoutEssential = ViewBindings.findChildViewById(rootView, id);
      if (layoutEssential == null) {
        break missingId;
      }
      // The included root is wrapped by its own layout's bind, which does the lookups for the
      // views inside it.
      PhoneAuthBinding binding_layoutEssential = PhoneAuthBinding.bind(layoutEssential);

      id = R.id.layout_optional;
      View layoutOptional = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptional == null) {
        break missingId;
      }
      // Same pattern for the second include: the id names its root, and ProfileEditBinding2.bind
      // wraps it.
      ProfileEditBinding2 binding_layoutOptional = ProfileEditBinding2.bind(layoutOptional);

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new FragmentTotalSignUpBinding((ConstraintLayout) rootView, agreementView,
          btnTotalSignupNext, binding_layoutEssential, binding_layoutOptional, progLoading);
    }
    // id still holds the last id tried, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
