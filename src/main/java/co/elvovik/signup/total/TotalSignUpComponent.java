/*
 * Declares the single method that injects members into a TotalSignUpActivity.
 */
package co.elvovik.signup.total;

public interface TotalSignUpComponent {

    void injectTotalSignUpActivity(TotalSignUpActivity activity);
}
