/*
 * Runs the support screen: a searchable list of support tickets plus a bottom sheet that holds
 * contacts, a disclaimer and a manual download button. onCreate gets the view models and registers
 * observers for the ticket response, filter changes, route events and peek-height events.
 * onCreateView binds the views and wires the lists and listeners, and onResume requests tickets
 * and sizes the sheet. Contact, disclaimer and manual data arrive with the ticket response, and
 * the disclaimer and manual URL are kept on the view model so they can be shown again. Ticket taps
 * and SupportTicket route events both lead to onDetails, which opens a details dialog for one
 * ticket GUID.
 */
package com.galvanix.accesscontrol.modules.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.accesscontrol.models.RouterViewModel;
import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.support.adapters.SupportContactAdapter;
import com.galvanix.accesscontrol.modules.support.adapters.SupportTicketAdapter;
import com.galvanix.accesscontrol.modules.support.model.RequestTicketResponse;
import com.galvanix.accesscontrol.modules.support.model.SupportViewModel;
import com.galvanix.accesscontrol.modules.support.model.TicketDetailViewModel;
import com.galvanix.accesscontrol.modules.support.utils.RecyclerTouchListener;
import com.galvanix.accesscontrol.utils.DeepRoute;
import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

/**
 * Fragment for the support module. Its view fields are filled when ButterKnife.bind runs in
 * onCreateView, so they are null before that point.
 */
public class SupportFragment extends ModuleFragment
{
    /**
     * Used both as the log tag and as the fragment tag of the details dialog opened in onDetails.
     */
    static final String TAG = "SupportFragment";
    /**
     * Represents a Detail Instance
     */
    private static final String ARG_SUPPORT_TICKET_GUID = "EXTRA_SUPPORT_TICKET_GUID";
    /**
     * View Binding Fields
     */
    Unbinder _unbinder;
    /**
     * View
     */
    View _view;

    // region Binding
    @BindView(R.id.tvNetworkErrorContacts)
    TextView tvNetworkErrorContacts;
    /**
     * View Model
     */
    SupportViewModel mViewModel;
    /**
     * Scoped to the activity, so other fragments in the same activity get the same instance.
     */
    TicketDetailViewModel mDetailsModel;
    /**
     * Scoped to the activity; its route events open a ticket's details from a deep link.
     */
    RouterViewModel mNotificationModel;

    /**
     * Each change passes the whole current text to the view model as the filter. The filter
     * observer registered in onCreate then reloads the adapter with the matching tickets.
     */
    @OnTextChanged(R.id.et_search_tickets)
    public void onTextChanged(CharSequence charSequence)
    {
        mViewModel.setFilter(charSequence.toString());
    }

    /**
     * Tapping the search box forces the small 56 dp peek height, the same size togglePeakHeight
     * uses for five or more tickets. The divider is given that height too.
     */
    @OnClick(R.id.et_search_tickets)
    public void onSearchBoxClicked()
    {
        Context context = getContext();
        // Pixels are computed from display metrics, so with no context or resources nothing is
        // resized.
        if (context == null || context.getResources() == null)
            return;
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 56 dp to pixels, rounded to the nearest whole pixel. At density 2.0, 56 * 2.0 +
        // 0.5 = 112.5, which truncates to 112.
        int dpAsPixels = (int) (56 * scale + 0.5f);
        mBottomSheetBehaviour.setPeekHeight(dpAsPixels);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dpAsPixels);

        // The divider's minimum height and its layout height both match the peek height, so the
        // space under the sheet tracks the sheet.
        lDivider.setMinimumHeight(dpAsPixels);

