/*
 * Three snackbar display lengths, the last of which has no fixed duration.
 */
package unnamed;

public enum SnackbarLength { Short, Long, Indefinite }
