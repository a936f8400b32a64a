/*
 * Runs a scheduled task with a continuation and returns an untyped result object.
 */
package unnamed;

public interface TaskRunner {
    Object run(ScheduledTask task, ModuleEntry continuation);
}
