/*
 * Hosts the booking wizard as a pager of selector fragments. onCreate reads the BookingWizard from
 * the launch Intent, adds one page per non-null selector in the fixed order symptom, date,
 * contact, and hands the wizard's Booking and the page count to BookingWizardViewModel. Pages
 * advance only when the ViewModel's onNavigate fires. onComplete returns the edited Booking as the
 * activity result, while onCancel and the back button finish with RESULT_CANCELED.
 */
package com.galvanix.accesscontrol.modules.booking.wizard;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galvanix.accesscontrol.databinding.BookingWizardActivityBinding;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;

import java.util.ArrayList;
import java.util.List;

public class BookingWizardActivity extends FragmentActivity {

    private BookingWizardActivityBinding binding;
    private BookingWizardViewModel model;
    private FragmentStateAdapter adapter;

    /**
     * Each page's fragment comes from the selector at the same index, so page order is the order
     * in which addSelector was called.
     */
    private class BookingWizardPagerAdapter extends FragmentStateAdapter{

        private List<ISelector> mSelector;

        public BookingWizardPagerAdapter(FragmentActivity activity){
            super(activity);
            mSelector = new ArrayList<>();
        }

        public BookingWizardPagerAdapter addSelector(ISelector selector){
           mSelector.add(selector);
           return this;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mSelector.get(position).getFragment();
        }

        @Override
        public int getItemCount() {
            return mSelector.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BookingWizardActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        model = new ViewModelProvider(this).get(BookingWizardViewModel.class);

        Intent i = getIntent();
        if (i != null) {
            BookingWizard builder = i.getParcelableExtra("EXTRA_BOOKING_WIZARD_BUILDER");

            Booking _booking = builder.getBooking();
            if (builder != null){

                BookingWizardPagerAdapter adapter = new BookingWizardPagerAdapter(this);
                // If only a date selector and a contact selector are set, the pager has two pages:
                // date at index 0 and contact at index 1.
                if (builder.getSymptomSelector() != null){
                    adapter.addSelector(builder.getSymptomSelector());
                }
                if (builder.getDateSelector() != null){
                    adapter.addSelector(builder.getDateSelector());
                }
                if (builder.getContactSelector() != null){
                    adapter.addSelector(builder.getContactSelector());
                }
                this.adapter = adapter;
            }

            // On recreation the ViewModel survives with the booking already edited, so init runs
            // only on a fresh start or when the model holds no booking.
            if (savedInstanceState == null || model.getBooking() == null) {
                model.init(_booking);
            }
        }

        // next() compares currentPageIdx with steps - 1. With three pages, the first two calls
        // move to index 1 and then 2, and the third call completes.
        model.steps = this.adapter.getItemCount();

        model.onNavigate.observe(this, event -> {

            if (event != null && !event.isHandled() && this.adapter != null) {
                if (model != null){

                    // The page change is posted to the pager's message queue and uses the index
                    // that next() already advanced, so the observer only moves the pager and never
                    // computes the page.
                    binding.pager.post(() -> {

                        binding.pager.setCurrentItem(model.currentPageIdx,true);
                    });
                }
            }
        });
        model.onComplete.observe(this, event -> {

            if (event != null && !event.isHandled()) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result key must match the one BookingWizardContract.parseResult reads.
                bundle.putParcelable("EXTRA_BOOKING_WIZARD_RESULT", model.getBooking());
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        model.onCancel.observe(this, event -> {
            // Unlike the other observers, this one checks neither for null nor isHandled, so any
            // value posted to onCancel finishes the activity.
            setResult(RESULT_CANCELED);
            finish();
        });


        binding.pager.setAdapter(this.adapter);
        // Swiping is off, so the visible page changes only through onNavigate.
        binding.pager.setUserInputEnabled(false);

        binding.btnBack.setOnClickListener(view ->{

            setResult(RESULT_CANCELED);
            finish();

        });
    }
}
