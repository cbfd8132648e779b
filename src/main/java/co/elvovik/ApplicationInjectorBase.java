package co.elvovik;

import components.ApplicationLevelComponent;

import dagger.hilt.android.internal.managers.a_2;

import generated.GeneratedMarker;

/**
 * Application-level base: it only combines the listed interfaces and adds no members.
 */
public abstract class ApplicationInjectorBase
    implements ApplicationLevelComponent,
            a_2.a_3,
            dagger.hilt.android.internal.managers.b_2.d_2,
            GeneratedMarker{}
