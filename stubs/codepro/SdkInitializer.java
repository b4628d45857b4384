// Stand-in for a third-party SDK's initialiser. The SDK is not rebuilt here: init only logs, so
// that the Application's start-up runs through it.
package codepro;

import android.content.Context;
import android.util.Log;

public final class SdkInitializer {

    public static void init(Context context, InitListener listener) {
        Log.i("SdkInitializer", "stand-in init for " + context.getPackageName());
    }

    private SdkInitializer() {
    }
}
