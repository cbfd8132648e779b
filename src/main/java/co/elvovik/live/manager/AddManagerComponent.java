/*
 * Declares the one call that injects an AddManagerActivity's fields.
 */
package co.elvovik.live.manager;

public interface AddManagerComponent {
    void injectAddManagerActivity(AddManagerActivity addManagerActivity);
}
