/*
 * Callback pair for a task: one call when it begins, and one that carries its result.
 */
package unnamed;

public interface CompletionListener {
    void onStart();

    void onComplete(TaskResult result);
}
