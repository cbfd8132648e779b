/*
 * Declares the single method that injects members into a ProfileFragment.
 */
package co.elvovik.signup.profile;

public interface SignUpProfileFragmentComponent {

    void injectSignUpProfileFragment(ProfileFragment fragment);
}
