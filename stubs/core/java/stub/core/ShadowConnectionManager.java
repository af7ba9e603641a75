package stub.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of ConnectionManager: the core is online when Android says a network is
 * connected.
 */
@Implements(className = "com.brilabex.aura.network.ConnectionManager", isInAndroidSdk = false)
public class ShadowConnectionManager {

    @Implementation
    protected static boolean IsConnected() {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
