/*
 * Two states of a body: streaming has started, or the body is complete.
 */
package unnamed;

public enum BodyState { BODY_STREAMING_STARTED, BODY_COMPLETED }
