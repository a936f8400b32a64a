// Stands in for expo-location's foreground location service; g is its current state.
package expo.modules.location.next.locationForegroundService;

import unnamed.ForegroundState;

public class LocationForegroundService {
    public static volatile ForegroundState g = ForegroundState.INACTIVE;
}
