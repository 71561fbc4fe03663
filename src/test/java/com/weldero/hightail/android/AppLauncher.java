package com.weldero.hightail.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.VideoView;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host (README: "Start the app"). It boots the application, launches the
 * activity that answers the launcher intent, starts and binds the activities and services that the app asks for,
 * delivers activity results, answers permission requests and the system file chooser, stands in for the web engine,
 * the browser and Google's discovery document, reports the videos that the player can't open, keeps the main looper
 * running on this machine's clock, shows the top activity's windows in a window, with the shadows of popups and
 * dialogs, and passes clicks and typed keys to them. F12 (or -Dlauncher.shot=FILE after -Dlauncher.seconds=N) saves a
 * screenshot; Esc is the back key; Ctrl+A selects a field's text; F2 opens a link; F3 turns the network off and on;
 * -Dlauncher.files=DIR fills the device's mounted external storage.
 * Surefire's normal run leaves it out; run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncher.LocalApplication.class, qualifiers = "w360dp-h640dp-mdpi",
        shadows = {AppLauncher.HostContext.class, AppLauncher.WebEngine.class, AppLauncher.Player.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** The app, with the `local` environment (the API stand-in) chosen through the app's own setting. */
    public static class LocalApplication extends SpacesApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate so the app's start-up already sees it. The property must
            // name an EnvironmentType constant exactly, or valueOf throws and the app never
            // starts.
            UserPreferenceResource.setEnvironmentType(this, EnvironmentManager.EnvironmentType.valueOf(
                    System.getProperty("launcher.environment", "LOCAL")));
            super.onCreate();
        }
    }

    /** The system's side of bindService and unbindService, handed to the running launcher. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class HostContext extends ShadowContextImpl {
        @Implementation
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            // The classic call delivers onServiceConnected on the main looper, after bindService
            // has returned.
            return running.bind(intent, connection, new Handler(Looper.getMainLooper())::post);
        }

        @Implementation
        protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
            return running.bind(intent, connection, executor);
        }

        @Implementation
        protected void unbindService(ServiceConnection connection) {
            running.unbind(connection);
        }
    }

    // The launcher that run is driving; the shadows, which Robolectric creates, reach it only
    // through this field.
    private static AppLauncher running;

    /**
     * Stands in for the web engine where the app loads a URL into a WebView: after loadUrl returns, it fetches the URL
     * and follows its redirects, telling the view's own client of each page as the engines the app was written for
     * did (onPageStarted for the URL and for each redirect, onPageFinished for the last one or where the client stopped
     * the load). It draws no page.
     */
    @Implements(WebView.class)
    public static class WebEngine extends ShadowWebView {
        @RealObject private WebView view;
        /**
         * Numbers each load; a follow whose number is no longer the latest stops.
         */
        private int load;
        private boolean stopped;

        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            load(url);
        }

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            load(url);
        }

        @Implementation
        protected void stopLoading() {
            stopped = true;
        }

        private void load(String url) {
            // Only http and https addresses are fetched; other schemes get no page callbacks from
            // here.
            if (!url.startsWith("http")) return;
            int mine = ++load;
            stopped = false;
            // Posted, so loadUrl returns before onPageStarted, as with an engine that loads in the
            // background.
            new Handler(Looper.getMainLooper()).post(() -> follow(url, mine));
        }

        private void follow(String url, int mine) {
            WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
            client.onPageStarted(view, url, null);
            // A newer loadUrl has started since. This one has reported its URL as started and is
            // dropped without onPageFinished.
            if (mine != load) return;
            String next = null;
            if (!stopped && url.startsWith("http")) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // Redirects are followed here one by one so that each hop gets its own
                    // onPageStarted.
                    c.setInstanceFollowRedirects(false);
                    if (c.getResponseCode() / 100 == 3) next = new URL(new URL(url), c.getHeaderField("Location")).toString();
                    c.disconnect();
                } catch (IOException e) {
                    // next stays null, so the failed URL is still reported as finished.
                    System.err.println("AppLauncher: web view could not load " + url + ": " + e);
                }
            }
            if (next != null) follow(next, mine); else client.onPageFinished(view, url);
        }
    }

    /**
     * Stands in for the device's player where the app plays a video in a VideoView: a video that can't be opened is
     * reported to the view's error listener, as a device's player reports it. It decodes and draws none.
     */
    @Implements(VideoView.class)
    public static class Player extends ShadowVideoView {
        @RealObject private VideoView view;

        @Implementation
        protected void start() {
            super.start();
            MediaPlayer.OnErrorListener error = getOnErrorListener();
            // Nothing to report without an error listener or a video URI.
            if (error == null || getVideoURIString() == null) return;
            try (InputStream in = view.getContext().getContentResolver().openInputStream(Uri.parse(getVideoURIString()))) {
                // A resolver that returns null counts as a file that can't be opened.
                if (in == null) throw new FileNotFoundException(getVideoURIString());
            } catch (IOException e) {
                // Posted, so the error arrives after start returns; what is MEDIA_ERROR_UNKNOWN,
                // extra is MEDIA_ERROR_IO.
                new Handler(Looper.getMainLooper()).post(() -> error.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            }
        }
    }

    /** The system's documents provider for the device's external storage, which names the files its picker returns. */
    public static class Documents extends ContentProvider {
        static final String AUTHORITY = "com.android.externalstorage.documents";

        /**
         * Document IDs are "primary:" plus the path under the storage root, as file reads them
         * back.
         */
        static Uri uri(String path) { return DocumentsContract.buildDocumentUri(AUTHORITY, "primary:" + path); }

        private static File file(Uri uri) {
            // "primary:" is 8 characters: the ID "primary:Download/a.pdf" gives Download/a.pdf
            // under the storage root.
            return new File(Environment.getExternalStorageDirectory(), DocumentsContract.getDocumentId(uri).substring(8));
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            File file = file(uri);
            // With no columns asked for, the name and the size are returned.
            if (columns == null) columns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // One row; any column other than the name and the size is null.
                row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                        : OpenableColumns.SIZE.equals(columns[i]) ? (Object) file.length() : null;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return URLConnection.guessContentTypeFromName(file(uri).getName()); }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always read-only, whatever mode asks for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * The intent as the app started it: the parent's result is matched on this object.
         */
        final Intent request;
        /**
         * -1 where the screen was not started for a result.
         */
        final int requestCode;
        Screen(ActivityController<? extends Activity> controller, Intent request, int requestCode) {
            this.controller = controller;
            this.request = request;
            this.requestCode = requestCode;
        }
        Activity activity() { return controller.get(); }
    }

    // The back stack, with the top at the head (push, peek, pop).
    private final ArrayDeque<Screen> screens = new ArrayDeque<>();
    // The activity built most recently; the activity starts of the next step are read from its
    // shadow only.
    private Activity last;
    private final Map<Class<?>, Service> services = new HashMap<>();
    // One binder per service class, from its first onBind, until the last connection unbinds.
    private final Map<Class<?>, IBinder> binders = new HashMap<>();
    private final Map<ServiceConnection, Class<?>> bound = new HashMap<>();
    // Classes started with startService and not stopped since; such a service outlives its
    // connections.
    private final Set<Class<?>> started = new HashSet<>();
    // Filled on Swing's thread and drained by run's loop, so every call into the app is made on
    // the test's thread.
    private final ConcurrentLinkedQueue<Runnable> input = new ConcurrentLinkedQueue<>();
    private JLabel label;
    private JFrame frame;
    private volatile BufferedImage lastFrame;
    private int shots;
    private long downTime;
    // The window that took the ACTION_DOWN; the gesture's moves and its ACTION_UP go to it
    // wherever they land.
    private View touched;
    private String title;
    /** While the device is off the network (F3): the active network and Wi-Fi state it had, to come back to. */
    private NetworkInfo network;
    private boolean wifi;

    /** The device's browser, as the package manager lists it: AppAuth opens its sign-in pages there. */
    private static final String BROWSER = "org.robolectric.browser";
    // Activities of this package are not started: start prints the action and leaves the screen as
    // it is.
    private static final String SETTINGS = "com.android.settings";
    /** Google's discovery document, which the app reads from this fixed address (OAuth2Resource). */
    private static final String GOOGLE_DISCOVERY = "https://accounts.google.com/.well-known/openid-configuration";

    @Test
    public void run() throws Exception {
        // Set before any code of the app runs, because HostContext forwards bindService through
        // this field.
        running = this;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String files = System.getProperty("launcher.files");
        if (files != null) {
            // Only the files directly in DIR are copied, to the storage root under their own
            // names; a file of the same name is replaced.
            for (File f : new File(files).listFiles(File::isFile)) {
                Files.copy(f.toPath(), new File(Environment.getExternalStorageDirectory(), f.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // As on a device: the external storage is mounted, with its Downloads folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        System.out.println("AppLauncher: the device's storage is " + Environment.getExternalStorageDirectory() + ", its Downloads " + downloads);
        // Registered so the URIs that pick hands out open through the app's content resolver.
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
        installBrowser();
        installSettings();
        // URL.setURLStreamHandlerFactory can be called once per JVM; a second call throws an
        // Error.
        answerGoogleDiscovery();
        // Frames are drawn as the clock passes them, not each time the app asks for one (which moves the clock on).
        ShadowChoreographer.setPaused(true);
        // -1: the launch activity returns no result.
        start(launch, -1);
        // Robolectric's runner sets java.awt.headless=true for every test; the launcher wants its window where there is a display.
        if (System.getenv("DISPLAY") != null || !System.getProperty("os.name").startsWith("Linux")) {
            System.setProperty("java.awt.headless", "false");
        }
        boolean window = !GraphicsEnvironment.isHeadless() && !Boolean.getBoolean("launcher.headless");
        if (window) SwingUtilities.invokeAndWait(this::openWindow);
        // With a window, the run lasts until the window is closed. Long.MAX_VALUE / 2000 seconds
        // is about 4.6e18 ms, so adding it to the current time does not overflow. Without a
        // window, the run lasts 10 seconds.
        long seconds = Long.getLong("launcher.seconds", window ? Long.MAX_VALUE / 2000 : 10);
        long end = System.currentTimeMillis() + seconds * 1000, clock = System.currentTimeMillis();
        // The run ends at the deadline, when the last screen has finished, or when the window is
        // closed.
        while (System.currentTimeMillis() < end && !screens.isEmpty() && (!window || frame.isDisplayable())) {
            for (Runnable r; (r = input.poll()) != null; ) r.run();
            // The device's clock keeps pace with this machine's, so a touch lasts as long as it is held.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            hostStep();
            render();
            // About 40 ms of taking messages per pass, on top of the pass's own work.
            takeMessagesFor(40);
        }
        String shot = System.getProperty("launcher.shot");
        // One more frame, so the shot shows the final state.
        if (shot != null) { render(); saveShot(new File(shot)); }
        if (window) SwingUtilities.invokeLater(frame::dispose);
    }

    /**
     * The main thread between frames: as on a device, it takes each message as soon as another thread posts it (an
     * answer from the server, say), rather than leaving it queued until the next frame while later answers cut ahead.
     */
    public static void takeMessagesFor(long millis) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // poll waits up to the time left for a message from another thread. idle then runs
        // everything due, and the loop ends once the time is used up.
        for (long end = System.currentTimeMillis() + millis, left; (left = end - System.currentTimeMillis()) > 0; ) {
            main.poll(left);
            main.idle();
        }
    }

    /** What the system does between frames: start what was asked for, finish what finished. */
    private void hostStep() {
        Application app = RuntimeEnvironment.getApplication();
        // What an activity starts as it is started (before it finishes, say) is started before the screens below it
        // come back, as the system does.
        for (ArrayDeque<ShadowActivity.IntentForResult> started; !(started = startedActivities()).isEmpty(); ) {
            for (ShadowActivity.IntentForResult next : started) start(next.intent, next.requestCode);
        }
        // All stops of this step come before all starts. A class both stopped and started is
        // destroyed and created anew, and ends up running.
        ArrayDeque<Intent> stopped = new ArrayDeque<>(), starts = new ArrayDeque<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) stopped.push(i);
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) starts.push(i);
        for (Intent i : stopped) {
            Class<?> cls = resolve(i, true);
            started.remove(cls);
            // A stopped service lives on while any connection is bound to it.
            if (!bound.containsValue(cls)) endService(cls);
        }
        for (Intent i : starts) startService(i);
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen s = it.next();
            // Finished screens under the top were stopped when covered; they are destroyed without
            // pausing and hand no result back.
            if (s != screens.peek() && s.activity().isFinishing()) {
                it.remove();
                s.controller.destroy();
            }
        }
        // Each finished top goes through pause, stop and destroy and gives its result to the
        // screen below, which comes back. This repeats while the new top has finished too.
        while (!screens.isEmpty() && top().isFinishing()) {
            Screen done = screens.pop();
            done.controller.pause().stop().destroy();
            Activity parent = top();
            if (parent != null) {
                // Only for a start for result; the parent matches the result on the intent it
                // started.
                if (done.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(done.activity());
                    shadowOf(parent).receiveResult(done.request, shadow.getResultCode(), shadow.getResultIntent());
                }
                screens.peek().controller.restart().resume();
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // Set only when the text changes: the label, airplane mode while it is on, and the latest
        // toast.
        String now = label() + (network != null ? " (airplane mode)" : "") + (toast != null ? " - " + toast : "");
        if (frame != null && !now.equals(title)) frame.setTitle(title = now);
    }

    /** The app's label, as a launcher shows it. */
    private static String label() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    /** The activities the app asked for since the last call, oldest first. */
    private ArrayDeque<ShadowActivity.IntentForResult> startedActivities() {
        // Robolectric logs each start twice (plain and for-result) and hands them out newest first.
        ArrayDeque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        // Starts made by any activity other than last are not read here.
        if (last != null) {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(last).getNextStartedActivityForResult()) != null; ) {
                started.push(next);
            }
        }
        // Drains the application's log of the same starts, which would otherwise pile up.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return started;
    }

    private Activity top() {
        return screens.isEmpty() ? null : screens.peek().activity();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        // Permissions are always granted, with no screen shown.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent);
            return;
        }
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (Intent.ACTION_GET_CONTENT.equals(asked.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(asked.getAction())) {
            // The outer intent is passed, since the result is matched on what the app started.
            pick(intent, asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            return;
        }
        Class<?> cls = resolve(intent, false);
        // A web link that no activity of the app answers goes to the browser.
        if (cls == null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                && intent.getData().getScheme() != null && intent.getData().getScheme().startsWith("http")) {
            browse(intent.getData().toString());
            return;
        }
        ResolveInfo other = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The settings pages are printed, not shown; the app stays where it is.
        if (cls == null && other != null && SETTINGS.equals(other.activityInfo.packageName)) {
            System.err.println("AppLauncher: the device's settings open at " + intent.getAction());
            return;
        }
        if (cls == null) {
            System.err.println("AppLauncher: nothing answers " + (asked != intent ? "a chooser of " : "") + describe(asked));
            return;
        }
        // The current screen is stopped before the new one arrives, whether or not the flags below
        // then remove it.
        if (top() != null) screens.peek().controller.pause().stop();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) screens.pop().controller.destroy();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(s -> s.activity().getClass() == cls)) {
            // The screens above the one of that class go; it takes the intent itself where it is single-top.
            while (top().getClass() != cls) screens.pop().controller.destroy();
            // A SINGLE_TOP flag, or any launch mode but standard, keeps the screen and hands it
            // the intent through onNewIntent.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(top()) != ActivityInfo.LAUNCH_MULTIPLE) {
                screens.peek().controller.newIntent(new Intent(intent)).restart().resume();
                return;
            }
            // With standard launch mode, the old screen goes as well, and a new one of the class
            // is created in its place.
            screens.pop().controller.destroy();
        }
        // A copy, so that the intent the app started stays as Robolectric logged it (results are matched on it).
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, new Intent(intent));
        screens.push(new Screen(c, intent, requestCode));
        // Set before setup, so the starts made in onCreate are read from this activity.
        last = c.get();
        // setup takes the activity through create, start and resume to a visible window.
        c.setup();
    }

    private static int launchMode(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** What an intent that nothing answers carries, so a user sees the link or message the app built. */
    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) s.append(" data=").append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        Bundle extras = intent.getExtras();
        for (String key : new String[]{Intent.EXTRA_EMAIL, Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
            Object value = extras == null ? null : extras.get(key);
            // The key's last segment in lower case: android.intent.extra.EMAIL prints as email. A
            // String[] value prints as a list.
            if (value != null) s.append(' ').append(key.substring(key.lastIndexOf('.') + 1).toLowerCase()).append('=')
                    .append(value instanceof String[] ? Arrays.toString((String[]) value) : value);
        }
        return s.toString();
    }

    /**
     * As the device's browser: it loads the page and follows its redirects; one that leads to a link of another scheme
     * (an app's redirect URI) is opened as a tapped link is. It shows no page: where the page leads nowhere else, it
     * prints it and the user is back where the browser was opened, as after reading it.
     */
    private void browse(String url) {
        System.out.println("AppLauncher: the browser opens " + url);
        try {
            // At most 10 hops, and only while the address is http or https.
            for (int hops = 0; hops < 10 && url.startsWith("http"); hops++) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                // Five seconds to connect; a server that does not answer in that time ends the
                // walk with an IOException.
                c.setConnectTimeout(5000);
                int code = c.getResponseCode();
                String next = code / 100 == 3 ? c.getHeaderField("Location") : null;
                c.disconnect();
                if (next == null) {
                    System.out.println("AppLauncher: the browser shows " + url + " (" + code + ")");
                    break;
                }
                url = next.matches("(?i)[a-z][a-z0-9+.-]*:.*") && !next.matches("(?i)https?:.*") ? next : new URL(new URL(url), next).toString();
            }
        } catch (IOException e) {
            System.out.println("AppLauncher: the browser could not load " + url + ": " + e);
        }
        // A walk that ends on an app link opens it as a tapped link. One that ends on a page,
        // after an error or after 10 hops, returns to the screen that opened the browser, through
        // stop and restart.
        if (!url.startsWith("http")) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), -1);
        } else if (top() != null) {
            screens.peek().controller.pause().stop().restart().resume();
        }
    }

    /** A browser in the package manager's lists, as AppAuth looks for one (it answers web links: see browse). */
    public static void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = BROWSER;
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = BROWSER;
        // A signature whose bytes are the package name, so that code reading the package's
        // signatures finds one.
        browser.signatures = new Signature[]{new Signature(BROWSER.getBytes(StandardCharsets.UTF_8))};
        ComponentName activity = new ComponentName(BROWSER, BROWSER + ".Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Matches VIEW intents for http and https links with the DEFAULT and BROWSABLE categories;
        // resolve still prefers the app's own activity.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(browser);
        pm.addActivityIfNotPresent(activity);
        pm.addIntentFilterForActivity(activity, web);
    }

    /** The device's settings pages for its radios, which the no-network screen opens (see start). */
    public static void installSettings() {
        ComponentName page = new ComponentName(SETTINGS, SETTINGS + ".Settings");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(page);
        for (String action : new String[]{Settings.ACTION_AIRPLANE_MODE_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_WIFI_SETTINGS}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(page, filter);
        }
    }

    /**
     * As the host's network for Google's discovery document: answered here, with the sign-in endpoints of the app's
     * Google provider (the API stand-in's, in the `local` environment), so nothing leaves the machine. Every other
     * address goes out as before.
     */
    private static void answerGoogleDiscovery() throws IOException {
        URL web = new URL(GOOGLE_DISCOVERY);   // made before the factory: it keeps the JDK's own handler
        // Only https is taken over; returning null for every other protocol leaves the JDK's
        // handler in place.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Built on web, so the URL takes the JDK's own https handler and the call does not
                // come back to this factory.
                if (!GOOGLE_DISCOVERY.equals(url.toString())) return new URL(web, url.toString()).openConnection();
                // Read at each request, from the environment the app is in at that moment.
                String endpoint = SpacesApplication.getEnvironment().getOAuthProvider(OAuthProviderModel.Name.google).getDto().baseUrl;
                Uri issuer = Uri.parse(endpoint).buildUpon().path("").build();
                // The endpoint goes into the JSON unescaped, and serves as both the authorization
                // and the token endpoint.
                String document = "{\"issuer\":\"" + issuer + "\",\"authorization_endpoint\":\"" + endpoint
                        + "\",\"token_endpoint\":\"" + endpoint + "\",\"jwks_uri\":\"" + issuer + "/jwks\","
                        + "\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"],"
                        + "\"id_token_signing_alg_values_supported\":[\"RS256\"]}";
                // Never touches the network: it always answers 200 with the document.
                return new HttpURLConnection(url) {
                    @Override public void connect() { connected = true; }
                    @Override public void disconnect() { }
                    @Override public boolean usingProxy() { return false; }
                    @Override public int getResponseCode() { return HTTP_OK; }
                    @Override public String getContentType() { return "application/json"; }
                    @Override public InputStream getInputStream() {
                        return new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    /** As airplane mode (F3): the device has no active network and its Wi-Fi is off, then both come back as they were. */
    private void toggleNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // off is true when this call takes the device off the network; network is null exactly
        // while the device is on it.
        boolean off = network == null;
        if (off) {
            network = connectivity.getActiveNetworkInfo();
            wifi = wifiManager.isWifiEnabled();
        }
        shadowOf(connectivity).setActiveNetworkInfo(off ? null : network);
        // Off the network, Wi-Fi is off; back on, it returns to the state that was saved.
        wifiManager.setWifiEnabled(!off && wifi);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, off ? 1 : 0);
        if (!off) network = null;
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", off));
        System.out.println("AppLauncher: airplane mode " + (off ? "on: the device is off the network" : "off: the network is back"));
    }

    /** As a user who taps Allow: grant what the activity asked for and hand it the answer. */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent(request.getAction()).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        // The answer goes to the top activity, matched on the request it started.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** As the system's file picker: the user chooses among the device's files, the app gets their content URIs. */
    private void pick(Intent request, boolean multiple) {
        // Taken now, so the answer goes to the screen that asked even if another comes on top
        // meanwhile.
        Screen screen = screens.peek();
        Path root = Environment.getExternalStorageDirectory().toPath();
        List<String> names;
        try (Stream<Path> all = Files.walk(root)) {
            // Every file under the storage root, as sorted relative paths such as Download/a.pdf.
            names = all.filter(Files::isRegularFile).map(f -> root.relativize(f).toString()).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The asking screen is stopped while the picker is up, and resumed once it has the answer.
        screen.controller.pause().stop();
        // The dialog runs on Swing's thread; the answer is queued back to run's loop, which
        // delivers it.
        SwingUtilities.invokeLater(() -> {
            JList<String> list = new JList<>(names.toArray(new String[0]));
            list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
            // Without a window, on Cancel, or on OK with nothing selected, the app gets
            // RESULT_CANCELED and no data.
            boolean ok = frame != null && JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(frame,
                    new JScrollPane(list), "Select files", JOptionPane.OK_CANCEL_OPTION) && !list.isSelectionEmpty();
            List<String> chosen = list.getSelectedValuesList();
            input.add(() -> {
                Intent answer = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ClipData clip = ClipData.newRawUri(null, Documents.uri(chosen.isEmpty() ? "" : chosen.get(0)));
                for (String name : chosen.subList(Math.min(1, chosen.size()), chosen.size())) clip.addItem(new ClipData.Item(Documents.uri(name)));
                // One file goes as the data URI; several go as clip data, the first file first.
                if (chosen.size() == 1) answer.setData(clip.getItemAt(0).getUri()); else answer.setClipData(clip);
                shadowOf(screen.activity()).receiveResult(request, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ok ? answer : null);
                screen.controller.restart().resume();
            });
        });
    }

    private void startService(Intent intent) {
        Class<?> cls = resolve(intent, true);
        if (cls == null) return;
        started.add(cls);
        service(cls, intent).onStartCommand(intent, 0, services.size());
    }

    /** The running service of that class, created once as the system does. */
    @SuppressWarnings("unchecked")
    private Service service(Class<?> cls, Intent intent) {
        // Created with the first intent that names it; later starts and binds reuse that instance
        // until endService.
        return services.computeIfAbsent(cls, c -> Robolectric.buildService((Class<? extends Service>) c, intent).create().get());
    }

    private boolean bind(Intent intent, ServiceConnection connection, Executor executor) {
        Class<?> cls = resolve(intent, true);
        if (cls == null) return false;
        Service s = service(cls, intent);
        IBinder binder = binders.computeIfAbsent(cls, c -> s.onBind(intent));
        bound.put(connection, cls);
        ComponentName name = new ComponentName(s, cls);
        // Skipped if the connection was unbound, or bound to another class, before the executor
        // runs it.
        executor.execute(() -> { if (bound.get(connection) == cls) connection.onServiceConnected(name, binder); });
        return true;
    }

    private void unbind(ServiceConnection connection) {
        Class<?> cls = bound.remove(connection);
        if (cls == null) throw new IllegalArgumentException("Service not registered: " + connection);
        if (!bound.containsValue(cls) && binders.remove(cls) != null) services.get(cls).onUnbind(new Intent());
        // Destroyed only when it is neither bound nor started.
        if (!bound.containsValue(cls) && !started.contains(cls)) endService(cls);
    }

    private void endService(Class<?> cls) {
        Service s = services.remove(cls);
        binders.remove(cls);
        if (s != null) s.onDestroy();
    }

    private Class<?> resolve(Intent intent, boolean service) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // An explicit component is loaded by class name, with no check of the manifest; a
            // class that doesn't exist gives null.
            if (intent.getComponent() != null) return Class.forName(intent.getComponent().getClassName());
            if (service) {
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                return info == null ? null : Class.forName(info.serviceInfo.name);
            }
            // The app's own activity, where another app (the browser) answers the intent too.
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
                if (app.getPackageName().equals(info.activityInfo.packageName)) return Class.forName(info.activityInfo.name);
            }
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // ---- the screen: the top activity's windows, stacked and placed as Android does ----

    /** Bottom to top: the activity's own window, then its other windows (dialogs) in the order they were added, each
     *  with its sub-windows (popups) right above it. Windows of activities below the top one, or gone, stay hidden. */
    private List<View> windows() {
        List<View> stack = new ArrayList<>();
        Activity a = top();
        if (a == null) return stack;
        List<View> all = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        all.remove(a.getWindow().getDecorView());
        all.add(0, a.getWindow().getDecorView());
        for (View v : all) {
            // The first window taken must be the activity's own; after it, only windows whose
            // context leads to this activity. While the activity's window is not visible, nothing
            // at all is shown.
            if (isSubWindow(v) || (stack.isEmpty() ? v != a.getWindow().getDecorView() : owner(v.getContext()) != a)) continue;
            if (v.getVisibility() != View.VISIBLE) continue;
            stack.add(v);
            for (View sub : all) {
                // A sub-window belongs to the window whose token it carries, and is stacked right
                // above it.
                if (isSubWindow(sub) && params(sub).token == v.getWindowToken() && sub.getVisibility() == View.VISIBLE) stack.add(sub);
            }
        }
        return stack;
    }

    private static WindowManager.LayoutParams params(View window) { return (WindowManager.LayoutParams) window.getLayoutParams(); }

    private static boolean isSubWindow(View window) {
        int type = params(window).type;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Where the window manager puts a window on the screen: by its gravity and offsets. */
    private Rect place(View window) {
        View screen = top().getWindow().getDecorView();
        WindowManager.LayoutParams p = params(window);
        Rect at = new Rect();
        // Always left to right. The area is the top activity's window, so p.x and p.y count from
        // the gravity's edge.
        Gravity.apply(Gravity.getAbsoluteGravity(p.gravity, View.LAYOUT_DIRECTION_LTR), window.getWidth(), window.getHeight(),
                new Rect(0, 0, screen.getWidth(), screen.getHeight()), p.x, p.y, at);
        return at;
    }

    /** The window that gets the keys: the topmost one that can take focus. */
    private View keyWindow() {
        List<View> stack = windows();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if ((params(stack.get(i)).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return stack.get(i);
        }
        return null;
    }

    /** The window that gets a touch there: the topmost one under it, or a touch-modal one above that. */
    private View touchWindow(int x, int y) {
        List<View> stack = windows();
        for (int i = stack.size() - 1; i >= 0; i--) {
            int flags = params(stack.get(i)).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            // A window with neither FLAG_NOT_TOUCH_MODAL nor FLAG_NOT_FOCUSABLE, such as a modal
            // dialog, also takes the touches outside itself, so windows under it get none.
            if (place(stack.get(i)).contains(x, y) || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) return stack.get(i);
        }
        return null;
    }

    private void render() {
        List<View> stack = windows();
        if (stack.isEmpty()) return;
        // The bottom window sets the size, at least 1 by 1, since createBitmap rejects 0.
        int w = Math.max(stack.get(0).getWidth(), 1), h = Math.max(stack.get(0).getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : stack) {
            // As the window's frame does: its views' animations take the frame's time.
            Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
            // mAttachInfo is null until the window is attached.
            if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            WindowManager.LayoutParams p = params(window);
            if (window != stack.get(0) && (p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims everything drawn so far: a dimAmount of 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((int) (255 * p.dimAmount), 0, 0, 0));
            }
            Rect at = place(window);
            canvas.save();
            canvas.translate(at.left, at.top);
            if (window != stack.get(0)) drawShadows(canvas, window);
            window.draw(canvas);
            canvas.restore();
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        lastFrame = image;
        if (label != null) SwingUtilities.invokeLater(() -> label.setIcon(new ImageIcon(image)));
    }

    /** What the compositor draws under a popup's or dialog's elevated views, such as their backgrounds: a shadow. */
    private static void drawShadows(Canvas canvas, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        Outline outline = new Outline();
        Rect r = new Rect();
        // Only raised views with an outline and a size cast a shadow. The blur is z wide and the
        // shadow sits z / 2 lower: z = 8 gives an 8-pixel blur 4 pixels down.
        if (view.getZ() > 0 && view.getOutlineProvider() != null && view.getWidth() > 0 && view.getHeight() > 0) {
            view.getOutlineProvider().getOutline(view, outline);
            // Where the outline is no rectangle (a path), the view's bounds stand for it.
            if (!outline.getRect(r)) r.set(0, 0, view.getWidth(), view.getHeight());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The canvas is at the window's corner, so the outline moves by the view's place in
            // its window.
            r.offset(at[0], at[1]);
            // getRadius is negative where the outline is not a rounded rectangle; 0 then gives
            // square corners.
            float z = view.getZ(), radius = Math.max(outline.getRadius(), 0);
            Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadow.setColor(Color.argb(90, 0, 0, 0));
            shadow.setMaskFilter(new BlurMaskFilter(z, BlurMaskFilter.Blur.NORMAL));
            canvas.drawRoundRect(r.left, r.top + z / 2, r.right, r.bottom + z / 2, radius, radius, shadow);
        }
        // Children are visited whatever their parent's z; an invisible view stops the walk for its
        // subtree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            drawShadows(canvas, ((ViewGroup) view).getChildAt(i));
        }
    }

    private void saveShot(File file) {
        try {
            if (lastFrame != null) ImageIO.write(lastFrame, "png", file);
            System.out.println("AppLauncher: screenshot " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWindow() {
        frame = new JFrame(title = label());
        label = new JLabel();
        // The screen at the top left, so that label and screen coordinates agree.
        label.setVerticalAlignment(JLabel.TOP);
        label.setHorizontalAlignment(JLabel.LEFT);
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The display's size in pixels: the qualifiers give 360 by 640 dp at mdpi, so 360 by 640
        // pixels.
        label.setPreferredSize(new java.awt.Dimension(screen.widthPixels, screen.heightPixels));
        frame.add(label);
        frame.pack();
        // Closing disposes the frame, and run's loop ends once the frame is no longer displayable.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        MouseAdapter mouse = new MouseAdapter() {
            @Override public void mousePressed(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_DOWN, e); }
            @Override public void mouseDragged(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_MOVE, e); }
            @Override public void mouseReleased(java.awt.event.MouseEvent e) { touch(MotionEvent.ACTION_UP, e); }
        };
        label.addMouseListener(mouse);
        label.addMouseMotionListener(mouse);
        frame.addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                // Queued, so the shot is taken on run's thread; the files are numbered
                // target/screenshot-1.png, target/screenshot-2.png and on.
                if (e.getKeyCode() == KeyEvent.VK_F12) input.add(() -> saveShot(new File("target/screenshot-" + (++shots) + ".png")));
                else if (e.getKeyCode() == KeyEvent.VK_F2) openLink(JOptionPane.showInputDialog(frame, "Open a link:"));
                else if (e.getKeyCode() == KeyEvent.VK_F3) input.add(AppLauncher.this::toggleNetwork);
                else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) input.add(AppLauncher.this::back);
            }
            // Typed characters include the control ones: Backspace, Enter and Ctrl+A arrive as
            // '\b', '\n' and 1 (see type).
            @Override public void keyTyped(KeyEvent e) { input.add(() -> type(e.getKeyChar())); }
        });
        frame.setVisible(true);
    }

    /** As the system does for a link tapped outside the app: a VIEW intent, answered by the app's intent filter. */
    private void openLink(String url) {
        if (url == null || url.trim().isEmpty()) return;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        input.add(() -> start(view.addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1));
    }

    private void touch(int action, java.awt.event.MouseEvent e) {
        int x = e.getX(), y = e.getY();
        input.add(() -> {
            // The window is chosen at ACTION_DOWN only; with none, the whole gesture is dropped.
            if (action == MotionEvent.ACTION_DOWN) touched = top() == null ? null : touchWindow(x, y);
            if (touched == null) return;
            Rect at = place(touched);
            long now = SystemClock.uptimeMillis();
            if (action == MotionEvent.ACTION_DOWN) downTime = now;
            // Coordinates are relative to the window's place on the screen, with no meta keys.
            MotionEvent ev = MotionEvent.obtain(downTime, now, action, x - at.left, y - at.top, 0);
            touched.dispatchTouchEvent(ev);
            ev.recycle();
        });
    }

    /** The back key, to the window that has the keys (a dialog or popup closes, an activity goes back). */
    private void back() {
        View window = top() == null ? null : keyWindow();
        if (window == null) return;
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
    }

    private void type(char c) {
        View root = top() == null ? null : keyWindow();
        View focus = root == null ? null : root.findFocus();
        if (!(focus instanceof EditText)) return;
        EditText edit = (EditText) focus;
        // As a keyboard does: a key replaces the selected text.
        int from = Math.max(Math.min(edit.getSelectionStart(), edit.getSelectionEnd()), 0);
        int to = Math.max(edit.getSelectionEnd(), edit.getSelectionStart());
        if (c == '\b') {
            // Backspace deletes the selection, or else the character before the cursor: with the
            // cursor at 3 it deletes 2 to 3. At the start it does nothing.
            if (to > 0) edit.getText().delete(from == to ? to - 1 : from, to);
        } else if (c == '\n') {
            // Enter always reports IME_ACTION_DONE, whatever action the field declares.
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else if (c == 1) {
            edit.selectAll();   // Ctrl+A
        } else if (!Character.isISOControl(c)) {
            // The cursor then stands after the key, as after a keyboard's key, instead of the selection spanning it.
            edit.getText().replace(from, Math.max(to, from), String.valueOf(c));
            edit.setSelection(Math.min(from + 1, edit.length()));
        }
    }
}
