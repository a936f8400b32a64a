/*
 * Supplies the current upload schedule each time get is called.
 */
package unnamed;

public interface ScheduleProvider {
    UploadSchedule get();
}
