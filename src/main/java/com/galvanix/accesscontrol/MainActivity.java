/*
 * Hosts the app's tabbed main screen. onCreate does one of two things. For an unregistered user it
 * opens RegistrationActivity; that screen's result either finishes this one or loads lookup items
 * and builds the tabs. Otherwise it builds the tabs at once, reloads the configuration and follows
 * any route in the launch intent. showTabs fills two parallel lists, one of tab titles and one of
 * fragment factories. The pager adapter, the tab-change listener, tabFragment and route all index
 * into those lists, so the two must keep the same length and order. Every configuration reload
 * goes through loadClientConfig, which parses the result into AppData on the main thread before
 * the caller's listener runs.
 */
package com.galvanix.accesscontrol;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.galvanix.accesscontrol.api.auth.RequestClientConfig;
import com.galvanix.accesscontrol.api.auth.exceptions.ExpiredSessionException;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.MainActivityBinding;
import com.galvanix.accesscontrol.lib.system.SystemManager;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.models.RouterViewModel;
import com.galvanix.accesscontrol.modules.inbox.InboxFragment;
import com.galvanix.accesscontrol.modules.booking.BookingsControllerFragment;
import com.galvanix.accesscontrol.modules.information.AdditionalInformationFragment;
import com.galvanix.accesscontrol.modules.information.InformationFragment;
import com.galvanix.accesscontrol.modules.panic.PanicButtonFragment;
import com.galvanix.accesscontrol.modules.visitors.VisitorsControllerFragment;
import com.galvanix.accesscontrol.modules.settings.SettingsControllerFragment;
import com.galvanix.accesscontrol.modules.remote.RemotesFragment;
import com.galvanix.accesscontrol.modules.registration.RegistrationActivity;
import com.galvanix.accesscontrol.modules.support.SupportFragment;
import com.galvanix.accesscontrol.utils.DeepRoute;
import com.galvanix.accesscontrol.utils.OnBackPressedHandler;
import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.ITabChild;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import org.json.JSONObject;

/**
 * The main screen: registration first, then the estate's modules as tabs, each shown by its
 * feature flag in the estate's configuration, starting on the configured default tab.
 */
public class MainActivity extends AppCompatActivity implements IAsyncActivity {
    private static final String TAG = "MainActivity";
    /**
     * Notification channel id for the location prompt; the channel is only created on Android O
     * and later.
     */
    private static final String LOCATION_CHANNEL = "location";

    /** Told when the estate's configuration has been loaded again. */
    public interface FeatureStatusCallback {
        void refreshFeatures();
    }

    /**
     * The current main screen, read by the application's SDK provider; set in onCreate and cleared
     * in onDestroy.
     */
    private static MainActivity sInstance;

    private MainActivityBinding binding;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The entries at one index of mTabTitles and mTabFragments describe one tab. The title also
     * serves as the tab's identity in getItemId and tabFragment.
     */
    private final List<String> mTabTitles = new ArrayList<>();
    private final List<Callable<Fragment>> mTabFragments = new ArrayList<>();
    private FeatureStatusCallback mFeatureStatusCallback;
    /**
     * Kept so that showTabs can remove the old listener before adding a new one; otherwise every
     * rebuild would stack another listener.
     */
    private ViewPager.OnPageChangeListener mTabChangeListener;

    public static MainActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The tab strip takes its titles from the pager adapter's getPageTitle.
        binding.tabs.setupWithViewPager(binding.viewpager);

        if (AppData.getInstance().getIsRegistered()) {
            showTabs();
            checkForAppConfigUpdates();
            // Runs after showTabs because route searches mTabTitles, which is empty until the tabs
            // are built.
            route(getIntent());
        } else {
            // No tabs are built here; onActivityResult builds them once registration succeeds.
            startActivityForResult(new Intent(this, RegistrationActivity.class), AppData.INTENT_REGISTRATION_ACTIVITY);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push opened while this activity is already running arrives here instead of in
        // onCreate.
        route(intent);
    }

