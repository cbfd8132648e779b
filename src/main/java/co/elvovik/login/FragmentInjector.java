/*
 * Contract the generated component implements to inject an IntroFragment's fields.
 */
package co.elvovik.login;

public interface FragmentInjector {
    void injectFragment(IntroFragment fragment);
}
