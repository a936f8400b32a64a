// Stands in for androidx.profileinstaller.ProfileInstallReceiver, the receiver that installs baseline profiles.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    // No profile installer runs on the JVM, so a broadcast changes nothing.
    @Override
    public void onReceive(Context context, Intent intent) {}
}
