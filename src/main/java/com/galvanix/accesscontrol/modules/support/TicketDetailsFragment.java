/*
 * Shows one support ticket in a full-screen dialog, with its header, description, attachment,
 * thumbnail, reply history and a state picker, and lets the user post a reply with a chosen state
 * or download a PDF report. The fragment shares a TicketDetailViewModel with its host activity.
 * onCreate initialises that view model from the GUID argument and registers observers for init,
 * ticket details, state changes and posted replies. onCreateView binds the views, restores a saved
 * GUID and requests the details. A successful reply clears the box and re-requests the details,
 * and bindState recolours the state field on each load or pick.
 */
package com.galvanix.accesscontrol.modules.support;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.support.adapters.SupportHistoryAdapter;
import com.galvanix.accesscontrol.modules.support.model.SupportTicketDetails;
import com.galvanix.accesscontrol.modules.support.model.TicketDetailViewModel;
import com.galvanix.accesscontrol.modules.support.repository.TicketRepository;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

/**
 * Dialog fragment whose work depends on the activity-scoped view model's mSupportTicket, on
 * mTicketState (compared as the ticket's stored state) and on mTicketChangedState (the state
 * passed when a reply is posted); a difference between the last two is treated as an unsaved
 * change.
 */
@SuppressWarnings("unused")
public class TicketDetailsFragment extends DialogFragment {
    public static final String TAG = "TicketDetailsFragment";

    /**
     * Argument key holding the ticket GUID; onCreate reads it and hands it to mViewModel.init.
     */
    public static final String EXTRA_SUPPORT_TICKET_GUID = "EXTRA_SUPPORT_TICKET_GUID";

    @BindView(R.id.anchor)
    CoordinatorLayout lAnchor;

    @BindView(R.id.content)
    NestedScrollView mContent;

    @BindView(R.id.tvPageHeading)
    TextView tvPageHeading;

    @BindView(R.id.pbTicketDetails)
    ProgressBar pbTicketDetails;

