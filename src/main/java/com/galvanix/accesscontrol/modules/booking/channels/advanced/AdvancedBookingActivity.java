/*
 * Collects the settings for an advanced booking (dates, residence, multi-use PIN, purpose of
 * visit, visitor type, share method and contact selection method), saves most of them as defaults
 * in BookingManager and copies them into AdvancedBookingViewModel. When the form is submitted,
 * done() validates it, builds the view model's Booking and hands control to
 * ContactManager.selectContacts. The listener that call returns is stored on the booking. Once
 * contacts arrive, the listener sends the booking through BookingRepository, showing a progress
 * dialog, and on success shares the returned message with the first contact and finishes with
 * RESULT_OK. Picked contacts come back through onActivityResult, which passes them to
 * booking.onContactsSelection. The Date objects held as tags on the start and end date views are
 * what the picker and the submitted booking read.
 */
package com.galvanix.accesscontrol.modules.booking.channels.advanced;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.api.booking.RequestBooking;
import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.AdvancedBookingActivityNewBinding;
import com.galvanix.accesscontrol.lib.ResidenceManager;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.contacts.ContactManager;
import com.galvanix.accesscontrol.lib.contacts.selectvia.ISelectContactVia;
import com.galvanix.accesscontrol.lib.contacts.selectvia.SelectViaMultiContactSelect;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.lib.sharing.sharevia.IShareVia;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.galvanix.accesscontrol.modules.booking.repositories.BookingRepository;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.DateHelper;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static com.galvanix.openitemsdk.helpers.DateHelper.fromPickerUtc;
import static com.galvanix.openitemsdk.helpers.DateHelper.toPickerUtc;

/**
 * Screen for the advanced booking form; every bind step and the submit path need both the view
 * binding and the view model, and most methods return early when either is null.
 */
public class AdvancedBookingActivity extends AppCompatActivity {
	static final String TAG = AdvancedBookingActivity.class.getSimpleName();
	private static boolean DBG_ROW = false;
	AdvancedBookingActivityNewBinding binding;
	/**
	 * Holds the booking request subscription so that onDestroy can dispose of it and stop its
	 * callbacks from reaching a destroyed activity.
	 */
	private CompositeDisposable disposable;
	private BookingRepository mRepository;
	AdvancedBookingViewModel mViewModel;
	/**
	 * Shown when the booking request is subscribed and dismissed when it ends, whether it
	 * succeeds, fails or is disposed.
	 */
	ProgressDialog dialog;
	/**
	 * Options for the visitor type dropdown; its height is sized from this array's length.
	 */
	String visitorTypeList[] = {"Visitor", "Pedestrian", "Contractor"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = AdvancedBookingActivityNewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// BookingManager is initialised before bind() because bind reads its saved defaults and
		// group booking limits.
		BookingManager.init(this);
		// The view model must exist before bind(), since each bind step returns early without it.
		mViewModel = ViewModelProviders.of(this).get(AdvancedBookingViewModel.class);
		mRepository = new BookingRepository(new RequestBooking());
		disposable = new CompositeDisposable();
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading...");
		bind();
	}

