/*
 * Lets the user link a Dropbox account and copy the itinerary and db folders under the app data
 * directory's Res folder to and from folders of the same names at the top of the Dropbox account.
 * A click on the connect row starts the OAuth flow and sets mAuthStarted. On the next resume,
 * onResume reads the returned token, stores it in default shared preferences under the backup key
 * and unlocks the upload and download rows. Those rows build a fresh client from mOauth and run
 * UploadRes or DownloadAndSave off the main thread. Each task holds its clicked view weakly, so
 * the row can be made unclickable during the run and clickable again, with a toast, afterwards.
 * Leaving the screen by back or home logs an analytics exit event.
 */
package com.brilabex.aura.settings.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SettingsInfinarioProviderByName;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.DropboxAuthHelper;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DropboxSettingsFragment extends AbstractScreenFragment implements BackPressedListener {

    /**
     * Folder names used in both directions: local paths are <data dir>/Res/<name>/ and remote
     * paths are /<name>/.
     */
    private static final String DB = "db";
    private static final String ITINERARY = "itinerary";
    private static final String RES = "Res";

    /**
     * Access token, loaded from preferences in onViewCreated or set in onResume after auth. A null
     * or empty value makes the transfer rows show the auth-failed toast instead of starting a
     * task.
     */
    private String mOauth;
    private ImageView mConnectImage;
    private TextView mConnectButton;
    private View mUploadContainer;
    private ImageView mUploadImage;
    private TextView mUploadButton;
    private View mDownloadContainer;
    private ImageView mDownloadImage;
    private TextView mDownloadButton;
    /**
     * mWorkingColor marks the row the user can act on, mWorkingButtonColor the enabled transfer
     * rows, and mBlockedColor greyed-out parts.
     */
    private int mWorkingColor;
    private int mWorkingButtonColor;
    private int mBlockedColor;
    private String mDropboxAuthPreferenceKey;
    /**
     * Set only when auth is launched from the connect row, so onResume reads a token only on the
     * first resume after that launch.
     */
    private boolean mAuthStarted = false;

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(R.string.anui_settings_category_backup);
    }

    /**
     * Registers this fragment for back presses before inflating. The cast assumes the host is a
     * NaviNativeActivity; onDestroyView undoes the registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((NaviNativeActivity)getActivity()).registerBackPressedListener(this);

        return inflater.inflate(com.anytics.config.R.id.action_bar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = getContext();

        mBlockedColor = UiUtils.getColor(context, R.color.slate_gray);
        mWorkingColor = UiUtils.getColor(context, R.color.screamin_green);
        mWorkingButtonColor = UiUtils.getColor(context, R.color.white);

        // A missing preference reads as null, which later selects the disconnected look.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        mDropboxAuthPreferenceKey = context.getString(R.string.settings_backup_dropbox_key);
        mOauth = preferences.getString(mDropboxAuthPreferenceKey, null);

        ((STextView)view.findViewById(R.id.dropboxExplain)).setCoreText(R.string.anui_dropbox_explain);

        final View connectContainer = view.findViewById(R.id.dropboxConnectContainer);
        mConnectImage = (ImageView) connectContainer.findViewById(R.id.dropboxConnectImage);
        mConnectButton = (TextView) connectContainer.findViewById(R.id.dropboxConnectText);
        // Auth starts only when the context is a NaviNativeActivity. Otherwise the failure toast
        // shows and mAuthStarted stays false, so onResume does nothing.
        connectContainer.setOnClickListener(v -> {
            if (context instanceof NaviNativeActivity) {
                mAuthStarted = true;
                DropboxAuthHelper.startOAuth2Authentication(context, getString(R.string.dropbox_id));
            } else {
                SToast.makeText(context, R.string.anui_dropbox_auth_failed, Toast.LENGTH_SHORT).show();
            }
        });

        mUploadContainer = view.findViewById(R.id.dropboxUploadContainer);
        mUploadImage = (ImageView) mUploadContainer.findViewById(R.id.dropboxUploadImage);
        mUploadButton = (TextView) mUploadContainer.findViewById(R.id.dropboxUploadText);
        // TextUtils.isEmpty rejects both null and empty tokens. Each accepted click builds a new
        // client from the token held at that moment.
        mUploadContainer.setOnClickListener( v -> {
            if (TextUtils.isEmpty(mOauth)) {
                SToast.makeText(v.getContext(), R.string.anui_dropbox_auth_failed, Toast.LENGTH_SHORT).show();
            } else {
                new UploadRes(v).execute(getClient());
            }
        });

        mDownloadContainer = view.findViewById(R.id.dropboxDownloadContainer);
        mDownloadImage = (ImageView) mDownloadContainer.findViewById(R.id.dropboxDownloadImage);
        mDownloadButton = (TextView) mDownloadContainer.findViewById(R.id.dropboxDownloadText);
        mDownloadContainer.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mOauth)) {
                SToast.makeText(v.getContext(), R.string.anui_dropbox_auth_failed, Toast.LENGTH_SHORT).show();
            } else {
                new DownloadAndSave(v).execute(getClient());
            }
        });

        // Only a non-null token selects the connected look.
        if (mOauth != null){
            setConnected();
        } else {
            setDisconnected();
        }
    }

    /**
     * Keeps the connect icon in the active colour, and greys out and disables both transfer rows
     * so they ignore clicks.
     */
    private void setDisconnected() {
        UiUtils.setTint(mConnectImage, mWorkingColor);

        mUploadContainer.setEnabled(false);
        mUploadContainer.setClickable(false);
        mUploadButton.setTextColor(mBlockedColor);
        UiUtils.setTint(mDownloadImage, mBlockedColor);

        mDownloadContainer.setEnabled(false);
        mDownloadContainer.setClickable(false);
        mDownloadButton.setTextColor(mBlockedColor);
        UiUtils.setTint(mUploadImage, mBlockedColor);
    }

    /**
     * Replaces the connect label with the connected text and greys the connect row, then enables
     * both transfer rows in white. The connect row keeps its click listener, so it can start auth
     * again.
     */
    private void setConnected() {
        String dbConnected = ResourceManager.getCoreString(getContext(), R.string.anui_dropbox_connected);

        mConnectButton.setText(dbConnected);
        mConnectButton.setTextColor(mBlockedColor);
        UiUtils.setTint(mConnectImage, mBlockedColor);

        mUploadContainer.setEnabled(true);
        mUploadContainer.setClickable(true);
        mUploadButton.setTextColor(mWorkingButtonColor);
        UiUtils.setTint(mUploadImage, mWorkingButtonColor);

        mDownloadContainer.setEnabled(true);
        mDownloadContainer.setClickable(true);
        mDownloadButton.setTextColor(mWorkingButtonColor);
        UiUtils.setTint(mDownloadImage, mWorkingButtonColor);
    }

    private DbxClientV2 getClient() {
        // Create Dropbox client
        DbxRequestConfig config = new DbxRequestConfig("brilabex/150170309");
        // A new client per task, bound to whatever mOauth holds when the row is clicked.
        return new DbxClientV2(config, mOauth);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the resume that follows a launched auth. A null token from
        // Auth.getOAuth2Token selects the failure toast and leaves the screen as it was.
        if (mAuthStarted){
            final String oAuth2Token = Auth.getOAuth2Token();

            final Context context = getContext();
            if (oAuth2Token != null) {
                final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                if (editor != null) {
                    // The token is kept in memory and in preferences, so later clicks and the next
                    // onViewCreated both see it.
                    mOauth = oAuth2Token;
                    editor.putString(mDropboxAuthPreferenceKey, mOauth).apply();
                    SToast.makeText(context, R.string.anui_dropbox_auth_succ, Toast.LENGTH_SHORT).show();
                    setConnected();
                }
            } else {
                SToast.makeText(context, R.string.anui_dropbox_auth_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // Cleared on every resume, so a later return to this screen does not read the token again.
        mAuthStarted = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final FragmentActivity activity = getActivity();
        // Unregisters only when the host is a NaviNativeActivity, matching the registration in
        // onCreateView.
        if (activity instanceof NaviNativeActivity) {
            ((NaviNativeActivity)activity).unregisterBackPressedListener(this);
        }
    }

    @Override
    public void performHomeAction() {
        logExitingToInfinario();
        super.performHomeAction();
    }

    /**
     * Logs the exit event and returns false without doing anything else with the back press.
     */
    @Override
    public boolean onBackPressed() {
        logExitingToInfinario();
        return false;
    }

    private void logExitingToInfinario() {
        InfinarioAnalyticsLogger.getInstance(getContext())
                .track("settings_browsing", new SettingsInfinarioProviderByName(getClass().getName(), "exited"));
    }

    /**
     * Pairs a local file with its Dropbox path. rewrite tells DownloadAndSave to write over a file
     * that already exists locally; the two-argument constructor, used for uploads, leaves it
     * false.
     */
    private static class FileWithDbPath {
        final File file;
        final String dbPath;
        final boolean rewrite;

        FileWithDbPath(File file, String dbPath) {
            this(file, dbPath, false);
        }

        FileWithDbPath(File file, String dbPath, boolean rewrite) {
            this.file = file;
            this.dbPath = dbPath;
            this.rewrite = rewrite;
        }
    }

    /**
     * Mirrors the remote itinerary and db folders into Res. It returns how many remote entries
     * were listed, not how many were downloaded.
     */
    private static class DownloadAndSave extends AsyncTask<DbxClientV2, Void, Integer> {

        private final WeakReference<View> mViewWeakReference;
        /**
         * Resolved on the main thread in the constructor, so doInBackground needs no Context.
         */
        private final String mDataDirPath;

        DownloadAndSave(View v) {
            mViewWeakReference = new WeakReference<>(v);
            mDataDirPath = FileUtils.getDataDirPath(v.getContext());
        }

        @Override
        protected void onPreExecute() {
            // The view is null once it has been collected, and then the UI steps are skipped.
            View view = mViewWeakReference.get();
            if (view != null) {
                view.setClickable(false);
                SToast.makeText(view.getContext(), R.string.anui_dropbox_dl_start, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Checks the top-level listing and goes into itinerary or db only when an entry with
         * exactly that name is there. Itinerary files are fetched only when missing locally; db
         * files are always overwritten. Example: remote /db holds a.db and b.db and a.db already
         * exists locally. Both entries are downloaded, and the result is 2.
         */
        @Override
        protected Integer doInBackground(DbxClientV2... client) {
            Collection<FileWithDbPath> filesToProcess = new ArrayList<>();
            // An empty data dir path skips everything, and the result is 0.
            if (!TextUtils.isEmpty(mDataDirPath)){
                final String resFolder = mDataDirPath + File.separatorChar + RES + File.separatorChar;

                try {
                    final DbxUserFilesRequests clientFiles = client[0].files();
                    ListFolderResult baseFolder = clientFiles.listFolder("");

                    final List<Metadata> baseFolderEntries = baseFolder.getEntries();
                    boolean hasItinerary = false;
                    boolean hasDb = false;
                    for (Metadata m : baseFolderEntries) {
                        // Names are matched exactly and case-sensitively.
                        if (m.getName().equals(ITINERARY)){
                            hasItinerary = true;
                        }
                        if (m.getName().equals(DB)){
                            hasDb = true;
                        }
                    }

                    if (hasItinerary){
                        String localPath = resFolder + ITINERARY + File.separatorChar;
                        searchInDb(filesToProcess, clientFiles, "/" + ITINERARY, localPath, false);
                    }

                    if (hasDb){
                        String localPath = resFolder + DB + File.separatorChar;
                        searchInDb(filesToProcess, clientFiles, "/" + DB, localPath, true);
                    }

                    // createNewFile returns true only when the file did not exist yet. An existing
                    // itinerary file is therefore skipped, while db entries go ahead through
                    // rewrite.
                    for (FileWithDbPath f : filesToProcess) {
                        boolean created = false;
                        try {
                            //noinspection ResultOfMethodCallIgnored
                            f.file.getParentFile().mkdirs();
                            created = f.file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();

                            CrashlyticsHelper.logException("Dropbox", "Download", e, false);
                        }
                        if (created || f.rewrite) {
                            OutputStream outputStream = null;
                            boolean downloaded = false;
                            try {
                                outputStream = new FileOutputStream(f.file);
                                // Downloads from the lower-cased remote path recorded in
                                // searchInDb, writing into the opened local file.
                                DbxDownloader<FileMetadata> downloader = clientFiles.download(f.dbPath);
                                downloader.download(outputStream);
                                downloaded = true;
                            } catch (IOException e) {
                                e.printStackTrace();

                                CrashlyticsHelper.logException("Dropbox", "Download", e, false);
                            } finally {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();

                                        CrashlyticsHelper.logException("Dropbox", "Stream Close", e, false);
                                    }
                                }
                                // A file created here and left empty by a failed download is
                                // removed, so the next sync fetches it again.
                                if (created && !downloaded) {
                                    //noinspection ResultOfMethodCallIgnored
                                    f.file.delete();
                                }
                            }
                        }
                    }
                } catch (DbxException e) {
                    // A DbxException from a listing or from any download ends all remaining
                    // downloads. The finally block above has already cleaned up the current file,
                    // and the returned size still counts every listed entry.
                    e.printStackTrace();

                    CrashlyticsHelper.logException("Dropbox", "Download", e, false);
                }
            }
            return filesToProcess.size();
        }

        /**
         * Adds one entry per item in the remote folder and maps it to localPath plus the item's
         * name, with the same rewrite flag for all of them.
         */
        private static void searchInDb(Collection<FileWithDbPath> files, DbxUserFilesRequests clientFiles, String dbPath, String localPath, boolean rewrite) throws DbxException {
            ListFolderResult resList = clientFiles.listFolder(dbPath);
            List<Metadata> entries = resList.getEntries();
            for (Metadata f : entries) {
                String name = f.getName();
                files.add(new FileWithDbPath(new File(localPath + name), f.getPathLower(), rewrite));
            }
        }

        @Override
        protected void onPostExecute(Integer filesToProcess) {
            View view = mViewWeakReference.get();
            if (view != null) {
                view.setClickable(true);
                final Context context = view.getContext();
                if (filesToProcess > 0) {
                    SToast.makeText(context, R.string.anui_dropbox_dl_end, Toast.LENGTH_SHORT).show();

                    if (context instanceof NaviNativeActivity) {
                        ((NaviNativeActivity)context).onDropboxDownloadFinished();
                    }
                } else {
                    SToast.makeText(context, R.string.anui_dropbox_dl_end_nofiles, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Uploads every regular file directly inside Res/itinerary and Res/db to the folder of the
     * same name in Dropbox and returns the pair (successes, failures).
     */
    private static class UploadRes extends AsyncTask<DbxClientV2, Void, Pair<Integer, Integer>> {
        private final WeakReference<View> mViewWeakReference;
        private final String mDataDirPath;

        UploadRes(View v) {
            mDataDirPath = FileUtils.getDataDirPath(v.getContext());
            mViewWeakReference = new WeakReference<>(v);
        }

        @Override
        protected void onPreExecute() {
            View view = mViewWeakReference.get();
            if (view != null) {
                view.setClickable(false);
                SToast.makeText(view.getContext(), R.string.anui_dropbox_upload_start, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Each file is tried on its own: any failure increments failCounter and the loop moves on.
         * Example: three local files where one cannot be opened gives (2, 1). An empty data dir
         * path gives (0, 0).
         */
        @Override
        protected Pair<Integer, Integer> doInBackground(DbxClientV2... client) {
            int successCounter = 0;
            int failCounter = 0;

            if (!TextUtils.isEmpty(mDataDirPath)) {
                // The trailing separator lets findFilesIn append the folder name directly.
                final String resFolder = mDataDirPath + File.separatorChar + RES + File.separatorChar;

                Collection<FileWithDbPath> files = new ArrayList<>();

                findFilesIn(files, resFolder, ITINERARY);
                findFilesIn(files, resFolder, DB);

                for (FileWithDbPath object : files) {
                    InputStream in = null;
                    try {
                        in = new FileInputStream(object.file);

                        // OVERWRITE replaces a remote file at the same path instead of failing on
                        // the conflict.
                        client[0].files().uploadBuilder(object.dbPath)
                                .withMode(WriteMode.OVERWRITE)
                                .uploadAndFinish(in
                                );

                        successCounter++;
                    } catch (FileNotFoundException | DbxException e) {
                        failCounter++;

                        CrashlyticsHelper.logException("Dropbox", "Upload", e, false);
                    } catch (IOException e) {
                        failCounter++;

                        CrashlyticsHelper.logException("Dropbox", "Upload", e, false);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();

                                CrashlyticsHelper.logException("Dropbox", "Stream Close", e, false);
                            }
                        }
                    }
                }
            }

            return new Pair<>(successCounter, failCounter);
        }

        /**
         * Picks the toast from the counts: (0, n>0) is a full failure and (n>0, m>0) a partial
         * one. Every other pair, including (0, 0) when no files were found, shows the completed
         * toast.
         */
        @Override
        protected void onPostExecute(Pair<Integer, Integer> success) {
            View v = mViewWeakReference.get();
            if (v != null) {
                v.setClickable(true);
                Integer successfulFiles = success.first;
                Integer failedFiles = success.second;
                if ((successfulFiles == 0) && (failedFiles > 0)) {
                    SToast.makeText(v.getContext(), R.string.anui_dropbox_upload_fail, Toast.LENGTH_SHORT).show();
                } else if ((successfulFiles > 0) && (failedFiles > 0)) {
                    SToast.makeText(v.getContext(), R.string.anui_dropbox_upload_some_fail, Toast.LENGTH_SHORT).show();
                } else {
                    SToast.makeText(v.getContext(), R.string.anui_dropbox_upload_end, Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Collects only regular files directly inside dataDirPath + type, without going into
         * subfolders. A missing folder or a null listFiles result adds nothing.
         */
        private static void findFilesIn(Collection<FileWithDbPath> col, String dataDirPath, String type) {
            File dirPath = new File(dataDirPath + type);
            if (dirPath.exists() && dirPath.isDirectory()) {
                File[] files = dirPath.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile()) {
                            col.add(new FileWithDbPath(f, "/" + type + "/" + f.getName()));
                        }
                    }
                }
            }
        }
    }
}
