/*
 * Abstract data-binding base for the mailbox story layout, holding eleven final view references; a
 * concrete subclass, produced through inflateInternal, supplies the binding logic. The two inflate
 * overloads differ only in whether the caller passes a binding component, with the short form
 * using the default one. Five getters expose some of the same views under other names, returning
 * the fields themselves rather than doing new lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MailboxStoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textHint;

  /**
   * _localFieldCount goes straight to the superclass, which sizes its observed-field tracking from
   * it. The views are stored by position, so the several same-typed arguments must be passed in
   * exactly this order.
   */
  protected MailboxStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppBarLayout appBarLayout, @NonNull Button button,
      @NonNull AppCompatEditText editText, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull SwitchCompat switchCompat, @NonNull Toolbar toolbar,
      @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textLabel,
      @NonNull TextView textHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.button = button;
    this.editText = editText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.switchCompat = switchCompat;
    this.toolbar = toolbar;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textLabel = textLabel;
    this.textHint = textHint;
  }

  @NonNull
  public static MailboxStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailboxStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return of inflateInternal is cast to MailboxStoryBinding, so the layout must be
    // registered with a binding of this type or the cast fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mailbox_story, root, attachToRoot, component);
  }

  // The names the mailbox story screen reads these views under.

  public AppCompatEditText getEtFieldText() {
    return editText;
  }

  public Button getBtnSend() {
    return button;
  }

  public SwitchCompat getCbAnonymous() {
    return switchCompat;
  }

  public TextView getTvTitle() {
    return textTitle;
  }

  public ImageView getBtnClose() {
    return imageFirst;
  }
}
