package co.elvovik;

import entry.EntryPoints;

import dagger.hilt.internal.GeneratedComponent;

/**
 * View-model-level base that also implements ApplicationInjector beside the view-model entry
 * point.
 */
public abstract class ViewModelInjectorBase
        implements ApplicationInjector,
        EntryPoints.ViewModelEntry,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent{}
