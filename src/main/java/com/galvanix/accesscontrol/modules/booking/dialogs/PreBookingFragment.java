/*
 * Shows a full-screen dialog of booking categories: visitors, pedestrians, contractors and golf.
 * Each card is visible only while its AppData flag is on. Tapping a card stores the matching
 * quick-booking button id in AppData and passes control to BookingHelper.goToAttract with a
 * picking method taken from the arguments. The contractor card may first show a disclaimer that
 * must be confirmed. A contact-pick result with request code 1 copies the contact's name and
 * number into AppData, then either warns that there is no number or hands off to MainActivity. Any
 * activity result dismisses the dialog, and results from BookingHelper are forwarded to a weakly
 * held listener.
 */
package com.galvanix.accesscontrol.modules.booking.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.booking.lib.BookingHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.lang.ref.WeakReference;

public class PreBookingFragment extends DialogFragment implements BookingHelper.OnResultListener {

    /**
     * Log tag, used when reading the picking method from the arguments fails.
     */
    public static final String TAG = "BookingPrebook";

    private Unbinder unbinder;
    private View _view = null;
    /**
     * Held weakly so this dialog does not keep the listener alive. It is null when the no-argument
     * constructor was used, and then onResult forwards nothing.
     */
    private WeakReference<BookingHelper.OnResultListener> onResult;


    @BindView(R.id.viewBookingsVisitor)
    CardView viewBookingsVisitors;

    @BindView(R.id.viewBookingsPedestrians)
    CardView viewBookingsPedestrians;

    @BindView(R.id.viewBookingsContractors)
    CardView viewBookingContractors;

    @BindView(R.id.viewBookingsGolf)
    CardView viewBookingsGolf;


    /**
     * The framework needs this constructor to recreate the fragment. An instance built this way
     * has no listener.
     */
    public PreBookingFragment(){
        super();
    }

    public PreBookingFragment(BookingHelper.OnResultListener onResult){
        this.onResult = new WeakReference<>(onResult);
    }


    @OnClick(R.id.btnBookingsCancel)
    public void onCancel(View v){
        dismiss();
    }

