package co.elvovik.user.userlist;

/**
 * Declares the call through which a component populates a UserListFragment.
 */
public interface UserListFragment_GeneratedInjector {
   void injectUserListFragment(UserListFragment fragment);
}
