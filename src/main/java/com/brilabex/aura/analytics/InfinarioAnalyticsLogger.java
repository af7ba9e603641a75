/*
 * Sends analytics events and user attributes to the Infinario SDK, mostly through one background
 * HandlerThread so that gathering attributes and calling the SDK happen off the caller's thread.
 * getInstance keeps a process-wide instance. Attribute updates are posted as
 * UpdateInfinarioRunnable and events as pooled TrackInfinarioRunnable; on the worker each runnable
 * asks its AttributeProvider to fill a map, calls the SDK, then clears itself. Identify, session
 * and trackSynchronously calls skip the worker and run on the calling thread. RuntimeExceptions
 * from the SDK are logged through CrashlyticsHelper and swallowed, and onDestroy stops the worker
 * and drops the instance so the next getInstance builds a new one.
 */
package com.brilabex.aura.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.text.TextUtils;

import com.infinario.android.infinariosdk.Infinario;
import com.brilabex.aura.analytics.dataclass.AbTest;
import com.brilabex.aura.analytics.providers.IdentificationInfinarioProvider;
import com.brilabex.aura.analytics.providers.MapVersionInfinarioProvider;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public final class InfinarioAnalyticsLogger implements InfinarioLoggerInterface {

    /**
     * Shared instance, replaced by getInstance when it is null or its isValid returns false, and
     * cleared by onDestroy.
     */
    private static InfinarioLoggerInterface sInstance;

    private final Handler mWorkerHandler;
    private final Infinario mInfinario;
    private final Pools.SynchronizedPool<TrackInfinarioRunnable> mRunnablePool;

    public static InfinarioLoggerInterface getInstance(Context context) {
        if (sInstance == null || !sInstance.isValid()) {
            // A null context stores an EmptyInfinarioAnalyticsLogger like any other instance, and
            // it stays until its isValid returns false or onDestroy runs.
            if (context == null) {
                sInstance = new EmptyInfinarioAnalyticsLogger();
            } else {
                // The application context is passed so the long-lived instance and the SDK keep no
                // Activity.
                sInstance = new InfinarioAnalyticsLogger(context.getApplicationContext(),
                        "INFINARIO_PROJECT_TOKEN");
            }
        }
        return sInstance;
    }

    public static void onDestroy() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    @Override
    public void destroy() {
        if (mWorkerHandler != null) {
            // From API 18, quitSafely still runs messages that are already due before the looper
            // stops, while quit discards every pending message, so queued events can be lost on
            // older devices; after either call the looper refuses new posts, so this instance must
            // not be used after destroy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWorkerHandler.getLooper().quitSafely();
            } else {
                mWorkerHandler.getLooper().quit();
            }
        }
    }

    @Override
    public boolean isValid() {
        // Always true, so getInstance keeps a real logger until onDestroy clears it.
        return true;
    }

    private InfinarioAnalyticsLogger(Context context, String projectToken) {
        // A single background thread runs posted runnables one at a time, in the order they were
        // posted.
        HandlerThread logger = new HandlerThread("Infinario_logger", Process.THREAD_PRIORITY_BACKGROUND);
        logger.start();
        mWorkerHandler = new Handler(logger.getLooper());
        // At most 10 idle TrackInfinarioRunnable objects are kept; any released beyond that are
        // dropped.
        mRunnablePool = new Pools.SynchronizedPool<>(10);
        mInfinario = Infinario.getInstance(context, projectToken, "https://analytics-api.example");
    }

    @Override
    public void initAppProperties(Context context) {
        updateAppProperties(context);
    }

    @Override
    public void updateAppLanguage() {
        // The provider runs on the worker, so the language is read when the runnable executes, not
        // when it is posted.
        mWorkerHandler.post(new UpdateInfinarioRunnable(mInfinario)
                .with(new AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        fillAppLangAttributes(attributes);
                    }
                }));
    }

    @Override
    public void updateFrwCountryDetection(Context context) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("country autodetect", true);
        updateAppProperties(context, attributes);
    }

    @Override
    public void updateEmail(Context context, String email) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("newsletter email", email);
        attributes.put("email", email);
        updateAppProperties(context, attributes);
    }

    @Override
    public void updateName(Context context, String name) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("FRW name", name);
        updateAppProperties(context, attributes);
    }

    @Override
    public void updateAbTest(Context context, AbTest abTest) {
        Map<String, Object> attributes = new HashMap<>();
        // The A/B test name itself becomes the attribute key; a null abTest throws here on the
        // caller's thread, before anything is posted.
        attributes.put(abTest.mName, abTest.mValue);
        updateAppProperties(context, attributes);
    }

    @Override
    public void updateMapVersion(Context context) {
        mWorkerHandler.post(new UpdateInfinarioRunnable(mInfinario)
                .with(new MapVersionInfinarioProvider(context)));
    }

    @Override
    public void updateOfflineMapsFolder(Context context, boolean isOldFolder) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("updated from bor old", isOldFolder);
        updateAppProperties(context, attributes);
    }

    @Override
    public void updateAppProperties(Context context) {
        updateAppProperties(context, new HashMap<String, Object>());
    }

    /**
     * The attributes map is filled and read later on the worker thread, so callers pass a fresh
     * map and must not touch it afterwards.
     */
    private void updateAppProperties(@NonNull final Context context, @NonNull final Map<String, Object> attributes) {
        mWorkerHandler.post(new UpdateInfinarioRunnable(mInfinario)
                .with(new IdentificationInfinarioProvider(context) {
                    @Override
                    public void fillAttributes(@NonNull Map<String, Object> attr) {
                        // Identification attributes go into attr first, while version and language
                        // values go into the captured map, which putAll copies last; on a key
                        // clash the captured map's value wins.
                        super.fillAttributes(attr);
                        fillAppVersionAttributes(context, attributes);
                        fillAppLangAttributes(attributes);
                        fillDeviceLangAttributes(attributes);
                        attr.putAll(attributes);
                    }
                }));
    }

    private void fillAppVersionAttributes(Context context, Map<String, Object> attr) {
        attr.put("app version code", Utils.getAppVersion(context));
        attr.put("app version", Utils.getAppVersionName(context));
    }

    private void fillAppLangAttributes(@NonNull Map<String, Object> attr) {
        String appLang = SettingsManager.nativeGetSelectedLanguageIso();
        String appLocale = SettingsManager.nativeGetIsoByLanguageFile();

        if (appLang == null) {
            appLang = "N/A";
        }
        if (appLocale == null) {
            appLocale = "N/A";
        }

        // Nulls are replaced before lowercasing, so for example "EN" with a null locale gives
        // "en-n/a".
        String langGlobal = appLang.toLowerCase() + "-" + appLocale.toLowerCase();
        attr.put("language", langGlobal);
        attr.put("language app", langGlobal);
    }

    private void fillDeviceLangAttributes(@NonNull Map<String, Object> attr) {
        String deviceLangGlobal;
        Locale defaultLocale = Locale.getDefault();

        try {
            // For en_US these return "eng" and "usa", giving "eng-usa"; a locale with no country
            // gives "eng-", and either call throws MissingResourceException when no three-letter
            // code exists, which falls back to the two-letter language or "N/A".
            String lang = defaultLocale.getISO3Language();
            String locale = defaultLocale.getISO3Country();

            deviceLangGlobal = lang.toLowerCase() + "-" + locale.toLowerCase();
        } catch (MissingResourceException e) {
            deviceLangGlobal = defaultLocale.getLanguage();
            if (TextUtils.isEmpty(deviceLangGlobal)) {
                deviceLangGlobal = "N/A";
            }
        }

        attr.put("language device", deviceLangGlobal);
    }

    @Override
    public void identify(String infinarioId) {
        // Null or empty ids are skipped, so the SDK is never given a blank identity.
        if (!TextUtils.isEmpty(infinarioId)) {
            try {
                mInfinario.identify(infinarioId);
            } catch (RuntimeException e) {
                CrashlyticsHelper.logException("Infinario", "identify", e, false);
            }
        }
    }

    @Override
    public void startSession(Context context) {
        // Runs on the calling thread, and the session start carries only the app version
        // attributes.
        Map<String, Object> properties = new HashMap<>();
        fillAppVersionAttributes(context, properties);
        try {
            mInfinario.trackSessionStart(properties);
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException("Infinario", "trackSessionStart", e, false);
        }
    }

    @Override
    public void endSession() {
        try {
            mInfinario.trackSessionEnd();
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException("Infinario", "trackSessionEnd", e, false);
        }
    }

    @NonNull
    private TrackInfinarioRunnable getLoggerRoutine() {
        // acquire returns null when the pool is empty; the new runnable is tied to the same pool,
        // so it joins it after its first run.
        TrackInfinarioRunnable runnable = mRunnablePool.acquire();

        if (runnable == null) {
            runnable = new TrackInfinarioRunnable(mInfinario, mRunnablePool);
        }
        return runnable;
    }

    @Override
    public void track(String eventName, AttributeProvider provider) {
        // of and with set the runnable's state before posting, and no other caller can reach it
        // until release returns it to the pool.
        mWorkerHandler.post(getLoggerRoutine()
                .of(eventName)
                .with(provider));
    }

    @Override
    public void trackSynchronously(@NonNull String eventName, Map<String, Object> props) {
        try {
            mInfinario.track(eventName, props);
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException("Infinario", "trackSynchronously", e, false);
        }
    }

    private static class UpdateInfinarioRunnable extends InfinarioRunnable<UpdateInfinarioRunnable> {

        UpdateInfinarioRunnable(Infinario infinarioInstance) {
            // A null pool becomes a WeakReference to null, so release never pools update runnables
            // and each update builds a new one.
            super(infinarioInstance, null);
        }

        @Override
        protected void executeLogOperation() {
            try {
                mInfinario.update(mAttributes);
            } catch (RuntimeException e) {
                CrashlyticsHelper.logException("Infinario", "UpdateInfinarioRunnable executeLogOperation update", e, false);
            }
        }
    }

    private static class TrackInfinarioRunnable extends InfinarioRunnable<TrackInfinarioRunnable> {
        private String mType;

        TrackInfinarioRunnable(Infinario infinarioInstance, Pools.SynchronizedPool<TrackInfinarioRunnable> pool) {
            super(infinarioInstance, pool);
        }

        public InfinarioRunnable of(String type) {
            mType = type;
            return this;
        }

        @Override
        protected void executeLogOperation() {
            try {
                mInfinario.track(mType, mAttributes);
            } catch (RuntimeException e) {
                CrashlyticsHelper.logException("Infinario",
                        "TrackInfinarioRunnable executeLogOperation track", e, false);
            }
        }

        @Override
        protected void release() {
            // Cleared so that a pooled runnable keeps no stale event name.
            mType = null;
            super.release();
        }
    }

    /**
     * The self-referencing type parameter lets release hand this object back to a pool of its
     * concrete subtype.
     */
    private static abstract class InfinarioRunnable<T extends InfinarioRunnable<? super T>> implements Runnable {

        private AttributeProvider mProvider;
        /**
         * When the referenced pool is null or has been collected, release simply drops the
         * runnable.
         */
        private final WeakReference<Pools.SynchronizedPool<T>> mPool;
        final Infinario mInfinario;
        /**
         * One map per runnable object, reused across pooled runs and emptied in release.
         */
        final Map<String, Object> mAttributes;

        InfinarioRunnable(Infinario infinarioInstance, Pools.SynchronizedPool<T> pool) {
            mInfinario = infinarioInstance;
            mPool = new WeakReference<>(pool);
            mAttributes = new HashMap<>();
        }

        public InfinarioRunnable with(AttributeProvider provider) {
            mProvider = provider;
            return this;
        }

        @Override
        public void run() {
            // With no provider, the SDK call receives an empty attribute map.
            if (mProvider != null) {
                mProvider.fillAttributes(mAttributes);
            }
            executeLogOperation();
            // release comes last because it empties mAttributes, which executeLogOperation has
            // just handed to the SDK.
            release();
        }

        protected abstract void executeLogOperation();

        protected void release() {
            mProvider = null;
            mAttributes.clear();
            Pools.SynchronizedPool<T> pool = mPool.get();
            if (pool != null) {
                try {
                    // SynchronizedPool.release returns false when 10 runnables are already idle,
                    // and the object is then discarded.
                    pool.release((T) this);
                } catch (IllegalStateException ignored) {/* already in the pool */}
            }
        }
    }

    public interface AttributeProvider {
        void fillAttributes(Map<String, Object> attr);
    }
}
