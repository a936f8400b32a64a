/*
 * Single-method callback that accepts a Google Play services LocationResult.
 */
package unnamed;

import com.google.android.gms.location.LocationResult;

public interface LocationConsumer {
    void accept(LocationResult result);
}
