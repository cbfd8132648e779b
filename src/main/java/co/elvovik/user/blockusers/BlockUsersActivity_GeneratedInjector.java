/*
 * Declares the single call that injects a BlockUsersActivity; Hilt_BlockUsersActivity casts its
 * component to this type to make that call.
 */
package co.elvovik.user.blockusers;

public interface BlockUsersActivity_GeneratedInjector {
  void injectBlockUsersActivity(BlockUsersActivity blockUsersActivity);
}
