/*
 * Holds typed references to the views of the fragment_bottom_sheet layout. inflate builds the view
 * tree and hands its root to bind, which looks up the one required child and wraps the root. When
 * that child is absent, bind throws a NullPointerException naming the resource, so a broken layout
 * fails when the binding is created rather than at first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

/**
 * View Binding 생성자 클래스, fragment_bottom_sheet.xml 파일의 binding을 위해 자동으로 생성
 */
public final class BottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final ConstraintLayout bodyLayout;

  private BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bodyFrame, @NonNull ConstraintLayout bodyLayout) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
    this.bodyLayout = bodyLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, because inflating attached would
    // return the parent instead of the new root that bind expects. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_body;
      FrameLayout bodyFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      // bodyLayout is the root itself, so getRoot() and bodyLayout return the same object; a root
      // that is not a ConstraintLayout throws ClassCastException on this cast.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      return new BottomSheetBinding((ConstraintLayout) rootView, bodyFrame, bodyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