    /**
     * Show the proper options for booking based on method passed in
     *
     * @param view the clicked booking option
     */
    @OnClick({ R.id.viewBookingsPedestrians,
            R.id.viewBookingsContractors,
            R.id.viewBookingsVisitor,
            R.id.viewBookingsGolf })
    public void onSelect(View view) {

        // Defaults to the address book unless the arguments give a picking method.
        BookingHelper.PickMethod pickingMethod = BookingHelper.PickMethod.AddressBook;
        // If the argument is of another type, the cast throws and is only logged, so the default
        // is kept. If the arguments exist but lack the key, getSerializable returns null and null
        // is what gets passed on.
        try {
            if(this.getArguments() != null) {
                pickingMethod = (BookingHelper.PickMethod) this.getArguments().getSerializable("PickMethod");
            }
        } catch(Exception e) {
            Log.d(TAG, e.toString());
        }

        // Each case stores the id of the matching booking button, not the card's id, in
        // AppData.selectedQuickBooking before calling goToAttract. For example, tapping the golf
        // card stores R.id.btnBookingsGolf.
        switch (view.getId()) {
            case R.id.viewBookingsVisitor:
                AppData.getInstance().selectedQuickBooking = R.id.btnBookingsVisitors;
                BookingHelper.goToAttract(PreBookingFragment.this, pickingMethod, view);
                break;

            case R.id.viewBookingsPedestrians:
                AppData.getInstance().selectedQuickBooking = R.id.btnBookingsPedestrians;
                BookingHelper.goToAttract(PreBookingFragment.this, pickingMethod, view);
                break;

            case R.id.viewBookingsContractors:

                String disclaimer = AppData.getInstance().getMobileAppContractorsDisclaimer();

                // When a disclaimer text is configured, the contractor booking goes ahead only if
                // the user presses Continue. Cancel closes the dialog and records nothing.
                if(!StringHelper.isNullOrEmpty(disclaimer)){

                    // pickingMethod is reassigned above, so a lambda cannot capture it. This
                    // effectively final copy carries its value into the Continue action.
                    BookingHelper.PickMethod finalPickingMethod = pickingMethod;

                    ActionDialog dialog = new ActionDialog.Builder(getActivity())
                            .setTitle("Disclaimer")
                            .setMessage(disclaimer)
                            .setPrimaryAction(new ActionDialogButton("Continue", (dialogFragment, view1) -> {

                                AppData.getInstance().selectedQuickBooking = R.id.btnBookingsContractors;
                                // view here is the tapped contractor card, captured from
                                // onSelect's parameter.
                                BookingHelper.goToAttract(PreBookingFragment.this, finalPickingMethod, view);
                                dialogFragment.dismiss();

                            }))
                            .setSecondaryAction(new ActionDialogButton("Cancel", (dialogFragment, view12) -> dialogFragment.dismiss())).create();

                    dialog.show();

                }
                else{
                    // With no disclaimer, the contractor card behaves like the other cards and
                    // proceeds at once.
                    AppData.getInstance().selectedQuickBooking = R.id.btnBookingsContractors;
                    BookingHelper.goToAttract(PreBookingFragment.this, pickingMethod, view);
                }

                break;

            case R.id.viewBookingsGolf:
                AppData.getInstance().selectedQuickBooking = R.id.btnBookingsGolf;
                BookingHelper.goToAttract(PreBookingFragment.this, pickingMethod, view);
                break;

             // Only the four card ids reach this method, so this branch does nothing.
             default:
                 break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme is applied here. onStart also stretches the window to match.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the super call is ignored and replaced by this inflated layout.
        View root = inflater.inflate(R.layout.bookings_prebook, container, false);
        this._view = root;

        if(root != null)
        {
            // Binding must follow inflation. The unbinder is kept so onDestroyView can release the
            // bindings.
            this.unbinder = ButterKnife.bind(this, root);


            // The flags are read each time the view is created. A disabled category's card is set
            // to GONE, so it takes no space in the layout.
            if(!AppData.getInstance().getMobileAppPedestrians()){
                viewBookingsPedestrians.setVisibility(View.GONE);
            }

            if(!AppData.getInstance().getMobileAppContractors()){
                viewBookingContractors.setVisibility(View.GONE);
            }

            if(!AppData.getInstance().getMobileAppPreBookVisitors()){
                viewBookingsVisitors.setVisibility(View.GONE);
            }

            if(!AppData.getInstance().getMobileAppPreBookGolf()){
                viewBookingsGolf.setVisibility(View.GONE);
            }
        }

        return _view;
    }

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart because the dialog's window exists by then. Without it, the
            // dialog would keep its default, wrapped size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }



    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(reqCode, resultCode, data);

            ContentResolver cr = AccessControlApplication.getAppContext().getContentResolver();

            // Request code 1 is the contact pick
            if (reqCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked contact URI is queried with all columns, and only the first row
                    // is read. The display-name and number columns used are those of phone data
                    // rows.
                    Cursor cur = cr.query(data.getData(), null, null, null, null);
                    if (cur.moveToFirst()) {
                        AppData.getInstance().selectedPersonName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        AppData.getInstance().setSelectedPhoneNumber(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));

                        // The number is read back through the getter, so this check uses the value
                        // AppData actually stored.
                        if (StringHelper.isNullOrEmpty(AppData.getInstance().getSelectedPhoneNumber())) {
                            DialogHelper.showAlertDialog(getActivity(), getString(R.string.no_phone_numbers_valid), getString(R.string.no_phone_number_message));
                        } else {
                            // This cast requires the host activity to be MainActivity. Any other
                            // host throws, and the catch below handles it.
                            MainActivity mainActivity = (MainActivity) getActivity();
                            // selectedCaseDate is passed as it already stands in AppData. Nothing
                            // in this method sets it.
                            mainActivity.getPINMessageAndShowActionSheet(AppData.getInstance().getSelectedPhoneNumber(), AppData.getInstance().selectedPersonName, AppData.getInstance().selectedCaseDate);
                        }
                    }
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
        }
        catch (Throwable e){
            // Every Throwable goes to ExceptionHelper, including cast, null and cursor errors.
            ExceptionHelper.handleException(getActivity(), e);
        }
        finally{
            // The dialog is dismissed for every request code and result, including a cancelled
            // pick or an error.
            this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check is needed because onCreateView skips binding when inflation returns no
        // view.
        if(this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onResult() {
        // The result is forwarded only while a listener was given and has not been
        // garbage-collected.
        if(this.onResult != null && this.onResult.get() != null){
            this.onResult.get().onResult();
        }
    }
}
