/*
 * Abstract data-binding base for the gift code input screen, holding five views from
 * fragment_giftcode_input, an alias field and two bindable booleans. Subclasses implement the two
 * abstract setters, while the getters read the protected fields directly. The clearVisible pair
 * carries no state of its own: writes pass through setFieldVisible and reads come from
 * mFieldVisible.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding base for fragment_giftcode_input, the gift code field with its clear and submit
 * buttons. ivDelete is the clear button; clearVisible is fieldVisible under the name the fragment
 * uses.
 */
public abstract class FragmentGiftcodeInputBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout clRemoveTextContainer;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final AppCompatEditText codeInput;

  /**
   * Not a separate constructor argument: it is assigned from clearButton, so ivDelete and
   * clearButton are the same object, and a change made through either field shows on one view.
   */
  @NonNull
  public final ImageView ivDelete;

  @Bindable
  protected boolean mFieldVisible;

  @Bindable
  protected boolean mRemovable;

  protected FragmentGiftcodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ConstraintLayout clRemoveTextContainer, ImageView clearButton,
      TextView helpText, AppCompatEditText codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.clRemoveTextContainer = clRemoveTextContainer;
    this.clearButton = clearButton;
    this.helpText = helpText;
    this.codeInput = codeInput;
    this.ivDelete = clearButton;
  }

  public abstract void setFieldVisible(boolean fieldVisible);

  public boolean getFieldVisible() {
    return mFieldVisible;
  }

  public abstract void setRemovable(boolean removable);

  public boolean getRemovable() {
    return mRemovable;
  }

  /**
   * Delegates to the abstract setter, so the subclass's handling of fieldVisible applies unchanged
   * under this name.
   */
  public void setClearVisible(boolean clearVisible) {
    setFieldVisible(clearVisible);
  }

  /**
   * Returns mFieldVisible, which holds a new value only if the subclass's setFieldVisible stores
   * it there.
   */
  public boolean getClearVisible() {
    return mFieldVisible;
  }

  @NonNull
  public static FragmentGiftcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, which is null when none has been set, so
    // callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGiftcodeInputBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.fragment_giftcode_input, root, attachToRoot, component);
  }
}
