/*
 * Declares the single method that injects members into a SignUpProfileActivity.
 */
package co.elvovik.signup.profile;

public interface SignUpProfileComponent {

    void injectSignUpProfileActivity(SignUpProfileActivity activity);
}
