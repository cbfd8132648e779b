package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class StickerHorizItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerSticker;

  private StickerHorizItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSticker) {
    this.rootView = rootView;
    this.recyclerSticker = recyclerSticker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerHorizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens through
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sticker_horiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerHorizItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_sticker;
      RecyclerView recyclerSticker = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSticker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StickerHorizItemBinding((ConstraintLayout) rootView, recyclerSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
