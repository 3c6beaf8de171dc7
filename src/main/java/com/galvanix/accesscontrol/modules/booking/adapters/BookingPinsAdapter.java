/*
 * Shows a live Realm list of booking pins as rows and lets the user act on each pin. Each row
 * shows the visitor's name, phone and time, an optional date range and usage type, and a pin badge
 * colored by status. Tapping a row opens an action sheet with three choices: cancel the pin, with
 * or without a reason; share the access code message to the visitor's phone; or call the visitor.
 * Cancelling marks the stored record for delete, then asks AppData to delete the case, and reports
 * the outcome to the OnDeleteListener. If the server returns an error, the mark is cleared before
 * the listener is called. The activity is held weakly and checked before the action sheet is
 * shown.
 */
package com.galvanix.accesscontrol.modules.booking.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaSMS;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogHelper;
import com.galvanix.accesscontrol.lib.ui.dialog.LookupItemDialogAction;
import com.galvanix.accesscontrol.lib.ui.dialog.LookupListeItemDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.adapters.LookUpItemAdapter;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.CallHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.actions.Action;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BookingPinsAdapter extends RealmRecyclerViewAdapter<BookingPin, BookingPinsAdapter.ViewHolder> {
	private final static String TAG = "BookingAdapter";
	/**
	 * Held weakly so the adapter does not keep a closed activity alive; each use goes through
	 * get(), which can return null.
	 */
	private WeakReference<Activity> activity;
	/**
	 * Optional listener set through setOnDelete. Every callback branch in cancelPin checks it for
	 * null before calling it.
	 */
	private OnDeleteListener onDelete;
	private boolean isFullscreen;
	private View.OnClickListener onClick = null;
	/**
	 * Used only for the date range, giving text such as "Mar-05 09:00". The time column uses the
	 * formatter from DateHelper instead.
	 */
	private SimpleDateFormat formatter;
	
	public interface OnDeleteListener {
		/**
		 * Receives null when the delete succeeds or when no result came back, and the server's
		 * error when the delete fails.
		 */
		void onDelete(Throwable error);
	}
	
	/**
	 * Provides a reference to the views for each data item
	 * Complex data labels may need more than one view per item, and
	 * you provide access to all the views for a data item in a view holder
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * ButterKnife fills these in the constructor, so each id must exist in the booking_pin
		 * layout.
		 */
		@BindView(R.id.lblBookingsVisitorName) TextView tvBookingVisitorName;
		@BindView(R.id.lblBookingsPhoneNumber) TextView tvBookingPhoneNumber;
		@BindView(R.id.lblBookingsBookingPin) TextView tvBookingPin;
		@BindView(R.id.lblBookingsTime) TextView tvBookingTime;
		@BindView(R.id.lnDateRange) LinearLayout lnDateRange;
		@BindView(R.id.lblBookingsRangeIcon) TextView icBookingsRangeIcon;
		@BindView(R.id.lblBookingsRange) TextView lblBookingsRange;
		@BindView(R.id.lnSymptom) LinearLayout lnSymptom;
		@BindView(R.id.lblBookingsSymptomIcon) TextView icBookingsSymptomIcon;
		@BindView(R.id.lblBookingsSymptom) TextView lblBookingsSymptom;
		@BindView(R.id.lblBookingsTimeIcon) TextView icBookingTime;
		@BindView(R.id.lblBookingsPhoneNumberIcon) TextView icBookingPhoneNumber;
		
		/**
		 * Root view of the row, kept so that setOnClick can attach the tap handler to the whole
		 * row.
		 */
		private View v;
		
		
		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
			this.v = v;
			
			// The icon labels use the icon font so that their text shows as glyphs. The range and
			// symptom icons only get the font in bind, when their rows are shown.
			icBookingPhoneNumber.setTypeface(AppData.getInstance().getFontAwesome());
			icBookingTime.setTypeface(AppData.getInstance().getFontAwesome());
		}
		
		
		/**
		 * Fills the row from a detached copy of the pin. All steps share one try block, so if one
		 * fails the row keeps whatever was already set, and the exception is logged and reported.
		 */
		public void bind(final BookingPin item) {
			try {
				tvBookingVisitorName.setText(item.getVisitorName());
				tvBookingPhoneNumber.setText(item.getVisitorPhoneNumber());
				tvBookingTime.setText(DateHelper.getTimeOnlyFormatter().format(item.getBookingDateTime()));
				
				// The range shows only when both ends are present. Hiding it otherwise stops a
				// recycled row from showing the previous pin's range.
				if (item.getBookingStartDateTime() == null || item.getBookingEndDateTime() == null) {
					lnDateRange.setVisibility(View.GONE);
				} else {
					// For example, a start of 5 March 09:00 and an end of 7 March 18:00 give
					// "Mar-05 09:00 - Mar-07 18:00".
					String dateRange = formatter.format(item.getBookingStartDateTime()) + " - " + formatter.format(item.getBookingEndDateTime());
					lnDateRange.setVisibility(View.VISIBLE);
					icBookingsRangeIcon.setTypeface(AppData.getInstance().getFontAwesome());
					lblBookingsRange.setText(dateRange);
				}
				
				if (StringHelper.isNullOrEmpty(item.getSymptom())) {
					lnSymptom.setVisibility(View.GONE);
				} else {
					lnSymptom.setVisibility(View.VISIBLE);
					icBookingsSymptomIcon.setTypeface(AppData.getInstance().getFontAwesome());
					// The exact value is checked first because it also contains "permanent". The
					// exact match ignores case, but the contains check does not: "permanent-day"
					// shows "Multi Use", while "Permanent" falls through and shows the raw text.
					if (item.getSymptom().equalsIgnoreCase("permanent-personidentifier")) {
						lblBookingsSymptom.setText("Multi Use Per Person");
					} else if (item.getSymptom().contains("permanent")) {
						lblBookingsSymptom.setText("Multi Use");
					} else {
						lblBookingsSymptom.setText(item.getSymptom());
					}
				}
				
				tvBookingPin.setText(item.getBookingPin());
				// The background is reset on every bind so that the badge gets its shape before it
				// is colored. The cast expects this resource to inflate to a GradientDrawable; if
				// it does not, the catch below handles the exception.
				tvBookingPin.setBackgroundResource(R.drawable.rounded_corners);
				GradientDrawable drawable = (GradientDrawable) tvBookingPin.getBackground();
				// Redeemed, Approved or Exited, in any case, use a fixed opaque color. Any other
				// status, including null, uses lightblue, because equalsIgnoreCase(null) returns
				// false.
				if ("Redeemed".equalsIgnoreCase(item.getStatusCode()) || "Approved".equalsIgnoreCase(item.getStatusCode()) || "Exited".equalsIgnoreCase(item.getStatusCode())) {
					drawable.setColor(Color.argb(0xFF, 0x46, 0x87, 0x46));
				} else {
					drawable.setColor(tvBookingPin.getContext().getResources().getColor(R.color.lightblue));
				}
				
				// The number and its icon are hidden or shown together, so a pin without a phone
				// leaves no stray icon.
				if (StringHelper.isNullOrEmpty(item.getVisitorPhoneNumber())) {
					tvBookingPhoneNumber.setVisibility(View.GONE);
					icBookingPhoneNumber.setVisibility(View.GONE);
				} else {
					tvBookingPhoneNumber.setVisibility(View.VISIBLE);
					icBookingPhoneNumber.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Crashlytics.getInstance().recordException(e);
				Log.e(TAG, e.toString());
			}
		}
		
		/**
		 * Replaces the row's previous listener. It is called on each bind, so a reused holder acts
		 * on the pin it currently shows.
		 */
		public void setOnClick(View.OnClickListener listener) {
			v.setOnClickListener(listener);
		}
	}
	
	/**
	 * Passing true turns on auto-update, so the list redraws when the Realm collection changes.
	 */
	public BookingPinsAdapter(Activity activity, OrderedRealmCollection<BookingPin> bookingPins) {
		super(bookingPins, true);
		this.activity = new WeakReference<Activity>(activity);
		this.isFullscreen = isFullscreen;
		formatter = new SimpleDateFormat("MMM-dd HH:mm");
	}
	
	// Create new views (invoked by the layout manager)
	@Override
	public BookingPinsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v;
		// create a new view
		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_pin, parent, false);
		return new BookingPinsAdapter.ViewHolder(v);
	}
	
	public void setOnDelete(OnDeleteListener onDelete) {
		this.onDelete = onDelete;
	}
	
	/**
	 * Used by the plain confirmation dialog, which collects no reason.
	 */
	private void cancelPin(BookingPin bookingPin) {
		cancelPin(bookingPin, "");
	}
	
	/**
	 * Marks the stored pin locally before the server delete. If the server returns an error, the
	 * mark is cleared again. If the result is null, the mark stays and the listener gets null.
	 */
	private void cancelPin(BookingPin bookingPin, String reason) {
		Realm realm = Realm.getDefaultInstance();
		if (realm != null) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(@NonNull Realm realm) {
					// Looks the pin up by CaseID because the pin passed in is a detached copy, and
					// changes made to it would not be saved.
					BookingPin cancelBookingPin = realm.where(BookingPin.class).equalTo("CaseID", bookingPin.getCaseID()).findFirst();
					if (cancelBookingPin != null) {
						cancelBookingPin.setMarkedForDelete(true);
					}
				}
			});
			
			
			// The callback has three outcomes: a result without an error gives onDelete(null); a
			// result with an error clears the mark and passes the error on; a null result also
			// gives onDelete(null).
			AppData.getInstance().deleteCase(bookingPin.getCaseID(), reason, result -> {
				if (result != null) {
					if (result.Error == null) {
						if (onDelete != null) {
							onDelete.onDelete(null);
						}
					} else {
						if (onDelete != null) {
							// The outer instance is already closed when this callback runs
							Realm deleteRealm = Realm.getDefaultInstance();
							deleteRealm.executeTransaction(new Realm.Transaction() {
								@Override
								public void execute(@NonNull Realm realm) {
									BookingPin cancelBookingPin = realm.where(BookingPin.class).equalTo("CaseID", bookingPin.getCaseID()).findFirst();
									if (cancelBookingPin != null) {
										cancelBookingPin.setMarkedForDelete(false);
									}
								}
							});
							// Closed straight after the undo transaction, before the listener is
							// called.
							deleteRealm.close();
							
							onDelete.onDelete(result.Error);
						}
					}
				} else {
					if (onDelete != null) {
						onDelete.onDelete(null);
					}
				}
			});
			
			realm.close();
		} else {
			// Without a Realm instance, nothing is marked or sent, and the user only sees the
			// toast.
			DialogHelper.showShortToast(activity.get(), "Unable to delete booking pin.");
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull BookingPinsAdapter.ViewHolder viewHolder, int i) {
		// Needed for copyFromRealm and closed at the end of the method.
		Realm realm = Realm.getDefaultInstance();
		BookingPin bookingPin = getItem(i);
		if (bookingPin != null) {
			// Detaches the pin, so bind and the click handlers read a plain object that stays
			// valid if auto-update later removes the stored record.
			bookingPin = realm.copyFromRealm(bookingPin);
			if (bookingPin != null) {
				try {
					bookingPin.getCaseID();

					final BookingPin finalBookingPin = bookingPin;
					viewHolder.bind(finalBookingPin);
					viewHolder.setOnClick(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Checks that the weakly held activity still exists and is not
							// finishing. The cast that follows assumes it is a FragmentActivity.
							if (!UIHelper.isFinishingOrNull(BookingPinsAdapter.this.activity)) {
								final FragmentActivity activity = (FragmentActivity) BookingPinsAdapter.this.activity.get();
								if (activity.getSupportFragmentManager() != null) {
									ActionDialogHelper.showQuickBookRowSelectActionSheet(activity.getSupportFragmentManager(), which -> {
										// 0 cancels, 1 shares and 2 calls; any other index does
										// nothing.
										switch (which) {
											case 0:
												String title = "Cancel Access Code: " + finalBookingPin.getBookingPin();
												
												List<LookupItemContract> items = new ArrayList<>();
												// Keeps only LookupItemContract entries, because
												// LookUpItemAdapter takes that type. If none are
												// left, the plain dialog is used instead.
												List<IDisplayItem> nonContracts = LookupItemRepository.LookUpCaseDeclinedReasonCodes();
												for (IDisplayItem item : nonContracts) {
													if (item instanceof LookupItemContract) {
														items.add((LookupItemContract) item);
													}
												}
												
												// With reasons available, the reason sent is the
												// selected item's display text, a space, then the
												// comment. For example, "No show" and "left early"
												// give "No show left early"; with no item selected
												// the result is " left early".
												if (items.size() != 0) {
													LookUpItemAdapter lookUpItemAdapter = new LookUpItemAdapter(activity, items);
													new LookupListeItemDialog.Builder(activity)
														.setTitle(title)
														.setMessage("Are you sure you want to Cancel the Access Code? Your Visitor will no longer be able to use this PIN")
														.setAdapter(lookUpItemAdapter)
														.setPrimaryAction(new LookupItemDialogAction("Cancel Pin", (fragment, dialogView, selectedItem, comment) -> {
															String selected = "";
															if (selectedItem != null) {
																selected = selectedItem._display();
															}
															
															Log.d(TAG, "Cancel Pin - Reason: " + selected + " " + comment);
															
															cancelPin(finalBookingPin, selected + " " + comment);
														}))
														.build()
														.show();
												} else {
													// Fallback confirmation when there are no reason
													// codes; "Yes" cancels with an empty reason.
													new ActionDialog.Builder(activity)
														.setTitle(title)
														.setMessage("Are you sure you want to Cancel the Access Code? Your Visitor will no longer be able to use this PIN")
														.setDrawable(R.drawable.dialog_delete)
														.setPrimaryAction(new ActionDialogButton("Yes", (fragment, dialogView) -> {
															fragment.dismiss();
															
															//Deletes the booking
															cancelPin(finalBookingPin);
														}))
														.setSecondaryAction(new ActionDialogButton("No", (fragment, dialogView) -> fragment.dismiss()))
														.create()
														.show();
												}
												
												break;
											case 1:
												String message = finalBookingPin.getMessage();
												String phone = finalBookingPin.getVisitorPhoneNumber();
												
												// Any failure while sharing is only logged, so the
												// action sheet closes without any message to the
												// user.
												try {
													// Share Access Code
													if (BuildHelper.isBlackBerryOS()) {
														// Custom Share Device
														throw ShareManager.shareVia(activity, new ShareViaSMS(), phone, message);
													} else {
														ShareManager.showShareViaActionSheet(activity.getSupportFragmentManager(), phone, message);
													}
												} catch (Throwable e) {
													Log.d(TAG, "Unable to Share: " + e.toString());
												}
												
												break;
											case 2:
												Intent intent = CallHelper.intentForPhoneNumber(finalBookingPin.getVisitorPhoneNumber());
												try {
													if (AppData.getInstance().getMobileAppSOSCallPermission() && BookingPinsAdapter.this.activity.get() != null) {
														// Without CALL_PHONE, a snackbar that stays until
														// dismissed offers "Ok" to request the permission,
														// and no call starts. The user has to tap the row
														// again after granting it.
														if (ActivityCompat.checkSelfPermission(BookingPinsAdapter.this.activity.get(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
															View rootView = BookingPinsAdapter.this.activity.get().findViewById(android.R.id.content);
															if (rootView != null) {
																SnackbarHelper.showExceptionSnackbar(rootView,
																	R.string.canot_dial_without_permission,
																	Snackbar.LENGTH_INDEFINITE,
																	new Action("Ok", new View.OnClickListener() {
																		@Override
																		public void onClick(View view) {
																			// The activity's permission-result callback receives
																			// the outcome of this request.
																			ActivityCompat.requestPermissions(BookingPinsAdapter.this.activity.get(), new String[]{Manifest.permission.CALL_PHONE}, 171);
																		}
																	}));
															}
															// Leaves only the action-sheet callback.
															return;
														}
													} else {
														intent = CallHelper.intentDialForPhoneNumber(finalBookingPin.getVisitorPhoneNumber());
													}
													
													// Exceptions such as a missing handler for the
													// intent are logged and reported instead of
													// crashing.
													BookingPinsAdapter.this.activity.get().startActivity(intent);
												} catch (Exception e) {
													Log.e(TAG, "Could not make call or possibly get permissions.", e);
													Crashlytics.getInstance().recordException(e);
												}
												
												break;
										}
									});
								}
							}
						}
					});
				} catch (Exception e) {
					Log.e(TAG, e.toString());
					Crashlytics.getInstance().recordException(e);
				}
			}
		}
		
		realm.close();
	}
}
