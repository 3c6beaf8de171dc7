/*
 * Keeps a Realm-backed list of inbox messages in step with the server. loadPage writes each
 * fetched page into Realm, and the adapter, built on a live query, redraws from Realm rather than
 * from the network result. The tag buttons and the search box only change mTag or mSearch and swap
 * in a new query; the search text is also sent with page requests. The paging state in mLoaded,
 * mLoading and mLastPage is shared by the scroll listener, pull-to-refresh and onResume, and all
 * three go through loadPage. Selection lives in the adapter, and this fragment acts on it through
 * the action bar.
 */
package com.galvanix.accesscontrol.modules.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.InboxBinding;
import com.galvanix.accesscontrol.databinding.InboxFilterBinding;
import com.galvanix.accesscontrol.models.RouterViewModel;
import com.galvanix.accesscontrol.modules.inbox.adapters.InboxAdapter;
import com.galvanix.accesscontrol.modules.inbox.api.delete_messages.DeleteMessages;
import com.galvanix.accesscontrol.modules.inbox.api.request_messages.RequestMessages;
import com.galvanix.accesscontrol.modules.inbox.utils.InboxHelper;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The inbox tab: the messages the server holds for the resident, fetched a page at a time into
 * Realm and listed from there, newest first, by message tag and search text. Pull down to fetch
 * again, scroll to the end for the next page, tap to read, long press to select messages to delete
 * or mark as read.
 */
