package co.elvovik;

/**
 * Injection entry point for SpoonApplication, which ViewModelInjectorBase exposes on the
 * application component.
 */
public interface ApplicationInjector {
    void inject(SpoonApplication application);
}
