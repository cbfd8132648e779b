package co.elvovik.webview.internal.copyright;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import co.elvovik.webview.internal.SpoonWebViewActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class CopyrightWebViewActivityBase extends SpoonWebViewActivity {
  /**
   * Separate from any flag in a superclass; it makes repeat calls of this override inject only
   * once.
   */
  private boolean injected = false;

  CopyrightWebViewActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Members are injected as soon as the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The component comes from the component manager held by the superclass.
      CopyrightWebViewActivityComponent injector = ((CopyrightWebViewActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.<SpoonWebViewActivity>unsafeCast(this)).generatedComponent());
      CopyrightWebViewActivity activity = UnsafeCasts.<CopyrightWebViewActivity>unsafeCast(this);
      injector.injectCopyrightWebViewActivity(activity);
    }
  }
}
