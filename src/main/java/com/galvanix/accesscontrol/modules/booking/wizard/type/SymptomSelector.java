/*
 * Shows one button for each booking type that the estate's AppData flags allow. A tap stores that
 * type's symptom string in the activity's BookingWizardViewModel and moves the wizard on. The
 * class is also an ISelector and a Parcelable, so the wizard can hold it as a page descriptor.
 * getFragment makes a fresh fragment, and parcelling writes and reads nothing because every
 * instance is alike.
 */
package com.galvanix.accesscontrol.modules.booking.wizard.type;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.BookingsFragmentSelectSymptomBinding;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.ContractorSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.GolfSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.PedestrianSymptom;
import com.galvanix.accesscontrol.modules.booking.lib.symptoms.VisitorSymptom;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardViewModel;
import com.galvanix.accesscontrol.modules.booking.wizard.ISelector;

/**
 * The wizard page where the user picks what is booked (visitor, contractor, pedestrian, golf),
 * showing only the types the estate allows, as the quick pre-book does.
 */
public class SymptomSelector extends Fragment implements ISelector<String> {

    /**
     * Rebuilds a selector without reading the parcel, which matches writeToParcel writing nothing,
     * since any instance can stand for any other.
     */
    public static final Parcelable.Creator<SymptomSelector> CREATOR = new Parcelable.Creator<SymptomSelector>() {
        @Override
        public SymptomSelector createFromParcel(Parcel in) {
            return new SymptomSelector();
        }

        @Override
        public SymptomSelector[] newArray(int size) {
            return new SymptomSelector[size];
        }
    };

    private BookingWizardViewModel mViewModel;

    public SymptomSelector() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this page and the rest of the wizard share one view model,
        // and the chosen symptom outlives this fragment.
        mViewModel = new ViewModelProvider(requireActivity()).get(BookingWizardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BookingsFragmentSelectSymptomBinding binding = BookingsFragmentSelectSymptomBinding.inflate(inflater, container, false);
        AppData data = AppData.getInstance();
        // GONE rather than INVISIBLE, so a hidden type takes no room and the visible buttons close
        // up; with every flag off the page shows no button at all.
        binding.visitor.setVisibility(data.getMobileAppPreBookVisitors() ? View.VISIBLE : View.GONE);
        binding.contractors.setVisibility(data.getMobileAppContractors() ? View.VISIBLE : View.GONE);
        binding.pedestrians.setVisibility(data.getMobileAppPedestrians() ? View.VISIBLE : View.GONE);
        binding.golf.setVisibility(data.getMobileAppPreBookGolf() ? View.VISIBLE : View.GONE);
        // Each tap builds the type's symptom object only to read its string.
        binding.visitor.setOnClickListener(view -> select(new VisitorSymptom().getSymptom()));
        binding.contractors.setOnClickListener(view -> select(new ContractorSymptom().getSymptom()));
        binding.pedestrians.setOnClickListener(view -> select(new PedestrianSymptom().getSymptom()));
        binding.golf.setOnClickListener(view -> select(new GolfSymptom().getSymptom()));
        return binding.getRoot();
    }

    private void select(String symptom) {
        // The symptom is set before next(), so whatever the wizard does on advancing already sees
        // the choice.
        mViewModel.setSymptom(symptom);
        mViewModel.next();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }

    @Override
    public Fragment getFragment() {
        // Returns a new fragment on each call, not this instance.
        return new SymptomSelector();
    }
}
