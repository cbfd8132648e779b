/*
 * Abstract data binding base for the item container layout. It stores fourteen views passed in by
 * a subclass constructor, plus a bindable view model, and inflates the layout through the data
 * binding runtime. The subclass supplies setViewModel, which is left to fill mViewModel, and
 * getViewModel reads the field back. The inflate overloads chain down to inflateInternal with the
 * fixed layout and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.store.ui.item.ItemContainerViewModel;

/**
 * Data binding base for fragment_dj_item_container, the item storage list with its send button.
 * rvItemList is the item list under the name the fragment uses.
 */
public abstract class ItemContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnUseItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clGoToItemStore;

  /**
   * A ConstraintLayout Group, which sets visibility for all the views it references together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivItemStore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommonStorage;

  @NonNull
  public final TextView tvItemStore;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View vTabView;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final RecyclerView rvItemList;

  @Bindable
  protected ItemContainerViewModel mViewModel;

  protected ItemContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUseItem, ConstraintLayout rootLayout, ConstraintLayout clGoToItemStore, Group group,
      ImageView ivArrow, ImageView btnBack, ImageView ivItemStore, ProgressBar progressBar,
      RecyclerView recyclerView, TextView tvCommonStorage, TextView tvItemStore, TextView tvEmpty,
      View vTabView, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUseItem = btnUseItem;
    this.rootLayout = rootLayout;
    this.clGoToItemStore = clGoToItemStore;
    this.group = group;
    this.ivArrow = ivArrow;
    this.btnBack = btnBack;
    this.ivItemStore = ivItemStore;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvCommonStorage = tvCommonStorage;
    this.tvItemStore = tvItemStore;
    this.tvEmpty = tvEmpty;
    this.vTabView = vTabView;
    this.viewBackground = viewBackground;
    // rvItemList is the same RecyclerView object as recyclerView; both names reach one view.
    this.rvItemList = recyclerView;
  }

  /**
   * Implemented by the generated subclass; the nullable annotation allows clearing the model.
   */
  public abstract void setViewModel(@Nullable ItemContainerViewModel viewModel);

  @Nullable
  public ItemContainerViewModel getViewModel() {
    // Returns the field as it stands; nothing in this base class assigns it.
    return mViewModel;
  }

  @NonNull
  public static ItemContainerBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContainerBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the binding created for fragment_dj_item_container to extend this class.
    return (ItemContainerBindingBase) ViewDataBinding.inflateInternal(
        inflater, R.layout.fragment_dj_item_container, root, attachToRoot, component);
  }
}
