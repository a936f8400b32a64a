/*
 * Observable subclass whose getRegistry returns the instance itself.
 */
package unnamed;

import java.util.Observable;

public class ObserverHost extends Observable {
    public Observable getRegistry() {
        return this;
    }
}
