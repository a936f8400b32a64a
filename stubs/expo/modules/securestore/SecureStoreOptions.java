// Stands in for expo-secure-store's per-call options record.
package expo.modules.securestore;

public class SecureStoreOptions {}
