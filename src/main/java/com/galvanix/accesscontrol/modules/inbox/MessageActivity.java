/*
 * Shows one inbox message and lets the user act on it. onCreate gets a message GUID from the
 * launching intent and may ask the view model to fetch that message from the server. It then
 * observes the view model's copy of the message, so each emission re-runs bind, which fills the
 * views and wires the share, delete, link, attachment and response buttons. Subscriptions from the
 * view model and from sendResponse go into one CompositeDisposable, which onStop disposes and
 * onResume replaces. Choosing a response posts it through MessageAPI, stores the server's reply on
 * the Realm record and replaces the buttons with a coloured status label.
 */
package com.galvanix.accesscontrol.modules.inbox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.CalendarSheetFragment;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.inbox.adapters.AttachmentAdapter;
import com.galvanix.accesscontrol.modules.inbox.api.MessageAPI;
import com.galvanix.accesscontrol.modules.inbox.lib.SpacesItemDecoration;
import com.galvanix.accesscontrol.modules.inbox.model.MessageViewModel;
import com.galvanix.accesscontrol.modules.inbox.utils.InboxHelper;
import com.galvanix.accesscontrol.modules.support.TicketDetailsFragment;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.attachments.IAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.ImageAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.LinkAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.PDFAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.SupportAttachment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

public class MessageActivity extends AppCompatActivity {

