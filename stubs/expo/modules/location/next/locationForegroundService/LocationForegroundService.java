// Stands in for expo-location's foreground location service; state is its current state.
package expo.modules.location.next.locationForegroundService;

import unnamed.ForegroundState;

public class LocationForegroundService {
    public static volatile ForegroundState state = ForegroundState.INACTIVE;
}
