/*
 * Gives typed access to the progress bar, list and toolbar of the activity_ask_questions layout.
 * inflate builds the view tree and always hands it to bind. bind finds each required child by id
 * in a fixed order and only then builds the holder. If any lookup returns null it throws a
 * NullPointerException naming that id, so a layout that lacks one of these views fails at bind
 * time rather than on first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityAskQuestionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAskQuestions;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAskQuestionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAskQuestions,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvAskQuestions = rvAskQuestions;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is created on its own and the caller must
    // add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below so bind always receives
    // the inflated root, not the parent. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_ask_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskQuestionsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if prog_loading is found but rv_ask_questions is not, the message names
    // rv_ask_questions and the toolbar is never searched.
    missingId: {
      id = R.id.prog_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.prog_loading);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_ask_questions;
      RecyclerView rvAskQuestions = ViewBindings.findChildViewById(rootView, R.id.rv_ask_questions);
      if (rvAskQuestions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, so calling bind on a view that is not a CoordinatorLayout throws
      // ClassCastException.
      return new ActivityAskQuestionsBinding((CoordinatorLayout) rootView, progressBar,
          rvAskQuestions, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
