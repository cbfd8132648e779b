/*
 * Gives SnsEditActivity its dependency wiring as a base class. A context-available listener added
 * in the constructor triggers inject() a single time. inject() obtains the activity component from
 * a manager built lazily under a lock and casts it to SnsEditActivity_GeneratedInjector to fill
 * the subclass's fields. The default ViewModel factory is wrapped with Hilt's activity factory,
 * with the inherited one kept as fallback.
 */
package co.elvovik.user.sns;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SnsEditActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   /**
    * This constructor is visible only within the package, which keeps the concrete SnsEditActivity
    * beside this class. The listener must be added before onCreate runs for injection to happen.
    */
   Hilt_SnsEditActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         public void onContextAvailable(Context context) {
            Hilt_SnsEditActivity.this.inject();
         }
      });
   }

   public GeneratedComponentManager componentManager() {
      return componentManagerInternal();
   }

   protected ActivityComponentManager createComponentManager() {
      // Because componentManagerInternal() calls this lazily, a subclass override takes effect on
      // the first use.
      return new ActivityComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManagerInternal().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // Setting the flag first turns any later call into a no-op, including one after a failed
         // injection.
         this.injected = true;
         ((SnsEditActivity_GeneratedInjector)this.generatedComponent()).injectSnsEditActivity((SnsEditActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   public final ActivityComponentManager componentManagerInternal() {
      // Double-checked creation ensures only one manager is ever assigned. The volatile field lets
      // callers skip the lock once the manager exists.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
