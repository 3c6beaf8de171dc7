/*
 * A full-screen dialog that turns three view model streams into screen changes: search results,
 * the end of a refresh, and the outcome of adding a regular. The observers are registered in
 * onCreate with the fragment as owner, so they outlive the view. Each handler therefore checks
 * binding, which is null after onDestroyView. Typing starts a search with force false, while retry
 * and swipe-to-refresh pass force true. A confirmed tap calls addRegular. Success dismisses the
 * dialog and a failure shows a snackbar. Every dismissal is passed on to onDismissListener.
 */
package com.galvanix.accesscontrol.modules.regulars;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.FragmentPossibleVisitorBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.regulars.data.model.AddRegularResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.accesscontrol.modules.regulars.ui.OnDismissListener;
import com.galvanix.accesscontrol.modules.regulars.viewmodel.AddVisitorAsRegularViewModel;
import com.galvanix.accesscontrol.modules.visitors.adapters.PossibleRegularAdapter;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.RecyclerViewClickListener;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.realm.OrderedRealmCollection;

/**
 * Lists the member's past visitors who are not regulars yet; a tapped visitor, once confirmed,
 * is added as a regular and the screen closes.
 */
public class AddVisitorAsRegularFragment extends DialogFragment {

    /**
     * Null between onDestroyView and the next onCreateView, so callbacks that arrive then skip
     * their view work.
     */
    private FragmentPossibleVisitorBinding binding;
    private AddVisitorAsRegularViewModel mViewModel;
    /**
     * Created on the first result that is shown, then reused. Later results swap its data through
     * updateData.
     */
    private PossibleRegularAdapter mAdapter;
    /**
     * Called after every dismissal, including the one that follows a successful add.
     */
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // Scoped to this fragment, so the view model and its searchQuery survive configuration
        // changes for as long as the fragment exists.
        mViewModel = ViewModelProviders.of(this).get(AddVisitorAsRegularViewModel.class);
        mViewModel.onSearch.observe(this, this::onSearch);
        // The end of a refresh hides the spinner and stops the swipe indicator.
        mViewModel.onRefresh.observe(this, event -> {
            if (binding != null) {
                binding.refresh.setVisibility(View.INVISIBLE);
                binding.srVisitors.setRefreshing(false);
            }
        });
        mViewModel.onAddRegular.observe(this, this::onAddRegular);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPossibleVisitorBinding.inflate(inflater, container, false);
        binding.rvVisitors.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.btnBack.setOnClickListener(view -> dismiss());
        binding.btnCancel.setOnClickListener(view -> dismiss());
        // Retry and swipe both rerun the current query with force true. Typing passes false.
        binding.btnRetry.setOnClickListener(view -> search(true));
        binding.srVisitors.setOnRefreshListener(() -> search(true));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches with the whole text, not just the characters that changed.
                mViewModel.search(s.toString(), false);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void search(boolean force) {
        if (binding != null) {
            binding.loadingError.setVisibility(View.GONE);
            // Clears any earlier error and shows the spinner until onRefresh hides it.
            binding.refresh.setVisibility(View.VISIBLE);
        }
        // Reuses the view model's current searchQuery, so a retry repeats the last text typed.
        mViewModel.search(mViewModel.searchQuery, force);
    }

    private void onSearch(SearchResult<PossibleRegularContract> result) {
        if (binding == null || result == null) return;
        binding.loading.setVisibility(View.GONE);
        // A failed refresh with nothing kept offers a retry; otherwise what is kept is listed.
        if (result.getError() != null && result.getCount() == 0) {
            binding.loadingError.setVisibility(View.VISIBLE);
            return;
        }
        binding.loadingError.setVisibility(View.GONE);
        // The empty state shows only when an empty query returns nothing. For example, no results
        // for "" shows "no possible regulars", while no results for "smi" keeps the (empty) list
        // visible.
        boolean none = result.getCount() == 0 && StringHelper.isNullOrEmpty(result.getQuery());
        binding.noPossibleRegulars.setVisibility(none ? View.VISIBLE : View.GONE);
        binding.regulars.setVisibility(none ? View.GONE : View.VISIBLE);
        if (mAdapter == null) {
            // The cast assumes the results are an OrderedRealmCollection.
            mAdapter = new PossibleRegularAdapter((OrderedRealmCollection<PossibleRegularContract>) result.getResults());
            mAdapter.setOnItemClickListener(new RecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // getItem can return null, in which case the tap is ignored.
                    PossibleRegularContract item = mAdapter.getItem(position);
                    if (item != null) confirmAdd(item);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            });
            binding.rvVisitors.setAdapter(mAdapter);
        } else {
            mAdapter.updateData((OrderedRealmCollection<PossibleRegularContract>) result.getResults());
        }
    }

    private void confirmAdd(PossibleRegularContract item) {
        new ActionDialog.Builder(getActivity()).setTitle("Add Regular")
                .setMessage("Please Confirm you wish to add " + item.realmGet$VisitorName() + " as a Regular.")
                .setPrimaryAction(new ActionDialogButton("OK", (fragment, view) -> {
                    // The spinner stays up until onAddRegular hides it.
                    if (binding != null) binding.refresh.setVisibility(View.VISIBLE);
                    mViewModel.addRegular(item);
                    fragment.dismiss();
                }))
                .setSecondaryAction(new ActionDialogButton("Cancel", (fragment, view) -> fragment.dismiss()))
                .create()
                .show();
    }

    private void onAddRegular(Event<AddRegularResult> event) {
        // Skips null events and events already marked handled, so a stale result sent again by
        // LiveData does not repeat the snackbar or the dismissal.
        if (event == null || event.isHandled()) return;
        AddRegularResult result = event.getEvent();
        if (binding != null) binding.refresh.setVisibility(View.INVISIBLE);
        // On failure the error is recorded and the dialog stays open, so the user can try again.
        if (result.getError() != null) {
            Crashlytics.getInstance().recordException(result.getError());
            if (binding != null) {
                SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Unable to Add Regular Visitor: Please Retry.");
            }
        } else {
            // Closing the dialog on success also notifies onDismissListener through onDismiss.
            dismiss();
        }
    }
}
