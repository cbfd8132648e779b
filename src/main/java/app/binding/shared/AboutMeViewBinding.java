/*
 * Gives typed access to the six required child views of the about_me_view layout, whose root must
 * be a ConstraintLayout. inflate creates the layout and passes its root to bind. bind finds each
 * child by id and builds the binding only when all are present; otherwise it throws, naming the
 * first id not found.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for about_me_view.
 */
public final class AboutMeViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupBioExist;

  @NonNull
  public final Group groupBioNotExist;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private AboutMeViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBioExist,
      @NonNull Group groupBioNotExist, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupBioExist = groupBioExist;
    this.groupBioNotExist = groupBioNotExist;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutMeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The view is added below only when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.about_me_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // was not found. The lookups run in field order.
    missingId: {
      id = R.id.group_bio_exist;
      Group groupBioExist = ViewBindings.findChildViewById(rootView, id);
      if (groupBioExist == null) {
        break missingId;
      }

      id = R.id.group_bio_not_exist;
      Group groupBioNotExist = ViewBindings.findChildViewById(rootView, id);
      if (groupBioNotExist == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws if the root is not a
      // ConstraintLayout.
      return new AboutMeViewBinding((ConstraintLayout) rootView, groupBioExist, groupBioNotExist,
          tvDesc, tvMore, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
