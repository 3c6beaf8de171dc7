/*
 * Shows visitors who could be added as regulars, filters them as the user types, and adds one
 * after a confirmation dialog. Each request goes through AddPossibleViewModel, and its onRefresh,
 * onSearch and onAddRegular events are observed in onCreate. Those events update the list, the
 * empty-state disclaimer, a loading overlay and a progress dialog. The list is requested on every
 * resume and on pull-to-refresh. A successful add navigates back, while failures show a snackbar
 * and are recorded to Crashlytics.
 */
package com.galvanix.accesscontrol.modules.visitors;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.controls.access.VerticalSpacingDecorator;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.visitors.adapters.PossibleRegularAdapter;
import com.galvanix.accesscontrol.modules.visitors.model.AddPossibleViewModel;
import com.galvanix.accesscontrol.utils.RecyclerViewClickListener;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.realm.RealmResults;

public class AddPossibleRegularFragment extends ModuleFragment
{
	public static final String	                 TAG	   = AddPossibleRegularFragment.class.getSimpleName();

	/**
	 * The views below are set by the generated binding in onCreateView and cleared again when it
	 * is unbound in onDestroy.
	 */
	@BindView(R.id.tvDisclaimer)	TextView 				tvDisclaimer;
	@BindView(R.id.anchor)			CoordinatorLayout 		lAnchor; 
	@BindView(R.id.loading)	        View 			rloading;
	@BindView(R.id.progress_loading) ProgressBar 			pbLoading;
	@BindView(R.id.rvVisitors) 		RecyclerView 			rvVisitors;
	@BindView(R.id.srVisitors)   	SwipeRefreshLayout 		srVisitors;

	/**
	 * Shown when an add is confirmed and dismissed when onAddRegular emits.
	 */
	private ProgressDialog              mAddRegularDialog;
	private View                        mView;
	private Unbinder                    mUnbinder;
	private AddPossibleViewModel        mViewModel;
	private PossibleRegularAdapter      mAdapter;
	
	@OnClick(R.id.btnBack) public void onBack(){ navigateBack(); }
	/**
	 * Called on each text change; the query goes to the ViewModel, whose onSearch event delivers
	 * the filtered list.
	 */
	@OnTextChanged(R.id.etSearch) public void onSearch(CharSequence text)
	{
		if (mViewModel != null)
		{
			mViewModel.onSearch(text.toString());
		}
	}
	