    /**
     * An opened push message names the tab that shows it: that tab is selected and the route is
     * handed to it through the RouterViewModel.
     */
    private void route(Intent intent) {
        String tab = intent.getStringExtra("tab");
        if (tab == null) return;
        Map<String, Object> details = new HashMap<>();
        // Every extra of the intent is copied, so the tab's screens receive the whole message and
        // not just its tag.
        for (String key : intent.getExtras().keySet()) details.put(key, intent.getExtras().get(key));
        for (int i = 0; i < mTabTitles.size(); i++) {
            // The match ignores case, so a "tab" extra of "settings" selects the "Settings" tab
            // wherever it sits. If no title matches, the current tab stays selected.
            if (mTabTitles.get(i).equalsIgnoreCase(tab)) binding.viewpager.setCurrentItem(i);
        }
        // a message that only names a tab has nothing for the tab's screens to open
        if (intent.getStringExtra("tag") == null) return;
        // ViewModelProviders.of(this) scopes the model to the activity, so the tab fragments that
        // read the RouterViewModel from their activity see this same route.
        ViewModelProviders.of(this).get(RouterViewModel.class).route(new DeepRoute(intent.getStringExtra("tag"), details));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a user who returns without updating sees the prompt again.
        if (SystemManager.isAppBelowMinimumClientVersion()) {
            showUpdatePrompt();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppData.INTENT_REGISTRATION_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // Lookup items load before the tabs are built. The configuration itself is not
                // reloaded on this path.
                loadLookupItems();
                showTabs();
            } else {
                // Any other result, such as backing out of registration, closes the main screen as
                // well.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending configuration requests, so their callbacks never touch a destroyed
        // activity.
        mDisposables.clear();
        // A newer instance may already have replaced this one, and it must not be cleared.
        if (sInstance == this) sInstance = null;
        super.onDestroy();
    }

    /**
     * The modules' tabs, in the app's order, each where its feature flag allows it. A module joins
     * here when it comes into the build.
     */
    private void showTabs() {
        // A copy of the previous titles, compared once the lists have been rebuilt.
        List<String> shown = new ArrayList<>(mTabTitles);
        mTabTitles.clear();
        mTabFragments.clear();
        // Bookings
        if (AppData.getInstance().getMobileAppPreBook()) {
            mTabTitles.add(getString(R.string.bookings));
            mTabFragments.add(BookingsControllerFragment::new);
        }

        // Visitors
        if (AppData.getInstance().getMobileAppRegulars() && !AppData.getInstance().getMobileAppRegularsTabHidden()) {
            mTabTitles.add("Visitors");
            mTabFragments.add(VisitorsControllerFragment::new);
        }

        // Remotes
        if (AppData.getInstance().getMobileAppRemote()) {
            mTabTitles.add("Remotes");
            mTabFragments.add(RemotesFragment::new);
        }

        // Inbox, Support, SOS
        if (AppData.getInstance().getMobileAppInbox()) {
            mTabTitles.add(getString(R.string.tab_inbox));
            mTabFragments.add(InboxFragment::new);
        }
        if (AppData.getInstance().getMobileAppSupportTickets()) {
            mTabTitles.add(getString(R.string.tab_support));
            mTabFragments.add(SupportFragment::new);
        }
        if (AppData.getInstance().getMobileAppSOS()) {
            mTabTitles.add(getString(R.string.tab_sos));
            mTabFragments.add(PanicButtonFragment::new);
        }

        if (!StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppInformationLink())) {
            // The tab's title comes from the configuration rather than from the app's strings.
            mTabTitles.add(AppData.getInstance().getMobileAppInformationLinkTabName());
            mTabFragments.add(InformationFragment::new);
        }
        if (!StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppAdditionalInformationLink())) {
            mTabTitles.add(AppData.getInstance().getMobileAppAdditionalInformationLinkTabName());
            mTabFragments.add(AdditionalInformationFragment::new);
        }