        lDivider.setLayoutParams(textViewParams);
        mBottomSheetBehaviour.setState(mBottomSheetBehaviour.getState());
    }

    /**
     * Add Ticket
     */
    @BindView(R.id.floating_action_button)
    FloatingActionButton fab;

    /**
     * Bottom Sheet Behaviours
     */
    @BindView(R.id.lBottomSheet)
    LinearLayout lBottomSheet;
    @BindView(R.id.lDivider)
    LinearLayout lDivider;
    @BindView(R.id.ivExpandCollapse)
    MaterialButton ivExpandCollapse;
    @BindView(R.id.et_search_tickets)
    SearchBoxWidget etSearchBox;
    @BindView(R.id.swipe_refresh_container)
    SwipeRefreshLayout lRefreshTickets;

    /**
     * Contacts & Disclaimer
     */
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.lContacts)
    LinearLayout lContacts;
    @BindView(R.id.lContactError)
    LinearLayout lContactError;
    @BindView(R.id.tvDisclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.lAnchor)
    CoordinatorLayout lAnchor;

    /**
     * Sizes the collapsed sheet from the ticket count and reapplies the stored disclaimer. It is
     * called from onResume with the queried count and from the view model's peek-height event. A
     * null count or a count of five or more gives 56 dp; a count below five gives 256 dp.
     */
    private void togglePeakHeight(Integer count)
    {
        Context context = getContext();
        if (context == null || context.getResources() == null)
            return;
        float scale = context.getResources().getDisplayMetrics().density;

        // Few tickets get a taller peek height
        int dpAsPixels = (int) ((count != null && count < 5 ? 256 : 56) * scale + 0.5f);
        mBottomSheetBehaviour.setPeekHeight(dpAsPixels);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dpAsPixels);

        lDivider.setMinimumHeight(dpAsPixels);
        lDivider.setLayoutParams(textViewParams);

        // The disclaimer lives on the view model, which outlives the view, so a recreated view
        // shows the last received text.
        tvDisclaimer.setText(mViewModel.mDisclaimer);

        // Same state is set again so the new peek height takes effect immediately; not while the
        // sheet moves (Refresh's toggle settles it), as setState refuses settling and dragging.
        int state = mBottomSheetBehaviour.getState();
        if (state != BottomSheetBehavior.STATE_SETTLING && state != BottomSheetBehavior.STATE_DRAGGING)
            mBottomSheetBehaviour.setState(state);
    }

    @BindView(R.id.btnManual)
    Button btnManual;

    /**
     * Shows the manual button only when a manual URL is stored. With no URL, the button's
     * visibility is left as it is. The click asks the permission helper about storage and then
     * starts the download of that URL.
     */
    private void hideShowManualDownload()
    {
        if (!StringHelper.isNullOrEmpty(mViewModel.mManual))
        {
            btnManual.setVisibility(View.VISIBLE);
            btnManual.setOnClickListener((View v) -> {
                boolean isPermissionGranted = PermissionHelper.isPermissionGrantedAndRequest(getContext(), SupportFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (isPermissionGranted)
                {
                    Log.d(TAG, "Permissions Granted");
                }
                // The URL is read when the button is clicked, not when the listener is set. A
                // later response that replaces mManual therefore changes which file is fetched.
                // The file name is taken from the URL.
                downloadFileFromURL(getContext(), mViewModel.mManual, DownloadHelper.getFileNameFromURL(mViewModel.mManual));
            });
        }
    }

    /**
     * Ticket Refresh Section
     */
    @BindView(R.id.recycler_tickets)
    RecyclerView mRecyclerTickets;
    /**
     * Created in onCreate and attached in onCreateView, so one adapter instance serves every view
     * this fragment creates and every filter update.
     */
    SupportTicketAdapter mTicketAdapter;

    /**
     * Opens the add-ticket dialog. A missing fragment manager, or any exception while showing the
     * dialog, is recorded to Crashlytics instead of being thrown.
     */
    @OnClick(R.id.floating_action_button)
    void onAddSupportClick()
    {
        FragmentManager fm = null;
        try
        {
            fm = UIHelper.getSupportFragmentManager(getActivity());
            if (fm != null)
            {
                AddTicketFragment addTicketFragment = new AddTicketFragment();
                addTicketFragment.show(fm.beginTransaction(), "AddTicketFragment");
            }
            else
            {
                Crashlytics.getInstance().log("Show AddTicketFragment...");
                Crashlytics.getInstance().recordException(new Exception("Show AddTicketFragment: Fragment Manager nullPointerException"));
            }
        }
        catch (Exception ex)
        {
            Crashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Every observer uses the fragment as its lifecycle owner. Each one is therefore registered
     * once per fragment instance, not once per created view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment, so the filter, disclaimer and manual URL survive view recreation
        // but are not shared with other fragments.
        mViewModel = ViewModelProviders.of(this).get(SupportViewModel.class);
        mDetailsModel = ViewModelProviders
                .of(getActivity())
                .get(TicketDetailViewModel.class);

        mNotificationModel = ViewModelProviders
                .of(getActivity())
                .get(RouterViewModel.class);

        // The adapter starts with the unfiltered ticket list.
        mTicketAdapter = new SupportTicketAdapter(mViewModel.getSupportTickets());

        // Get Request Response
        mViewModel.onRequestTickets().observe(this, responseEvent -> {
            // A null event, or one already marked handled (for example, the last value delivered
            // again to the observer), is ignored, so a response is not applied twice.
            if (responseEvent == null || responseEvent.isHandled()) return;
            // Any response, success or error, stops the spinner started by btnRefresh or by the
            // swipe gesture.
            if (lRefreshTickets != null)
                lRefreshTickets.setRefreshing(false);

            Pair<Throwable, RequestTicketResponse> requestResult = responseEvent.getEvent();
            if (requestResult != null)
            {
                // The error and the response are checked separately, so a pair that carries both
                // shows a snackbar and still applies its data.
                if (requestResult.first != null && lAnchor != null)
                {
                    String errorMessage = requestResult.first.getMessage();
                    SnackbarHelper.showSnackbar(lAnchor, errorMessage, Snackbar.LENGTH_SHORT);
                }
                if (requestResult.second != null)
                {
                    // When contacts are present, the error block is hidden and the list is shown
                    // with a new adapter. When they are absent, the earlier visibility is kept.
                    if (requestResult.second.mContacts != null)
                    {
                        lContactError.setVisibility(View.GONE);
                        lContacts.setVisibility(View.VISIBLE);
                        rvContacts.setAdapter(new SupportContactAdapter(requestResult.second.mContacts));
                    }
                    if (!StringHelper.isNullOrEmpty(requestResult.second.mDisclaimer))
                    {
                        // Stored so that togglePeakHeight and expandCollapse can show the
                        // disclaimer again later.
                        mViewModel.mDisclaimer = requestResult.second.mDisclaimer;
                        tvDisclaimer.setText(requestResult.second.mDisclaimer);
                    }
                    if (!StringHelper.isNullOrEmpty(requestResult.second.mUserManualURL))
                    {
                        // Stored before hideShowManualDownload runs, because that method reads
                        // mViewModel.mManual, not the response.
                        mViewModel.mManual = requestResult.second.mUserManualURL;
                        hideShowManualDownload();
                    }
                }
            }
        });

        // Filter Changes
        mViewModel.onFilterChange().observe(this, filter -> {
            // The filtered list is pushed only while the ticket list view is bound. The matching
            // itself happens in SupportViewModel.getSupportTickets(filter).
            if (mRecyclerTickets != null)
                mTicketAdapter.updateData(mViewModel.getSupportTickets(filter));
        });

        // Notifications
        mNotificationModel.onRoute().observe(this, routingEvent -> {
            // Route events already marked handled are skipped.
            if (routingEvent.isHandled())
                return;
            // Only routes whose tag equals SupportTicket, ignoring case, are handled by this
            // fragment.
            if (routingEvent.peek() != null && routingEvent.peek().getTag().equalsIgnoreCase("SupportTicket"))
            {
                Log.d(TAG, "Support Deep Link...");

                DeepRoute deepRoute = routingEvent.getEvent();
                if (deepRoute != null)
                {
                    // The ticket GUID is the last path segment of the url detail. For
                    // "a/tickets/123", split gives [a, tickets, 123], and "123" is opened.
                    String ticketGUID = (String) deepRoute.getDetails().get("url");
                    String[] parts = ticketGUID.split("/");
                    onDetails(parts[parts.length - 1]);
                }
            }
        });

        // Peek-height events carry the ticket count. They are dropped until onCreateView has
        // created the bottom sheet behavior.
        mViewModel.onTogglePeakHeight().observe(this, event -> {
            if (event == null || event.isHandled() || mBottomSheetBehaviour == null)
                return;

            togglePeakHeight(event.getEvent());
        });
    }

    /**
     * Tapping the sheet toggles it between collapsed and expanded.
     */
    @OnClick(R.id.lBottomSheet)
    public void onExpandCollapseBottomSheet()
    {
        expandCollapse();
    }

    /**
     * Toggles the sheet, requests fresh tickets and shows the spinner. The response observer in
     * onCreate turns the spinner off.
     */
    @OnClick(R.id.btnRefresh)
    public void btnRefresh()
    {
        expandCollapse();
        mViewModel.RequestSupportTickets();
        lRefreshTickets.setRefreshing(true);
    }

    /**
     * Only a collapsed sheet is expanded; every other state collapses it. Expanding hides the add
     * button and switches to the expand-less icon, and collapsing restores both.
     */
    private void expandCollapse()
    {
        if (mBottomSheetBehaviour == null)
            return;
        if (mBottomSheetBehaviour.getState() == BottomSheetBehavior.STATE_COLLAPSED)
        {
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            ivExpandCollapse.setIcon(getResources().getDrawable(R.drawable.expand_less_material));
            fab.setVisibility(View.GONE);
            // The stored disclaimer is reapplied only when AppData holds a non-empty support
            // description. The description itself is never displayed.
            String disclaimerDesc = AppData.getInstance().getMobileAppSupportDesc();
            if (!StringHelper.isNullOrEmpty(disclaimerDesc))
            {
                tvDisclaimer.setText(mViewModel.mDisclaimer);
            }
        }
        else
        {
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ivExpandCollapse.setIcon(getResources().getDrawable(R.drawable.expand_more_material));
            fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Behaviour
     */
    BottomSheetBehavior<LinearLayout> mBottomSheetBehaviour;

    /**
     * Starts a PDF download task, passing the URL and the target file name as its two arguments.
     */
    private static void downloadFileFromURL(Context context, String URL, String fileName)
    {
        DownloadHelper.PDFDownloadTask task = new DownloadHelper.PDFDownloadTask(context);
        task.execute(URL, fileName);
    }

    /**
     * Each return to the fragment requests tickets again and sizes the sheet from the count the
     * view model reports at that moment.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        mViewModel.RequestSupportTickets();

        // A null count is allowed here; togglePeakHeight treats it like five or more tickets and
        // uses the 56 dp height.
        Integer count = mViewModel.QuerySupportTicketCount();
        togglePeakHeight(count);
    }

    /**
     * Opens the ticket details dialog with the GUID stored under EXTRA_SUPPORT_TICKET_GUID in its
     * arguments. The dialog is shown with this fragment's TAG as its tag.
     */
    private void onDetails(String ticketGuid)
    {
        TicketDetailsFragment ticketDetailsFragment = new TicketDetailsFragment();
        Bundle data = new Bundle();
        data.putString(ARG_SUPPORT_TICKET_GUID, ticketGuid);
        ticketDetailsFragment.setArguments(data);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm != null)
        {
            ticketDetailsFragment.show(fm.beginTransaction(), SupportFragment.TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        _view = inflater.inflate(R.layout.support, container, false);

        // for binding
        if (_view != null)
        {
            ButterKnife.bind(this, _view);

            // The behavior is read from the sheet's layout params, so lBottomSheet must sit
            // directly in a CoordinatorLayout. It starts collapsed, and expandCollapse relies on
            // that.
            mBottomSheetBehaviour = BottomSheetBehavior.from(lBottomSheet);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);

            /**
             * Ticket, Details & Refresh
             */
            mRecyclerTickets.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerTickets.setLayoutManager(mLayoutManager);
            mRecyclerTickets.setAdapter(mTicketAdapter);

            mRecyclerTickets.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerTickets, new RecyclerTouchListener.ClickListener()
            {
                @Override
                public void onClick(View view, final int pos)
                {
                    // A position that is not below the current item count is ignored.
                    if (pos < mTicketAdapter.getItemCount())
                    {
                        String ticketGUID = mTicketAdapter.getItem(pos).getTicketGUID();
                        onDetails(ticketGUID);
                    }
                }

                // A long press opens the same details as a tap.
                @Override
                public void onLongClick(View view, int pos)
                {
                    // Show Ticket Details
                    if (pos < mTicketAdapter.getItemCount())
                    {
                        String ticketGUID = mTicketAdapter.getItem(pos).getTicketGUID();
                        onDetails(ticketGUID);
                    }
                }
            }));

            // Pulling to refresh only sends a request. The response observer stops the spinner.
            lRefreshTickets.setOnRefreshListener(() -> {
                mViewModel.RequestSupportTickets();
            });

            // Drawable clicks in the search box are ignored
            etSearchBox.setDrawableClickListener((drawableView, target) -> {
            });

            /**
             * Contacts
             */
            rvContacts.setLayoutManager(new LinearLayoutManager(getContext()));
            // A tap and a long press on a contact both start the intent built from that contact's
            // string.
            rvContacts.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerTickets, new RecyclerTouchListener.ClickListener()
            {
                @Override
                public void onClick(View view, final int position)
                {
                    onClick(position);
                }

                @Override
                public void onLongClick(View view, final int position)
                {
                    onClick(position);
                }

                private void onClick(int pos)
                {
                    // The contacts adapter is set by the ticket response observer, so taps lead
                    // somewhere only after a response that contained contacts.
                    SupportContactAdapter adapter = (SupportContactAdapter) rvContacts.getAdapter();

                    if (pos < adapter.getItemCount())
                    {
                        startActivity(getContactIntent(adapter.getItem(pos).mContactNumber));
                    }
                }
            }));

            // A stored ticket_link is only logged by its last path segment; nothing is opened from
            // it here.
            String link = AppPreferences.getInstance().getString("ticket_link", "");
            if (!StringHelper.isNullOrEmpty(link))
            {
                String[] parts = AppPreferences.getInstance().getString("ticket_link", "").split("/");
                Log.d(TAG, parts[parts.length - 1]);
            }
        }
        return _view;
    }

    /**
     * Builds an intent from the contact type that SupportContactAdapter reports. W8R, LINK and
     * WHATSAPP_LINK open the string as a URI, MAIL composes an email and TELEPHONE opens the
     * dialer. Any type not listed leaves the intent null.
     */
    private Intent getContactIntent(String contact)
    {
        Intent intent = null;

        switch (SupportContactAdapter.getContactType(contact))
        {
            case W8R:
            case LINK:
            case WHATSAPP_LINK:
            {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact));
                break;
            }
            case MAIL:
            {
                String to = contact.replace("mailto://", "");
                Log.d(TAG, to);
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                break;
            }
            case TELEPHONE:
            {
                intent = new Intent(Intent.ACTION_DIAL);
                // A number that lacks the scheme gets it added, so "555" becomes "tel:555";
                // "tel:555" is used as it is.
                if (contact.startsWith("tel:"))
                    intent.setData(Uri.parse(contact));
                else
                    intent.setData(Uri.parse("tel:" + contact));
                break;
            }
        }
        return intent;
    }

    /**
     * Bindings are released only if an unbinder is held.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (_unbinder != null)
            _unbinder.unbind();
    }
}
