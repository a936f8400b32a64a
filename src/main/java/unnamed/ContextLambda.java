/*
 * A no-argument action built from a context and a text classification; kind is accepted but not
 * stored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.textclassifier.TextClassification;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Body 10 starts the classification's own intent. */
public final class ContextLambda implements Function0 {
    private final Context context;
    private final TextClassification classification;

    public ContextLambda(Context context, int kind, TextClassification classification) {
        this.context = context;
        this.classification = classification;
    }

    @Override
    public Object invoke() {
        Intent intent = classification.getIntent();
        // A classification may carry no intent; in that case invoking does nothing and still
        // returns Unit.
        if (intent != null) {
            // startActivity throws ActivityNotFoundException when no activity can handle the
            // intent, and nothing here catches it.
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
