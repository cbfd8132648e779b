/*
 * Declares the one method through which a MainActivity gets injected.
 */
package co.elvovik;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActicity);
}
