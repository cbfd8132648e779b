/*
 * Holds typed references to six views of the talk layout (author area, profile image, toolbar,
 * nickname and title text, view pager) under a ConstraintLayout root. inflate creates the view
 * tree and hands its root to bind, and bind may also be called on a view tree inflated elsewhere.
 * bind checks the views in a fixed order and builds the binding only when all are present.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for talk.
 */
public final class TalkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authorArea;

  @NonNull
  public final SpoonImageView profileImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private TalkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout authorArea,
      @NonNull SpoonImageView profileImage, @NonNull Toolbar toolbar, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.authorArea = authorArea;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; when a parent is given, its layout params
    // still apply to the root. addView then attaches it only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return and lands on the throw,
    // with id still set to the id just tried.
    missingId: {
      id = R.id.author_area;
      ConstraintLayout authorArea = ViewBindings.findChildViewById(rootView, id);
      if (authorArea == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SpoonImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TalkBinding((ConstraintLayout) rootView, authorArea, profileImage, toolbar,
          tvNickname, tvTitle, viewPager);
    }
    // Example: if author_area, profile_image and toolbar are found but tv_nickname is not, id is
    // R.id.tv_nickname and the message ends with its full resource name, of the form
    // package:id/tv_nickname. The later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
