/*
 * Zero-argument function that reads a label from its source when invoked; the kind chosen at
 * construction decides how the source is cast.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.textclassifier.TextClassification;
import kotlin.jvm.functions.Function0;

/** Body 5 gives a classification's label, body 6 a remote action's title. */
public final class LabelLambda implements Function0 {
    private final int kind;
    private final Object source;

    public LabelLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Any kind other than 5, not only 6, takes the remote action branch and casts the source
        // to RemoteAction.
        if (kind == 5) {
            return ((TextClassification) source).getLabel();
        }
        return ((RemoteAction) source).getTitle();
    }
}
