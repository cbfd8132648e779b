/*
 * Abstract data-binding base for the user discovery layout, holding eleven final view references,
 * among them two RecyclerViews, a NestedScrollView, a ProgressBar and a ConstraintLayout Group.
 * The protected constructor sets the views once, after the superclass records the local field
 * count. setViewModel is abstract, so storing the model in the protected viewModel field and
 * rebinding are up to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.discovery.user.UserDiscoveryViewModel;

public abstract class UserDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * it reaches views beyond this one field.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  protected UserDiscoveryViewModel viewModel;

  /**
   * Views are stored by position; with two ImageViews, two RecyclerViews and three TextViews of
   * the same type, argument order decides which field each view lands in.
   */
  protected UserDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout layoutRoot, @NonNull Group group, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerFirst,
      @NonNull RecyclerView recyclerSecond, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.group = group;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  public abstract void setViewModel(@Nullable UserDiscoveryViewModel viewModel);
}
