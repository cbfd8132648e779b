/*
 * Declares the call through which a component populates a RegisterScheduleActivity.
 */
package co.elvovik.user.schedule.register;

public interface RegisterScheduleActivity_GeneratedInjector {
   void injectRegisterScheduleActivity(RegisterScheduleActivity activity);
}
