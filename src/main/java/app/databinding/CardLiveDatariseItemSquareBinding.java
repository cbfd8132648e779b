/*
 * Holds typed references to a square card layout: a rounded background image, a view covering it,
 * and three text labels for description, keyword and user name. The single inflate overload takes
 * a parent argument and delegates to bind. bind checks each child by id in order and throws,
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public final class CardLiveDatariseItemSquareBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clRoot;

  public final RoundedImageView ivBackground;

  public final View ivBackgroundCover;

  public final TextView tvDescription;

  public final TextView tvKeyword;

  public final TextView tvUserName;

  private CardLiveDatariseItemSquareBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, RoundedImageView ivBackground,
      View ivBackgroundCover, TextView tvDescription,
      TextView tvKeyword, TextView tvUserName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBackground = ivBackground;
    this.ivBackgroundCover = ivBackgroundCover;
    this.tvDescription = tvDescription;
    this.tvKeyword = tvKeyword;
    this.tvUserName = tvUserName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardLiveDatariseItemSquareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_live_datarise_item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardLiveDatariseItemSquareBinding bind(View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself cast to ConstraintLayout, not a child lookup, so it needs no
      // null check and clRoot and rootView are the same view. A root of another type fails here
      // with a ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      RoundedImageView ivBackground = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_cover;
      // The cover is kept as a plain View, so any view type with this id passes without a cast.
      View ivBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new CardLiveDatariseItemSquareBinding((ConstraintLayout) rootView, clRoot,
          ivBackground, ivBackgroundCover, tvDescription, tvKeyword, tvUserName);
    }
    // Reaching here means a break fired. getResourceName turns the int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
