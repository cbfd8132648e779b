package co.elvovik.live.guide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ActionGuideBaseView extends ConstraintLayout implements
    dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ViewComponentManager viewComponentManager;

  private boolean injected;

  ActionGuideBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs inside the constructor, so fields are set before any subclass constructor
    // body runs.
    injectIfNeeded();
  }

  /**
   * Returns the ViewComponentManager for this {@link View}, creating it on first use.
   */
  public final ViewComponentManager viewComponentManager() {
    // The manager is created on first use, and the first caller is generatedComponent() during
    // construction.
    if (viewComponentManager == null) {
       viewComponentManager = createViewComponentManager();
    }
    return viewComponentManager;
  }

  /**
   * Returns the {@link ViewComponentManager} for this {@link View} to be stored in {@link
   * #viewComponentManager}.
   */
  protected ViewComponentManager createViewComponentManager() {
    // The second argument, false, asks for no fragment bindings, so the view needs only an
    // activity context.
    return new ViewComponentManager(this, false);
  }

  /**
   * Injects this view through the generated component, only once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ActionGuideViewInjector) generatedComponent()).inject((ActionGuideView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return viewComponentManager().generatedComponent();
  }

  /**
   * Every constructor must call injectIfNeeded, and the injected flag makes repeated calls
   * harmless.
   */
  ActionGuideBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    injectIfNeeded();
  }
}
