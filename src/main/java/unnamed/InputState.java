/*
 * Empty marker interface for the state passed to InputObserver callbacks.
 */
package unnamed;

public interface InputState {}
