/*
 * Declares the single method that injects members into a SignupProfileFragment.
 */
package co.elvovik.signup.total;

public interface TotalSignUpFragmentComponent {

    void injectTotalSignUpFragment(SignupProfileFragment fragment);
}
