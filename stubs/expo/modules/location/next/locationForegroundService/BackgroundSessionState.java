// Stands in for expo-location's background session state.
package expo.modules.location.next.locationForegroundService;

public enum BackgroundSessionState { RUNNING, NOT_RUNNING }
