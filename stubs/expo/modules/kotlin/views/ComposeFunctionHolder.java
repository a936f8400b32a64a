// Stands in for the app framework's holder of a composable view function.
package expo.modules.kotlin.views;

public class ComposeFunctionHolder<T> {
}
