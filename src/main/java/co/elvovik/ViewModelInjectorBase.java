package co.elvovik;

import entry.EntryPoints;

import generated.GeneratedMarker;

/**
 * View-model-level base that also implements ApplicationInjector beside the view-model entry
 * point.
 */
public abstract class ViewModelInjectorBase
        implements ApplicationInjector,
        EntryPoints.ViewModelEntry,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.g_2.a_2,
        GeneratedMarker{}
