/*
 * Keeps props in first-registration order; registering a name again replaces its types in place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViewDefinitionBuilder {
    public final Map<String, TypeDescriptor[]> props = new LinkedHashMap<>();

    public void registerProp(String name, TypeDescriptor[] argumentTypes) {
        props.put(name, argumentTypes);
    }
}
