/*
 * Binds the sign-up profile screen. bind looks up an agreement view, a next button, a profile
 * image and an optional-section container under the root. It wraps the container in its own
 * ProfileEditBinding2 and stores all four with the ConstraintLayout root. inflate creates the
 * screen layout and calls bind, so a missing id fails the same way on both paths.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;
import co.elvovik.signup.agreement.AgreementView;

public final class SignUpProfileBinding {
  private final ConstraintLayout rootView;

  public final AgreementView agreementView;

  public final Button btnProfileNext;

  public final ImageView imgProfile;

  /**
   * Stored as a nested binding rather than a view. The section's own views are reached through
   * this field.
   */
  public final ProfileEditBinding2 layoutOptional;

  private SignUpProfileBinding(ConstraintLayout rootView,
      AgreementView agreementView, Button btnProfileNext,
      ImageView imgProfile, ProfileEditBinding2 layoutOptional) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.btnProfileNext = btnProfileNext;
    this.imgProfile = imgProfile;
    this.layoutOptional = layoutOptional;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SignUpProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never adds the view itself. addView runs only when
    // attachToParent is set, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sign_up_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignUpProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.agreement_view;
      AgreementView agreementView = (AgreementView) ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.btn_profile_next;
      Button btnProfileNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnProfileNext == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_optional;
      // Looked up as a plain View because only the nested binding's bind needs it. The null check
      // still makes a missing container report layout_optional by name.
      View layoutOptional = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptional == null) {
        break missingId;
      }
      // layout_optional is not kept as a raw view. It is handed to ProfileEditBinding2.bind, and
      // only that binding is stored.
      ProfileEditBinding2 binding_layoutOptional = ProfileEditBinding2.bind(layoutOptional);

      return new SignUpProfileBinding((ConstraintLayout) rootView, agreementView, btnProfileNext,
          imgProfile, binding_layoutOptional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
