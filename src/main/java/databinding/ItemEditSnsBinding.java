/*
 * Binds the item_edit_sns layout: a ConstraintLayout root with an input field, a type image and an
 * error text. inflate creates the tree and passes its root to bind. bind finds the three views by
 * id in that order and builds the object only when all of them exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_edit_sns.
 */
public final class ItemEditSnsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputSns;

  @NonNull
  public final ImageView ivSnsType;

  @NonNull
  public final TextView tvError;

  private ItemEditSnsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInputSns,
      @NonNull ImageView ivSnsType, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etInputSns = etInputSns;
    this.ivSnsType = ivSnsType;
    this.tvError = tvError;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_sns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input_sns;
      EditText etInputSns = ViewBindings.findChildViewById(rootView, id);
      if (etInputSns == null) {
        break missingId;
      }

      id = R.id.iv_sns_type;
      ImageView ivSnsType = ViewBindings.findChildViewById(rootView, id);
      if (ivSnsType == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new ItemEditSnsBinding((ConstraintLayout) rootView, etInputSns, ivSnsType, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
