/*
 * Base ConstraintLayout that injects LoginView from the Hilt component reached through its
 * context. Both constructors call inject() right after super, so injected fields are set before
 * the subclass constructor body runs, and the injected flag makes any later call a no-op. Unlike
 * the activity and fragment bases, the ViewComponentManager is created lazily without locking.
 */
package co.elvovik.login.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLoginView extends ConstraintLayout implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ViewComponentManager viewComponentManager;

  private boolean injected;

  HiltLoginView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs during construction, so a field initializer declared in the subclass would run
    // afterwards and could overwrite a value injected here.
    inject();
  }

  public final ViewComponentManager componentManager() {
    if (viewComponentManager == null) {
      viewComponentManager = createViewComponentManager();
    }
    return viewComponentManager;
  }

  protected ViewComponentManager createViewComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginViewComponent) generatedComponent()).inject((LoginView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  HiltLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }
}
