/*
 * Shows the user's regular visitors, lets them add people from a list of possible regulars, remove
 * selected ones in delete mode, filter both lists by typed text, and open a schedule screen for
 * one regular. fetchRegulars posts to Contacts/FavoriteVisitors, parses the reply into the shared
 * AppData.regularsList and builds a new VisitorArrayItemAdapter over it. fetchRegularsPossible
 * does the same with Contacts/PossibleFavorites and AppData.regularsPossibleList. The add, remove
 * and schedule-update requests each call fetchRegulars from their callbacks, so the screen always
 * reloads from the server rather than editing the list locally. onCreateView must run first,
 * because every other method relies on the views and helpers it sets up.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Optional;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.RegularPossibleArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.RegularPossibleArrayItemAdapter;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItemAdapter;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItemEvent;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements FeatureStatusCallback so MainActivity can report feature changes through
 * refreshFeatures, and OnKeyListener so the back key reaches onKey.
 */
public class RegularsFragment extends Fragment implements MainActivity.FeatureStatusCallback, View.OnKeyListener {
    /**
     * Used as the log tag, as the value of the crash-report custom key, and as the fragment tag
     * that onKey looks up and removes.
     */
    public static final String TAG = "VisitorFragment";
    /**
     * When a result arrives with this code, onActivityResult reads the picked contact row from the
     * returned URI.
     */
    public static final int PICK_REGULAR_REQUEST_CODE = 200;
    /**
     * Used when the schedule screen is opened; any result with this code reloads the regulars
     * list.
     */
    public static final int SHOW_SCHEDULE_REQUEST_CODE = 201;
    /**
     * onActivityResult has no case for this code, so such a result only re-installs the list click
     * listener.
     */
    public static final int PROSPECTIVE_VISITOR_REQUEST_CODE = 202;

    /**
     * Static, so it is shared by every instance and outlives view recreation; fetchRegulars resets
     * it to false before each reload.
     */
    private static boolean isDeleteMode = false;
    /**
     * When true, each parsed row is added five more times, giving six copies per server row in
     * both lists.
     */
    private static boolean DBG_ROW = false;
    private Unbinder unbinder;

    /**
     * Set in onCreateView and used later for dialogs, menu invalidation and finishing the host; it
     * is null before that call.
     */
    FragmentActivity _activity; // the activity instance attached to
    /*
     * View for fragment
     */
    private View _view;
    /**
     * Shown by the add, remove, update and fetch calls, and hidden only when a fetchRegulars
     * response arrives.
     */
    @BindView(R.id.loading)
    View loading;     // loading progress view
    /**
     * Built in onCreateView from the activity and root view; the add and remove calls post their
     * form data through it.
     */
    private APIHelper apiHelper = null; //Open API helper class
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Looked up with findViewById in initRegulars instead of through a binding.
     */
    public ListView lstRegularsEvents;
    /**
     * Replaced by a new adapter on each successful fetch and null until the first one, which is
     * why search and delete-mode code check it for null.
     */
    VisitorArrayItemAdapter mVisitorAdapter;
    @BindView(R.id.viewRegularsSwipeContainer)
    public SwipeRefreshLayout viewRegularsSwipeContainer;
    @BindView(R.id.viewRegularsList)
    public LinearLayout viewRegularsList;
    public RelativeLayout searchContainer;
    @BindView(R.id.button_add)
    public Button btnRegularsAddEvent;
    @BindView(R.id.button_edit)
    public Button btnEditVisitors;
    @BindView(R.id.button_delete)
    public Button btnDeleteVisitors;
    @BindView(R.id.button_cancel)
    public Button btnCancelEditVisitors;
    /**
     * Text typed here filters the regulars list through mVisitorAdapter.
     */
    @BindView(R.id.etSearchRegulars)
    protected EditText etSearch = null;
    /**
     * Text typed here filters the possible-regulars list through regularPossibleArrayItemAdapter.
     */
    @BindView(R.id.etSearchPossibleRegulars)
    protected EditText etSearchAdd = null;

    /**
     * The possible-list views below are all looked up in initPossibleRegulars.
     */
    public Button btnRegularsPossibleListOk;
    public Button btnRegularsPossibleListCancel;
    public LinearLayout viewRegularsPossibleList;
    public ListView lstRegularsPossibleListEvents;
    public com.galvanix.openitemsdk.controls.SwipeRefreshLayout viewRegularsPossibleListSwipeContainer;
    /**
     * Rebuilt on each possible-list fetch and again when an add request fails.
     */
    RegularPossibleArrayItemAdapter regularPossibleArrayItemAdapter;
    /**
     * Set just before the disabled-feature dialog is shown and cleared when it is dismissed, so
     * repeated refreshFeatures calls show only one dialog.
     */
    private boolean isRegularsDisabledAlertShowing = false;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public RegularsFragment() {
    }

    /**
     * Wraps the activity's root content view; _activity must already be set by onCreateView or
     * this throws NullPointerException.
     */
    public WeakReference<View> getWeakContentView() {
        return new WeakReference<>(_activity.findViewById(android.R.id.content));
    }

