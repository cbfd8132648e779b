/*
 * Binds the guide_sheet layout: a ConstraintLayout root with a close button, a content container,
 * a list, guide and result texts and a divider. inflate inflates it and calls bind. bind requires
 * all six children, found by id in that order, and throws a NullPointerException with the first
 * missing id's name instead of returning a partial binding.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for guide_sheet.
 */
public final class GuideSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final View vDivider;

  private GuideSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView rvList,
      @NonNull TextView tvGuide, @NonNull TextView tvResult, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.rvList = rvList;
    this.tvGuide = tvGuide;
    this.tvResult = tvResult;
    this.vDivider = vDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, so the add below is the only attach
    // and happens at most once.
    View root = inflater.inflate(R.layout.guide_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code. The id set just before each lookup tells
    // the message which view was missing.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Every field is non-null once this constructor runs, which is what the @NonNull marks on
      // the fields rely on.
      return new GuideSheetBinding((ConstraintLayout) rootView, btnClose, layoutContent, rvList,
          tvGuide, tvResult, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, with the name from getResourceName in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
