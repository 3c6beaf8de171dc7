/*
 * A wizard step that keeps its maximum span, in milliseconds, in its arguments bundle and hands
 * the same bundle to a child CalendarFragment, which bounds the CalendarView with it. On Done, the
 * chosen day goes to the activity-scoped BookingWizardViewModel as a start at midnight and an end
 * just before the next midnight, and then the wizard moves on. The step is parcelled as that span
 * alone, and getFragment builds a new instance from it.
 */
package com.galvanix.accesscontrol.modules.booking.wizard.date;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvanix.accesscontrol.databinding.BookingFragmentSingleDateSelectorBinding;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardViewModel;
import com.galvanix.accesscontrol.modules.booking.wizard.ISelector;
import com.galvanix.openitemsdk.helpers.DateHelper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The wizard page where the user picks the day of the visit: from today up to the given span
 * ahead. Done sets the booking's start and end to that day and moves on.
 */
public class SingleDateSelector extends Fragment implements ISelector<Date> {

    private static final String EXTRA_MAX_SPAN_MS = "EXTRA_MAX_SPAN_MS";

    /**
     * Reads back the single long that writeToParcel writes, so the two must stay in step.
     */
    public static final Parcelable.Creator<SingleDateSelector> CREATOR = new Parcelable.Creator<SingleDateSelector>() {
        @Override
        public SingleDateSelector createFromParcel(Parcel in) {
            return new SingleDateSelector(in.readLong(), TimeUnit.MILLISECONDS);
        }

        @Override
        public SingleDateSelector[] newArray(int size) {
            return new SingleDateSelector[size];
        }
    };

    private BookingFragmentSingleDateSelectorBinding binding;
    private BookingWizardViewModel mViewModel;

    public SingleDateSelector() {
        // Required empty public constructor
    }

    public SingleDateSelector(long span, TimeUnit unit) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_MAX_SPAN_MS, unit.toMillis(span));
        setArguments(args);
    }

    private long getMaxSpan() {
        // With no arguments, the span reads as 0.
        return getArguments() == null ? 0 : getArguments().getLong(EXTRA_MAX_SPAN_MS);
    }

    /** The calendar shown in the page's container, limited to today and the span ahead. */
    public static class CalendarFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            CalendarView calendar = new CalendarView(inflater.getContext());
            long today = System.currentTimeMillis();
            // The minimum starts one second before now, so the current moment stays inside the
            // allowed range. A span of 7 days gives a maximum of now plus 604800000 ms.
            calendar.setMinDate(today - 1000);
            calendar.setMaxDate(today + requireArguments().getLong(EXTRA_MAX_SPAN_MS));
            return calendar;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity()).get(BookingWizardViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookingFragmentSingleDateSelectorBinding.inflate(inflater, container, false);
        // The calendar is added only on first creation. After a recreate, the child fragment
        // manager restores it, and adding another would stack a second calendar in the container.
        if (savedInstanceState == null) {
            CalendarFragment calendar = new CalendarFragment();
            calendar.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(binding.calendar.getId(), calendar).commitNow();
        }
        binding.done.setOnClickListener(view -> {
            CalendarView calendar = (CalendarView) getChildFragmentManager().findFragmentById(binding.calendar.getId()).getView();
            // The view model gets the whole of the picked day, so whatever time of day getDate
            // carries, the booking window is the same.
            Date day = new Date(calendar.getDate());
            mViewModel.setStartDate(DateHelper.setTimeToMidnight(day));
            mViewModel.setEndDate(DateHelper.setTimeToJustBeforeMidnight(day));
            mViewModel.next();
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the span is written; createFromParcel rebuilds the step from it in milliseconds.
        dest.writeLong(getMaxSpan());
    }

    @Override
    public Fragment getFragment() {
        // A new instance for each wizard run, with the same span.
        return new SingleDateSelector(getMaxSpan(), TimeUnit.MILLISECONDS);
    }
}
