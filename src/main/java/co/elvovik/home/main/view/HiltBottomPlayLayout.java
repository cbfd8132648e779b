package co.elvovik.home.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for BottomPlayView that injects its members from the constructor, so they are set before
 * any subclass constructor body runs.
 */
public abstract class HiltBottomPlayLayout extends ConstraintLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** The component manager managing the component. */
  private ViewComponentManager componentManagerCache ;

  /** Whether or not we injected this instance. */
  private boolean injected;

  HiltBottomPlayLayout(Context context, AttributeSet attrs) {
    // Injecting here means both constructors leave the view injected before the subclass
    // constructor body runs.
    super(context, attrs);inject() ;
  }

  /**
   * Gets the base {@link ViewComponentManager} for this view, creating it on first use.
   */
  public final ViewComponentManager getComponentManager() {
    // Created on first use and then reused. There is no lock, unlike the fragment bases.
    if (componentManagerCache ==null) {
      componentManagerCache = createComponentManager();
    }
    return componentManagerCache;
  }

  /**
   * Creates the base {@link ViewComponentManager} for this view. Do not call unless you know this
   * is what you need.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Injects the View if this is not already injected.
   */
  protected void inject() {
    // Both constructors call this, and the flag limits injection to one per instance.
    if (!injected) {
      injected = true;
      ((BottomPlayInjector) generatedComponent()).inject((BottomPlayView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  HiltBottomPlayLayout(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
