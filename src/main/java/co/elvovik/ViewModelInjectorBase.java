/*
 * Combines ApplicationInjector with Hilt's fragment-context flag entry point and its
 * activity-retained and service component builder entry points into one abstract type.
 */
package co.elvovik;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelInjectorBase
        implements ApplicationInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent{}
