/*
 * Serves as RegisterScheduleActivity's base class and fills its fields by dependency injection.
 * The constructor registers a listener that calls inject() once the activity has a context.
 * inject() then asks the activity component to populate the subclass. The component manager behind
 * componentManager(), generatedComponent() and inject() is built lazily and at most once. The
 * ViewModel factory is wrapped so Hilt can supply ViewModels and otherwise fall back to the
 * default factory.
 */
package co.elvovik.user.schedule.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterScheduleActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   /**
    * The constructor is package-private, so the concrete activity must live in this package.
    * Registering the listener here ensures it exists before the activity dispatches context
    * availability during onCreate.
    */
   Hilt_RegisterScheduleActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         public void onContextAvailable(Context context) {
            Hilt_RegisterScheduleActivity.this.inject();
         }
      });
   }

   public GeneratedComponentManager componentManager() {
      return componentManagerInternal();
   }

   protected ActivityComponentManager createComponentManager() {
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
         // The flag is set before the injection call, so a repeated callback does nothing. If
         // injection throws, it is not attempted again.
         this.injected = true;
         ((RegisterScheduleActivity_GeneratedInjector)this.generatedComponent()).injectRegisterScheduleActivity((RegisterScheduleActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   public final ActivityComponentManager componentManagerInternal() {
      // The first check runs without the lock so later calls stay cheap. The second check, inside
      // the lock, stops two racing threads from each creating a manager. The field is volatile so
      // the unlocked read sees a fully assigned manager.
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