    public WeakReference<Context> getWeakContext() {
        return new WeakReference<>(_activity);
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (container == null) {
                // With no container, the view comes from the base Fragment instead of the visitors
                // layout.
                _view = super.onCreateView(inflater, container, savedInstanceState);
            } else {
                _view = inflater.inflate(R.layout.visitors, container, false);
            }
            // Must be set before initRegulars, because updateForDeleteMode, which initRegulars
            // calls, uses _activity to invalidate the options menu.
            _activity = getActivity();
            apiHelper = new APIHelper(getActivity(), _view);
            // Binding must come before the init methods, since they use bound fields such as
            // viewRegularsSwipeContainer and etSearch.
            unbinder = ButterKnife.bind(this, _view); // set butter knife annotation into the view

            // initRegulars ends by starting the first fetch of regulars.
            initRegulars();

            // Sets up and hides the possible-regulars panel; showPossibleRegulars depends on the
            // fields assigned here.
            initPossibleRegulars();
            initSearch();
            ensureBanner(ivBanner);
        } catch (Exception e) {
            ExceptionHelper.handleException(getContext(), e);
        }
        return _view;
    }

    protected void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // Records this tab as the current screen so later crash reports show where the user
            // was.
            Crashlytics.getInstance().log(Log.INFO, TAG, "Setting screen name: " + TAG);
            Crashlytics.getInstance().setCustomKey("CurrentSelectedTab", TAG);
        } catch (Exception e) {
            ExceptionHelper.handleException(getContext(), e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            setListAdapterOnClickListener();

            // The application context's resolver is used for the contact query, so the query does
            // not depend on this fragment's context.
            ContentResolver cr = AccessControlApplication.getAppContext().getContentResolver();
            Cursor cursor;

            // A result code of -1 is Activity.RESULT_OK.
            Log.d(TAG, "On Activity Result: Result Code -> " + resultCode); //-1=Success

            switch (requestCode) {
                case RegularsFragment.PICK_REGULAR_REQUEST_CODE: {
                    // Cancelled or failed picks fall through to the break and change nothing.
                    if (resultCode == Activity.RESULT_OK) {

                        // The returned data is a contact-phone row URI; the query asks for all
                        // columns and only the first row is read.
                        Uri result = intent.getData();

                        cursor = cr.query(result, null, null, null, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // The picked name and number are kept in the shared AppData
                                // singleton so the action sheet code can use them.
                                AppData.getInstance().selectedPersonName = cursor.getString((cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                                AppData.getInstance().setSelectedPhoneNumber(cursor.getString((cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));

                                // A contact without a usable number gets an alert; otherwise the
                                // host, which must be a MainActivity for the cast, shows the PIN
                                // message sheet for that number, name and
                                // AppData.selectedCaseDate.
                                if (StringHelper.isNullOrEmpty(AppData.getInstance().getSelectedPhoneNumber())) {
                                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.no_phone_numbers_valid), getString(R.string.no_phone_number_message));
                                } else {
                                    ((MainActivity) getActivity()).getPINMessageAndShowActionSheet(AppData.getInstance().getSelectedPhoneNumber(), AppData.getInstance().selectedPersonName, AppData.getInstance().selectedCaseDate);
                                }
                            }
                            // The cursor is closed whenever the query returned one, whether or not
                            // a row was found.
                            cursor.close();
                        }

                    }
                }
                break;
                case RegularsFragment.SHOW_SCHEDULE_REQUEST_CODE: {
                    // Reloads whatever the schedule screen's result code was, so the list matches
                    // the server again.
                    fetchRegulars();
                }
                break;
            }

        } catch (Throwable e) {
            ExceptionHelper.handleException(getActivity(), e);
        }
    }

    /**
     * Re-installs the list's item click rule. getItemAtPositionHandlingFilter maps a visible row
     * position to its item while a search filter is active. With the detail-segue setting on,
     * every click opens the schedule screen. Otherwise an item without a schedule is updated only
     * when the clicked view is a Switch, and an item with a schedule opens the schedule screen.
     * Errors here are handled silently.
     */
    private void setListAdapterOnClickListener() {
        if (lstRegularsEvents != null) {
            lstRegularsEvents.setOnItemClickListener((adapterView, view, i, l) -> {
                try {
                    VisitorArrayItem visitorArrayItem = mVisitorAdapter.getItemAtPositionHandlingFilter(i);
                    Crashlytics.getInstance().log(Log.DEBUG, TAG, "Regular clicked with visitor schedule: " + (visitorArrayItem.VisitorSchedule != null ? visitorArrayItem.VisitorSchedule.toString() : "null"));
                    if (AppData.getInstance().getMobileAppRegularDetailSegue()) {
                        // The listener is removed before launching so a quick second tap cannot
                        // open a second schedule screen; onActivityResult puts it back.
                        lstRegularsEvents.setOnItemClickListener(null);
                        showVisitorScheduleActivity(visitorArrayItem);
                    } else if (visitorArrayItem != null) {
                        if (visitorArrayItem.VisitorSchedule == null && view instanceof Switch) {
                            RegularUpdate(visitorArrayItem);
                        } else if (visitorArrayItem != null && visitorArrayItem.VisitorSchedule != null) {
                            lstRegularsEvents.setOnItemClickListener(null);
                            showVisitorScheduleActivity(visitorArrayItem);
                        }
                    }
                } catch (Exception ex) {
                    ExceptionHelper.handleExceptionSilent(getContext(), ex);
                }
            });
        }
    }


    /**
     * Wires both search boxes so each edit passes the box's full current text to the matching
     * filter.
     */
    private void initSearch() {
        // Turns off keyboard suggestions for the search text.
        etSearch.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                searchVisitors(arg0.toString());
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        etSearchAdd.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etSearchAdd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                searchPossibleVisitors(arg0.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Focus and the key listener are set on the search box, and the key listener also on the
        // root view, so a back key from either reaches onKey.
        etSearch.requestFocus();
        etSearch.setOnKeyListener(this);
        _view.setOnKeyListener(this);
    }

    /**
     * Ensure the banner
     */
    protected void ensureBanner(ImageView banner) {
        try {
            if (banner != null
                    && getActivity() != null
                    && !getActivity().isFinishing()
                    && ((MainActivity) getActivity()).isTabSelected(getResources().getString(R.string.bookings)))
                Utils.setBanner(getActivity(), banner);
        } catch (Exception e) {
            Crashlytics.getInstance().log("[RegularsFragment] Ensuring Banner...");
            Log.e(TAG, e.toString());
            Crashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only back key releases are handled. Back key presses are consumed too, and all other keys
        // pass through to the view.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            FragmentManager fm = getFragmentManager();
            // The lookup uses TAG, so it removes whatever fragment was added under that tag.
            Fragment visitorLogFragment = fm.findFragmentByTag(TAG);
            if (visitorLogFragment != null) {
                fm.beginTransaction().remove(visitorLogFragment).commit();
            }
        }
        return true;
    }

    /**
     * Hides the soft keyboard using the window token of the view that has focus; does nothing when
     * detached or when no view has focus.
     */
    final void hideKeyboard() {
        if (getActivity() != null) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                (((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Filtering runs on the adapter's own Filter, which works asynchronously. Before the first
     * fetch the adapter is null and typing has no effect.
     */
    private void searchVisitors(String str) {

        Crashlytics.getInstance().log(Log.DEBUG, TAG, "Search visitors: " + str);

        if (mVisitorAdapter != null) {

            if (mVisitorAdapter.getFilter() != null) {
                mVisitorAdapter.getFilter().filter(str);
            }
        }
    }

    /**
     * Same as searchVisitors, but for the possible-regulars adapter; it does nothing until that
     * list has been fetched.
     */
    private void searchPossibleVisitors(String str) {
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "Search possible visitors: " + str);

        if (regularPossibleArrayItemAdapter != null) {

            if (regularPossibleArrayItemAdapter.getFilter() != null) {
                regularPossibleArrayItemAdapter.getFilter().filter(str);
            }
        }
    }

    /**
     * Sets up the main list: swipe-to-refresh reloads it, the empty view shows the regulars text,
     * and the four buttons switch modes or act. It finishes by applying the current delete mode
     * and fetching the list.
     */
    private void initRegulars() {

        TextView emptyText = (TextView)_view.findViewById(R.id.tv_regulars_empty);
        viewRegularsSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.white), getResources().getColor(R.color.lightblue), getResources().getColor(R.color.white), getResources().getColor(R.color.lightblue));
        // Pulling down on the list calls fetchRegulars.
        viewRegularsSwipeContainer.setOnRefreshListener(this::fetchRegulars);

        lstRegularsEvents = (ListView) _view.findViewById(R.id.lstRegularsEvents);

        // Pull-to-refresh stays enabled only while the list is at its very top. For example, with
        // first visible item 0 and its top at 0 refresh is on, but if that row's top is -12
        // (partly scrolled up) it is off.
        lstRegularsEvents.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list has no children, so its top counts as 0 and the list can still be
                // refreshed.
                int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ?
                        0 : view.getChildAt(0).getTop();
                viewRegularsSwipeContainer.setEnabled((firstVisibleItem == 0 && topRowVerticalPosition >= 0));
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

        });

        // The empty view appears in place of the list whenever the adapter has no rows.
        emptyText.setText(getString(R.string.regularsText));
        lstRegularsEvents.setEmptyView(emptyText);

        viewRegularsList.setVisibility(View.VISIBLE);

        // Same click rule as setListAdapterOnClickListener, but without the try/catch, so an
        // exception here is not caught locally.
        lstRegularsEvents.setOnItemClickListener((adapterView, view, i, l) -> {
            VisitorArrayItem visitorArrayItem = mVisitorAdapter.getItemAtPositionHandlingFilter(i);
            Crashlytics.getInstance().log(Log.DEBUG, TAG, "Regular clicked with visitor schedule: " + (visitorArrayItem.VisitorSchedule != null ? visitorArrayItem.VisitorSchedule.toString() : "null"));
            if (AppData.getInstance().getMobileAppRegularDetailSegue()) {
                lstRegularsEvents.setOnItemClickListener(null);
                showVisitorScheduleActivity(visitorArrayItem);
            } else if (visitorArrayItem != null) {
                if (visitorArrayItem.VisitorSchedule == null && view instanceof Switch) {
                    RegularUpdate(visitorArrayItem);
                } else if(visitorArrayItem != null && visitorArrayItem.VisitorSchedule != null) {
                    lstRegularsEvents.setOnItemClickListener(null);
                    showVisitorScheduleActivity(visitorArrayItem);
                }
            }
        });

        btnRegularsAddEvent.setOnClickListener((view) -> addRegularPressed());
        btnEditVisitors.setOnClickListener((view) -> editPressed());
        btnCancelEditVisitors.setOnClickListener((view) -> cancelPressed());
        btnDeleteVisitors.setOnClickListener((view) -> deleteVisitorsPressed());

        // Applies the static delete-mode flag at start-up; the fetch below resets it to false
        // anyway.
        updateForDeleteMode();

        fetchRegulars();
    }

    /**
     * Posts the item as a sticky event so the schedule screen can read it after it starts; sticky
     * events stay available to later subscribers. Its result, with SHOW_SCHEDULE_REQUEST_CODE,
     * reloads the list.
     */
    private void showVisitorScheduleActivity(VisitorArrayItem visitorArrayItem) {
        EventBus.getDefault().postSticky(new VisitorArrayItemEvent(visitorArrayItem));
        Intent intent = new Intent(getContext(), VisitorScheduleActivity.class);
        startActivityForResult(intent, SHOW_SCHEDULE_REQUEST_CODE);
    }

    /**
     * Enters delete mode, which swaps the visible buttons and lets the adapter show selection
     * state.
     */
    private void editPressed() {
        isDeleteMode = true;
        updateForDeleteMode();
    }

    private void cancelPressed() {
        isDeleteMode = false;
        updateForDeleteMode();
    }

    /**
     * When a prospective-visitor label is configured, asks the user which kind of regular to add:
     * choice 0 opens the prospective visitor screen and choice 1 opens the possible-regulars list.
     * With no label configured it goes straight to the list.
     */
    private void addRegularPressed() {
        if(!StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppProspectiveVisitorName())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.RegularType));
            builder.setItems(new CharSequence[]{AppData.getInstance().getMobileAppProspectiveVisitorName(), getString(R.string.RegularTypeFavourite)}, (dialog, which) -> {
                switch (which) {
                    case 0:
                        showProspectiveVisitorActivity();
                        break;
                    case 1:
                        showPossibleRegulars();
                        break;
                }
            });
            builder.create().show();
        } else {
            showPossibleRegulars();
        }
    }

    private void showProspectiveVisitorActivity() {
        Intent intent = new Intent(getContext(), ProspectiveVisitorActivity.class);
        startActivityForResult(intent, PROSPECTIVE_VISITOR_REQUEST_CODE);
    }

    /**
     * Fetches only when the panel was hidden, so tapping add again while it is open does not fetch
     * again. The main list is then hidden in favour of the panel.
     */
    private void showPossibleRegulars() {
        if(viewRegularsPossibleList.getVisibility() == View.GONE) {
            viewRegularsPossibleList.setVisibility(View.VISIBLE);
            hideKeyboard();
            fetchRegularsPossible();
        }
        if(viewRegularsList.getVisibility() == View.VISIBLE) {
            viewRegularsList.setVisibility(View.GONE);
        }
    }

    /**
     * Walks indices from the end of AppData.regularsList down to 0, but reads the rows through
     * mVisitorAdapter.getItem, so both must hold the same number of rows. Each selected row sends
     * its own request: rows with a schedule remove only the schedule by its guid, and others are
     * removed as regulars by person identifier. Every reply reloads the list, so three selected
     * rows give three requests and three reloads.
     */
    private void deleteVisitorsPressed() {
        try {
            for (int i = AppData.getInstance().regularsList.size() - 1; i >= 0; i--) {
                VisitorArrayItem item = mVisitorAdapter.getItem(i);
                if (item.isSelected) {
                    if (item.VisitorSchedule != null) {
                        RegularScheduleRemove(item.VisitorSchedule.VisitorScheduleGuid, new APIHelper.OperationResultListener() {
                            @Override
                            public void gotOperationResult(boolean success, String message, APIHelper.OperationResult operationResult) throws Exception {
                                // This counts as failure when the transport failed, no result came
                                // back, or the server reported failure; the list is reloaded
                                // either way.
                                if (!success || operationResult == null || !operationResult.isSuccess()) {
                                    DialogHelper.showAlertDialog(_activity, getString(R.string.cannot_delete_visitor_schedule));
                                }
                                fetchRegulars();
                            }
                        });

                    } else {
                        RegularRemove(item.PersonIdentifier, new APIHelper.OperationResultListener() {
                            @Override
                            public void gotOperationResult(boolean success, String message, APIHelper.OperationResult operationResult) throws Exception {
                                if (!success || operationResult == null || !operationResult.isSuccess()) {
                                    DialogHelper.showAlertDialog(_activity, getString(R.string.cannot_delete_visitor_from_regular));
                                }
                                fetchRegulars();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            ExceptionHelper.handleException(getContext(), e);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden buttons' layout space while the pairs are
     * swapped. The adapter, once created, is told the mode, and the activity is asked to rebuild
     * its options menu, so _activity must be set.
     */
    private void updateForDeleteMode() {
        if(isDeleteMode) {
            btnEditVisitors.setVisibility(View.INVISIBLE);
            btnRegularsAddEvent.setVisibility(View.INVISIBLE);
            btnDeleteVisitors.setVisibility(View.VISIBLE);
            btnCancelEditVisitors.setVisibility(View.VISIBLE);
        } else {
            btnEditVisitors.setVisibility(View.VISIBLE);
            btnRegularsAddEvent.setVisibility(View.VISIBLE);
            btnDeleteVisitors.setVisibility(View.INVISIBLE);
            btnCancelEditVisitors.setVisibility(View.INVISIBLE);
        }
        if(mVisitorAdapter != null) {
            mVisitorAdapter.refreshWithDeleteMode(isDeleteMode);
        }
        _activity.invalidateOptionsMenu();
    }

    /**
     * Looks up the possible-regulars views, makes swipe-to-refresh there reload that list, and
     * hides both the OK button and the whole panel until showPossibleRegulars opens it.
     */
    private void initPossibleRegulars() {

        btnRegularsPossibleListOk = (Button) _view.findViewById(R.id.btnRegularsPossibleListOk);
        btnRegularsPossibleListOk.setVisibility(View.GONE);
        viewRegularsPossibleListSwipeContainer = (SwipeRefreshLayout) _view.findViewById(R.id.viewRegularsPossibleListSwipeContainer);
        viewRegularsPossibleListSwipeContainer.setOnRefreshListener(this::fetchRegularsPossible);
        lstRegularsPossibleListEvents = (ListView) _view.findViewById(R.id.lstRegularsPossibleListEvents);

        // Same top-of-list rule as the main list: refresh is allowed only when row 0 is visible
        // and its top is not above the list edge.
        lstRegularsPossibleListEvents.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ?
                        0 : view.getChildAt(0).getTop();
                viewRegularsPossibleListSwipeContainer.setEnabled((firstVisibleItem == 0 && topRowVerticalPosition >= 0));
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

        });

        viewRegularsPossibleList = (LinearLayout) _view.findViewById(R.id.viewRegularsPossibleList);
        btnRegularsPossibleListCancel = (Button) _view.findViewById(R.id.btnRegularsPossibleListCancel);

        viewRegularsPossibleList.setVisibility(View.GONE);

        // OK sends one add request per selected possible regular. A local copy of the shared list
        // is taken first, and each success removes its item from that copy and closes the panel. A
        // failure rebuilds the adapter and then refills the shared list from the copy, so rows
        // already added are dropped. For example, with A and B selected, if A succeeds first and B
        // then fails, the list is refilled without A.
        btnRegularsPossibleListOk.setOnClickListener((View view) -> {
                    viewRegularsPossibleListSwipeContainer.setRefreshing(true);
                    try {
                        final ArrayList<RegularPossibleArrayItem> list = new ArrayList<RegularPossibleArrayItem>();
                        list.addAll(AppData.getInstance().regularsPossibleList);

                        for (int i = list.size() - 1; i >= 0; i--) {
                            final RegularPossibleArrayItem item = list.get(i);
                            if (item.Selected) {
                                RegularsAdd(item.PersonIdentifier, new APIHelper.OperationResultListener() {
                                    @Override
                                    public void gotOperationResult(boolean success, String message, APIHelper.OperationResult operationResult) throws Exception {
                                        if (!success || !operationResult.isSuccess()) {
                                            regularPossibleArrayItemAdapter = new RegularPossibleArrayItemAdapter(getActivity(), R.layout.regularpossible_array_item, AppData.getInstance().regularsPossibleList);
                                            regularPossibleArrayItemAdapter.btnOK = btnRegularsPossibleListOk;
                                            lstRegularsPossibleListEvents.setAdapter(regularPossibleArrayItemAdapter);
                                            viewRegularsPossibleListSwipeContainer.setRefreshing(false);
                                            AppData.getInstance().regularsPossibleList.clear();
                                            AppData.getInstance().regularsPossibleList.addAll(list);

                                        } else {
                                            list.remove(item);
                                            viewRegularsPossibleListSwipeContainer.setRefreshing(false);
                                            viewRegularsPossibleList.setVisibility(View.GONE);
                                            viewRegularsList.setVisibility(View.VISIBLE);
                                            hideKeyboard();
                                        }
                                        // Every add reply, success or failure, reloads the
                                        // regulars list.
                                        fetchRegulars();
                                    }
                                });
                            }
                        }


                    } catch (Exception e) {
                        ExceptionHelper.handleException(getContext(), e);
                    }

                }

        );
        // Cancel goes back to the main list and reloads it if it was hidden, then hides the panel.
        btnRegularsPossibleListCancel.setOnClickListener((View view) -> {
                    if (viewRegularsList.getVisibility() == View.GONE) {
                        fetchRegulars();
                        viewRegularsList.setVisibility(View.VISIBLE);
                    }
                    if (viewRegularsPossibleList.getVisibility() == View.VISIBLE) {
                        viewRegularsPossibleList.setVisibility(View.GONE);
                    }
                }
        );
    }


    /**
     * With the detail-segue setting on, this only opens the share sheet with the schedule comments
     * and contact number, each defaulting to an empty string when missing. Otherwise it posts the
     * schedule fields to Contacts/PreBookFavorite. The click handlers in this class call it only
     * for items without a schedule, so from there the posted map is empty.
     */
    public void RegularUpdate(VisitorArrayItem visitorArrayItem) {
        if (AppData.getInstance().getMobileAppRegularDetailSegue()) {
            String comments = visitorArrayItem.VisitorSchedule != null && visitorArrayItem.VisitorSchedule.Comments != null ? visitorArrayItem.VisitorSchedule.Comments : "";
            String number = visitorArrayItem.ContactNumber != null ? visitorArrayItem.ContactNumber : "";
            notifyRegular(comments, number);
            return;
        }

        showLoading();
        final Map<String, Object> data = new HashMap<>();
        if (visitorArrayItem.VisitorSchedule != null) {
            data.put("VisitorScheduleGuid", visitorArrayItem.VisitorSchedule.VisitorScheduleGuid);
            // Repeat is the OR of the seven day flags: Monday alone true gives true, and all seven
            // false gives false.
            data.put("Repeat", visitorArrayItem.VisitorSchedule.Monday | visitorArrayItem.VisitorSchedule.Tuesday | visitorArrayItem.VisitorSchedule.Wednesday | visitorArrayItem.VisitorSchedule.Thursday | visitorArrayItem.VisitorSchedule.Friday | visitorArrayItem.VisitorSchedule.Saturday | visitorArrayItem.VisitorSchedule.Sunday);
            // The key names for these fields come from string resources, so changing those strings
            // changes what the server receives.
            data.put(getString(R.string.after_hours), visitorArrayItem.VisitorSchedule.AfterHours); //Boolean
            data.put(getString(R.string.monday), visitorArrayItem.VisitorSchedule.Monday); //Boolean
            data.put(getString(R.string.tuesday), visitorArrayItem.VisitorSchedule.Tuesday); //Boolean
            data.put(getString(R.string.wednesday), visitorArrayItem.VisitorSchedule.Wednesday); //Boolean
            data.put(getString(R.string.thursday), visitorArrayItem.VisitorSchedule.Thursday); //Boolean
            data.put(getString(R.string.friday), visitorArrayItem.VisitorSchedule.Friday); //Boolean
            data.put(getString(R.string.saturday), visitorArrayItem.VisitorSchedule.Saturday); //Boolean
            data.put(getString(R.string.sunday), visitorArrayItem.VisitorSchedule.Sunday); //Boolean
            data.put(getString(R.string.startdate), visitorArrayItem.VisitorSchedule.StartDate); //DateTime
            data.put(getString(R.string.enddate), visitorArrayItem.VisitorSchedule.EndDate); //DateTime
        }

        String comments = visitorArrayItem.VisitorSchedule != null && visitorArrayItem.VisitorSchedule.Comments != null ? visitorArrayItem.VisitorSchedule.Comments : "";
        String number = visitorArrayItem.ContactNumber != null ? visitorArrayItem.ContactNumber : "";

        // The member number goes in the ContactNumber parameter and the item's identifier in
        // PersonIdentifier; the loading view stays up until the reload in finally gets its reply.
        HttpClientHelper.POST(MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}", AppData.getInstance().getBaseUrl(), AppData.getInstance().getMemberNumber(), visitorArrayItem.PersonIdentifier),
                data, result -> {

                    try {
                        if (result != null) {
                            if (result.Error == null) {
                                JSONObject jsonResponse = result.JSONObjectResult;
                                // The value is discarded; a reply without ReturnCode throws
                                // JSONException, which skips the share step and lands in the
                                // catch.
                                jsonResponse.getInt("ReturnCode");
                                if (AppData.getInstance().getMobileAppRegularDetailSegue()) {
                                    notifyRegular(comments, number);
                                } else if (!TextUtils.isEmpty(comments)) {
                                    AlertDialog.Builder abuilder = new AlertDialog.Builder(getActivity());
                                    abuilder.setTitle(getString(R.string.notify_regular));
                                    abuilder.setMessage(getString(R.string.notify_regular_by_sms));
                                    abuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            notifyRegular(comments, number);
                                        }
                                    });

                                    abuilder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                                    });
                                    abuilder.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionHelper.handleException(getActivity(), e);
                    } finally {
                        // Runs even when the result is null or carries an error, so the list is
                        // always reloaded and the loading view eventually hidden.
                        fetchRegulars();
                    }
                });
    }

    /**
     * Posts the schedule guid as form data; the caller's handler gets the result, and the loading
     * view stays up until a later fetchRegulars reply hides it.
     */
    public void RegularScheduleRemove(String visitorScheduleGuid, final APIHelper.OperationResultListener handler) {
        try {

            showLoading();

            String apiPath = APIHelper.getBaseUrlWithPathString("Contacts/RemoveSchedule");
            Map<String, String> data = new HashMap<String, String>();
            data.put("VisitorScheduleGuid", visitorScheduleGuid);
            apiHelper.postFormDataOperationResult(apiPath, data, handler);

        } catch (Exception e) {
            ExceptionHelper.handleException(getActivity(), e);
        }
    }

    /**
     * Posts the person identifier to remove that person from the regulars; the result goes to the
     * handler, as in RegularScheduleRemove.
     */
    public void RegularRemove(String personIdentifier, final APIHelper.OperationResultListener handler) {
        try {

            showLoading();

            String apiPath = APIHelper.getBaseUrlWithPathString("Contacts/RemoveFavorite");
            Map<String, String> data = new HashMap<String, String>();
            data.put("PersonIdentifier", personIdentifier);
            apiHelper.postFormDataOperationResult(apiPath, data, handler);

        } catch (Exception e) {
            ExceptionHelper.handleException(getActivity(), e);
        }
    }

    /**
     * Always returns false, even when the request is sent; the outcome comes only through the
     * handler.
     */
    public boolean RegularsAdd(String personIdentifier, final APIHelper.OperationResultListener handler) {
        try {

            showLoading();

            String apiPath = APIHelper.getBaseUrlWithPathString("Contacts/AddFavorite");
            Map<String, String> data = new HashMap<String, String>();
            data.put("PersonIdentifier", personIdentifier);
            apiHelper.postFormDataOperationResult(apiPath, data, handler);

        } catch (Exception e) {
            ExceptionHelper.handleException(getActivity(), e);
        }
        return false;
    }


    /**
     * Pressing OK runs the possible-list Cancel handler, which returns to the main list and
     * reloads it if it was hidden.
     */
    private void ShowNoRegularsPossible() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getString(R.string.no_previous_visitors));

        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.ok_string),
                (DialogInterface dialog, int id) -> {
                    btnRegularsPossibleListCancel.callOnClick();
                    dialog.cancel();
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * Clears and refills AppData.regularsPossibleList from Contacts/PossibleFavorites, keeping
     * only VisitorName and PersonIdentifier from each element. An element that fails to parse is
     * reported and skipped while the rest continue, and an empty result shows the
     * no-previous-visitors dialog. A reply without an array leaves the list and adapter unchanged.
     */
    public void fetchRegularsPossible() {
        try {
            viewRegularsPossibleListSwipeContainer.setRefreshing(true);

            HttpClientHelper.volleyPOSTFormData(APIHelper.getBaseUrlWithPathString("Contacts/PossibleFavorites"), null, result -> {


                try {


                    if (result.Error == null) {

                        if (result.JSONArrayResult != null) {

                            AppData.getInstance().regularsPossibleList.clear();
                            JSONObject item;

                            for (int i = 0; i < result.JSONArrayResult.length(); i++) {

                                try {

                                    item = (JSONObject) result.JSONArrayResult.get(i);

                                    RegularPossibleArrayItem regularPossibleTempItem = new RegularPossibleArrayItem();

                                    regularPossibleTempItem.VisitorName = JSONHelper.getString(item, "VisitorName");
                                    regularPossibleTempItem.PersonIdentifier = JSONHelper.getString(item, "PersonIdentifier");

                                    AppData.getInstance().regularsPossibleList.add(regularPossibleTempItem);

                                    if (DBG_ROW) {
                                        AppData.getInstance().regularsPossibleList.add(regularPossibleTempItem);
                                        AppData.getInstance().regularsPossibleList.add(regularPossibleTempItem);
                                        AppData.getInstance().regularsPossibleList.add(regularPossibleTempItem);
                                        AppData.getInstance().regularsPossibleList.add(regularPossibleTempItem);
                                        AppData.getInstance().regularsPossibleList.add(regularPossibleTempItem);
                                    }

                                } catch (Exception e) {
                                    ExceptionHelper.handleException(_activity, e);
                                }
                            }
                            // The adapter gets the OK button so it can work with that button as
                            // rows are selected.
                            regularPossibleArrayItemAdapter = new RegularPossibleArrayItemAdapter(getActivity(), R.layout.regularpossible_array_item, AppData.getInstance().regularsPossibleList);
                            regularPossibleArrayItemAdapter.btnOK = btnRegularsPossibleListOk;
                            lstRegularsPossibleListEvents.setAdapter(regularPossibleArrayItemAdapter);

                            if (AppData.getInstance().regularsPossibleList.size() <= 0) {
                                ShowNoRegularsPossible();
                            }

                        }

                    } else {
                        ExceptionHelper.handleException(getActivity(), result.Error);
                    }
                } catch (Exception e) {
                    ExceptionHelper.handleException(getActivity(), e);
                }

            });

        } catch (Exception e) {
            ExceptionHelper.handleException(getActivity(), e);
        } finally {
            // This finally runs when the request call returns, not when its callback runs.
            viewRegularsPossibleListSwipeContainer.setRefreshing(false);
        }


    }

    /**
     * Leaves delete mode, shows both progress indicators and posts to Contacts/FavoriteVisitors.
     * An array reply replaces AppData.regularsList and installs a new adapter. An object reply is
     * read for a ReturnCode, and network failures show the disconnected dialog.
     */
    public void fetchRegulars() {
        try {

            viewRegularsSwipeContainer.setRefreshing(true);
            isDeleteMode = false;
            updateForDeleteMode();
            showLoading();

            HttpClientHelper.volleyPOSTFormData(APIHelper.getBaseUrlWithPathString("Contacts/FavoriteVisitors"), null, result -> {


                try {

                    // Hidden first, so every reply, including errors, clears the loading view left
                    // by earlier calls.
                    hideLoading();
                    if (result.Error == null) {

                        if (result.JSONArrayResult != null) {

                            AppData.getInstance().regularsList.clear();

                            JSONObject item;

                            for (int i = 0; i < result.JSONArrayResult.length(); i++) {

                                try {
                                    item = (JSONObject) result.JSONArrayResult.get(i);


                                    VisitorArrayItem tempItem = new VisitorArrayItem();


                                    tempItem.VisitorName = JSONHelper.getString(item, "VisitorName");
                                    tempItem.PersonIdentifier = JSONHelper.getString(item, "PersonIdentifier");
                                    tempItem.ContactNumber = JSONHelper.getString(item, "ContactNumber");

                                    try {
                                        // isNull is true both for a missing key and for a JSON
                                        // null, so either leaves the item without a schedule.
                                        if (!item.isNull("Schedule") == true) {

                                            JSONObject scheduleObj = item.getJSONObject("Schedule");

                                            VisitorSchedule oSchedule = new VisitorSchedule();

                                            oSchedule.VisitorScheduleGuid = JSONHelper.getString(scheduleObj, "VisitorScheduleGuid");
                                            oSchedule.VisitorName = JSONHelper.getString(scheduleObj, "VisitorName");
                                            oSchedule.StartDate = JSONHelper.getDate(scheduleObj, "StartDate");
                                            oSchedule.EndDate = JSONHelper.getDate(scheduleObj, "EndDate");
                                            // getBoolean throws when a flag is missing; the inner
                                            // catch then reports it and the item is still added,
                                            // just without a schedule.
                                            oSchedule.Repeat = scheduleObj.getBoolean("Repeat");
                                            oSchedule.AfterHours = scheduleObj.getBoolean("AfterHours");
                                            oSchedule.Monday = scheduleObj.getBoolean("Monday");
                                            oSchedule.Tuesday = scheduleObj.getBoolean("Tuesday");
                                            oSchedule.Wednesday = scheduleObj.getBoolean("Wednesday");
                                            oSchedule.Thursday = scheduleObj.getBoolean("Thursday");
                                            oSchedule.Friday = scheduleObj.getBoolean("Friday");
                                            oSchedule.Saturday = scheduleObj.getBoolean("Saturday");
                                            oSchedule.Sunday = scheduleObj.getBoolean("Sunday");
                                            oSchedule.Comments = JSONHelper.getString(scheduleObj, "Comments");
                                            // Comma-separated text becomes a list, so "A,B" gives
                                            // two entries; a missing or empty value gives an empty
                                            // list, since TextUtils.split returns no elements for
                                            // an empty string.
                                            oSchedule.Purposes = new ArrayList<>(Arrays.asList(TextUtils.split(scheduleObj.optString("PurposeOfVisit", ""), ",")));
                                            oSchedule.Amenities = new ArrayList<>(Arrays.asList(TextUtils.split(scheduleObj.optString("Amenities", ""), ",")));
                                            oSchedule.PIN = JSONHelper.getString(scheduleObj, "PIN");
                                            oSchedule.VehicleRegNo = JSONHelper.getString(scheduleObj, "VehicleRegNo");
                                            oSchedule.VehicleMake = JSONHelper.getString(scheduleObj, "VehicleMake");
                                            // Approved can stay null, unlike the other flags,
                                            // which must be present.
                                            oSchedule.Approved = JSONHelper.getNullableBoolean(scheduleObj, "Approved");

                                            tempItem.VisitorSchedule = oSchedule;
                                        }
                                    } catch (Exception e) {
                                        ExceptionHelper.handleException(_activity, e);
                                    }

                                    AppData.getInstance().regularsList.add(tempItem);

                                    if (DBG_ROW) {
                                        AppData.getInstance().regularsList.add(tempItem);
                                        AppData.getInstance().regularsList.add(tempItem);
                                        AppData.getInstance().regularsList.add(tempItem);
                                        AppData.getInstance().regularsList.add(tempItem);
                                        AppData.getInstance().regularsList.add(tempItem);
                                    }

                                } catch (Exception e) {
                                    ExceptionHelper.handleException(_activity, e);
                                }
                            }

                            // Because a new adapter is built each time, any filter typed in the
                            // search box is not applied to the fresh list until the text changes
                            // again.
                            mVisitorAdapter = new VisitorArrayItemAdapter(getActivity(), R.layout.visitor_array_item, AppData.getInstance().regularsList);


                            lstRegularsEvents.setAdapter(mVisitorAdapter);

                        } else {
                            // Without an array, a ReturnCode object is logged and recorded with
                            // its message. Code 702 shows an error dialog that signs the user out
                            // on OK, other codes show the message, and a missing object or code
                            // shows the disconnected dialog.
                            JSONObject responseObject = result.JSONObjectResult;
                            if(responseObject != null && responseObject.has("ReturnCode")) {
                                int code = responseObject.getInt("ReturnCode");
                                String message = JSONHelper.getString(responseObject, "Message");

                                Crashlytics.getInstance().log(Log.DEBUG, TAG, "702 > : " + message);
                                Crashlytics.getInstance().recordException(new Exception("702 > : " + message));
                                if (code == 702) { //Prompt to sign in.
                                    //show dialog and sign out
                                    AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
                                    builder.setTitle(getString(R.string.error));
                                    builder.setMessage(message);

                                    builder.setPositiveButton(getString(R.string.ok_string), (dialogInterface, i) -> {
                                        // Sign-out happens only if the fragment is still attached
                                        // when OK is pressed.
                                        Optional.ofNullable(getActivity())
                                                .map(Activity::getApplication)
                                                .executeIfPresent(app -> ((AccessControlApplication)app).signOut());
                                    });


                                    builder.show();
                                } else {
                                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.error), message);
                                }
                            } else {
                                DialogHelper.showInternetDisconnected(getActivity());
                            }
                        }

                    } else if (result.Error instanceof UnknownHostException || result.Error instanceof HttpHostConnectException) {
                        DialogHelper.showInternetDisconnected(getActivity());
                    } else {
                        ExceptionHelper.handleException(getActivity(), result.Error);
                    }
                } catch (Exception e) {
                    ExceptionHelper.handleException(getActivity(), e);
                } finally {
                    // Stops the refresh spinner once the reply has been handled, whatever
                    // happened.
                    viewRegularsSwipeContainer.setRefreshing(false);
                }

            });

        } catch (Exception e) {
            ExceptionHelper.handleException(getActivity(), e);
        }
    }

    /**
     * Called by MainActivity when feature settings change; when regulars are turned off the user
     * is told and the screen is closed.
     */
    @Override
    public void refreshFeatures() {
        if (!AppData.getInstance().getMobileAppRegulars()) {
            showRegularsDisabledAlert();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; its OK button clears the flag and
     * finishes the host activity.
     */
    private void showRegularsDisabledAlert() {

        if (isRegularsDisabledAlertShowing) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.regulars_not_activated));
        builder.setMessage(getString(R.string.regulars_not_activated_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
            isRegularsDisabledAlertShowing = false;

            if (_activity != null) {
                _activity.finish();
            }
        });

        AlertDialog alertDialog = builder.create();

        // The flag is set before showing, so a refresh during display returns early.
        isRegularsDisabledAlertShowing = true;

        alertDialog.show();
    }


    /**
     * Shows the share action sheet to notify the regular.
     */
    final void notifyRegular(final String comments, final String number) {
        if (getActivity() != null) {
            ShareManager.showShareViaActionSheet(getActivity().getSupportFragmentManager(), number, comments);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
