// Stands in for Google Play services' LocationResult, the batch of locations a location request delivers.
package com.google.android.gms.location;

public final class LocationResult {}
