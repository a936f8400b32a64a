/*
 * Properties lambda that writes a content description and a click handler into a string-keyed map,
 * then returns Unit; caseIndex is not kept.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SemanticsLambda implements Function1<Object, Object> {
    public final String description;
    public final Thunk onClick;

    public SemanticsLambda(String description, int caseIndex, Thunk onClick) {
        this.description = description;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object properties) {
        // An argument that is not a Map throws ClassCastException here. Existing entries under
        // either key are replaced.
        Map<String, Object> map = (Map<String, Object>) properties;
        map.put("contentDescription", description);
        map.put("onClick", onClick);
        return Unit.INSTANCE;
    }
}
