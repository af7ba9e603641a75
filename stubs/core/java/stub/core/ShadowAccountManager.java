package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of AccountManager. The stand-in has no account server, so a login
 * (CoreState.loginName) logs the user in with the app's own account under the login's name; a run
 * can also set CoreState.userName and CoreState.serviceLogged.
 */
@Implements(className = "com.brilabex.aura.network.AccountManager", isInAndroidSdk = false)
public class ShadowAccountManager {

    @Implementation
    protected static String GetUserName() {
        return CoreState.userName;
    }

    @Implementation
    protected static int GetServiceLogged() {
        return CoreState.userName != null ? CoreState.serviceLogged : -1;
    }

    @Implementation
    protected static void BrilabexLogin(String name, String password) {
        CoreState.loginName = name;
        CoreState.userName = name;
        CoreState.serviceLogged = 0;
    }

    @Implementation
    protected static void SendUserMail(String mail, String name, String source) {
        CoreState.userMail = mail;
        CoreState.userMailName = name;
    }

    /** No picture is ever loaded, so there is nothing to stop. */
    @Implementation
    protected static void CancelAvatarDownload() {
    }
}
