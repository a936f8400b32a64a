/*
 * Contract for a fragment that receives activity results by request code.
 */
package unnamed;

import android.content.Intent;

public interface HostedFragment {
    void deliverActivityResult(int requestCode, int resultCode, Intent data);
}
