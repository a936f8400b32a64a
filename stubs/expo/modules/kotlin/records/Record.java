// Stand-in for the app framework's marker interface of records converted from JavaScript objects.
package expo.modules.kotlin.records;

public interface Record {
}
