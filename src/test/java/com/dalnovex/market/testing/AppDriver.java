package com.dalnovex.market.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovex.market.splash.SplashActivity;

import framework.prefs.AppPreferences;
import framework.util.PhoneValidator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: launches the launcher activity, starts the
 * activities it asks for (keeping a back stack and delivering results), and acts on the screen
 * the way a user does. Used by the start command and by the tests.
 */
public class AppDriver {

    private static final String PACKAGE = "com.dalnovex.market.supermarket";

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** An activity outside the app that the top activity started for a result, not answered yet. */
    private ShadowActivity.IntentForResult pendingExternal;
    /** How many toasts the last print had seen. */
    private int toastsShown;
    private final MediaFiles mediaStore = new MediaFiles();
    /** Permission requests the user has answered. */
    private final List<ShadowActivity.PermissionsRequest> answeredPermissions = new ArrayList<>();

    /** Starts the backend and the launcher activity, then lets the start settle. */
    public static AppDriver launch() {
        Backend.server();
        AppDriver driver = new AppDriver();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        driver.push(Robolectric.buildActivity(SplashActivity.class, intent).setup(), intent, -1);
        driver.settle();
        return driver;
    }

    /** Launches as a later run of this version: the intro was already passed. */
    public static AppDriver launchLaterRun() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.getPreferences().setSplashLastUseVersion(PhoneValidator.getVersionCode(context));
        return launch();
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void push(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
        stack.add(new Entry(controller, intent, requestCode));
    }

    /** Starts what the top activity asked for, or drops one finished activity; false when neither. */
    private boolean follow() {
        Activity top = activity();
        if (top == null) {
            return false;
        }
        ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
        Intent started = forResult != null ? forResult.intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (forResult != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (started != null) {
            start(started, forResult != null ? forResult.requestCode : -1);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry done = stack.get(i);
            Activity activity = done.controller.get();
            if (activity.isFinishing()) {
                stack.remove(i);
                if (i > 0 && done.requestCode >= 0) {
                    shadowOf(stack.get(i - 1).controller.get()).receiveResult(done.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                done.controller.pause().stop().destroy();
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).controller.restart().resume();
                }
                return true;
            }
        }
        return false;
    }

    private void start(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the permission dialog, which allow or deny answers
        }
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(PACKAGE)) {
            System.out.println("(external: " + intent + ")");
            if (requestCode >= 0) {
                pendingExternal = new ShadowActivity.IntentForResult(intent, requestCode, null);
            }
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
            below.pause();
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            below.stop();
            push(next, intent, requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) in small steps for about the given real time. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            while (follow()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (activity() != null && activity().getWindow().getDecorView().isDirty()) {
                picture();
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the screen stops changing for 0.6 s, and 2 s of the app's clock (or 6 s pass). */
    public void settle() {
        String before = null;
        long stableSince = System.currentTimeMillis(), end = stableSince + 6000, appStableSince = SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end) {
            idle(100);
            String now = screen();
            if (!now.equals(before)) {
                before = now;
                stableSince = System.currentTimeMillis();
                appStableSince = SystemClock.uptimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 600 && SystemClock.uptimeMillis() - appStableSince >= 2000) {
                return; // unchanged for a while, also by the app's clock (a busy machine idles it less)
            }
        }
    }

    /** Runs the main looper until condition holds, for code that needs no screen; fails after timeoutMillis. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    /** Idles until condition holds; fails after timeoutMillis. */
    public void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen:\n" + screen());
            }
            idle(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The topmost dialog of the top activity still showing. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && onTop(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null && onTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** Whether a window with this context belongs to the top activity (the others' windows are hidden under it). */
    private boolean onTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity();
    }

    /** The showing windows' views, topmost first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        roots.sort((a, b) -> windows.indexOf(b.getRootView()) - windows.indexOf(a.getRootView()));
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        return roots;
    }

    private static void visible(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visible(group.getChildAt(i), into);
            }
        }
    }

    private List<View> views() {
        List<View> views = new ArrayList<>();
        for (View root : roots()) {
            visible(root, views);
        }
        return views;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The view with this id name (ID#N: the N-th with it), or else the view showing this text or hint. */
    public View find(String what) {
        String id = what.matches(".+#\\d+") ? what.substring(0, what.lastIndexOf('#')) : what;
        int n = id.equals(what) ? 1 : Integer.parseInt(what.substring(id.length() + 1));
        for (View view : views()) {
            if (id.equals(idName(view)) && --n == 0) {
                return view;
            }
        }
        for (View view : views()) {
            if (view instanceof TextView && (TextUtils.equals(what, ((TextView) view).getText()) || TextUtils.equals(what, ((TextView) view).getHint()))) {
                return view;
            }
        }
        return null;
    }

    /** All visible texts, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : views()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    public void tap(String what) {
        View view = find(what);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows " + what);
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isEnabled()) {
            throw new IllegalStateException(what + " is disabled: the tap does nothing");
        }
        if (target.getParent() instanceof AdapterView && !target.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : view).performClick();
        }
        settle();
    }

    /** Types into the field with this id or hint, or else into the showing dialog's only field. */
    public void type(String what, String text) {
        View view = find(what);
        if (!(view instanceof EditText) && dialog() != null) {
            List<View> fields = new ArrayList<>();
            visible(dialog().getWindow().getDecorView(), fields);
            fields.removeIf(field -> !(field instanceof EditText));
            view = fields.size() == 1 ? fields.get(0) : view;
        }
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no field " + what);
        }
        ((EditText) view).setText(text);
        settle();
    }

    /** Clicks row n of the list with this id name. */
    public void row(String list, int n) {
        AdapterView<?> view = (AdapterView<?>) find(list);
        view.performItemClick(view.getChildAt(n - view.getFirstVisiblePosition()), n, view.getItemIdAtPosition(n));
        settle();
    }

    /** Pulls the pull-to-refresh view with this id name down, as a finger would. */
    public void pull(String view) {
        View pulled = find(view);
        while (!(pulled instanceof com.handmark.pulltorefresh.library.PullToRefreshBase)) {
            pulled = (View) pulled.getParent();
        }
        ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) pulled).setRefreshing();
        settle();
    }

