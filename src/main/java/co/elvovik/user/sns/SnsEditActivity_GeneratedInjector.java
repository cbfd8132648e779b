/*
 * Declares the call through which a component populates an SnsEditActivity.
 */
package co.elvovik.user.sns;

public interface SnsEditActivity_GeneratedInjector {
   void injectSnsEditActivity(SnsEditActivity activity);
}
