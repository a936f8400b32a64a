// Stand-in for Compose UI's Android composition locals: LocalView, the View that hosts the composition.
package androidx.compose.ui.platform;

import unnamed.LocalKey;

public final class AndroidCompositionLocals_androidKt {
    public static final LocalKey LocalView = new LocalKey(null);
}
