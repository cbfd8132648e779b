/*
 * Declares the method a component offers to fill in a ScheduleActivity's fields.
 */
package co.elvovik.user.schedule;

public interface ScheduleActivity_GeneratedInjector {
  void injectScheduleActivity(ScheduleActivity scheduleActivity);
}