    @BindView(R.id.swipe_refresh_container)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.ivAttachment)
    ImageView ivAttachment;

    @BindView(R.id.ivThumbnail)
    CircleImageView ivThumbnail;

    @BindView(R.id.tvQueryType)
    TextView tvQueryType;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvContactName)
    TextView tvContactName;

    @BindView(R.id.tvCreationDate)
    TextView tvCreationDate;

    @BindView(R.id.tvDetailsError)
    TextView tvDetailsError;

    @BindView(R.id.tvTicketReply)
    TextView tvTicketReply;

    @BindView(R.id.etReply)
    EditText etReply;

    @BindView(R.id.sStatusTypeSpinner)
    AutoCompleteTextView sStatusTypeSpinner;

    @BindView(R.id.lTicketComments)
    LinearLayout lTicketComments;

    @BindView(R.id.lAttachment)
    ConstraintLayout lAttachment;

    @BindView(R.id.itStatusType)
    TextInputLayout itStatusType;

    @BindView(R.id.rvTicketHistory)
    RecyclerView rvTicketHistory;

    @BindView(R.id.bReplyBar)
    LinearLayout bReplyBar;

    @BindView(R.id.btnReply)
    MaterialButton btnReply;

    @BindView(R.id.btnViewTicket)
    MaterialButton btnViewTicket;

    /**
     * Key under which onSaveInstanceState stores the GUID; onCreateView reads it back to
     * re-initialise the view model after recreation.
     */
    private static final String TICKET_GUID = "TicketGUID";

    /**
     * Progress dialogs built in onCreateView; mOnSave is shown by onSave and dismissed by the
     * onPostReply observer, and both calls are null-checked in case they run before onCreateView.
     */
    private ProgressDialog mOnPostReplyDialog, mOnRefreshTicketDialog, mOnSave;

    // View Model
    private TicketDetailViewModel mViewModel;

    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder _unbinder;

    /**
     * Download the support ticket report
     */
    @OnClick(R.id.btnReport)
    public void onReportClicked() {
        // Bail out when the host activity is gone, the view model or its ticket is missing or the
        // ticket has no GUID, since the report URL and file name both need the GUID.
        if (UIHelper.isFinishingOrNull(getActivity()) || mViewModel == null || mViewModel.mSupportTicket == null || StringHelper.isNullOrEmpty(mViewModel.mSupportTicket.getTicketGUID())) {
            return;
        }

        try {
            // MessageFormat puts the GUID into the report path, so GUID "ABC" gives
            // "/supporttickets/report/ABC?ExportToPDF=true&DocumentId=Support%20Ticket".
            String endpoint = MessageFormat.format("/supporttickets/report/{0}?ExportToPDF=true&DocumentId=Support%20Ticket", mViewModel.mSupportTicket.getTicketGUID());
            String encodedEndpoint = URLEncoder.encode(endpoint, StandardCharsets.UTF_8.toString());
            // The base URL is joined directly to "PDF/Index", so it must end with a slash; base
            // "B/" yields "B/PDF/Index?target=/supporttickets/report/ABC?...".
            String attachmentURL = MessageFormat.format("{0}PDF/Index?target={1}", AppData.getInstance().getBaseUrl(), endpoint);

            Log.d(TAG, "Report: Download Report: " + attachmentURL);

            // The current millisecond count is appended straight after the GUID, with no
            // separator, so repeated downloads get distinct names, e.g. GUID "ABC" at 123 gives
            // "supportticket_ABC123.pdf".
            String mFileName = "supportticket_" + mViewModel.mSupportTicket.getTicketGUID() + System.currentTimeMillis() + ".pdf";
            DownloadHelper.downloadFileFromURL(getActivity(), attachmentURL, mFileName);
        } catch (Exception e) {
        }
    }

    /**
     * Reply to support ticket on click
     */
    @OnClick({R.id.btnReply})
    public void onReply() {
        // An empty reply is rejected with an inline error before the ticket is checked, so nothing
        // is posted without text.
        if (StringHelper.isNullOrEmpty(etReply.getText().toString())) {
            etReply.setError("Required");
            return;
        }

        // Posts only once a ticket with a GUID is loaded, using the state last picked in the
        // dropdown as the status.
        if (mViewModel.mSupportTicket != null && !StringHelper.isNullOrEmpty(mViewModel.mSupportTicket.getTicketGUID())) {
            onSave(mViewModel.mTicketChangedState);
        }
    }

    /**
     * Needs both a non-empty status and non-empty reply text; an empty status with text present
     * returns silently, with no error shown.
     */
    private void onSave(String status) {
        if (StringHelper.isNullOrEmpty(status) || StringHelper.isNullOrEmpty(etReply.getText().toString())) {
            if (StringHelper.isNullOrEmpty(etReply.getText().toString())) {
                etReply.setError("Required");
            }

            return;
        }

        if (mOnSave != null) {
            mOnSave.show();
        }

        // The second argument is always derived from mTicketChangedState via the loaded details,
        // even when status comes from the spinner text on the back-press path; the onPostReply
        // observer dismisses mOnSave when the result arrives.
        mViewModel.postReply(mViewModel.mSupportTicket.getTicketGUID(), mViewModel.mTicketDetails.getState(mViewModel.mTicketChangedState), status, etReply.getText().toString());
    }

    @OnClick(R.id.btnBack)
    public void onBack() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen theme must be set here, before onCreateDialog runs, because that method
        // reads it through getTheme().
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

        // Get the Activity's ViewModel
        mViewModel = ViewModelProviders.of(getActivity()).get(TicketDetailViewModel.class);

        // The view model belongs to the activity, so a GUID set here outlives this fragment and is
        // read again by onCreateView.
        if (getArguments() != null) {
            String supportTicketGUID = getArguments().getString(EXTRA_SUPPORT_TICKET_GUID);
            mViewModel.init(supportTicketGUID);
        }

        // Reply result observer: the progress dialog is dismissed before the handled check, so it
        // closes even for a consumed event; a non-empty event string is an error, and otherwise
        // the box is cleared and the details are reloaded.
        mViewModel.onPostReply().observe(this, data -> {
            if (mOnSave != null) {
                mOnSave.dismiss();
            }

            if (data.isHandled()) {
                return;
            }

            String errorMessage = data.getEvent();

            if (!StringHelper.isNullOrEmpty(errorMessage) && lAnchor != null) {
                SnackbarHelper.showExceptionSnackbar(lAnchor, errorMessage);
            } else {
                etReply.setText("");

                if (mViewModel != null && mViewModel.mSupportTicket != null) {
                    mViewModel.requestTicketDetails(mViewModel.mSupportTicket.getTicketGUID());
                }
            }
        });

        // Init observer that fills the header fields from the SupportTicket in the event; handled
        // or null events are skipped, so a stale event does not redraw the header.
        mViewModel.onInit().observe(this, data -> {
            if (data == null || data.isHandled()) {
                return;
            }

            SupportTicket supportTicket = data.getEvent();

            if (supportTicket != null) {
                // GUID "ABC" with query type "Access Card" produces the heading "#ABC - Access
                // Card".
                tvPageHeading.setText(String.format("#%s - %s", supportTicket.getTicketGUID(), supportTicket.getQueryType()));
                tvDescription.setText(supportTicket.getDescription());
                // The raw query type is shown as the support type name found in the view model's
                // realm.
                tvQueryType.setText(LookupItemRepository.LookUpSupportTypeName(mViewModel.mRealm, supportTicket.getQueryType()));

                if (supportTicket.getCreationDate() != null) {
                    tvCreationDate.setText(DateHelper.getISODateOnlyFormatted(supportTicket.getCreationDate()));
                } else {
                    tvCreationDate.setVisibility(View.GONE);
                }

                // The contact line appears only for supervisors, and only when the contact differs
                // (ignoring case) from the signed-in member's name.
                if (AppData.getInstance().getIsSupervisor() && !StringHelper.isNullOrEmpty(supportTicket.getContactName())) {
                    if (!supportTicket.getContactName().equalsIgnoreCase(AppData.getInstance().getMemberName())) {
                        tvContactName.setVisibility(View.VISIBLE);
                        tvContactName.setText(String.format("#%s - %s", supportTicket.getCustomerID(), supportTicket.getContactName()));
                    } else {
                        tvContactName.setVisibility(View.GONE);
                    }
                } else {
                    tvContactName.setVisibility(View.GONE);
                }

                // A photo GUID arriving as the literal text "null" counts as missing, which hides
                // both the image and its container.
                if (supportTicket.getPhotoGUID() != null && !supportTicket.getPhotoGUID().equals("null")) {
                    String endpoint = APIHelper.getBaseUrlWithPathString("/Data/Image.ashx");
                    String image = String.format("%s?DrawImageType=Photo&PhotoGuid=%s", endpoint, supportTicket.getPhotoGUID());

                    Glide.with(getActivity()).load(image).into(ivAttachment);
                } else {
                    ivAttachment.setVisibility(View.GONE);
                    lAttachment.setVisibility(View.GONE);
                }

                // The comments block is hidden only when there is no reply text and the currently
                // held details have no history entries; mTicketDetails may still be null here if
                // init fires before the details load.
                if (StringHelper.isNullOrEmpty(supportTicket.getReply()) &&
                        (mViewModel == null || mViewModel.mTicketDetails == null || mViewModel.mTicketDetails.SupportTicketHistory == null || mViewModel.mTicketDetails.SupportTicketHistory.size() <= 0)
                ) {
                    lTicketComments.setVisibility(View.GONE);
                } else {
                    tvTicketReply.setText(supportTicket.getReply());
                    lTicketComments.setVisibility(View.VISIBLE);
                }

                // The thumbnail file name comes from getThumbnail, so it follows the query type.
                String thumbnailUrl = String.format("https://cdn.ticketing-app.example/content/Images/supporttickettypes/%s", getThumbnail(supportTicket.getQueryType()));
                Glide.with(getContext()).load(thumbnailUrl).into(ivThumbnail);

                if (sStatusTypeSpinner != null) {
                    // Passing false to setText fills the field without filtering or opening the
                    // dropdown.
                    sStatusTypeSpinner.setText(mViewModel.mSupportTicket.getState(), false);
                    bindState(mViewModel.mSupportTicket.getState());
                }
            }
        });

        // State change observer: bindState recolours the field, and the reply button is enabled
        // only when the picked state differs from mTicketState; e.g. stored "Logged" with
        // "Resolved" picked enables it, and picking "Logged" again disables it.
        mViewModel.onStateChange().observe(this, data -> {
            if (data == null || data.isHandled()) {
                return;
            }

            final String changedState = data.getEvent();

            if (StringHelper.isNullOrEmpty(changedState)) {
                return;
            }

            bindState(changedState);
            if (!changedState.equals(mViewModel.mTicketState)) {
                // Sending support reply is enabled
                btnReply.setEnabled(true);
                btnReply.setIconTintResource(R.color.white);
                btnReply.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // Sending support reply is DISABLED
                btnReply.setEnabled(false);
                btnReply.setIconTintResource(R.color.colorLightGrey);
                btnReply.setBackgroundColor(getResources().getColor(R.color.colorPrimaryGrey));
            }
        });

        // Details observer: the progress bar and refresh spinner are stopped before branching, so
        // both the error and the success paths end the loading state.
        mViewModel.onTicketDetails().observe(this, data -> {
            if (data == null || data.isHandled()) {
                return;
            }

            final Pair<Throwable, SupportTicketDetails> response = data.getEvent();

            if (response == null) {
                return;
            }

            final SupportTicketDetails supportTicketDetails = response.second;

            pbTicketDetails.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);

            // On error, the error label and a snackbar with the throwable's message (or an empty
            // string) are shown; the content stays hidden because the request code hid it.
            if (response.first != null) {
                tvDetailsError.setVisibility(View.VISIBLE);

                String exceptionMessage = "";

                if (lAnchor == null) {
                    return;
                }

                if (!StringHelper.isNullOrEmpty(response.first.getMessage())) {
                    exceptionMessage = response.first.getMessage();
                }

                SnackbarHelper.showExceptionSnackbar(lAnchor, exceptionMessage);
            } else if (supportTicketDetails != null) {
                mContent.setVisibility(View.VISIBLE);
                bReplyBar.setVisibility(View.VISIBLE);

                // Storing the details on the view model lets the init observer's comment check and
                // onSave's getState call use them later.
                mViewModel.mTicketDetails = supportTicketDetails;

                // When history is present, the single reply text is swapped for the list, and a
                // new adapter and layout manager are set on each load.
                if (supportTicketDetails.SupportTicketHistory != null) {
                    tvTicketReply.setVisibility(View.GONE);
                    rvTicketHistory.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    rvTicketHistory.setLayoutManager(layoutManager);

                    SupportHistoryAdapter adapter = new SupportHistoryAdapter(supportTicketDetails.SupportTicketHistory);
                    rvTicketHistory.setAdapter(adapter);
                }

                if (!StringHelper.isNullOrEmpty(supportTicketDetails.FileURL)) {
                    btnViewTicket.setVisibility(View.VISIBLE);
                    // The click handler captures this load's details, so it downloads the FileURL
                    // from the latest response under a name built like the report's.
                    btnViewTicket.setOnClickListener(v -> {
                        // Trigger file download
                        String fileName = "supportticket_" + mViewModel.mSupportTicket.getTicketGUID() + System.currentTimeMillis() + ".pdf";
                        DownloadHelper.downloadFileFromURL(getActivity(), supportTicketDetails.FileURL, fileName);
                    });
                } else {
                    btnViewTicket.setVisibility(View.GONE);
                }

                // The dropdown is filled from the states in this response and reset to the
                // ticket's state; picking an item forwards it to the view model, which emits the
                // onStateChange event handled above.
                if (supportTicketDetails.SupportTicketStates != null) {
                    ArrayAdapter<String> supportTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_dropdown_item, response.second.getStates());

                    itStatusType.setVisibility(View.VISIBLE);
                    sStatusTypeSpinner.setAdapter(supportTypeAdapter);
                    sStatusTypeSpinner.setText(mViewModel.mSupportTicket.getState(), false);

                    bindState(mViewModel.mSupportTicket.getState());

                    sStatusTypeSpinner.setOnItemClickListener((parent, view, position, id) -> {
                        final String item = (String) parent.getAdapter().getItem(position);
                        mViewModel.onStateChange(item);
                    });
                }
            }
        });
    }

    /**
     * bindState resets the reply box to its enabled, default look on every call, which also clears
     * any typed text, so picking a state discards an unsent reply.
     */
    private void bindState(String state) {
        etReply.setText("");
        etReply.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        etReply.setEnabled(true);
        etReply.setBackgroundTintList(null);
        etReply.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.material_edittext_rounded));

        // For the stored state (ignoring case), a parsable ticket colour is used and the method
        // returns early, which also skips the Closed lock in the switch below.
        if (mViewModel != null && state.equalsIgnoreCase(mViewModel.mTicketState)) {
            try {
                // The colour is expected without its hash, e.g. "FF0000" becomes "#FF0000"; a null
                // or unparsable value throws, is logged, and falls through to the fixed palette.
                int primaryColor = Color.parseColor("#" + mViewModel.mSupportTicket.getStateColor());
                itStatusType.setBoxBackgroundColor(primaryColor);
                itStatusType.setEndIconTintList(ContextCompat.getColorStateList(getContext(), R.color.colorAccentWhite));
                return;
            } catch (Exception e) {
                Log.d(TAG, "" + e.toString());
            }
        }

        // Fallback palette chosen by the state type TicketRepository derives from the state name;
        // unknown types leave the box colour unchanged.
        switch (TicketRepository.getStateType(state)) {
            case Closed: {
                itStatusType.setBoxBackgroundColor(getResources().getColor(R.color.colorPrimaryRed));
                itStatusType.setEndIconTintList(ContextCompat.getColorStateList(getContext(), R.color.colorDarkRed));

                // The reply button and box are locked only when Closed is also the stored state,
                // so picking Closed as a new state still allows a final reply.
                if (mViewModel != null && mViewModel.mTicketState.equalsIgnoreCase(state)) {
                    // Sending support reply is DISABLED
                    btnReply.setEnabled(false);
                    btnReply.setIconTintResource(R.color.colorLightGrey);
                    btnReply.setBackgroundColor(getResources().getColor(R.color.colorPrimaryGrey));

                    etReply.setText("");
                    etReply.setTextColor(getResources().getColor(R.color.white));
                    etReply.setEnabled(false);
                    etReply.setBackgroundTintList(AppCompatResources.getColorStateList(getContext(), R.color.colorLightGrey));
                }
            }
            break;
            case Resolved:
                itStatusType.setBoxBackgroundColor(getResources().getColor(R.color.colorPrimaryGreen));
                itStatusType.setEndIconTintList(ContextCompat.getColorStateList(getContext(), R.color.colorDarkGreen));
                break;
            case Investigating:
                itStatusType.setBoxBackgroundColor(getResources().getColor(R.color.colorPrimary));
                itStatusType.setEndIconTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimaryDark));
                break;
            // Logged and Reopened share the same grey palette.
            case Logged:
            case Reopened:
                itStatusType.setBoxBackgroundColor(getResources().getColor(R.color.grey));
                itStatusType.setEndIconTintList(ContextCompat.getColorStateList(getContext(), R.color.darkgrey));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the GUID is saved; the view model is re-initialised from it in onCreateView.
        if (mViewModel.mSupportTicket != null) {
            outState.putString(TICKET_GUID, mViewModel.mSupportTicket.getTicketGUID());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the views from this layout right after it is inflated, so the
        // @BindView fields are null before onCreateView runs.
        View fragment = inflater.inflate(R.layout.support_detail_ticket, container, false);

        // ButterKnife
        _unbinder = ButterKnife.bind(this, fragment);

        // After recreation, the saved GUID re-initialises the view model before the details
        // request further down.
        if(mViewModel != null && savedInstanceState != null && savedInstanceState.containsKey(TICKET_GUID)) {
            mViewModel.init(savedInstanceState.getString(TICKET_GUID));
        }

        mOnPostReplyDialog = new ProgressDialog(getActivity());
        mOnPostReplyDialog.setTitle("Posting Reply....");

        mOnSave = new ProgressDialog(getActivity());
        mOnSave.setTitle("Saving");
        mOnSave.setMessage("Updating Support Ticket...");

        mOnRefreshTicketDialog = new ProgressDialog(getActivity());
        mOnRefreshTicketDialog.setTitle("Updating Support Ticket");

        // TYPE_NULL blocks keyboard input, so the state can only be chosen from the dropdown.
        sStatusTypeSpinner.setInputType(InputType.TYPE_NULL);

        // Pull-to-refresh hides the content and reply bar and shows the progress bar; the details
        // observer restores them when the response arrives.
        swipeContainer.setOnRefreshListener(() -> {
            if (mViewModel.mSupportTicket != null) {
                mContent.setVisibility(View.GONE);
                pbTicketDetails.setVisibility(View.VISIBLE);
                bReplyBar.setVisibility(View.GONE);
                tvDetailsError.setVisibility(View.GONE);

                mViewModel.requestTicketDetails(mViewModel.mSupportTicket.getTicketGUID());
            }
        });

        // Request the Ticket Details from the API on opening
        if (mViewModel.mSupportTicket != null) {
            mContent.setVisibility(View.GONE);
            pbTicketDetails.setVisibility(View.VISIBLE);
            bReplyBar.setVisibility(View.GONE);
            tvDetailsError.setVisibility(View.GONE);

            // The initial load runs only if the view model already holds a ticket, from the
            // argument in onCreate or the saved GUID above.
            mViewModel.requestTicketDetails(mViewModel.mSupportTicket.getTicketGUID());
        }

        return fragment;
    }

    /**
     * Return the PNG file from the query type
     * @param queryType LookUp Query Type Item Name
     * @return PNG file name
     */
    private static String getThumbnail(String queryType) {
        // Only spaces are removed, so "Access Card" becomes "AccessCard.png"; a null query type
        // would throw here.
        return queryType.replace(" ", "") + ".png";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references bound in onCreateView.
        if (_unbinder != null) {
            _unbinder.unbind();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog overrides back handling so unsaved state changes can be confirmed
        // before closing.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // A change counts as unsaved when mTicketState is non-empty and differs from
                // mTicketChangedState; otherwise back behaves normally.
                if (mViewModel != null && !StringHelper.isNullOrEmpty(mViewModel.mTicketState) && !mViewModel.mTicketState.equals(mViewModel.mTicketChangedState)) {
                    new ActionDialog.Builder(getActivity())
                            .setTitle("Modified")
                            .setMessage("There are unsaved changes to the ticket. Did you want to save?")
                            .setPrimaryAction(new ActionDialogButton("Save", (d, which) -> {
                                d.dismiss();
                                // Save passes the spinner's current text as the status, and onSave
                                // returns without posting, leaving the fragment open, if the reply
                                // box is empty.
                                onSave(sStatusTypeSpinner.getText().toString());
                            }))
                            .setSecondaryAction(new ActionDialogButton("Dismiss", (d, which) -> {
                                // Dismiss resets the picked state to the stored one, so the
                                // activity-scoped view model no longer reports a change, then
                                // closes the fragment.
                                mViewModel.mTicketChangedState = mViewModel.mTicketState;
                                d.dismiss();

                                TicketDetailsFragment.this.dismiss();
                            }))
                            .create()
                            .show();
                } else {
                    super.onBackPressed();
                }
            }
        };
        return dialog;
    }
}
