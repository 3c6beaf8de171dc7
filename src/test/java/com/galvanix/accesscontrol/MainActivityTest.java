/*
 * Drives MainActivity under Robolectric for a phone marked registered, checking the tabs the
 * estate's configuration produces, tab selection from an opened push message, sign-out and the
 * minimum-version prompt. Each test puts the AppData values it needs in place before launch, so
 * they are set when the screen starts. setUp first discards what earlier tests stored. launch
 * builds the activity through its full start-up, then drains the main looper so posted work such
 * as fragment transactions has run before any assertion.
 */
package com.galvanix.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.CustomTabLayout;
import com.galvanix.accesscontrol.models.RouterViewModel;
import com.galvanix.accesscontrol.modules.information.AdditionalInformationFragment;
import com.galvanix.accesscontrol.modules.registration.RegistrationActivity;
import com.galvanix.accesscontrol.services.PushNotificationService;
import com.galvanix.accesscontrol.utils.DeepRoute;
import com.galvanix.accesscontrol.utils.Utils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen as the launcher starts it, for a phone that is already registered. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing stored state keeps values from earlier tests in this JVM out of this one. The
        // registered flag is then set again, so launch shows the main screen;
        // signingOutReturnsToRegistration shows that without the flag the app goes to
        // registration.
        RegisteredPhone.forgetEverything();
        AppData.getInstance().setIsRegistered(true);
    }

    private MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theTabsAreTheOnesTheEstatesConfigurationAllows() {
        // With an empty information link, only the Settings tab remains, so the count is 1.
        AppData.getInstance().setMobileAppInformationLink("");
        assertEquals(1, launch(new Intent(app, MainActivity.class)).<CustomTabLayout>findViewById(R.id.tabs).getTabCount());

        // The tab title comes from the link's tabname parameter: Estate%20Info decodes to Estate
        // Info, which sits before Settings for a count of 2.
        AppData.getInstance().setMobileAppInformationLink("https://estate.example/info?tabname=Estate%20Info");
        CustomTabLayout tabs = launch(new Intent(app, MainActivity.class)).findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Estate Info", tabs.getTabAt(0).getText().toString());
        assertEquals("Settings", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void theAdditionalInformationLinkHasItsTabAfterInformation() {
        AppData.getInstance().setMobileAppInformationLink("https://estate.example/info?tabname=Estate%20Info");
        AppData.getInstance().setMobileAppAdditionalInformationLink("https://estate.example/rules?tabname=Rules");
        // The tab extra names Rules, so that tab is selected and its AdditionalInformationFragment
        // is present for the lookup below, which throws if it is absent.
        MainActivity main = launch(new Intent(app, MainActivity.class).putExtra("tab", "Rules"));

        CustomTabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Estate Info", tabs.getTabAt(0).getText().toString());
        assertEquals("Rules", tabs.getTabAt(1).getText().toString());
        assertEquals("Settings", tabs.getTabAt(2).getText().toString());
        WebView page = RegisteredPhone.fragment(main, AdditionalInformationFragment.class).getView().findViewById(R.id.webview);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The loaded address keeps the link as given and appends further query parameters after an
        // ampersand, DeviceToken among them; passing loaded as the message shows the actual URL if
        // the check fails.
        assertTrue(loaded, loaded.startsWith("https://estate.example/rules?tabname=Rules&") && loaded.contains("DeviceToken="));
    }

    @Test
    public void signingOutReturnsToRegistration() {
        MainActivity main = launch(new Intent(app, MainActivity.class));
        // the Settings tab asks for the app's permissions; a registered phone is not sent to registration
        Intent first = shadowOf(main).getNextStartedActivity();
        // Whatever the launch started, if anything, has no component, so the phone was not sent to
        // RegistrationActivity.
        assertNull(first == null ? null : first.getComponent());

        // Sign-out clears the registered flag and starts MainActivity again through the
        // application, which is why the restart intent is read from app, not from main.
        Utils.signout(main);

        assertFalse(AppData.getInstance().getIsRegistered());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = launch(restart);
        // Relaunched without the flag, MainActivity hands over to RegistrationActivity.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenedPushMessageIsRoutedToTheTabItNames() {
        // Only the message's data drives the notification: title and body become its text, while
        // tab, tag and url travel in its content intent, as the route checks below show.
        PushNotificationService.messageReceived(new RemoteMessage.Builder("estate@fcm")
                .addData("title", "Ticket updated").addData("body", "Your gate ticket was resolved")
                .addData("tab", "Support").addData("tag", "SupportTicket").addData("url", "tickets/1234")
                .build());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ticket updated", shadowOf(notification).getContentTitle());

        // Support tickets are enabled before launch, so that a Support tab exists for the route to
        // select.
        AppData.getInstance().setMobileAppSupportTickets(true);
        // Launching the notification's saved content intent does what a tap on the notification
        // does.
        MainActivity main = launch(shadowOf(notification.contentIntent).getSavedIntent());
        CustomTabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Support", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The router's current route carries the message's tag, with its tab and url as details.
        DeepRoute route = ViewModelProviders.of(main).get(RouterViewModel.class).onRoute().getValue().peek();
        assertEquals("Support", route.getDetails().get("tab"));
        assertEquals("SupportTicket", route.getTag());
        assertEquals("tickets/1234", route.getDetails().get("url"));
    }

    @Test
    public void anAppBelowTheEstatesMinimumVersionAsksForAnUpdate() {
        // A minimum of 1.0 brings no update dialog but 1.0.1 does, so the app's own version
        // compares at or above 1.0 and below 1.0.1.
        AppData.getInstance().setMobileAppMinimumVersion("1.0");
        assertNull(launch(new Intent(app, MainActivity.class)).getSupportFragmentManager().findFragmentByTag("ActionDialog"));

        AppData.getInstance().setMobileAppMinimumVersion("1.0.1");
        Fragment prompt = launch(new Intent(app, MainActivity.class)).getSupportFragmentManager().findFragmentByTag("ActionDialog");
        assertNotNull(prompt);
        assertEquals(app.getString(R.string.update_required),
                ((TextView) prompt.getView().findViewById(R.id.tvActionDialogTitle)).getText().toString());
    }
}