    /**
     * Tag for Logcat and Crashlytics breadcrumbs, and also the fragment tag of the ticket details
     * dialog.
     */
    private final static String TAG = "MessageActivity";
    /**
     * Static reference to the most recently created instance, set in onCreate; CreateEvent and
     * ShowInCalender pass it as the Context for permission checks and the date picker.
     */
    private static android.content.Context _context;
    /**
     * Response labels that showResponseOptionSelected compares against, ignoring case, to pick one
     * of the two result labels and its colour.
     */
    public static final String c_AccessDenied = "Access Denied";
    public static final String c_AccessGranted = "Access Granted";
    public static final String c_GrantAccess = "Grant Access";
    public static final String c_DenyAccess = "Deny Access";
    public static final String c_Pending_Approval = "Pending Approval";
    private Activity _activity = MessageActivity.this;
    private Unbinder _unbinder;
    /**
     * Holds subscriptions from the view model and from sendResponse so onStop can cancel them
     * together; onResume swaps in a fresh instance because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private MessageViewModel mViewModel;
    @BindView(R.id.anchor)
    public CoordinatorLayout lAnchor;
    @BindView(R.id.network_error)
    LinearLayout vNetworkError;
    @BindView(R.id.message)
    LinearLayout vAnchor;
    @BindView(R.id.tv_body)
    public TextView tvBody;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.btn_delete_message)
    public MaterialButton btnDeleteMessage;
    @BindView(R.id.btn_share_message)
    public MaterialButton btnShareMessage;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_watermark)
    public ImageView ivWatermark;
    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.tv_linkifydate)
    public TextView tvLinkifyDate;
    @BindView(R.id.btn_external_link)
    MaterialButton btnExternalLink;
    @BindView(R.id.response_buttons)
    public RelativeLayout responseButtonsLayout;
    @BindView(R.id.tvMessageType)
    public TextView tvMessageType;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.tv_response_selected)
    public TextView tv_response_selected;

    private static String fileURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, otherwise the @BindView fields stay
        // null; the returned unbinder is released in onDestroy.
        setContentView(R.layout.message_activity);
        this._unbinder = ButterKnife.bind(this);

        // The view model publishes each Disposable it creates through a LiveData, and each one is
        // added here so disposal tied to this activity also cancels the view model's requests.
        mViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        mViewModel.getDisposeable().observe(MessageActivity.this, disposable -> {
            this.disposable.add(disposable);
        });

        _context = this;
        // Keeps the display awake while a message is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent _intent = getIntent();
        if (_intent != null) {
            String msgGuid = _intent.getStringExtra("MESSAGE_GUID_EXTRA");
            // A non-empty GUID extra triggers a server fetch; this observer handles only the
            // failure case, and the shown data comes from the getMessage observer further down.
            if (msgGuid != null && !msgGuid.isEmpty()) {
                Crashlytics.getInstance().log(Log.DEBUG, TAG, "Received messageGuid: " + msgGuid);
                mViewModel.fetchMessage(msgGuid).observe(this, response -> {
                    if (!response.didSucceed()) {
                        Throwable error = response.getError();
                        Log.d(TAG, error.toString());
                        // Unknown-host and refused-connection errors also get the offline dialog;
                        // any failure hides the message, shows the network error layout, and logs
                        // and records the error.
                        if (error instanceof UnknownHostException || error instanceof HttpHostConnectException) {
                            DialogHelper.showInternetDisconnected(this);
                        }
                        vAnchor.setVisibility(View.GONE);
                        vNetworkError.setVisibility(View.VISIBLE);

                        Crashlytics.getInstance().log("Failed to Fetch Message.");
                        Crashlytics.getInstance().recordException(error);
                        if (vAnchor != null) {
                            SnackbarHelper.showExceptionSnackbar(vAnchor, "Failed to Fetch Message.", Snackbar.LENGTH_SHORT);
                        }
                    }
                });
            } else {
                // Without a GUID extra the caller must pass the whole message as a parcelable; if
                // that is missing too, the activity reports RESULT_CANCELED and finishes.
                InboxMessage msgExtra = _intent.getParcelableExtra("MESSAGE_EXTRA");
                Crashlytics.getInstance().log(Log.DEBUG, TAG, "Received Parcelable messageGuid: " + msgGuid);
                if (msgExtra != null) {
                    msgGuid = msgExtra.realmGet$messageGuid();
                } else {
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                }
            }
            // Both branches reach this point, and bind runs for each message value the view model
            // emits for this GUID.
            mViewModel.getMessage(msgGuid).observe(
                    this,
                    message -> bind(this, message));
        }
    }

    /**
     * Fills every view from one message and attaches the click listeners; since setOnClickListener
     * replaces any earlier listener, a repeated bind does not stack handlers. Exceptions escaping
     * the steps are passed to ExceptionHelper.handleException instead of crashing the screen.
     */
    private void bind(MessageActivity activity, InboxMessage message) {
        try {

            // Enter and Exit messages get a visible type badge, tinted dark green for Enter and
            // dark red for Exit; every other type hides the badge.
            if (message.realmGet$messageType().equalsIgnoreCase("Enter") || message.realmGet$messageType().equalsIgnoreCase("Exit")) {
                tvMessageType.setText(message.realmGet$messageType());
                tvMessageType.setVisibility(View.VISIBLE);

                // Above Lollipop the existing background drawable is tinted, so its shape is kept;
                // on Lollipop and below the background is replaced with a plain colour.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                    tvMessageType.setBackgroundTintList(ContextCompat.getColorStateList(activity, message.realmGet$messageType()
                            .equalsIgnoreCase("Enter") ? R.color.colorDarkGreen : R.color.colorDarkRed));
                } else {
                    tvMessageType.setBackgroundColor(ContextCompat.getColor(activity, message.realmGet$messageType()
                            .equalsIgnoreCase("Enter") ? R.color.colorDarkGreen : R.color.colorDarkRed));
                }
            } else {
                tvMessageType.setVisibility(View.GONE);
            }

            Log.d(TAG, "Link1Url: " + message.realmGet$Link1Url());

            // The external link button is visible only when Link1Url is non-empty, Link1Name is
            // exactly "View Ticket" and AppData enables support tickets in the app; in every other
            // case it is hidden.
            if (StringHelper.isNullOrEmpty(message.realmGet$Link1Url())) {
                btnExternalLink.setVisibility(View.GONE);
            } else {
                if ("View Ticket".equals(message.realmGet$Link1Name()) && AppData.getInstance().getMobileAppSupportTickets()) {
                    btnExternalLink.setVisibility(View.VISIBLE);
                } else {
                    btnExternalLink.setVisibility(View.GONE);
                }
            }

            // Tapping opens Link1Url with ACTION_VIEW only for the "View Ticket" link name; other
            // names do nothing.
            btnExternalLink.setOnClickListener(v -> {
                switch (message.realmGet$Link1Name()) {
                    case "View Ticket":
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.realmGet$Link1Url())));
                    default:
                        break;
                }
            });

            // Builds the share text from subject, formatted creation date and body, each separated
            // by a single space; for subject "Gate" and body "Opened" the text is "Gate <formatted
            // date> Opened".
            btnShareMessage.setOnClickListener(v -> {

                Intent intent = new Intent();

                CharSequence date = DateFormat.format("EEEE yyyy-MM-dd kk:mm", message.realmGet$creationDate());

                String text = message.realmGet$subject() + " " + date + " " + message.realmGet$body();

                // The file URL is appended on its own line only when it is non-null, non-empty and
                // not the literal text "null".
                if (message.realmGet$fileURL() != null && !message.realmGet$fileURL().equals("null") && !message.realmGet$fileURL().isEmpty()) {
                    text += "\nOpen: " + message.realmGet$fileURL();
                }
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, text);

                // A non-empty thumbnail that does not end in ".png" turns the share into an image
                // share: whatever ivIcon currently shows is drawn into an ARGB bitmap of the
                // view's size and sent along with the text. Otherwise the share is typed
                // text/plain.
                if (!message.realmGet$thumbnail().isEmpty() && !message.realmGet$thumbnail().endsWith(".png")) {

                    // we are cheating and reusing the icon ImageView
                    Bitmap bitmap = Bitmap.createBitmap(ivIcon.getWidth(), ivIcon.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    ivIcon.draw(canvas);
                    FileOutputStream stream = null;
                    try {
                        File cachePath = new File(OpenItemSDK.getContext().getCacheDir(), "images");
                        cachePath.mkdirs();
                        // The same file path is reused each time, so the cache holds only the most
                        // recently shared image.
                        stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            stream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The file is exposed through the FileProvider whose authority is the package
                    // name plus ".fileprovider"; the read-URI grant lets the receiving app open
                    // it, and the MIME type is taken from the provider.
                    File imagePath = new File(OpenItemSDK.getContext().getCacheDir(), "images");
                    File newFile = new File(imagePath, "image.png");
                    Uri contentUri = FileProvider.getUriForFile(OpenItemSDK.getContext(), OpenItemSDK.getContext().getApplicationContext().getPackageName() + ".fileprovider", newFile);

                    if (contentUri != null) {
                        intent.setAction(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                        intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    }
                } else {
                    intent.setType("text/plain");
                }

                // A chooser makes the app picker appear each time instead of going straight to a
                // default handler.
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_mesage_activity_name)));
            });


            // A null or empty subject leaves the TextView's current text in place.
            if (!StringHelper.isNullOrEmpty(message.realmGet$subject())) {
                tvSubject.setText(message.realmGet$subject());
            }

            try {
                tvBody.setLinksClickable(true);

                // makes the date/time stamps in the body clickable
                String regex = "[0-9]{4}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1]) (2[0-3]|[01][0-9]):[0-5][0-9]";
                Pattern p1 = Pattern.compile(regex, Pattern.DOTALL);
                Matcher m = p1.matcher(message.realmGet$body());

                SpannableString ss = new SpannableString(message.realmGet$body());
                // Each match gets its own ClickableSpan running from the match start for the match
                // length, so a 16-character stamp found at offset 10 covers offsets 10 up to 26,
                // end exclusive.
                while (m.find()) {

                    // The matched text is captured inside each pass, so each span opens the sheet
                    // for its own stamp rather than the last one found.
                    String dateRead = m.group();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Log.d(TAG, "Show Events Menu");
                            // Tapping a stamp opens CalendarSheetFragment with the subject, the
                            // full body and that stamp as arguments.
                            CalendarSheetFragment calendarSheetFragment = new CalendarSheetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_EVENT_SUBJECT", message.realmGet$subject());
                            bundle.putString("EXTRA_EVENT_MESSAGE", message.realmGet$body());
                            bundle.putString("EXTRA_EVENT_DATE", dateRead);
                            calendarSheetFragment.setArguments(bundle);
                            calendarSheetFragment.show(getSupportFragmentManager(), "CalendarActionSheet");
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.blue));
                            ds.setUnderlineText(true);
                        }
                    };
                    int startIndexOfTime = m.start();

                    ss.setSpan(clickableSpan, startIndexOfTime, startIndexOfTime + m.group().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvBody.setText(ss);
                // LinkMovementMethod is what routes taps to the ClickableSpans; without it the
                // spans would not respond to clicks.
                tvBody.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // Failures while linkifying are reported silently, so the rest of the message
                // still binds.
                ExceptionHelper.handleExceptionSilent(activity, e);
            }

            CharSequence date = DateFormat.format("EEEE yyyy-MM-dd kk:mm", message.realmGet$creationDate());
            tvDate.setText(date);

            // blockingGet waits on the calling thread until the attachment list is produced, so
            // bind continues only once the attachments are available.
            List<IAttachment> attachments = message.getAttachments().blockingGet();

            AttachmentAdapter adapter = new AttachmentAdapter(attachments);
            // Clicks are handled by attachment type: PDFs and images are downloaded under a
            // millisecond-timestamp file name with the matching extension, support attachments
            // open the ticket details dialog, and links open in whichever app can handle the URL.
            adapter.setOnAttachmentClickListener(attachment -> {
                if (attachment instanceof PDFAttachment) {
                    DownloadHelper.downloadFileFromURL(activity, ((PDFAttachment) attachment).getUrl(), System.currentTimeMillis() + ".pdf");
                } else if (attachment instanceof SupportAttachment) {
                    SupportAttachment s = (SupportAttachment) attachment;

                    TicketDetailsFragment dialog = new TicketDetailsFragment();

                    // The ticket GUID is passed in the dialog's arguments under this key, and the
                    // dialog is shown in a new transaction tagged with TAG.
                    final String SUPPORT_TICKET_GUID = "EXTRA_SUPPORT_TICKET_GUID";
                    Bundle bundle = new Bundle();
                    bundle.putString(SUPPORT_TICKET_GUID, s.getTicketGUID());
                    dialog.setArguments(bundle);
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager.beginTransaction(), TAG);
                    }
                } else if (attachment instanceof LinkAttachment) {
                    LinkAttachment l = (LinkAttachment) attachment;

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(l.getUrl()));
                    // resolveActivity returns null when no installed app handles the URL; in that
                    // case a snackbar is shown instead of calling startActivity, which would throw
                    // ActivityNotFoundException.
                    if (i.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(i);
                    } else {
                        SnackbarHelper.showExceptionSnackbar(vAnchor, "Unable to open link.");
                    }
                } else if (attachment instanceof ImageAttachment) {
                    DownloadHelper.downloadFileFromURL(activity, ((ImageAttachment) attachment).getUrl(), System.currentTimeMillis() + ".png");
                }
            });

            // Attachments scroll horizontally in a single row, and setHasFixedSize lets the
            // RecyclerView skip re-measuring itself when its items change.
            rvAttachments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvAttachments.setHasFixedSize(true);
            rvAttachments.addItemDecoration(new SpacesItemDecoration(16));
            rvAttachments.setAdapter(adapter);

            // The mail icon serves as the placeholder, switched to the missing-portrait image for
            // Enter and Exit messages; with no thumbnail URL that drawable is loaded directly.
            int errorDrawable = R.drawable.mail;
            if (message.realmGet$messageType().equalsIgnoreCase("Enter") || message.realmGet$messageType().equalsIgnoreCase("Exit")) {
                errorDrawable = R.drawable.missing_profile_portrait;
            }
            if (!message.realmGet$thumbnail().isEmpty()) {
                Glide.with(ivIcon.getContext()).
                        load(message.realmGet$thumbnail()).
                        placeholder(errorDrawable).
                        into(ivIcon);
            } else {
                Glide.with(ivIcon.getContext()).
                        load(errorDrawable).
                        into(ivIcon);
            }

            // Tapping the icon opens the thumbnail URL in the zoomable image dialog.
            ivIcon.setOnClickListener(v -> {
                DialogHelper.showZoomableImageDialog(message.realmGet$thumbnail(), null, this);
            });

            // Unlike the badge, the watermark compares the type against string resources; a match
            // shows the large enter or exit image, and anything else clears the image and makes it
            // INVISIBLE so it still takes up its space in the layout.
            if (message.realmGet$messageType().equalsIgnoreCase(getResources().getString(R.string.enter))) {
                Glide.with(ivWatermark.getContext()).
                        load(R.drawable.enter_big).
                        into(ivWatermark);
                ivWatermark.setVisibility(View.VISIBLE);
            } else if (message.realmGet$messageType().equalsIgnoreCase(getResources().getString(R.string.exit_en))) {
                Glide.with(ivWatermark.getContext()).
                        load(R.drawable.exit_big).
                        into(ivWatermark);
                ivWatermark.setVisibility(View.VISIBLE);
            } else {
                ivWatermark.setImageResource(android.R.color.transparent);
                ivWatermark.setVisibility(View.INVISIBLE);
            }

            // Response buttons appear only when the message has response options and none has been
            // selected yet; once a selection is stored, the status label is shown instead.
            if (!StringHelper.isNullOrEmpty(message.realmGet$responseOptions())) {
                RelativeLayout responseOptionContainer = findViewById(R.id.response_buttons);
                if (StringHelper.isNullOrEmpty(message.realmGet$responseOptionSelected())) {

                    // Not Empty
                    // ResponseOptions="Grant Access|Deny Access" where "|" is the delimiter
                    String[] responseOptions = message.realmGet$responseOptions().split("\\|");

                    responseOptionContainer.setVisibility(View.VISIBLE);

                    Button btnYes = findViewById(R.id.btn_yes);
                    Button btnNo = findViewById(R.id.btn_no);

                    // Only the first two options are used: for "Grant Access|Deny Access", btnYes
                    // reads "Grant Access" and btnNo reads "Deny Access", and each button sends
                    // its own text as the response.
                    btnYes.setText(responseOptions[0]);
                    btnNo.setText(responseOptions[1]);

                    responseOptionContainer.setVisibility(View.VISIBLE);
                    btnYes.setOnClickListener(view -> sendResponse(message.realmGet$messageGuid(), responseOptions[0]));

                    btnNo.setOnClickListener(view -> sendResponse(message.realmGet$messageGuid(), responseOptions[1]));
                } else {
                    // Response option has already been selected
                    showResponseOptionSelected(message.realmGet$responseOptionSelected());
                }
            }
            try {
                // A read receipt is sent each time bind reaches this point; failures are only
                // logged and recorded, so they never stop the message from showing.
                InboxHelper.sendReadReceipt(this, message.realmGet$messageGuid());
            } catch (Exception e) {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "Could not send read receipt.");
                Crashlytics.getInstance().recordException(e);
            }

            btnDeleteMessage.setOnClickListener(view -> {
                try {
                    // deleteMessage reports success as a boolean: true closes the screen, false
                    // keeps it open with a retry snackbar on lAnchor, and exceptions are only
                    // recorded.
                    if (mViewModel.deleteMessage(message.realmGet$messageGuid())) {
                        finish();
                    } else {
                        if (lAnchor != null) {
                            SnackbarHelper.showExceptionSnackbar(lAnchor, "Failed to delete message. Please Retry.");
                        }
                    }
                } catch (Exception e) {
                    Crashlytics.getInstance().log("Attempting to Delete a Message");
                    Crashlytics.getInstance().recordException(e);
                }
            });
        } catch (Exception e) {
            ExceptionHelper.handleException(activity, e);
        }
    }

    /**
     * The view with id ivBack closes the screen, reporting RESULT_CANCELED with an empty intent.
     */
    @OnClick(R.id.ivBack)
    void onBack() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here cancels pending fetches and responses when the screen leaves the
        // foreground, and sendResponse's doOnDispose then closes its progress dialog.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is refreshed on every resume.
        Utils.setBanner(this, ivBanner);

        Crashlytics.getInstance().log(Log.INFO, TAG, "Setting screen name: " + TAG);
        // A disposed composite cannot hold new subscriptions, so a fresh one is created here to
        // keep later requests alive.
        if (this.disposable == null || this.disposable.isDisposed()) {
            this.disposable = new CompositeDisposable();
        }
    }

    /**
     * Builds a date action sheet with create, show, copy and cancel buttons. The first three are
     * wired only when found in the layout, while the cancel button is used without a null check.
     */
    private void ShowCalenderMenu(Activity currActivity, InboxMessage currMessage, String messageDate) {
        try
        {
            DisplayMetrics dm = currActivity.getApplicationContext().getResources().getDisplayMetrics();

            final Dialog myDialog = new Dialog(currActivity, R.style.CustomTheme);
            myDialog.setContentView(R.layout.date_event_action_sheet);

            Button btnCreateEvent = myDialog.findViewById(R.id.btnDateEventActionSheetCreateEvent);
            if (btnCreateEvent != null) {
                btnCreateEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateEvent(currMessage.realmGet$body());
                    }
                });
            }

            Button btnShowCalender = myDialog.findViewById(R.id.btnDateEventActionSheetShowCalender);
            if (btnShowCalender != null) {
                btnShowCalender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowInCalender(messageDate, currActivity);
                    }
                });
            }

            Button btnCopyEvent = myDialog.findViewById(R.id.btnDateEventActionSheetCopyEvent);
            if (btnCopyEvent != null) {
                btnCopyEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CopyEvent(currMessage, myDialog);
                    }
                });
            }

            Button btnCancel = myDialog.findViewById(R.id.btnDateEventActionSheetCancel);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                }
            });


            // Full display width and bottom gravity make the dialog sit along the bottom edge like
            // a sheet.
            myDialog.getWindow().getAttributes().width = dm.widthPixels;
            myDialog.getWindow().setGravity(Gravity.BOTTOM);

            // A failure to show the dialog is handled apart from setup failures, both through
            // ExceptionHelper.
            try {
                myDialog.show();
            } catch (Throwable e) {
                ExceptionHelper.handleException(currActivity, e);
            }
        } catch (Exception e) {
            ExceptionHelper.handleException(this, e);
        }
    }

    private void CreateEvent(String body) {
        // Runs only when PermissionHelper reports READ_CALENDAR and then WRITE_CALENDAR as
        // granted; because of the && the write check runs only after the read check passes.
        if (PermissionHelper.isPermissionGrantedAndRequest(_context, this, Manifest.permission.READ_CALENDAR)
                && PermissionHelper.isPermissionGrantedAndRequest(_context, this, Manifest.permission.WRITE_CALENDAR)) {

            {
                // The body is split on CRLF, and its first line becomes the title in the insert
                // intent below.
                String[] lines = body.split("\\r\\n");
                Calendar beginTime = Calendar.getInstance();
                beginTime.set(2012, 9, 14, 7, 30);
                long startMillis = beginTime.getTimeInMillis();
                Calendar endTime = Calendar.getInstance();
                endTime.set(2012, 9, 14, 8, 45);
                long endMillis = endTime.getTimeInMillis();

                // An event row is inserted directly through the ContentResolver before the
                // calendar app's own insert screen is opened with the intent below.
                ContentResolver cr = getContentResolver();
                ContentValues values = new ContentValues();

                TimeZone timeZone = TimeZone.getDefault();
                values.put(CalendarContract.Events.DTSTART, startMillis);
                values.put(CalendarContract.Events.DTEND, endMillis);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
                values.put(CalendarContract.Events.TITLE, "Test this ");
                values.put(CalendarContract.Events.DESCRIPTION, "test description");
                values.put(CalendarContract.Events.CALENDAR_ID, 3);
                cr.insert(CalendarContract.Events.CONTENT_URI, values).getLastPathSegment();

                String[] projection = new String[]{
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.ACCOUNT_NAME,
                        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        CalendarContract.Calendars.NAME,
                        CalendarContract.Calendars.CALENDAR_COLOR};

                managedQuery(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);

                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setType("vnd.android.cursor.item/event")
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                        .putExtra(CalendarContract.Events.ALL_DAY, false)
                        .putExtra(CalendarContract.Events.TITLE, lines[0].toString())
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, "Earth")
                        .putExtra(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=10")
                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                        .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);

                startActivity(intent);
            }
        }
    }

    /**
     * Splits a stamp into date and time. The date is parsed with "yyyy-MM-dd", which reads from
     * the start of the text and ignores the trailing time, and the time is the text after the
     * first space, parsed with "hh:mm". A parse failure is printed and leaves that value null, and
     * both values then go to showDatePicker.
     */
    private void ShowInCalender(String messageDate, Activity currActivity) {
        String dateInString = messageDate;
        SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = formatterDate.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String dateTime[] = messageDate.split(" ");
        String timeInString = dateTime[1];
        SimpleDateFormat formatterTime = new SimpleDateFormat("hh:mm");
        Date time = null;

        try {
            time = formatterTime.parse(timeInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Create the dialog
        showDatePicker(_context, date, time);
    }

    /**
     * Copies the message body as plain text with the subject as the clip label, then hides the
     * action sheet instead of dismissing it.
     */
    private void CopyEvent(InboxMessage currMessage, Dialog myDialog) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(currMessage.realmGet$subject(), currMessage.realmGet$body());
            clipboard.setPrimaryClip(clip);
            myDialog.hide();
        } catch (Exception e) {
            ExceptionHelper.handleException(this, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings so the view fields no longer reference the destroyed
        // layout.
        if (this._unbinder != null) {
            this._unbinder.unbind();
        }
    }

    /**
     * Shows a SublimePicker inside an AlertDialog, preset to the given day with single-date
     * selection and to the hour and minute of the given time; a null context returns at once. Both
     * listener callbacks only close the dialog, and any exception during setup is recorded to
     * Crashlytics.
     */
    public void showDatePicker(Context context, Date date, Date time) {

        if (context == null) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        try {
            SublimePicker sublimePicker = new SublimePicker(context);
            SublimeOptions options = new SublimeOptions();

            options.setCanPickDateRange(false);
            options.setDateParams(cal);
            options.setTimeParams(time.getHours(), time.getMinutes(), true);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog dialog = builder.create();

            final SublimeListenerAdapter sublimeListener = new SublimeListenerAdapter() {
                @Override
                public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                    dialog.dismiss();
                }

                @Override
                public void onCancelled() {
                    dialog.dismiss();
                }
            };

            sublimePicker.initializePicker(options, sublimeListener);

            dialog.setView(sublimePicker);
            dialog.show();
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Hides the buttons and shows a status label. "Grant Access" or "Access Granted" in any case
     * shows "Access Granted" in the success colour, "Deny Access" or "Access Denied" shows "Access
     * Denied" in the important colour, and any other text is shown unchanged in the info colour.
     */
    private void showResponseOptionSelected(String responseOption) {
        responseButtonsLayout.setVisibility(View.GONE);
        tv_response_selected.setVisibility(View.VISIBLE);
        if (c_GrantAccess.equalsIgnoreCase(responseOption) || c_AccessGranted.equalsIgnoreCase(responseOption)) {
            tv_response_selected.setText(c_AccessGranted);
            tv_response_selected.setTextColor(getResources().getColor(R.color.success));
        } else if (c_AccessDenied.equalsIgnoreCase(responseOption) || c_DenyAccess.equalsIgnoreCase(responseOption)) {
            tv_response_selected.setText(c_AccessDenied);
            tv_response_selected.setTextColor(getResources().getColor(R.color.important));
        } else {
            tv_response_selected.setText(responseOption);
            tv_response_selected.setTextColor(getResources().getColor(R.color.info));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        View v = findViewById(android.R.id.content);
        switch (requestCode) {
            // Only request code 176 is handled, and only a granted first result shows the
            // confirmation snackbar; denials produce no message.
            case 176:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String msg_granted = getResources().getString(R.string.granted_message);
                    if (v != null) {
                        SnackbarHelper.showSnackbar(v, msg_granted, Snackbar.LENGTH_LONG);
                    }
                }
        }
    }

    /**
     * Posts the chosen option for a message and shows a progress dialog until the call settles or
     * is disposed. A reply with ReturnCode 200 is shown in an alert, stored on the Realm record as
     * the selected option and rendered as the status label. Any other code shows an error alert
     * but still renders the reply text, which also hides the buttons.
     */
    public void sendResponse(String messageGuid, String response) {
        ProgressDialog progressDialog = new ProgressDialog(MessageActivity.this);
        progressDialog.setTitle(getResources().getString(R.string.sending_response));
        progressDialog.show();

        try {
            // The request runs on the IO scheduler and results arrive on the main thread, so the
            // views and the Realm write below are handled on the UI thread.
            Disposable disposable = MessageAPI.sendResponse(messageGuid, response)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnDispose(() -> {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    })
                    .subscribe(
                            result -> {
                                try {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // result.Error carries failures delivered inside a normal
                                    // emission; connectivity errors get the offline dialog and
                                    // others go to ExceptionHelper, while errors thrown through
                                    // the stream reach the error callback below.
                                    if (result.Error == null) {
                                        JSONObject obj = result.JSONObjectResult;
                                        int returnCode = obj.getInt("ReturnCode");
                                        String message = obj.getString("Message");
                                        if (returnCode == 200) {
                                            Log.d(TAG, "Response Sent to the Server: " + message);
                                            DialogHelper.showAlertDialog(MessageActivity.this, "", message);
                                            // The value stored is the server's Message text rather
                                            // than the tapped option, so on the next bind the
                                            // selection is non-empty and the buttons stay hidden;
                                            // the Realm instance is opened only for this write and
                                            // closed after the transaction.
                                            final Realm realm = Realm.getDefaultInstance();
                                            realm.executeTransaction(realm1 -> {
                                                InboxMessage inboxMessage = realm.where(InboxMessage.class).equalTo("messageGuid", messageGuid).findFirst();
                                                if (inboxMessage != null) {
                                                    inboxMessage.setResponseOptionSelected(message);
                                                }
                                            });
                                            realm.close();
                                            showResponseOptionSelected(message);
                                        } else {
                                            String msgOops = getResources().getString(R.string.error);
                                            DialogHelper.showAlertDialog(MessageActivity.this, msgOops, message);
                                            showResponseOptionSelected(message);
                                        }
                                    } else if (result.Error instanceof UnknownHostException || result.Error instanceof HttpHostConnectException) {
                                        DialogHelper.showInternetDisconnected(this);
                                    } else {
                                        ExceptionHelper.handleException(this, result.Error);
                                    }
                                } catch (Exception e) {
                                    ExceptionHelper.handleException(this, e);
                                }
                            },
                            error -> {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Crashlytics.getInstance().log("Failed to Send Message Response: Message GUID -> " + messageGuid);
                                Crashlytics.getInstance().recordException(error);
                                if (vAnchor != null) {
                                    SnackbarHelper.showExceptionSnackbar(vAnchor, R.string.error_sending_response, Snackbar.LENGTH_SHORT);
                                }
                            });
            // Added to the shared composite so that onStop cancels an in-flight response.
            this.disposable.add(disposable);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure while building the request is reported with the same snackbar as
            // a failed send.
            if (vAnchor != null) {
                SnackbarHelper.showExceptionSnackbar(vAnchor, R.string.error_sending_response, Snackbar.LENGTH_SHORT);
            }
        }
    }
}
