/*
 * Declares the abstract data-binding class for fragment_mailbox. It has seven view fields fixed by
 * the constructor, a nullable Boolean variable mEnabled, and inflate helpers that go through
 * ViewDataBinding.inflateInternal. setEnabled has no body here, and the getters at the end hand
 * out searchInput, titleText and mEnabled under other names.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentMailboxBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView emptyText;

    // variables
    @Nullable
    protected java.lang.Boolean mEnabled;

    protected FragmentMailboxBinding(@NonNull java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.EditText searchInput
        , android.widget.ImageView imageView
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , android.widget.TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.imageView = imageView;
        this.list = list;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    /**
     * The variable is a boxed Boolean, so null is a third state, distinct from true and false, for
     * whatever the subclass binds it to.
     */
    public abstract void setEnabled(@Nullable java.lang.Boolean Enabled);

    @NonNull
    public static FragmentMailboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so callers never need
        // the deprecated overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMailboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // The cast holds only when the binding created for this layout extends
        // FragmentMailboxBinding; otherwise it throws ClassCastException.
        return (FragmentMailboxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.fragment_mailbox, root, attachToRoot, bindingComponent);
    }

  // The names the mailbox screen reads these views under.

  public android.widget.EditText getEtMailbox() {
    // Returns searchInput, the same EditText instance as the public field.
    return searchInput;
  }

  public android.widget.TextView getTvStart() {
    return titleText;
  }

  /**
   * Returns the boxed field as it stands, so the result can be null before any value is set.
   */
  public java.lang.Boolean getEnabled() {
    return mEnabled;
  }
}