        // Settings
        mTabTitles.add("Settings");
        mTabFragments.add(SettingsControllerFragment::new);

        // the same tabs stay as they are: the Settings tab reloads the configuration each time it shows
        if (shown.equals(mTabTitles) && binding.viewpager.getAdapter() != null) return;

        // With this behaviour, only the visible fragment reaches the resumed state; the others
        // stop at started.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                try {
                    // The pager calls getItem only when no fragment with this item's tag exists
                    // yet, so each call builds a new fragment.
                    return mTabFragments.get(position).call();
                } catch (Exception e) {
                    // Callable.call declares Exception but getItem cannot throw it, so any failure
                    // is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public int getCount() {
                return mTabFragments.size();
            }

            // by tab, not position: a configuration that adds a tab must not show another tab's screen
            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags each fragment with this id, and tabFragment rebuilds
                // that tag. If Remotes is inserted before Inbox, Inbox keeps the hash of its own
                // title, so its existing fragment is reused and never shown under Remotes.
                return mTabTitles.get(position).hashCode();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles.get(position);
            }
        });
        int defaultTab = mTabTitles.indexOf(AppData.getInstance().getMobileAppDefaultTab());
        // indexOf gives -1 when the configured default tab is not shown; the pager then keeps
        // whatever item it already has.
        if (defaultTab >= 0) binding.viewpager.setCurrentItem(defaultTab);
        // a tab's module is told when it is left and selected again (it goes back to its first screen)
        if (mTabChangeListener != null) binding.viewpager.removeOnPageChangeListener(mTabChangeListener);
        mTabChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            // Starts from the item selected just above, so the first change tells the right tab it
            // was left.
            private int mCurrent = binding.viewpager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                // tabFragment gives null for a tab whose fragment is not created yet, and
                // instanceof is false for null, so that tab is simply skipped.
                if (tabFragment(mCurrent) instanceof ITabChild) ((ITabChild) tabFragment(mCurrent)).onTabDeselected();
                if (tabFragment(position) instanceof ITabChild) ((ITabChild) tabFragment(position)).onTabSelected();
                mCurrent = position;
            }
        };
        binding.viewpager.addOnPageChangeListener(mTabChangeListener);
    }

    /** The fragment the pager shows for a tab, once created. */
    private Fragment tabFragment(int position) {
        // Guards against an index past the rebuilt title list. A null result also covers a
        // fragment the pager has not created yet.
        if (position >= mTabTitles.size()) return null;
        // The same tag form FragmentPagerAdapter gives its fragments, built from the pager's view
        // id and getItemId.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewpager.getId() + ":" + mTabTitles.get(position).hashCode());
    }

    /** The selected tab's module goes back within its own screens first. */
    @Override
    public void onBackPressed() {
        Fragment current = binding == null ? null : tabFragment(binding.viewpager.getCurrentItem());
        // The handler returns true when it used the press itself; otherwise the default back
        // behaviour runs.
        if (current instanceof OnBackPressedHandler && ((OnBackPressedHandler) current).onBackPressed()) return;
        super.onBackPressed();
    }

    public boolean isTabSelected(String tabName) {
        int current = binding.viewpager.getCurrentItem();
        // The bounds check keeps a stale pager index from reading past the title list.
        return current < mTabTitles.size() && mTabTitles.get(current).equalsIgnoreCase(tabName);
    }

    public void setFeatureStatusCallback(FeatureStatusCallback callback) {
        mFeatureStatusCallback = callback;
    }

    /** Loads the estate's configuration again and shows the tabs it allows. */
    public void checkForAppConfigUpdates() {
        loadClientConfig(config -> showTabs());
    }

    /** Loads the estate's configuration again and tells the screen that asked. */
    public void checkSupervisorAndFeatureStatus() {
        loadClientConfig(config -> {
            // Only the callback set last is told, and nothing happens when none is set.
            if (mFeatureStatusCallback != null) mFeatureStatusCallback.refreshFeatures();
        });
    }

    /** Shows the estate's maintenance notice, if its configuration carries one. */
    public void fetchMaintenanceMessage() {
        loadClientConfig(config -> {
            // optString gives an empty string when the configuration has no such key.
            AppData.getInstance().setMaintenanceMessage(config.optString("MaintenanceMessage"));
            String message = AppData.getInstance().getMaintenanceMessage();
            if (!message.isEmpty()) {
                new ActionDialog.Builder(this)
                        .setTitle(getString(R.string.maintenance))
                        .setMessage(message)
                        .setPrimaryAction(new ActionDialogButton(getString(R.string.ok), (dialog, view) -> dialog.dismiss()))
                        .create().show();
            }
        });
    }

    private interface ConfigListener {
        /**
         * Declared to throw so that listeners can call code with checked exceptions. In RxJava, an
         * exception thrown in the success consumer goes to the error consumer, which records it.
         */
        void onConfig(JSONObject config) throws Exception;
    }

    private void loadClientConfig(ConfigListener listener) {
        mDisposables.add(new RequestClientConfig().requestClientConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An expired session signs the user out, and the listener is not called.
                    if (result.getException() instanceof ExpiredSessionException) {
                        ((AccessControlApplication) getApplication()).signOut();
                    } else if (result.getClientConfig() != null) {
                        // The configuration is parsed first, so loadLookupItems and the listener
                        // both see the new values.
                        AppData.getInstance().parse(result.getClientConfig());
                        loadLookupItems();
                        listener.onConfig(result.getClientConfig());
                    } else {
                        // Any other failure is only logged, and the listener is not called.
                        Log.d(TAG, "Client config: " + result.getException());
                    }
                }, error -> Crashlytics.getInstance().recordException(error)));
    }

    /** The estate's lookup items edited since the last load, where its configuration has them. */
    private void loadLookupItems() {
        // try-with-resources closes this Realm instance once the load call returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            LookupItemRepository.LoadLookUpItems(this, realm, TAG, false);
        }
    }

    /** Asks the server for the visitor's PIN message and offers to send it by WhatsApp or text. */
    public void getPINMessageAndShowActionSheet(String phoneNumber, String name, Date caseDate) {
        // The callback receives the phone number to send to and the server's message text.
        AppData.getInstance().getPINMessageFromServer(this, phoneNumber, name, caseDate, (cellPhone, pinMessage) ->
                new ActionDialog.Builder(this)
                        .setTitle(name)
                        .setMessage(pinMessage)
                        .setPrimaryAction(new ActionDialogButton(getString(R.string.btnMessageTypeActionSheetWhatsAppText), (dialog, view) -> {
                            AppData.getInstance().sendWhatsApp(pinMessage, cellPhone, this);
                            dialog.dismiss();
                        }))
                        .setSecondaryAction(new ActionDialogButton(getString(R.string.btnMessageTypeActionSheetTextMessageText), (dialog, view) -> {
                            AppData.getInstance().sendTextMessage(pinMessage, cellPhone, this);
                            dialog.dismiss();
                        }))
                        .create().show());
    }

    /** A notification that takes the user to the location settings. */
    public void showLocationActivateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(LOCATION_CHANNEL, getString(R.string.location), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent settings = PendingIntent.getActivity(this, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        manager.notify(AppData.INTENT_NOTIFICATION, new NotificationCompat.Builder(this, LOCATION_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.location))
                .setContentText(getString(R.string.location_activate))
                .setContentIntent(settings)
                .setAutoCancel(true)
                .build());
    }

    private void showUpdatePrompt() {
        new ActionDialog.Builder(this)
                .setTitle(getString(R.string.update_required))
                .setMessage(getString(R.string.update_required_message, SystemManager.getMinimumClientVersion()))
                .setPrimaryAction(new ActionDialogButton(getString(R.string.update), (dialog, view) -> {
                    try {
                        // The market scheme opens the store app. When no app handles it,
                        // ActivityNotFoundException falls back to the store's web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }))
                .create().show();
    }
}
