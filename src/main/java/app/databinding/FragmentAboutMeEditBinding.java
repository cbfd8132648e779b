/*
 * Holds an EditText and a TextView from an edit screen layout, next to its ConstraintLayout root.
 * inflate builds the tree from R.layout.fragment_about_me_edit, and bind fetches both views by id.
 * bind throws NullPointerException with the resource name of the first view it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAboutMeEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TextView tvRemainCount;

  private FragmentAboutMeEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDesc,
      @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.tvRemainCount = tvRemainCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind casts to
    // ConstraintLayout. A null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_about_me_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMeEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_desc is checked before tv_remain_count, so if both are absent the message names
      // et_desc.
      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      // Reached once both lookups succeed. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentAboutMeEditBinding((ConstraintLayout) rootView, etDesc, tvRemainCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
