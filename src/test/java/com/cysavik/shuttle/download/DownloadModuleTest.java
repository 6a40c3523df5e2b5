/*
 * Runs DownloadModule against a local MockWebServer: download takes a URL, shows a progress dialog
 * and saves the body as cysavik/cysavik_V4.1.2.apk on external storage. On success it starts the
 * package installer and exits the process; on failure it closes the dialog and deletes the partial
 * file. setUp builds the module with the activity current; each test queues one response and polls
 * the main looper, since the results arrive asynchronously.
 */
package com.cysavik.shuttle.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cysavik.shuttle.MainActivity;
import com.cysavik.shuttle.ShuttlePackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadModuleTest {

    private final MockWebServer mServer = new MockWebServer();
    private Activity mActivity;
    private DownloadModule mModule;
    private ReactApplicationContext mReactContext;
    private File mApk;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mActivity = Robolectric.setupActivity(MainActivity.class);
        mReactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        mReactContext.onHostResume(mActivity);
        for (NativeModule m : new ShuttlePackage().createNativeModules(mReactContext)) {
            if (m.getName().equals("Download")) mModule = (DownloadModule) m;
        }
        // The file the module is expected to write; the tests read it back or check that it is
        // gone.
        mApk = new File(Environment.getExternalStorageDirectory(), "cysavik/cysavik_V4.1.2.apk");
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    /** Runs the main looper until done() or 10 s. */
    private ProgressDialog download(MockResponse response, BooleanSupplier done) throws Exception {
        mServer.enqueue(response);
        mModule.download(mServer.url("/shuttle.apk").toString());
        // The user leaves the app before the download ends: no activity is current.
        mReactContext.onHostResume(null);
        // The dialog is looked up after the activity is cleared, so it must already exist and stay
        // open without a current activity.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载...", shadowOf(dialog).getTitle());
        assertTrue(dialog.isShowing());
        // done is checked before each 10 ms sleep; past the deadline the helper returns anyway and
        // the caller's asserts report what happened.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void getVersionResolvesInstalledVersionCode() {
        final List<Object> answers = new ArrayList<>();
        mModule.getVersion(new Promise() {
            public void resolve(Object value) { answers.add(value); }
            public void reject(String code, String message) { answers.add(code); }
        });
        // 45 is the versionCode of the app under test; a reject would add its code string instead.
        assertEquals("[45]", answers.toString());
    }

    @Test
    public void downloadSavesTheApkAndStartsTheInstallerBeforeExit() throws Exception {
        final List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // The manager allows every permission but turns System.exit into a recorded status and a
        // SecurityException, so the test JVM survives the module's exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        // The exit ends the observer's onNext; RxJava would report it as undeliverable.
        RxJavaPlugins.setErrorHandler(e -> { });
        ProgressDialog dialog;
        try {
            dialog = download(new MockResponse().setBody("apk bytes"), () -> !exits.isEmpty());
        } finally {
            // Restored in finally so a failed run cannot leave exit blocked or RxJava errors
            // swallowed for later tests.
            System.setSecurityManager(previous);
            RxJavaPlugins.reset();
        }
        assertEquals("[0]", exits.toString());
        // Progress reaches 100 before the exit, and the file holds exactly the served body.
        assertEquals(100, dialog.getProgress());
        assertEquals("apk bytes", new String(Files.readAllBytes(mApk.toPath())));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The installer gets a content URI from the app's FileProvider, under a path named
        // cysavik, with a read grant, rather than a file URI.
        assertEquals("content://com.cysavik.shuttle.fileprovider/cysavik/cysavik_V4.1.2.apk",
                intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadDeletesThePartialFile() throws Exception {
        // 64 KiB of zeros cut off mid-body, so some progress is made before the read fails.
        MockResponse response = new MockResponse().setBody(new Buffer().write(new byte[64 * 1024]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
        // Here done means the dialog has closed, which is how the failure path ends.
        ProgressDialog dialog = download(response, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.getProgress() > 0);
        assertFalse(mApk.exists());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
