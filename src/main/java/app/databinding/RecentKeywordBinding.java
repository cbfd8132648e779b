package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class RecentKeywordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView keywordList;

  @NonNull
  public final TextView keywordTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView keywordCount;

  /**
   * Starts as false by Java default until a subclass assigns it.
   */
  protected boolean mHasResults;

  protected RecentKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView keywordList, TextView keywordTitle, TextView keywordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.keywordList = keywordList;
    this.keywordTitle = keywordTitle;
    this.keywordCount = keywordCount;
  }

  public abstract void setHasResults(boolean hasResults);

  @NonNull
  public static RecentKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged to inflateInternal, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout name differs from the class name, so renaming either side must keep this
    // reference in step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recent_keyword, root, attachToRoot, component);
  }
}