	private void bind() {
		if (this.binding == null) {
			return;
		}
		// The multi-contact option is added only when group bookings are allowed. This runs before
		// bindSelectContactVia so that the adapter and dropdown height built there reflect it.
		if (BookingManager.getMaxGroupBooking() > 0) {
			ContactManager.getInstance().addOption(new SelectViaMultiContactSelect());
		} else {
			ContactManager.getInstance().removeOption(new SelectViaMultiContactSelect());
		}
		this.binding.tvTitle.setText(getString(R.string.advanced_booking_title));
		bindDates();
		bindResidences();
		bindMultiUsePin();
		bindPurposeOfVisit();
		bindVisitorType();
		bindShareVia();
		bindSelectContactVia();

		this.binding.cancel.setOnClickListener(v -> {
			setResult(Activity.RESULT_CANCELED);
			finish();
		});
		this.binding.done.setOnClickListener(v -> {
			done();
		});
		// These account-wide limits are the starting values; picking a residence later replaces
		// them with that residence's own limits.
		int maxAdults = AppData.getInstance().getMobileAppAdvancedBookingsNumberOfPeople();
		int maxMinors = AppData.getInstance().getMobileAppAdvancedBookingsNumberOfMinors();
		hideShowNumberOfPeople(maxAdults, maxMinors);
		if (AppData.getInstance().requireVerboseLogging()) {
			try {
				LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "AdvancedBooking", "Contact Options Available: " + ContactManager.getOptionSize());
			} catch (Exception e) {
				Crashlytics.getInstance().recordException(e);
			}
		}
	}

	private void bindSelectContactVia() {
		if (binding == null || mViewModel == null) {
			return;
		}
		// The field starts with the saved default method name; done() later resolves the method
		// from whatever text the field holds.
		this.binding.selectContactVia.setText(BookingManager.getInstance().getDefaultSelectContactViaMethod());
		this.binding.selectContactVia.setInputType(InputType.TYPE_NULL);
		this.binding.selectContactVia.setAdapter(ContactManager.getAdapter(this));
		// Drop-down height is 56 dp per option, converted to pixels; for example, 3 options give
		// 168 dp, which is 336 px on a screen with density 2.0.
		this.binding.selectContactVia.setDropDownHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ContactManager.getOptionSize() * 56, this.getResources().getDisplayMetrics()));
		// The chosen option's toString becomes the saved default, and any earlier validation error
		// on the field is cleared.
		this.binding.selectContactVia.setOnItemClickListener((parent, arg1, position, arg3) -> {
			ISelectContactVia override = (ISelectContactVia) parent.getAdapter().getItem(position);
			BookingManager.getInstance().setDefaultSelectContactViaMethod(override.toString());
			binding.selectContactVia.setListSelection(position);
			binding.selectContactViaLayout.setError(null);
		});
	}

	private void bindShareVia() {
		if (binding == null || mViewModel == null) {
			return;
		}
		this.binding.shareBookingVia.setText(BookingManager.getInstance().getDefaultShareViaMethod());
		this.binding.shareBookingVia.setInputType(InputType.TYPE_NULL);
		this.binding.shareBookingVia.setAdapter(ShareManager.getAdapter(this));
		this.binding.shareBookingVia.setDropDownHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ShareManager.getOptionSize() * 56, this.getResources().getDisplayMetrics()));
		this.binding.shareBookingVia.setOnItemClickListener((parent, arg1, position, arg3) -> {
			IShareVia override = (IShareVia) parent.getAdapter().getItem(position);
			BookingManager.getInstance().setDefaultShareViaMethod(override.toString());
			binding.shareBookingVia.setListSelection(position);
			binding.shareViaLayout.setError(null);
		});
	}

	/**
	 * Opens a single-day or a range picker seeded from the given dates, and writes the confirmed
	 * choice back through setStartDate and setEndDate.
	 */
	private void showDatePicker(Date startDate, Date endDate) {
		// A missing start or a start before midnight today is replaced by today, so the picker
		// never opens on a past day.
		Date minDate = startDate == null || startDate.before(DateHelper.setTimeToMidnight(new Date())) ? DateHelper.getToday() : startDate;
		// The end is pushed to just before midnight of its day, so the whole last day counts; a
		// missing or past end becomes today.
		Date maxDate = endDate == null || endDate.before(DateHelper.setTimeToMidnight(new Date())) ? DateHelper.getToday() : DateHelper.setTimeToJustBeforeMidnight(endDate);
		// A maximum duration of exactly 1 day switches to a single-date picker, and the start and
		// end dates are both set to the picked day.
		if (AppData.getInstance().getMobileAppAdvancedBookingsMaxDurationDays() == 1) {
			// DateValidatorPointForward.now() greys out the days before today in the calendar.
			CalendarConstraints constraintsBuilder =
					new CalendarConstraints.Builder()
							.setValidator(DateValidatorPointForward.now())
							.build();

			MaterialDatePicker<Long> picker =
					MaterialDatePicker.Builder.datePicker()
							.setTitleText("Select Date")
							.setCalendarConstraints(constraintsBuilder)
							.setSelection(toPickerUtc(minDate))
							.build();

			picker.addOnPositiveButtonClickListener(
					(MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
						// The selection is a UTC millisecond value for the chosen day, and
						// fromPickerUtc turns it back into a local Date.
						if (selection > 0) {
							Date date = fromPickerUtc(selection);
							setStartDate(date);
							// The end is the same day's last moment, so a one-day booking spans
							// the full day.
							setEndDate(DateHelper.setTimeToJustBeforeMidnight(date));
						}
					});
			picker.show(getSupportFragmentManager(), "BookingDatePicker");
		} else {
			// The range picker clamps again so that its initial selection never starts in the past
			// or ends before it starts.
			Date today = DateHelper.getToday();
			if (minDate.before(today)) {
				minDate = today;
			}
			if (maxDate.before(minDate)) {
				maxDate = today;
			}
			CalendarConstraints constraintsBuilder =
					new CalendarConstraints.Builder()
							.setValidator(DateValidatorPointForward.now())
							.build();
			MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder
					.dateRangePicker()
					.setTitleText("Select Date Range")
					.setCalendarConstraints(constraintsBuilder)
					.setSelection(new Pair<>(toPickerUtc(minDate), toPickerUtc(maxDate)))
					.build();
			picker.addOnPositiveButtonClickListener(
					(MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) selection -> {
						if (selection != null) {
							Date selectedStartDate = fromPickerUtc(selection.first);
							Date selectedEndDate = fromPickerUtc(selection.second);
							// The length is measured between the two picked day starts, and
							// TimeUnit truncates it to whole days. Picking the same day gives 0,
							// and picking the first and the third of three consecutive days gives
							// 2.
							long durationTime = selection.second - selection.first;
							long daysInMilli = TimeUnit.DAYS.convert(durationTime, TimeUnit.MILLISECONDS);
							// With a limit of 3 days, a pick spanning five consecutive days
							// measures 4 and is refused with a snackbar; the dates already shown
							// stay unchanged.
							if (daysInMilli > AppData.getInstance().getMobileAppAdvancedBookingsMaxDurationDays()) {
								SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Booking Duration Greater then Allowed Days: " + AppData.getInstance().getMobileAppAdvancedBookingsMaxDurationDays());
							} else {
								setStartDate(selectedStartDate);
								setEndDate(DateHelper.setTimeToJustBeforeMidnight(selectedEndDate));
							}
						}
					});
			picker.show(getSupportFragmentManager(), "BookingDatePicker");
		}
	}

	/**
	 * Reads the Date tags from the two date fields; a tag that is not a Date leaves null, which
	 * the other overload turns into today.
	 */
	private void showDatePicker(View view) {
		Date startDate = null;
		Date endDate = null;
		try {
			startDate = (Date) binding.startDate.getTag();
		} catch (Exception e) {
		}
		try {
			endDate = (Date) binding.endDate.getTag();
		} catch (Exception e) {
		}
		showDatePicker(startDate, endDate);
	}

	/**
	 * Restores the saved start and end dates, keeps both from lying in the past, hooks the three
	 * date views to the picker and switches the layout between single-day and range mode.
	 */
	private void bindDates() {
		if (binding == null || mViewModel == null) {
			return;
		}
		// These are the strings setStartDate and setEndDate saved with Date.toString; the view
		// model parses them back.
		String startDate = BookingManager.getInstance().getDefaultBookingStartDate();
		String endDate = BookingManager.getInstance().getDefaultBookingEndDate();
		Log.d(TAG, "Start Date: " + startDate);
		Log.d(TAG, "End Date: " + endDate);
		Date today = new Date();
		// With no saved start, the start is the current moment; a saved start earlier than now is
		// also replaced by now.
		if (StringHelper.isNullOrEmpty(startDate)) {
			setStartDate(today);
		} else {
			Date start = mViewModel.formatBookingDate(startDate);
			if (start.before(today)) {
				setStartDate(today);
			} else {
				setStartDate(mViewModel.formatBookingDate(startDate));
			}
		}
		// The picker button and both date fields open the same picker.
		binding.datePicker.setOnClickListener(view -> showDatePicker(view));
		binding.startDate.setOnClickListener(view -> showDatePicker(view));
		binding.endDate.setOnClickListener(view -> showDatePicker(view));
		// A maximum of 1 day hides the end date, the arrow and the duration label, matching the
		// single-date picker.
		if (AppData.getInstance().getMobileAppAdvancedBookingsMaxDurationDays() == 1) {
			binding.selectDate.setText("Select Date");
			binding.endDate.setVisibility(View.GONE);
			binding.datesArrow.setVisibility(View.GONE);
			binding.maxDuration.setVisibility(View.GONE);
		} else {
			binding.selectDate.setText("Select Dates");
			binding.maxDuration.setVisibility(View.VISIBLE);
			binding.endDate.setVisibility(View.VISIBLE);
			binding.datesArrow.setVisibility(View.VISIBLE);
			binding.maxDuration.setText("Max Booking Duration: " + AppData.getInstance().getMobileAppAdvancedBookingsMaxDurationDays() + " Days.");
		}
		// In single-day mode the end date is the start date's day, whatever end date was saved.
		Date end = mViewModel.formatBookingDate(endDate);
		// An end earlier than now becomes now; otherwise range mode keeps the saved end.
		if (end.before(today)) {
			setEndDate(today);
		} else if (AppData.getInstance().getMobileAppAdvancedBookingsMaxDurationDays() != 1) {
			setEndDate(end);
		} else {
			// This reads the start date tag set above, so the start must always be set before the
			// end in this method.
			setEndDate(DateHelper.setTimeToJustBeforeMidnight((Date) binding.startDate.getTag()));
		}
	}

	/**
	 * Shows the residence dropdown only when the member has linked residences; otherwise the
	 * section is hidden.
	 */
	private void bindResidences() {
		if (binding == null || mViewModel == null) {
			return;
		}
		// Input type none turns the field into a pure dropdown, so the residence can only be
		// picked, not typed.
		if (ResidenceManager.hasLinkedResidences()) {
			binding.etResidences.setInputType(InputType.TYPE_NULL);
			binding.residences.setVisibility(View.VISIBLE);
			binding.etResidences.setAdapter(ResidenceManager.getAdapter(this));
			// A pick switches AppData to that residence's customer ID and applies its own adult
			// and minor limits.
			binding.etResidences.setOnItemClickListener((parent, arg1, position, arg3) -> {
				CustomerContract residence = (CustomerContract) parent.getAdapter().getItem(position);
				String residenceId = residence.realmGet$CustomerID();
				AppData.getInstance().setCustomerIDOnly(residenceId);
				hideShowNumberOfPeople(residence.realmGet$MaxNumberOfPeople(), residence.realmGet$MaxNumberOfMinors());
			});
			String residenceString;
			// Falls back to the primary residence when no residence is active.
			if (ResidenceManager.getActiveResidence() != null) {
				residenceString = ResidenceManager.getActiveResidence().toString();
			} else {
				residenceString = ResidenceManager.getPrimaryResidence().toString();
			}
			// Passing false sets the text without filtering, so the dropdown does not pop open.
			binding.etResidences.setText(residenceString, false);
			mViewModel.setResidence(residenceString);
		} else {
			binding.residences.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets up the adult and minor pickers from the two limits.
	 */
	private void hideShowNumberOfPeople(int maxAdults, int maxMinors) {
		if (binding == null) {
			return;
		}
		// Both limits at zero hide the whole number-of-people section.
		if (maxAdults == 0 && maxMinors == 0) {
			binding.plannedEvent.setVisibility(View.GONE);
		} else {
			binding.plannedEvent.setVisibility(View.VISIBLE);
			// Each visible picker ranges from 0 to its limit and starts at the limit. For example,
			// limits of 4 adults and 0 minors give an adult picker from 0 to 4 set to 4, and a
			// hidden minor picker at 0.
			if (maxAdults > 0) {
				binding.pAdults.setVisibility(View.VISIBLE);
				binding.pAdults.setMaxValue(maxAdults);
				binding.pAdults.setMinValue(0);
				binding.pAdults.setValue(maxAdults);
			} else {
				// A hidden picker is set to 0 first, because done() reads both pickers' values
				// whether they are visible or not.
				binding.pAdults.setValue(0);
				binding.pAdults.setVisibility(View.GONE);
			}
			if (maxMinors > 0) {
				binding.pMinors.setVisibility(View.VISIBLE);
				binding.pMinors.setMaxValue(maxMinors);
				binding.pMinors.setMinValue(0);
				binding.pMinors.setValue(maxMinors);
			} else {
				binding.pMinors.setValue(0);
				binding.pMinors.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the multi-entry PIN switch only when BookingManager allows multi-use PINs.
	 */
	private void bindMultiUsePin() {
		if (binding == null || mViewModel == null) {
			return;
		}
		if (BookingManager.allowMultiUsePins()) {
			binding.multiEntryPin.setVisibility(View.VISIBLE);
			// The listener is attached before setChecked(true) so that the initial true value also
			// reaches the view model.
			binding.swMultiEntryPin.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setIsMultiUsePin(isChecked));
			binding.swMultiEntryPin.setChecked(true);
		} else {
			binding.multiEntryPin.setVisibility(View.GONE);
		}
	}


	/**
	 * Shows the purpose-of-visit dropdown only when the lookup list for advanced bookings has
	 * entries.
	 */
	private void bindPurposeOfVisit() {
		if (binding == null || mViewModel == null) {
			return;
		}
		// Visibility matters here: isFormValid requires a purpose only while this section is
		// visible.
		if (LookupItemRepository.getPurposesOfVisit("MobileAppAdvancedBookings").size() > 0) {
			binding.purposeOfVisit.setVisibility(View.VISIBLE);
			binding.selectPurposeOfVisit.setInputType(InputType.TYPE_NULL);
			binding.selectPurposeOfVisit.setAdapter(LookupItemRepository.getPurposeOfVisitAdapter(this));
			binding.selectPurposeOfVisit.setDropDownHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ContactManager.getOptionSize() * 56, this.getResources().getDisplayMetrics()));
			binding.selectPurposeOfVisit.setOnItemClickListener((parent, arg1, position, arg3) -> {
				IDisplayItem purposeOfVisit = (IDisplayItem) parent.getAdapter().getItem(position);
				binding.selectPurposeOfVisit.setListSelection(position);
				// The view model keeps the item's id, not its display text; done() copies that id
				// onto the booking.
				mViewModel.setPurposeOfVisit(purposeOfVisit._id());
			});
		} else {
			binding.purposeOfVisit.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the visitor type dropdown to the fixed list, starting from the saved default.
	 */
	private void bindVisitorType() {
		if (binding == null || mViewModel == null) {
			return;
		}
		// The field starts with the saved default type, so a user who never opens the dropdown
		// still passes validation if that default is not empty.
		binding.bookingVisitorType.setText(BookingManager.getInstance().getDefaultVisitorType());
		binding.bookingVisitorType.setInputType(InputType.TYPE_NULL);
		ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, visitorTypeList);
		binding.bookingVisitorType.setDropDownHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, visitorTypeList.length * 56, this.getResources().getDisplayMetrics()));
		binding.bookingVisitorType.setAdapter(adapter);
		// A pick updates the saved default and the view model, and clears the required-field
		// error.
		binding.bookingVisitorType.setOnItemClickListener((parent, arg1, position, arg3) -> {
			String visitorType = (String) parent.getAdapter().getItem(position);
			BookingManager.getInstance().setDefaultVisitorType(visitorType);
			binding.bookingVisitorType.setListSelection(position);
			mViewModel.setVisitorType(visitorType);
			binding.bookingVisitorTypeLayout.setError(null);
		});
	}

	/**
	 * Keeps four copies of the start in step: the shown text, the view tag, the view model and the
	 * saved default.
	 */
	private void setStartDate(Date date) {
		if (binding != null) {
			// The displayed text uses the device locale's default date style; the Date itself is
			// kept in the tag.
			binding.startDate.setText(DateFormat.getDateInstance().format(date));
			// The tag is what the picker reopens with and what done() puts on the booking.
			binding.startDate.setTag(date);
			mViewModel.setStartDate(date);
			// Saved as Date.toString text, which bindDates later parses through the view model.
			BookingManager.getInstance().setDefaultBookingStartDate(date.toString());
		}
	}

	private void setEndDate(Date date) {
		if (binding != null) {
			binding.endDate.setText(DateFormat.getDateInstance().format(date));
			binding.endDate.setTag(date);
			mViewModel.setEndDate(date);
			BookingManager.getInstance().setDefaultBookingEndDate(date.toString());
		}
	}

	/**
	 * Returns true only when every required selection is present, and marks the first missing one.
	 */
	private boolean isFormValid() {
		if (binding == null || mViewModel == null) {
			return false;
		}
		// An unset purpose of visit only flags its error here; it does not stop the checks below,
		// but it makes the final result false.
		boolean isPurposeOfVisitValid;
		if (mViewModel != null) {
			isPurposeOfVisitValid = true;
			if (mViewModel != null && binding.purposeOfVisit.getVisibility() == View.VISIBLE && StringHelper.isNullOrEmpty(mViewModel.getPurposeOfVisit())) {
				isPurposeOfVisitValid = false;
				binding.purposeOfVisit.setError("Required Field");
			}
		} else {
			isPurposeOfVisitValid = true;
		}

		// The dropdowns are checked in order (visitor type, share method, contact method); the
		// first empty one gets its error, and the method returns false straight away.
		if (StringHelper.isNullOrEmpty(binding.bookingVisitorType.getText())) {
			binding.bookingVisitorTypeLayout.setError("Please select a Visitor Type");
			binding.layout.scrollTo(binding.bookingVisitorType.getScrollX(), binding.bookingVisitorType.getScrollY());
			return false;
		}
		if (StringHelper.isNullOrEmpty(binding.shareBookingVia.getText())) {
			binding.shareViaLayout.setError("Please select a method to share Pin with Visitor/s");
			binding.layout.scrollTo(binding.shareBookingVia.getScrollX(), binding.shareBookingVia.getScrollY());
			return false;
		}
		if (StringHelper.isNullOrEmpty(binding.selectContactVia.getText())) {
			binding.selectContactViaLayout.setError("Please select a method for visitor selection");
			binding.layout.scrollTo(binding.selectContactVia.getScrollX(), binding.selectContactVia.getScrollY());
			return false;
		}
		// A form with every field filled but a visible purpose of visit left unset still returns
		// false here, through the flag set above.
		return !StringHelper.isNullOrEmpty(binding.startDate.getText().toString()) &&
				!StringHelper.isNullOrEmpty(binding.shareBookingVia.getText().toString()) &&
				!StringHelper.isNullOrEmpty(binding.selectContactVia.getText().toString()) &&
				!StringHelper.isNullOrEmpty(binding.bookingVisitorType.getText().toString()) && isPurposeOfVisitValid;
	}


	/**
	 * Receives contacts from the single-contact picker and from the group picker, and hands them
	 * to both the view model and the booking.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String contactName = "";
		String phoneNumber = "";
		try {
			Booking booking = mViewModel.getBooking();
			List<Contact> contacts = new ArrayList<>();
			Log.d(TAG, "onActivityReturn - Request:" + requestCode + " Result: " + resultCode);
			// Request code 1 is the single-contact pick; the group pick uses the code defined by
			// SelectViaMultiContactSelect.
			switch (requestCode) {
				// single contact picked from the device contacts
				case 1:
					if (resultCode == Activity.RESULT_OK) {
						Log.d(TAG, "Contacts Received");
						if (AppData.getInstance().requireVerboseLogging()) {
							try {
								LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "Start", "PinBooking", "Contacts Picked");
							} catch (Exception e) {
							}
						}
						// A missing intent or a null cursor ends up in the Throwable handler
						// below, which logs the name and number read so far.
						Uri contactData = data.getData();
						String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.PHOTO_THUMBNAIL_URI};
						// The projection asks for the name, phone number and thumbnail; only the
						// first row's name and number are used.
						Cursor c = getContentResolver().query(contactData, projection, null, null, null);
						if (c == null) {
							throw new Exception("Cursor c is null");
						}
						c.moveToFirst();
						int nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
						int phoneNumberIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						phoneNumber = c.getString(phoneNumberIndex);
						contactName = c.getString(nameIndex);
						// An empty number is logged and reported to the user with a snackbar.
						if (StringHelper.isNullOrEmpty(phoneNumber)) {
							LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "phoneNumberFromContactEmpty", "PinBooking", "contactNameFromContact: " + contactName + " phoneNumberFromContact is null or empty");
							if (binding != null && !UIHelper.isFinishingOrNull(this)) {
								SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Invalid Contact Number. Please select a different contact.", 0);
							}
						}
						// The single pick always yields a list of exactly one contact.
						contacts.add(new Contact().setContactName(contactName).setContactNumber(phoneNumber));
						if (AppData.getInstance().requireVerboseLogging()) {
							try {
								LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "PinBooking", "contactNameFromContact: " + contactName + " phoneNumberFromContact: " + phoneNumber);
							} catch (Exception e) {
							}
						}
						// Both the view model and the booking receive the same list.
						mViewModel.setContacts(contacts);
						booking.onContactsSelection(contacts);
						c.close();
					} else if (resultCode == Activity.RESULT_CANCELED) {
						if (AppData.getInstance().requireVerboseLogging()) {
							LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "Cancelled ", "PinBooking", "Cancelled Contact Selection");
						}
					} else {
						LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "Unknown", "PinBooking", "Unknown Result Contact Selection");
					}
					break;
				// several contacts returned by the group picker (SelectViaMultiContactSelect)
				case SelectViaMultiContactSelect.PICK_CONTACT_GROUP_REQUEST:
					if (resultCode == Activity.RESULT_OK) {
						// The group picker returns its contacts as a serializable list under this
						// extra.
						List<com.garbezo.contactpicker.contact.Contact> resultContacts = (List) data.getSerializableExtra("RESULT_CONTACT_DATA");
						// A pick outside the allowed count is refused with an alert and the method
						// returns with nothing stored. For example, with a minimum of 2 and a
						// maximum of 5, picking 6 contacts shows the alert.
						if (resultContacts.size() == 0 || resultContacts.size() < BookingManager.getMinGroupBooking() || resultContacts.size() > BookingManager.getMaxGroupBooking()) {
							if (!UIHelper.isFinishingOrNull(this)) {
								DialogHelper.showAlertDialog(this, "", getString(R.string.select_between) + " " + String.valueOf(BookingManager.getMinGroupBooking()) + " " + getString(R.string.and) + " " + String.valueOf(BookingManager.getMaxGroupBooking()) + " " + getString(R.string.contacts_string),
										new DialogInterface.OnClickListener() {
											public void onClick(final DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
							}
							return;
						}
						// Contacts without a number each raise an alert and are left out, so the
						// list passed on can be shorter than the pick, or even empty.
						for (com.garbezo.contactpicker.contact.Contact contact : resultContacts) {
							// A contact without a number is refused with an alert; the others are
							// added.
							if (StringHelper.isNullOrEmpty(contact.getPhone(4))) {
								DialogHelper.showAlertDialog(this, getString(R.string.no_phone_numbers_valid), getString(R.string.no_phone_number_message));
							} else {
								// Each accepted contact gets a fresh random UUID under the abid
								// extra.
								contacts.add(new Contact().setContactName(contact.getDisplayName()).setContactNumber(contact.getPhone(4)).putExtra("abid", UUID.randomUUID()));
							}
						}
						mViewModel.setContacts(contacts);
						booking.onContactsSelection(contacts);
					}
					break;
				default:
					break;
			}
		} catch (Throwable e) {
			// Any failure from either branch is logged with the request code and handed to
			// ExceptionHelper.
			LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "PinBooking" + requestCode, "requestCode: " + " contactNameFromContact: " + contactName + " phoneNumberFromContact: " + phoneNumber + " Contact Selection Exception: " + e.toString());
			ExceptionHelper.handleException(this, e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "");
		// Disposing stops a pending booking request, so its success or error handlers cannot touch
		// the finished activity; the field is then cleared.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
			disposable = null;
		}
	}

	/**
	 * Submit handler: validates the form, builds the booking and starts contact selection; an
	 * invalid form shows an alert instead.
	 */
	public void done() {
		if (binding == null || mViewModel == null) {
			return;
		}
		try {
			if (AppData.getInstance().requireVerboseLogging()) {
				try {
					LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "PinBooking", "Do Booking - Validate Form");
				} catch (Exception e) {
				}
			}
			if (isFormValid()) {
				IShareVia shareViaProvider = null;
				// Both providers are looked up by the text now in their fields, which is either
				// the saved default or the last dropdown pick.
				shareViaProvider = ShareManager.getInstance().getShareViaByTag(binding.shareBookingVia.getText().toString());
				ISelectContactVia selectContactVia = ContactManager.getInstance().getSelectContactViaByTag(binding.selectContactVia.getText().toString());
				// The active residence id is only logged; with no active residence it is null.
				String customerId = ResidenceManager.getActiveResidence() != null ? ResidenceManager.getActiveResidence().realmGet$CustomerID() : null;
				Log.d(TAG, "Active Residence: " + customerId);
				if (AppData.getInstance().requireVerboseLogging()) {
					try {
						LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "PinBooking", "Create Booking");
					} catch (Exception e) {
					}
				}
				// The dates come from the view tags set by setStartDate and setEndDate, and the
				// people counts are stored as strings; for example, 2 adults become the extra "2".
				Booking booking = mViewModel.getBooking()
						.setBookingType(binding.bookingVisitorType.getText().toString())
						.setBookingStartDate((Date) binding.startDate.getTag())
						.setBookingEndDate((Date) binding.endDate.getTag())
						.setMultiUsePin(binding.swMultiEntryPin.isChecked())
						.setExtras("TotalAdults", "" + binding.pAdults.getValue())
						.setExtras("TotalMinors", "" + binding.pMinors.getValue());
				// Purpose of visit is set only when one was chosen.
				if (mViewModel != null && !StringHelper.isNullOrEmpty(mViewModel.getPurposeOfVisit())) {
					booking.setPurposeOfVisit(mViewModel.getPurposeOfVisit());
				}
				doBooking(booking, selectContactVia, shareViaProvider);
			} else {
				DialogHelper.showAlertDialog(this, getResources().getString(R.string.details_toast_message), getResources().getString(R.string.details_toast_message));
			}
		} catch (Exception e) {
			// Any exception while building the booking is logged, reported to Crashlytics and
			// handed to ExceptionHelper.
			LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "PinBooking", "Failed to Book Pin: " + e.toString());
			Crashlytics.getInstance().recordException(e);
			ExceptionHelper.handleException(this, e);
		}
	}

	/**
	 * Starts contact selection; the booking request runs only once the returned listener fires
	 * with the chosen contacts.
	 */
	private void doBooking(Booking booking, ISelectContactVia selectContactVia, IShareVia shareViaProvider) throws Exception {
		if (AppData.getInstance().requireVerboseLogging()) {
			try {
				LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "PinBooking", "Select Contact: " + selectContactVia.getTag() + " Booking: " + booking.toString());
			} catch (Exception e) {
			}
		}
		try {
			// The listener returned by selectContacts is stored on the booking, which is where
			// onActivityResult's contacts are handed in.
			booking.setOnContactSelectionListener(ContactManager.selectContacts(this, selectContactVia, (contacts) -> {
				long turnAroundTime = System.currentTimeMillis();
				if (AppData.getInstance().requireVerboseLogging()) {
					try {
						LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "PinBooking", "Generate Pin: " + contacts.size());
					} catch (Exception e) {
					}
				}
				// The request fails with a timeout error if no result arrives within 10000 ms. The
				// dialog is shown on subscribe and dismissed in every outcome.
				this.disposable.add(this.mRepository.requestBooking(booking)
						.timeout(10000, TimeUnit.MILLISECONDS)
						.doOnSubscribe(disposable -> {
							dialog.show();
						})
						.doFinally(() -> {
							dialog.dismiss();
						})
						.subscribeWith(new DisposableSingleObserver<RequestBookingResult>() {
							@Override
							public void onSuccess(RequestBookingResult result) {
								if (AppData.getInstance().requireVerboseLogging()) {
									try {
										Log.d(TAG, "Pin Generated - Share Via: " + getResources().getString(shareViaProvider.getLabel()));
										LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "PinBooking", "Pin Generated - Share Via: " + getResources().getString(shareViaProvider.getLabel()));
									} catch (Exception e) {
									}
								}
								try {
									// A result that carries an exception is routed to this
									// observer's own onError, so the user sees the same snackbar
									// as for a failed request.
									if (result.getException() == null) {
										String message = result.getMessage();
										// The returned message is shared only with the first
										// contact; with no share provider or no contacts, the
										// activity stays open.
										if (shareViaProvider != null && booking.getContacts().size() > 0) {
											Contact contact = booking.getContacts().get(0);
											ShareManager.shareVia(AdvancedBookingActivity.this, shareViaProvider, contact.getContact(), "Invite - " + AppData.getInstance().getClientName(), message);
											setResult(Activity.RESULT_OK);
											finish();
										}
									} else {
										// The failed result's message becomes the exception passed
										// to onError.
										this.onError(new Exception(result.getMessage()));
									}
								} catch (Exception e) {
									this.onError(e);
								}
							}

							@Override
							public void onError(Throwable e) {
								if (e != null) {
									// The snackbar is posted to the UI thread, whichever thread
									// delivers the error, and is skipped if the activity is
									// finishing.
									runOnUiThread(() -> {
										if (binding != null && !UIHelper.isFinishingOrNull(AdvancedBookingActivity.this)) {
											SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Exception Whilst Generating Booking. Please try again.", 0);
										}
									});
									// The logged duration runs from the moment contacts arrived; a
									// timeout therefore logs about 10000 ms.
									long totalTime = System.currentTimeMillis() - turnAroundTime;
									Crashlytics.getInstance().recordException(e);
									LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "BookingPin", "Error Booking Pin: " + e.toString() + " Duration: " + totalTime);
								}
							}
						}));
			}));
		} catch (Throwable e) {
			// A failure to start contact selection is only logged; the user gets no message.
			LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "PinBooking", "Failed to Select Contact: " + e.toString());
		}
	}
}
