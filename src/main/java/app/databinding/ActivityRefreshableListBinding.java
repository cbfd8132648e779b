/*
 * Abstract data-binding holder for a refreshable list screen. It keeps the divider, two image/text
 * pairs, the progress bar, the list and the swipe-refresh view, and leaves applying the loading
 * flag to a subclass through setLoading.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityRefreshableListBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected boolean mLoading;

  /**
   * Views arrive in a different order from the field declarations: images, progress bar, list,
   * refresh layout, texts, divider. Subclasses must pass arguments in this order.
   */
  protected ActivityRefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setLoading(boolean loading);
}
