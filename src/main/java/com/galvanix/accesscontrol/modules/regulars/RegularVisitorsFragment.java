/*
 * Shows the list of regular visitors and lets the user search it, pull to refresh, switch a
 * visitor's schedule on or off, remove inactive regulars and open the add dialogs. Control flows
 * one way. User actions mark a row as loading and call the view model. The view model answers
 * through five LiveData streams, observed in onCreate, and the result handlers update the views.
 * Most add and remove handlers then force a refresh. The binding is set in onCreateView and is
 * checked for null by each handler that touches views. The adapter is created lazily by the first
 * bindRegulars call and reused for the life of the fragment, even when the view is recreated.
 * onCreate must run before bind, because bind and the click handlers use the view model and the
 * bottom sheet that onCreate builds.
 */
package com.galvanix.accesscontrol.modules.regulars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.controls.access.VerticalSpacingDecorator;
import com.galvanix.accesscontrol.databinding.FragmentRegularVisitorsBinding;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.regulars.adapters.RegularVisitorsAdapter;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleException;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RefreshResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveRegularResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.RemoveScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.accesscontrol.modules.regulars.ui.AddRegularVisitorBottomSheet;
import com.galvanix.accesscontrol.modules.regulars.ui.InactiveRegularBottomSheet;
import com.galvanix.accesscontrol.modules.regulars.viewmodel.RegularVisitorsViewModel;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.RecycleViewItemClickListener;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.StringHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;
import com.garbezo.openitemcore.lib.utils.actions.UIAction;
import com.garbezo.openitemcore.ui.PaddingDecorator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.OrderedRealmCollection;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegularVisitorsFragment extends ModuleFragment {

    /**
     * Argument key read by isEmbedded. When there is no arguments bundle at all, the fragment
     * counts as embedded. When a bundle exists but lacks this key, getBoolean returns false and
     * the standalone toolbar is shown.
     */
    public final static String EXTRA_EMBEDDED = "EXTRA_EMBEDDED";

    private final static String TAG = "RegularVisitorsFragment";
    /**
     * Assigned in onCreateView. Every method that touches views returns early while it is null.
     */
    private FragmentRegularVisitorsBinding binding;
    /**
     * Built on the first bindRegulars call and kept afterwards; later result lists are pushed into
     * it with updateData instead of creating a new adapter.
     */
    private RegularVisitorsAdapter mAdapter;
    /**
     * Built once in onCreate with one or two actions, and shown by showActionSheet from any of the
     * four add buttons.
     */
    private AddRegularVisitorBottomSheet mAddRegularModal;
    private RegularVisitorsViewModel mViewModel;

    /**
     * Holds the search-input subscription made in bind; disposed and nulled in onDestroy.
     */
    private CompositeDisposable mDisposableViews;
    /**
     * Container from the older RxJava package, created in onCreate and disposed in onDestroy
     * alongside mDisposableViews.
     */
    private io.reactivex.disposables.CompositeDisposable mDisposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        mViewModel = ViewModelProviders.of(this)
                .get(RegularVisitorsViewModel.class);
        mDisposables = new io.reactivex.disposables.CompositeDisposable();
        mDisposableViews = new CompositeDisposable();
        // This action is always added. It opens the dialog for choosing an existing visitor, and
        // dismissing that dialog forces a refresh whether or not anything was added.
        mAddRegularModal = new AddRegularVisitorBottomSheet()
                .addAction(new UIAction("Existing Visitor",
                        R.drawable.ic_door_24, view -> {
                    try {
                        // The manager comes from the host activity. A null manager is recorded as
                        // an exception instead of throwing, so the tap does nothing visible.
                        FragmentManager fragmentManager = UIHelper.getSupportFragmentManager(
                                RegularVisitorsFragment.this.getActivity());
                        if (fragmentManager != null) {
                            AddVisitorAsRegularFragment startFragment = new AddVisitorAsRegularFragment();
                            startFragment.setOnDismissListener(() -> {
                                refresh(true);
                            });
                            startFragment.show(fragmentManager.beginTransaction(), "AddPossible");
                        } else {
                            Crashlytics.getInstance().log("Show AddVisitorAsARegular...");
                            Crashlytics.getInstance().recordException(
                                    new Exception("Show AddVisitorAsARegular: " +
                                            "Fragment Manager nullPointerException"));
                        }
                    } catch (Exception e) {
                        // Any exception while building or showing the dialog is recorded and
                        // swallowed, so a failed tap never crashes the screen.
                        Crashlytics.getInstance().recordException(e);
                    }
                }));
        // The second action appears only when the app configuration supplies a non-empty name, and
        // that same name becomes the action's label.
        if (!StringHelper.isNullOrEmpty(AppData.getInstance().
                getMobileAppProspectiveVisitorName())) {
            mAddRegularModal.addAction(new UIAction(AppData.getInstance().
                    getMobileAppProspectiveVisitorName(),
                    R.drawable.ic_identity_24, view -> {
                try {
                    FragmentManager fragmentManager = UIHelper.getSupportFragmentManager
                            (RegularVisitorsFragment.this.getActivity());
                    if (fragmentManager != null) {
                        AddProspectiveRegularFragment startFragment = new AddProspectiveRegularFragment();
                        startFragment.setOnDismissListener(() -> {
                            refresh(true);
                        });
                        startFragment.show(fragmentManager.beginTransaction(), "AddProspective");
                    } else {
                        Crashlytics.getInstance().log("Show AddProspectiveRegularFragment...");
                        Crashlytics.getInstance().recordException(
                                new Exception("Show AddProspectiveRegularFragment: Fragment Manager nullPointerException"));
                    }
                } catch (Exception e) {
                    Crashlytics.getInstance().recordException(e);
                }
            }));
        }
        //Handle Search
        mViewModel.onSearch.observe(this, result ->
                RegularVisitorsFragment.this.onSearch(result));

        //Handle Refresh
        mViewModel.onRefresh.observe(this, event ->
                RegularVisitorsFragment.this.onRefresh(event));

        //Handle Add Schedule Result
        mViewModel.onAddSchedule.observe(this, event ->
                RegularVisitorsFragment.this.onAddSchedule(event));

        //Handle Remove Schedule Result
        mViewModel.onRemoveSchedule.observe(this, event ->
                RegularVisitorsFragment.this.onRemoveSchedule(event));

        //Handle Remove Regular Result
        mViewModel.onRemoveRegular.observe(this, event ->
                RegularVisitorsFragment.this.onRemoveRegular(event));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment framework attaches the returned
        // root view itself.
        binding = FragmentRegularVisitorsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Reveals the list and both add buttons. It is null-checked because it is called from result
     * handlers.
     */
    private void showRegulars() {
        if (binding != null) {
            binding.btnAddRegular.setVisibility(View.VISIBLE);
            binding.lRegulars.setVisibility(View.VISIBLE);
            binding.btnAddToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws every row on each resume, for example after a dialog shown over this screen
        // closes.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Picks one of four screens. No error, zero results and an empty query shows the "no regulars"
     * placeholder. No error with any other count shows the list. An error that still has results
     * shows the list plus a warning snackbar. An error without results shows the error panel with
     * retry. Example: count 0 with query "" shows lNoRegulars, while count 0 with query "ab" shows
     * the list with zero rows, so the search box stays reachable.
     */
    private void onSearch(SearchResult<RegularVisitorContract> searchResult) {
        if (binding == null) return;

        // The spinner is hidden for every outcome, including a null result, which leaves the other
        // views untouched.
        binding.loading.setVisibility(View.GONE);
        if (searchResult != null) {
            if (searchResult.getError() == null) {
                binding.lLoadingError.setVisibility(View.GONE);
                // Both conditions are needed to tell "no regulars exist" apart from "the search
                // matched nothing".
                if ((searchResult.getCount() == 0) &&
                        StringHelper.isNullOrEmpty(searchResult.getQuery())) {
                    binding.lRegulars.setVisibility(View.GONE);
                    binding.lNoRegulars.setVisibility(View.VISIBLE);
                } else {
                    binding.lNoRegulars.setVisibility(View.GONE);
                    showRegulars();
                    bindRegulars(searchResult.getResults());
                }
            } else {
                // When the model still returns results despite the error, the list stays usable
                // and only a warning is shown; unlike showRegulars, the toolbar add button is not
                // touched here.
                if ((searchResult.getError() != null) &&
                        (searchResult.getResults() != null)) {
                    binding.btnAddRegular.setVisibility(View.VISIBLE);
                    binding.lRegulars.setVisibility(View.VISIBLE);
                    bindRegulars(searchResult.getResults());
                    SnackbarHelper.showWarningSnackbar(binding.getRoot(), "Unable to Sync Regular Visitors");
                } else {
                    Log.d(TAG, "Exception: " + searchResult.getError());
                    binding.lLoadingError.setVisibility(View.VISIBLE);
                    // setOnClickListener replaces any earlier listener, so repeated errors leave
                    // just one retry handler. The handler re-shows the spinner and calls the
                    // argument-less refresh.
                    binding.btnRetry.setOnClickListener(view -> {
                        if (mViewModel != null) {
                            binding.loading.setVisibility(View.VISIBLE);
                            mViewModel.refresh();
                        }
                    });
                }
            }
        }
    }

    /**
     * Only switches off the two refresh indicators. In this class the list itself is rebound only
     * in onSearch.
     */
    private void onRefresh(Event < RefreshResult > refreshResult) {
        if (binding == null) return;
        if (refreshResult == null) return;
        // Returns when isHandled reports true, so a value replayed to a new observer does no UI
        // work again.
        if (refreshResult.isHandled()) return;

        RefreshResult result = refreshResult.getEvent();

        binding.refresh.setVisibility(View.INVISIBLE);
        binding.refresher.setRefreshing(false);
    }

    /**
     * Clears the row's loading flag in every case. On success it forces a refresh and opens the
     * schedule details in CREATED mode. On failure it logs the error, records it and shows a
     * snackbar.
     */
    private void onAddSchedule(Event < AddScheduleResult > addScheduleEvent) {
        if (addScheduleEvent == null) return;
        if (addScheduleEvent.isHandled()) return;

        AddScheduleResult addResult = addScheduleEvent.getEvent();
        if (addResult == null) return;
        if (binding == null) return;
        if (mAdapter != null) {
            // Queued on the list's message queue instead of run inline, so notifyDataSetChanged
            // does not run inside a layout or scroll callback. Exceptions thrown there are
            // discarded.
            binding.regulars.post(() -> {
                try {
                    mAdapter.setLoading(addResult.getVisitorGUID(), false);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    //Just Ignore
                }
            });
        }

        if (addResult.getError() == null) {
            refresh(true);
            showScheduleDetails(addResult.getVisitorGUID(), SCHEDULE_ACTION.CREATED);
        } else {
            Log.d(TAG, "Exception: " + addResult.getError().toString());
            Crashlytics.getInstance().recordException(addResult.getError());
            // An AddScheduleException is shown through its toString via the "" + concatenation;
            // every other error type gets a generic retry message.
            if (addResult.getError() instanceof AddScheduleException) {
                SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "" +
                        addResult.getError());
            } else {
                SnackbarHelper.showExceptionSnackbar(binding.getRoot(),
                        "Unable to Add Visitor Schedule: Please Retry.");
            }
        }
    }

    /**
     * Same flow as onAddSchedule, except that the forced refresh runs whether or not the removal
     * failed, and no details dialog opens.
     */
    private void onRemoveSchedule(Event < RemoveScheduleResult > removeScheduleEvent) {
        if (removeScheduleEvent == null) return;
        if (removeScheduleEvent.isHandled()) return;

        RemoveScheduleResult removeResult = removeScheduleEvent.getEvent();
        if (removeResult == null) return;
        if (binding == null) return;

        if (mAdapter != null) {
            binding.regulars.post(() -> {
                try {
                    mAdapter.setLoading(removeResult.getVisitorGUID(), false);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    //Just Ignore
                }
            });
        }
        if (removeResult.getError() != null) {
            Log.d(TAG, "Exception: " + removeResult.getError());
            Crashlytics.getInstance().recordException(removeResult.getError());
            SnackbarHelper.showExceptionSnackbar(binding.getRoot(),
                    "Unable to Remove Visitor Schedule: Please Retry.");
        }
        // Reached on success and on failure alike, so the rows are reloaded either way.
        refresh(true);
    }

    /**
     * Mirrors onRemoveSchedule for removing a whole regular: clear the loading flag, report any
     * error, then always force a refresh.
     */
    private void onRemoveRegular(Event < RemoveRegularResult > removeRegularEvent) {
        if (removeRegularEvent == null) return;
        if (removeRegularEvent.isHandled()) return;

        RemoveRegularResult removeResult = removeRegularEvent.getEvent();
        if (removeResult == null) return;
        if (binding == null) return;

        if (mAdapter != null) {
            binding.regulars.post(() -> {
                try {
                    mAdapter.setLoading(removeResult.getVisitorGUID(), false);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    //Just Ignore
                }
            });
        }
        if (removeResult.getError() != null) {
            Log.d(TAG, "Exception: " + removeResult.getError());
            Crashlytics.getInstance().recordException(removeResult.getError());
            SnackbarHelper.showExceptionSnackbar(binding.getRoot(),
                    "Unable to Remove Regular Visitor: Please Retry.");
        }
        refresh(true);
    }

    /**
     * The isAdded check stops quick taps on the add buttons from showing the same bottom sheet
     * instance twice; DialogFragment.show on an already added fragment throws.
     */
    private void showActionSheet(View view) {
        FragmentManager fragmentManager = UIHelper.getSupportFragmentManager
                (RegularVisitorsFragment.this.getActivity());
        if ((fragmentManager != null) && (!mAddRegularModal.isAdded())) {
            mAddRegularModal.show(fragmentManager, "AddRegularVisitorBottomSheet");
        }
    }

    /**
     * Selects which action string showScheduleDetails puts into the dialog's arguments.
     */
    private enum SCHEDULE_ACTION {
        CREATED,
        MODIFY
    }

    /**
     * Opens the schedule-details dialog for one visitor, passing the guid and the action. When the
     * guid is empty or the manager is null, nothing opens and both cases are recorded under the
     * same message.
     */
    private void showScheduleDetails(String guid, SCHEDULE_ACTION action) {
        FragmentManager fragmentManager = UIHelper.getSupportFragmentManager
                (RegularVisitorsFragment.this.getActivity());
        if ((fragmentManager != null) &&
                (!StringHelper.isNullOrEmpty(guid))) {
            VisitorScheduleDetailsFragment fragment =
                    new VisitorScheduleDetailsFragment();
            Bundle args = new Bundle();
            args.putString("EXTRA_VISITOR_GUID", guid);
            // Each case ends in break, so MODIFY does not fall through and get overwritten by the
            // CREATED value.
            switch (action) {
                case MODIFY: {
                    args.putString("EXTRA_SCHEDULE_ACTION",
                            "EXTRA_SCHEDULE_ACTION_MODIFIED");
                }
                break;
                case CREATED: {
                    args.putString("EXTRA_SCHEDULE_ACTION",
                            "EXTRA_SCHEDULE_ACTION_CREATED");
                }
                break;
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Arguments are attached before show, so they are in place when the dialog is created.
            fragment.setArguments(args);
            fragment.show(transaction, "ScheduleDetails");
        } else {
            Crashlytics.getInstance().log("Show VisitorScheduleDetails...");
            Crashlytics.getInstance().recordException(
                    new Exception("Show VisitorScheduleDetails: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind runs here rather than in onCreate, because it needs the binding created in
        // onCreateView.
        bind();
    }

    /**
     * Swaps the pull-to-refresh spinner for the separate progress indicator, then asks the view
     * model to reload. Every call in this class passes true; onRefresh hides the indicator again.
     */
    private void refresh(boolean force) {
        if (binding == null) return;

        binding.refresher.setRefreshing(false);
        binding.refresh.setVisibility(View.VISIBLE);
        mViewModel.refresh(force);
    }

    /**
     * Missing arguments give true. Arguments without the key give false, because getBoolean
     * defaults to false. Otherwise the stored flag is returned.
     */
    private boolean isEmbedded() {
        if (getArguments() != null) {
            Boolean val = getArguments().getBoolean(EXTRA_EMBEDDED);
            if (val != null) return val;
        }
        return true;
    }

    /**
     * Called from onViewCreated. It wires the toolbars, the four add buttons, pull-to-refresh and
     * the debounced search box. The standalone layout also gets a back button that finishes the
     * host activity with RESULT_OK and an empty intent.
     */
    public void bind() {
        if (binding == null) return;
        if (isEmbedded()) {
            binding.embeddedToolbar.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.GONE);
        } else {
            binding.embeddedToolbar.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.btnBack.setOnClickListener(view -> {
                // Skips the tap while the activity is finishing or null, since getActivity() is
                // then dereferenced twice.
                if (!UIHelper.isFinishingOrNull(getActivity())) {
                    //Create the intent.
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }

        // All four add buttons (empty state, list, standalone toolbar and embedded toolbar) open
        // the same bottom sheet through showActionSheet.
        binding.btnAddRegularEmpty.setOnClickListener(this::showActionSheet);
        binding.btnAddRegular.setOnClickListener(this::showActionSheet);
        binding.btnAddToolbar.setOnClickListener(this::showActionSheet);
        binding.btnAddToolbarEmbedded.setOnClickListener(this::showActionSheet);
        binding.refresher.setOnRefreshListener(() -> {
            refresh(true);
        });

        //Bind Search Input
        Disposable disposable = RxTextView.textChanges(binding.search)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Runs 300 ms after the last keystroke, on the main thread. RxBinding's
                    // textChanges also emits the current text on subscription, so binding triggers
                    // a first search. Null or empty text becomes "" rather than null.
                    String query = !StringHelper.isNullOrEmpty(e) ? e.toString() : "";
                    Log.d(TAG, "Search: " + e);

                    try {
                        //Show the Progress bar
                        if (binding != null) {
                            binding.refresh.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception exception) {
                        Log.d(TAG, "Exception: " + exception.toString());
                    }

                    mViewModel.search(query, false);
                }, error -> {
                });
        // Added to the container so onDestroy can dispose the search subscription. The empty error
        // consumer ends the stream quietly if an error reaches it.
        mDisposableViews.add(disposable);
    }

    /**
     * The first call creates the adapter, registers the toggle and click listeners for both view
     * types, and attaches it with its decorations. Later calls only reattach when needed and swap
     * the data. The raw cast means the list must actually be an OrderedRealmCollection; any other
     * List implementation throws ClassCastException here.
     */
    private synchronized void bindRegulars(List<RegularVisitorContract> regulars) {
        if (mAdapter == null) {
            mAdapter = new RegularVisitorsAdapter((OrderedRealmCollection) regulars);
            // View type 1: regulars with an active schedule
            mAdapter.addStateToggleListener(1,
                    (view, isChecked, item) -> {
                        // Acts only when a scheduled row's toggle is switched off. The row is
                        // marked loading, and the redraw and the removal request are posted
                        // together, so the spinner is drawn before the model call.
                        if ((item != null) &&
                                (item.realmGet$VisitorSchedule() != null) &&
                                (!isChecked) && (mViewModel != null)) {
                            mAdapter.setLoading(item.realmGet$VisitorGuid(), true);
                            binding.regulars.post(() -> {
                                mAdapter.notifyDataSetChanged();
                                mViewModel.removeSchedule(AppData.getInstance(), item);
                            });
                        }
                    });

            // View type 2: regulars without a schedule
            mAdapter.addStateToggleListener(2,
                    (view, isChecked, item) -> {
                        // Acts only when an unscheduled row's toggle is switched on. Any other
                        // combination, such as switching it off, does nothing.
                        if ((item != null) &&
                                (isChecked) &&
                                (item.realmGet$VisitorSchedule() == null) &&
                                (mViewModel != null)) {
                            mAdapter.setLoading(item.realmGet$VisitorGuid(), true);
                            binding.regulars.post(() -> {
                                mAdapter.notifyDataSetChanged();
                                mViewModel.addSchedule(AppData.getInstance(), item);
                            });
                        }
                    });

            // Scheduled rows: a tap opens the details in MODIFY mode, and a long press opens the
            // share sheet with the contact number and the schedule's comments.
            mAdapter.addOnClickListener(1,
                    new RecycleViewItemClickListener<RegularVisitorContract>() {
                        @Override
                        public void onClick(View view, RegularVisitorContract item, int position) {
                            if (item != null) {
                                showScheduleDetails(item.realmGet$VisitorGuid(), SCHEDULE_ACTION.MODIFY);
                            }
                        }

                        @Override
                        public void onLongClick(View view, RegularVisitorContract item, int position) {
                            if (item == null) return;
                            if (item.realmGet$VisitorSchedule() == null) return;
                            // A long press needs both a schedule and a contact number. Missing
                            // comments become "", so the share sheet never receives null text.
                            if (StringHelper.isNullOrEmpty(item.realmGet$ContactNumber())) return;

                            String comments = (item.realmGet$VisitorSchedule().realmGet$Comments() == null)
                                    ? "" : item.realmGet$VisitorSchedule().realmGet$Comments();
                            String contact = (item.realmGet$ContactNumber() == null)
                                    ? "" : item.realmGet$ContactNumber();

                            FragmentManager fragmentManager = UIHelper.getSupportFragmentManager(getActivity());
                            if (fragmentManager != null) {
                                ShareManager.showShareViaActionSheet(fragmentManager, contact, comments, null);
                            }
                        }
                    });

            // Unscheduled rows ignore taps. A long press opens an InactiveRegularBottomSheet whose
            // action removes the regular.
            mAdapter.addOnClickListener(2,
                    new RecycleViewItemClickListener<RegularVisitorContract>() {
                        @Override
                        public void onLongClick(View view, RegularVisitorContract item, int position) {
                            if (item != null) {
                                FragmentManager fragmentManager =
                                        UIHelper.getSupportFragmentManager(getActivity());

                                if (fragmentManager != null) {
                                    InactiveRegularBottomSheet modal =
                                            new InactiveRegularBottomSheet();
                                    modal.setOnActionListener(action -> {
                                        if ((mAdapter == null) ||
                                                (mViewModel == null) ||
                                                (binding == null) ||
                                                (mViewModel == null)) return;

                                        // The loading flag is set right away and the redraw is
                                        // posted, but removeRegular is called at once, without
                                        // waiting for the redraw.
                                        mAdapter.setLoading(item.realmGet$VisitorGuid(), true);
                                        binding.regulars.post(() -> {
                                            mAdapter.notifyDataSetChanged();
                                        });
                                        mViewModel.removeRegular(item);
                                    });
                                    modal.show(fragmentManager, "InactiveRegularBottomSheet");
                                }
                            }
                        }

                        @Override
                        public void onClick(View view, RegularVisitorContract item, int position) {
                        }
                    });
            binding.regulars.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.regulars.setAdapter(mAdapter);
            // Decorations are added only when the adapter is attached to a list widget; adding them
            // again on updates would double the spacing.
            binding.regulars.addItemDecoration(new VerticalSpacingDecorator(8));
            binding.regulars.addItemDecoration(new PaddingDecorator(16));
        } else {
            // After the view is recreated, the adapter outlives it and the new RecyclerView starts
            // bare, so the layout manager, adapter and decorations are set again. A list that
            // already holds this adapter only receives new data.
            if (binding.regulars.getAdapter() != mAdapter) {
                binding.regulars.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.regulars.setAdapter(mAdapter);
                binding.regulars.addItemDecoration(new VerticalSpacingDecorator(8));
                binding.regulars.addItemDecoration(new PaddingDecorator(16));
            }
            // Replaces the collection the adapter shows, in place of creating a new adapter, so
            // the registered listeners and loading flags stay on the same instance.
            mAdapter.updateData((OrderedRealmCollection) regulars);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each container is disposed and then nulled; the null checks make a repeated call a
        // no-op.
        if ((mDisposableViews != null) && !mDisposableViews.isDisposed()) {
            mDisposableViews.dispose();
            mDisposableViews = null;
        }

        if ((mDisposables != null) && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }
}