public class InboxFragment extends Fragment implements InboxAdapter.Listener {
    private static final String TAG = "InboxFragment";
    /**
     * A page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    private static final String[] FILTERS = {null, InboxMessage.TAG_GENERAL, InboxMessage.TAG_URGENT,
            InboxMessage.TAG_COURTESY, InboxMessage.TAG_PROMOTIONS};

    private InboxBinding binding;
    private Realm mRealm;
    private InboxAdapter mAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private String mTag;
    private String mSearch = "";
    /**
     * Offset for the next page, that is, how many messages the pages fetched so far covered.
     */
    private int mLoaded;
    /**
     * True while a request is in flight; loadPage ignores calls until it clears.
     */
    private boolean mLoading;
    /**
     * Set when a page came back short; while it holds, only a fetch from 0 runs.
     */
    private boolean mLastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();
        // An opened push message about a message (tag "ContactMessage", its guid the url's last
        // segment) opens that message; the message screen fetches it from the estate.
        ViewModelProviders.of(getActivity()).get(RouterViewModel.class).onRoute().observe(this, route -> {
            // Routes already handled, or not about a message, are left alone; the tag is checked
            // with peek, and the event is taken with getEvent only after both checks pass.
            if (route.isHandled() || !"ContactMessage".equalsIgnoreCase(route.peek().getTag())) return;
            // The guid is the url's last path segment, e.g. a url ending in /messages/abc gives
            // abc.
            String[] url = String.valueOf(route.getEvent().getDetails().get("url")).split("/");
            startActivity(new Intent(getContext(), MessageActivity.class).putExtra(AppData.MESSAGE_GUID_EXTRA, url[url.length - 1]));
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InboxBinding.inflate(inflater, container, false);
        // The adapter gets a live query, so rows follow Realm writes from loadPage, deletes and
        // read marks without a manual refresh.
        mAdapter = new InboxAdapter(query(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerInbox.setLayoutManager(layoutManager);
        binding.recyclerInbox.setAdapter(mAdapter);
        binding.recyclerInbox.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that has reached the bottom asks for the next page,
                // starting at the count already loaded.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadPage(mLoaded);
            }
        });
        // Pull-to-refresh starts again from offset 0, which still runs after the last page was
        // reached.
        binding.swipeRefreshContainer.setOnRefreshListener(() -> loadPage(0));
        binding.recycleFilter.setVisibility(View.GONE);
        binding.inboxActionBar.setVisibility(View.GONE);

        for (String tag : FILTERS) {
            InboxFilterBinding filter = InboxFilterBinding.inflate(inflater, binding.inboxFilterBar, true);
            // Every button is inflated from the same layout, so without this the copies would
            // share one id.
            filter.inboxFilter.setId(View.generateViewId());
            // A null entry is the All button; a tag shows with only its first letter capitalised,
            // e.g. URGENT as Urgent.
            filter.inboxFilter.setText(tag == null ? getString(R.string.inbox_all) : tag.charAt(0) + tag.substring(1).toLowerCase());
            // Only All starts checked, which matches mTag's initial null.
            filter.inboxFilter.setChecked(tag == null);
            filter.inboxFilter.setOnCheckedChangeListener((button, checked) -> {
                // Unchecking does nothing, so only the newly chosen tag sets mTag and requeries.
                if (checked) {
                    mTag = tag;
                    mAdapter.updateData(query());
                }
            });
        }
        binding.etSearchInbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so a search of only spaces removes the
                // search condition.
                mSearch = s.toString().trim();
                mAdapter.updateData(query());
            }
        });
        binding.tvDelete.setOnClickListener(v -> deleteSelected());
        binding.tvMarkAsRead.setOnClickListener(v -> markSelectedAsRead());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen fetches the first page again.
        loadPage(0);
    }

    @Override
    public void onDestroy() {
        // The requests are disposed before Realm closes, so a late result cannot write to a closed
        // Realm.
        mDisposables.clear();
        mRealm.close();
        super.onDestroy();
    }

    /** The stored messages the filter and search allow, newest first. */
    private RealmResults<InboxMessage> query() {
        RealmQuery<InboxMessage> query = mRealm.where(InboxMessage.class)
                .equalTo(InboxMessage.FIELD_MARKED_AS_DELETED, false)
                .equalTo(InboxMessage.FIELD_ACTIVE, true);
        // A null tag, meaning All, adds no condition.
        if (mTag != null) query.equalTo(InboxMessage.FIELD_MESSAGE_TAG, mTag);
        if (!mSearch.isEmpty()) {
            // The group matches subject OR body, case-insensitively, and is ANDed with the earlier
            // conditions.
            query.beginGroup()
                    .contains(InboxMessage.FIELD_SUBJECT, mSearch, Case.INSENSITIVE)
                    .or().contains(InboxMessage.FIELD_BODY, mSearch, Case.INSENSITIVE)
                    .endGroup();
        }
        return query.sort(InboxMessage.FIELD_CREATION_DATE, Sort.DESCENDING).findAll();
    }

    /** Fetches the page of messages from the given offset and stores it; 0 starts again. */
    private void loadPage(int start) {
        // mLastPage never blocks a start of 0, so refresh works after the end; any call made
        // during a request is dropped.
        if (mLoading || (start > 0 && mLastPage)) return;
        mLoading = true;
        binding.progressLoading.setVisibility(View.VISIBLE);
        mDisposables.add(new RequestMessages().request(start, PAGE_SIZE, mSearch, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mLoading = false;
                    // binding is assigned only in onCreateView, hence the check.
                    if (binding != null) {
                        binding.progressLoading.setVisibility(View.GONE);
                        binding.swipeRefreshContainer.setRefreshing(false);
                    }
                })
                .subscribe(result -> {
                    List<InboxMessage> messages = result.getMessages();
                    // copyToRealmOrUpdate updates messages already stored with the same primary
                    // key instead of adding duplicates.
                    mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(messages));
                    // E.g. start 20 with 20 messages gives 40, and another page may follow; 7
                    // messages gives 27 and sets mLastPage.
                    mLoaded = start + messages.size();
                    mLastPage = messages.size() < PAGE_SIZE;
                }, error -> {
                    Crashlytics.getInstance().recordException(error);
                    // The list keeps what Realm already holds; only a snackbar reports the
                    // failure.
                    SnackbarHelper.showExceptionSnackbar(binding.getRoot(), getString(R.string.inbox_load_error), Snackbar.LENGTH_SHORT);
                }));
    }

    @Override
    public void onOpen(InboxMessage message) {
        // An unmanaged copy goes into the Intent, detached from this fragment's Realm.
        startActivity(new Intent(getContext(), MessageActivity.class).putExtra("MESSAGE_EXTRA", mRealm.copyFromRealm(message)));
    }

    @Override
    public void onSelectionChanged(Set<String> selected) {
        // The action bar is shown exactly while at least one message is selected.
        binding.inboxActionBar.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private List<InboxMessage> selectedMessages() {
        List<InboxMessage> messages = new ArrayList<>();
        // Guids with no stored message are skipped, so the result can be shorter than the
        // selection.
        for (String guid : mAdapter.getSelected()) {
            InboxMessage message = mRealm.where(InboxMessage.class).equalTo(InboxMessage.FIELD_MESSAGE_GUID, guid).findFirst();
            if (message != null) messages.add(message);
        }
        return messages;
    }

    private void deleteSelected() {
        List<InboxMessage> messages = selectedMessages();
        // The server gets unmanaged copies; the managed records stay in Realm until the server
        // agrees.
        mDisposables.add(new DeleteMessages(null, null).delete(mRealm.copyFromRealm(messages))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Records are removed locally and the selection cleared only on success; on
                    // failure both stay, so the user can retry.
                    mRealm.executeTransaction(realm -> {
                        for (InboxMessage message : messages) message.deleteFromRealm();
                    });
                    mAdapter.clearSelection();
                }, error -> {
                    Crashlytics.getInstance().recordException(error);
                    SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Failed to delete message. Please Retry.");
                }));
    }

    private void markSelectedAsRead() {
        for (InboxMessage message : selectedMessages()) {
            // Each message is marked in its own transaction before its receipt is sent.
            mRealm.executeTransaction(realm -> message.setRead(true));
            InboxHelper.sendReadReceipt(getContext(), message.getMessageGuid());
        }
        // Clearing also calls back into this fragment, which hides the action bar.
        mAdapter.clearSelection();
    }
}
