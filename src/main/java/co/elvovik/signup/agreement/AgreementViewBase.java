/*
 * Adds Hilt field injection to a ConstraintLayout. Each constructor calls inject() after
 * super(...). inject() builds the ViewComponentManager on first use, casts its component to
 * AgreementViewInjector and passes this view as an AgreementView.
 */
package co.elvovik.signup.agreement;

import android.content.Context;

import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class AgreementViewBase extends ConstraintLayout implements
    GeneratedComponentManager<Object> {

  /**
   * This is created lazily without a lock or volatile. It is first built on whichever thread
   * constructs the view.
   */
  private ViewComponentManager viewComponentManager;

  AgreementViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // This runs after the field initializers have reset injected to false, so the fields are
    // filled before the caller receives the view.
    inject();
  }

  AgreementViewBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;
  /**
   * Once injected is true, later calls skip the component entirely.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AgreementViewInjector) generatedComponent()).injectAgreementView(UnsafeCasts.<AgreementView>unsafeCast(this));
    }
  }

}
