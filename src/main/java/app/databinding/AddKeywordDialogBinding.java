/*
 * Holds typed references to the views of the add-keyword dialog layout. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up seven required children by id and throws as soon as one is absent. The two
 * getters at the end return the same input and description views as the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import co.elvovik.R;

public final class AddKeywordDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final EditText keywordInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView titleText;

  private AddKeywordDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull TextView submitButton, @NonNull EditText keywordInput,
      @NonNull ImageView closeIcon, @NonNull TextView descriptionText,
      @NonNull TextView guideText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.border = border;
    this.submitButton = submitButton;
    this.keywordInput = keywordInput;
    this.closeIcon = closeIcon;
    this.descriptionText = descriptionText;
    this.guideText = guideText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddKeywordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout gets no parent-derived layout
    // params and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddKeywordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddKeywordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before checking, so a break leaves id naming the first
    // view that was not found. For example, with border present but btn_submit absent, the message
    // below names btn_submit and no later lookup runs.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_add_keyword;
      EditText keywordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView guideText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast even when
      // every child was found.
      return new AddKeywordDialogBinding((ConstraintLayout) rootView, border, submitButton,
          keywordInput, closeIcon, descriptionText, guideText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the keyword input dialog reads these views under.

  public EditText getEtAddKeyword() {
    return keywordInput;
  }

  public TextView getTvDescription() {
    return descriptionText;
  }
}
