/*
 * Declares the single injection call that fills an AboutMeActivity's fields.
 */
package co.elvovik.aboutme;

public interface AboutMeActivityComponent {
    void inject(AboutMeActivity view);
}
