/*
 * Sets up a RelativeLayout so that its dependencies are set while it is being constructed. Each
 * constructor calls inject() right after super. inject() takes the component from
 * componentManager(), casts it to LiveChatViewComponent and passes this object, as a LiveChatView,
 * to injectLiveChatView. Members are therefore set before any subclass constructor body runs.
 */
package co.elvovik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class LiveChatViewBase extends RelativeLayout implements GeneratedComponentManagerHolder {
  /**
   * Left null until the first componentManager() call creates it without any lock; later calls
   * reuse the same manager.
   */
  private ViewComponentManager manager;

  private boolean injected = false;

  LiveChatViewBase(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public final ViewComponentManager componentManager() {
    if (manager == null) {
      manager = createComponentManager();
    }
    return manager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      LiveChatViewComponent injector = ((LiveChatViewComponent) generatedComponent());
      // The cast holds only when this object is a LiveChatView; another subclass fails at this
      // assignment.
      LiveChatView thisView = UnsafeCasts.<LiveChatView>unsafeCast(this);
      injector.injectLiveChatView(thisView);
    }
  }

  LiveChatViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }
}
