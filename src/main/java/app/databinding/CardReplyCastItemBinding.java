/*
 * Binds the four child views of the card_reply_cast_item layout, an image and three text views, to
 * final fields so callers can reach them without repeated lookups. A caller either calls inflate,
 * which creates the tree and then calls bind, or passes an already inflated root straight to bind.
 * Both paths return a binding whose getRoot gives the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class CardReplyCastItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private CardReplyCastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage, @NonNull TextView comment, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.comment = comment;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardReplyCastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout params, because
    // attaching happens below through addView. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_reply_cast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReplyCastItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first view that is
    // absent, and the message below names it. The root itself must be a ConstraintLayout, or the
    // final cast fails.
    missingId: {
      id = R.id.iv_profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardReplyCastItemBinding((ConstraintLayout) rootView, profileImage, comment, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
