package com.galvanix.accesscontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvanix.accesscontrol.modules.registration.models.RegistrationViewModel;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.AccountRoutes;
import com.galvanix.stubserver.InboxRoutes;
import com.galvanix.stubserver.LookupRoutes;
import com.galvanix.stubserver.PanicRoutes;
import com.galvanix.stubserver.SupportRoutes;
import com.galvanix.stubserver.BookingRoutes;
import com.galvanix.stubserver.SettingsRoutes;
import com.galvanix.stubserver.RemoteRoutes;
import com.galvanix.stubserver.StubServer;
import com.galvanix.stubserver.VisitorRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Launches the manifest's launcher activity as a phone would, against the server stand-in, opens
 * the registration screen it asks for, prints the texts on screen and writes a screenshot (system property
 * "screenshot"). With -Dregister=NUMBER it registers that number as a user would: types it, takes
 * the OTP the stand-in sent and enters it; -Dtab=TITLE then opens that tab. Run by StartApp; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class AppLauncher {

    /**
     * The app as a phone starts it: the manifest's content providers (ML Kit's start, Picasso's
     * context, the file provider) are created in their init order before the app's own onCreate;
     * Robolectric creates none. The application of the start and the tests (robolectric.properties).
     */
    public static class Phone extends AccessControlApplication {
        /** The screens open in this run: a phone's process ends with them, so none runs on into the next test. */
        private final List<Activity> mOpened = new ArrayList<>();

        @Override
        public void onCreate() {
            // Registered before anything else so every screen opened by a later step is tracked
            // for onTerminate.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle state) { mOpened.add(activity); }
                @Override public void onActivityDestroyed(Activity activity) { mOpened.remove(activity); }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            });
            try {
                ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
                // Highest initOrder first, as Android starts them: a provider with 100 is created
                // before one with 0.
                Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
                for (ProviderInfo info : providers) {
                    // Each provider needs a no-argument constructor that reflection can reach;
                    // anything else ends in the catch below.
                    ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                    try {
                        // attachInfo also runs the provider's onCreate.
                        provider.attachInfo(this, info);
                    } catch (IllegalStateException e) {
                        // a library started once a process (ML Kit) was started by an earlier test's app in this JVM
                        if (!String.valueOf(e.getMessage()).contains("already initialized")) throw e;
                    }
                    // A manifest authority may list several names separated by ';'; each must
                    // resolve to this same instance.
                    for (String authority : info.authority.split(";")) ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                // A missing package or a provider that cannot be built stops the start instead of
                // running without it.
                throw new IllegalStateException(e);
            }
            // Last, as on a phone, where providers exist before Application.onCreate runs.
            super.onCreate();
        }

        /** Robolectric ends the process after each test; its screens close with it, as on a phone. */
        @Override
        public void onTerminate() {
            // Iterates over a copy: each destroy calls onActivityDestroyed, which removes the
            // screen from mOpened.
            for (Activity activity : new ArrayList<>(mOpened)) ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
            super.onTerminate();
        }
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = new StubServer().start();
        AccountRoutes accounts = new AccountRoutes(server);
        // the estate's promotional banner, additional information page and user manual
        accounts.config.put("MobileAppPromotionalBannerImage", server.baseUrl() + "Estate/Banner.png");
        accounts.config.put("MobileAppAdditionalInformationLink", server.baseUrl() + "Estate/AdditionalInformation?tabname=Estate%20Rules");
        accounts.config.put("MobileAppAndroidUserManual", server.baseUrl() + "Estate/UserManual");
        new InboxRoutes(server).send("Welcome", "Welcome to the estate. The AGM is on 2026-12-20 18:00 in the clubhouse.", "General", "");
        new SupportRoutes(server, accounts);
        new PanicRoutes(server, accounts);
        new BookingRoutes(server);
        new VisitorRoutes(server);
        new SettingsRoutes(server, accounts);
        new RemoteRoutes(server, accounts);
        new LookupRoutes(server, accounts);
        // Empty skips registration; the resident has to exist on the stub server before the app
        // asks for it.
        String number = System.getProperty("register", "");
        if (!number.isEmpty()) accounts.addResident(number, "Resident " + number);
        // Set before the first screen starts, so that screen already sees it.
        RegistrationViewModel.setClientLookupUrl(context, accounts.clientLookupUrl());
        // a phone has an ANDROID_ID, which the app sends as its device token; Robolectric's has none
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        // the plain queue, as the user's "Allow Connection" choice gives it: the stand-in speaks http
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity main = start(launch);
        // Null when the main screen started no other screen; the main screen is then the one
        // shown.
        Intent registration = shadowOf(main).getNextStartedActivity();
        Activity screen = registration == null ? main : start(registration);

        if (!number.isEmpty() && registration != null) {
            // An effectively final copy for the lambda below, since screen is reassigned after
            // registration.
            Activity registering = screen;
            ((TextView) registering.findViewById(R.id.et_phone_number)).setText(number);
            registering.findViewById(R.id.btn_action_bar_next).performClick();
            // A one-slot holder, because the lambda cannot assign a local.
            Intent[] verification = new Intent[1];
            await(() -> (verification[0] = shadowOf(registering).getNextStartedActivity()) != null);
            Activity verify = start(verification[0]);
            ((TextView) verify.findViewById(R.id.et_otp)).setText(accounts.otp(number));
            await(verify::isFinishing);
            // The screens were built apart, so their results are handed back by hand, innermost
            // first: verification to registration, then registration to main.
            shadowOf(screen).receiveResult(verification[0], shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
            // Main gets only the registration screen's result code; its data is an empty intent.
            shadowOf(main).receiveResult(registration, shadowOf(screen).getResultCode(), new Intent());
            idle();
            // After registration the main screen is the one shown.
            screen = main;
        }
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty() && screen == main) {
            // as an opened push message names its tab: MainActivity selects the tab by its title
            ((MainActivity) main).onNewIntent(new Intent().putExtra("tab", tab));
            idle();
        }

        // images load in the background (the banner): Picasso hands them over in batches, 200 ms apart on the app's clock
        for (int i = 0; i < 10; i++) {
            // Ten rounds move the app clock 2 s in 200 ms steps; the 100 ms real pauses let
            // background threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(root);
        // Sized from the decor view that setup() laid out; a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/screen.png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; one without throws here.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs what is due on the main looper now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 15 s, by count: Robolectric keeps its own clock. The condition is asked once a turn. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            // Idles before each check, so work posted during the last turn has run before the
            // condition is read.
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new IllegalStateException("the app did not answer in time");
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so placeholders can be told from entered
            // text.
            if (text.getText().length() > 0) System.out.println(text.getText());
            else if (text.getHint() != null) System.out.println("[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in layout order, depth first.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
