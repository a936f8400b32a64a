/*
 * Three conditions: unmetered network, device charging and device idle.
 */
package unnamed;

public enum UploadFlag {
    NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE
}
