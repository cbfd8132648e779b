/*
 * Combines the activity-retained component with Hilt's activity component builder and
 * retained-lifecycle entry points into one abstract type that declares no methods.
 */
package co.elvovik;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationInjectorBase
    implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent{}
