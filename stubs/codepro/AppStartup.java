// Stand-in for a third-party SDK's app start-up hook. The SDK is not rebuilt here: start only logs.
package codepro;

import android.content.Context;
import android.util.Log;

public final class AppStartup {

    public static void start(Context context) {
        Log.i("AppStartup", "stand-in start for " + context.getPackageName());
    }

    private AppStartup() {
    }
}