	/**
	 * Toggles instead of setting, so each RequestPossibleRegulars call (show) must pair with one
	 * onRefresh event (hide); for example, two requests before any result turn it on then off, and
	 * the first result turns it back on.
	 */
	private void showHideLoading()
	{
		if ((rloading != null) && (pbLoading != null))
		{
			if (rloading.getVisibility() == View.VISIBLE)
			{
				rloading.setVisibility(View.GONE);
				pbLoading.setVisibility(View.GONE);
			}
			else
			{
				rloading.setVisibility(View.VISIBLE);
				pbLoading.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The ViewModel is scoped to this fragment and created here before any view exists, so
		// onCreateView can already query it.
		mViewModel = ViewModelProviders.of(this).get(AddPossibleViewModel.class);
		
		// Every refresh event ends loading by toggling the overlay and stopping the swipe spinner;
		// the pair's first value is an error to show, and the second is the number of rows found.
		mViewModel.onRefresh().observe(this, event -> 
			{
				showHideLoading();
				srVisitors.setRefreshing(false);
				if (event != null)
				{
					Pair<Throwable, Integer> throwableIntegerEntry = event.getEvent();
					if (throwableIntegerEntry != null)
					{
						if (throwableIntegerEntry.first != null)
						{
							Crashlytics.getInstance().recordException(throwableIntegerEntry.first);
							String message = throwableIntegerEntry.first.getMessage();
							if (lAnchor != null)
								SnackbarHelper.showExceptionSnackbar(lAnchor, message);
						}

						if (throwableIntegerEntry.second != null)
						{
							// A positive count shows the list; zero or less shows the disclaimer
							// text instead.
							if (throwableIntegerEntry.second > 0)
							{
								tvDisclaimer.setVisibility(View.GONE);
								rvVisitors.setVisibility(View.VISIBLE);
							}
							else
							{
								tvDisclaimer.setVisibility(View.VISIBLE);
								rvVisitors.setVisibility(View.GONE);
							}
						}
					}
				}
			});
		
		// Search results replace the adapter's data; a null result leaves the current list shown.
		mViewModel.onSearch().observe(this, event -> 
		{
			if (event != null)
			{
                RealmResults<PossibleRegularContract> results = event.getEvent();
                if (results != null)
                {
                    mAdapter.updateData(results);
                }
			}
		});

        // The progress dialog closes on any outcome; a null throwable means the add succeeded, and
        // the screen then closes.
        mViewModel.onAddRegular().observe(this, event ->
                {
                    if (mAddRegularDialog != null)
                    {
                        mAddRegularDialog.dismiss();
                    }

                    if (event != null)
                    {
                        Throwable throwable = event.getEvent();
                        if (throwable != null)
                        {
                            if (lAnchor != null)
                            {
                                SnackbarHelper.showExceptionSnackbar(lAnchor, "" + throwable.getMessage());
                            }

                            Crashlytics.getInstance().recordException(throwable);
                        }
                        else
                        {
                            navigateBack();
                        }
                    }
                }
        );
		
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
	{
		mView = layoutInflater.inflate(R.layout.fragment_possible_visitor, viewGroup, false);

		try
		{
			mUnbinder = ButterKnife.bind(this, mView);
			
			rvVisitors.setHasFixedSize(true);
			rvVisitors.setLayoutManager(new LinearLayoutManager(getActivity()));
			rvVisitors.addItemDecoration(new VerticalSpacingDecorator(8));

			// The list starts from an empty-filter query before the first refresh event arrives.
			mAdapter = new PossibleRegularAdapter(mViewModel.queryPossibleRegulars(""));
			mAdapter.setOnItemClickListener(new RecyclerViewClickListener()
			{
				@Override
				public void onClick(View v, int position)
				{
					if (mViewModel != null)
					{
						// Only OK in this confirmation starts the add, and the progress dialog is
						// shown before addRegular is called.
						ActionDialog dialog = new ActionDialog.Builder(getActivity()).setTitle("Add Regular")
								.setMessage("Please Confirm you wish to add the Visitor as a Regular.")
								.setPrimaryAction(new ActionDialogButton("OK", (fragment, view) ->
								{
                                    if (mAddRegularDialog != null)
                                    {
                                        mAddRegularDialog.show();
                                    }

                                    // A negative position adds nothing, but the dialog still
                                    // closes.
                                    if (position >= 0)
                                    {
                                        PossibleRegularContract item = mAdapter.getItem(position);
                                        if (item != null)
                                        {
                                            mViewModel.addRegular(item);
                                        }
                                    }

									fragment.dismiss();
								}))
								.setSecondaryAction(new ActionDialogButton("Cancel", (fragment, view) ->
								{
									fragment.dismiss();
								}))
								.create();
						dialog.show();
					}
				}

				@Override
				public void onLongClick(View v, int position) { }
			});
			rvVisitors.setAdapter(mAdapter);
			
			tvDisclaimer.setText(getResources().getString(R.string.regularsText));
			// Pull-to-refresh goes through the same path as onResume, so it also toggles the
			// overlay on.
			srVisitors.setOnRefreshListener(() -> RequestPossibleRegulars());

            mAddRegularDialog = new ProgressDialog(getActivity());
            mAddRegularDialog.setTitle("Adding Regular");
            mAddRegularDialog.setMessage("Please wait while adding regular...");
        }
		catch (Exception ex)
		{
            // Any setup failure is handed to ExceptionHelper, and the partly set up view is still
            // returned.
            ExceptionHelper.handleException(getContext(), ex);
		}
		
		return mView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The list is requested again each time the fragment resumes.
		RequestPossibleRegulars();
	}
	
	private void RequestPossibleRegulars()
	{
		// Before onCreate there is no ViewModel, so the overlay is left untouched and nothing is
		// requested.
		if (mViewModel != null)
		{
			showHideLoading();
			mViewModel.requestPossibleRegulars();
		}
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The generated unbind throws if it is called twice, so the reference is cleared after
		// use.
		if (mUnbinder != null)
        {
            mUnbinder.unbind();
            mUnbinder = null;
        }
	}
}