    /** Swipes the pager with this id name to page n. */
    public void swipe(String pager, int n) {
        ((android.support.v4.view.ViewPager) find(pager)).setCurrentItem(n);
        settle();
    }

    /** Presses back: the topmost popup or dialog closes first, else the activity gets the back key. */
    public void back() {
        View top = roots().get(0);
        if (popup() != null && top == popup().getContentView()) {
            popup().dismiss();
        } else if (dialog() != null && top == dialog().getWindow().getDecorView()) {
            dialog().onBackPressed();
        } else {
            // the back key, which the activity's onKeyDown sees first
            activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Answers the pending outside activity (such as an image picker) with resultCode and data. */
    public void answer(int resultCode, String uri) {
        if (pendingExternal == null) {
            throw new IllegalStateException("no outside activity is waiting for a result");
        }
        Intent data = uri == null ? null : new Intent().setData(Uri.parse(uri));
        if (data != null && "file".equals(data.getData().getScheme())
                && Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT).contains(pendingExternal.intent.getAction())) {
            data.setData(media(data.getData()));
        }
        Uri output = pendingExternal.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (data != null && output != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingExternal.intent.getAction())) {
            // the camera writes its picture to the file the app names, and hands back no data
            try {
                Files.createDirectories(Paths.get(output.getPath()).getParent());
                Files.copy(Paths.get(data.getData().getPath()), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data = null;
        }
        shadowOf(activity()).receiveResult(pendingExternal.intent, resultCode, data);
        pendingExternal = null;
        settle();
    }

    /** The content Uri the media store gives a picked file. */
    private Uri media(Uri file) {
        Uri content = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStore.paths.size() + 1);
        mediaStore.paths.put(content, file.getPath());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        return content;
    }

    /** A media store stand-in (Robolectric has none): a row for each picked file, holding its path. */
    private static class MediaFiles extends ContentProvider {
        final Map<Uri, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            if (paths.containsKey(uri)) {
                rows.addRow(new Object[] {paths.get(uri)});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The top activity's permission request that the user has not answered, or null. */
    private ShadowActivity.PermissionsRequest permissionRequest() {
        ShadowActivity.PermissionsRequest request = activity() == null ? null : shadowOf(activity()).getLastRequestedPermission();
        return answeredPermissions.contains(request) ? null : request;
    }

    /** Answers the pending permission request as the user taps Allow or Deny. */
    public void permit(boolean allow) {
        ShadowActivity.PermissionsRequest request = permissionRequest();
        if (request == null) {
            throw new IllegalStateException("no permission request is waiting");
        }
        answeredPermissions.add(request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Drags the view with this id name from its centre by (dx, dy), as a finger would. */
    public void drag(String what, int dx, int dy) {
        View view = find(what);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** Calls the showing web page's bridge method as its script would, with the given args; returns its answer. */
    public Object js(String call) {
        String[] words = call.split(" ", 2);
        for (View view : views()) {
            Map<String, Object> bridges = view instanceof WebView ? ReflectionHelpers.getField(shadowOf((WebView) view), "javascriptInterfaces") : Collections.emptyMap();
            for (Object bridge : bridges.values()) {
                for (Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(words[0]) && method.isAnnotationPresent(JavascriptInterface.class)) {
                        Class<?>[] types = method.getParameterTypes();
                        String[] given = words.length > 1 ? words[1].split(" ", types.length) : new String[0];
                        Object[] args = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            args[i] = i >= given.length ? null : types[i] == int.class ? Integer.valueOf(given[i]) : given[i];
                        }
                        try {
                            Object answer = method.invoke(bridge, args);
                            settle();
                            return answer;
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        throw new IllegalArgumentException("no page bridge has " + words[0]);
    }

    public void savePng(String file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the screen as its next frame would, which also moves what moves as it is drawn (a drawer sliding in). */
    public Bitmap picture() {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        return bitmap;
    }

    /** What the screen shows: activity, dialog, texts, clickable ids and a new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = activity();
        out.append("activity: ").append(top == null ? "(none)" : top.getClass().getSimpleName()).append('\n');
        if (dialog() != null) {
            out.append("dialog: ").append(dialog().getClass().getSimpleName()).append('\n');
        }
        if (permissionRequest() != null) {
            out.append("permission request: ").append(Arrays.toString(permissionRequest().requestedPermissions)).append('\n');
        }
        out.append("texts: ").append(texts()).append('\n');
        List<String> ids = new ArrayList<>();
        for (View view : views()) {
            String id = idName(view);
            if (id != null && (view.isClickable() || view instanceof EditText || view instanceof AdapterView) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        out.append("ids: ").append(ids).append('\n');
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsShown, toasts.size())) {
            out.append("toast: ").append((String) ReflectionHelpers.getField(shadowOf(toast), "text")).append('\n');
        }
        return out.toString();
    }

    /** Prints the screen and remembers the toasts shown, so the next print shows only new ones. */
    public String show() {
        String screen = screen();
        toastsShown = ShadowToast.shownToastCount();
        return screen;
    }

    /** Scrolls the list with this id name to its end as a finger does, and lets it come to rest. */
    public void scroll(String list) {
        if (find(list) instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView view = (android.support.v7.widget.RecyclerView) find(list);
            view.smoothScrollToPosition(view.getAdapter().getItemCount() - 1);
            settle();
            return;
        }
        android.widget.AbsListView view = (android.widget.AbsListView) find(list);
        try {
            java.lang.reflect.Method report = android.widget.AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
            report.setAccessible(true);
            report.invoke(view, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            view.setSelection(view.getCount() - 1);
            idle(100);
            report.invoke(view, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }
}
