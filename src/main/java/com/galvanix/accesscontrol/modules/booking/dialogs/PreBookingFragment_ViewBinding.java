/*
 * Binds the pre-booking dialog's four category cards to its fields and sends each tap through a
 * debouncing listener to onSelect. The cancel button's taps go to onCancel. The clicked views are
 * kept here so unbind can remove their listeners after clearing the dialog's fields. unbind may
 * run only once.
 */
package com.galvanix.accesscontrol.modules.booking.dialogs;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class PreBookingFragment_ViewBinding implements Unbinder {

    private PreBookingFragment target;

    /**
     * These hold the same views as the target's fields so listeners can still be removed after
     * those fields are nulled. The cancel button has no field on the target and is kept only here.
     */
    private View visitorCardView;
    private View pedestriansCardView;
    private View contractorsCardView;
    private View golfCardView;

    private View cancelButtonView;

    public PreBookingFragment_ViewBinding(PreBookingFragment target, View source) {
        this.target = target;
        View view;

        // The lookup throws if the id is missing. The text names both the field and the method for
        // that error.
        view = Utils.findRequiredView(source, R.id.viewBookingsVisitor, "field 'viewBookingsVisitors' and method 'onSelect'");
        // castView checks that the found view is a CardView before it is assigned to the field.
        target.viewBookingsVisitors = Utils.castView(view, R.id.viewBookingsVisitor, "field 'viewBookingsVisitors'", CardView.class);
        visitorCardView = view;
        // The debouncing listener ignores taps that come right after an accepted one, so a quick
        // double tap does not run onSelect twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped card is passed on, and onSelect switches on its id.
                target.onSelect(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewBookingsPedestrians,"field 'viewBookingsPedestrians' and method 'onSelect'");
        target.viewBookingsPedestrians = Utils.castView(view, R.id.viewBookingsPedestrians, "field 'viewBookingsPedestrians'", CardView.class);
        pedestriansCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelect(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewBookingsContractors, "field 'viewBookingContractors' and method 'onSelect'");
        target.viewBookingContractors = Utils.castView(view, R.id.viewBookingsContractors, "field 'viewBookingContractors'", CardView.class);
        contractorsCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelect(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.viewBookingsGolf, "field 'viewBookingsGolf' and method 'onSelect'");
        target.viewBookingsGolf = Utils.castView(view, R.id.viewBookingsGolf, "field 'viewBookingsGolf'", CardView.class);
        golfCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelect(clicked);
            }
        });

        // The cancel button is bound only for its click handler. No field is assigned.
        view = Utils.findRequiredView(source, R.id.btnBookingsCancel, "method 'onCancel'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancel(clicked);
            }
        });


    }

    @Override
    public void unbind() {
        PreBookingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so any repeated unbind call finds null and throws.
        this.target = null;

        target.viewBookingsVisitors = null;
        target.viewBookingsPedestrians = null;
        target.viewBookingContractors = null;
        target.viewBookingsGolf = null;

        // Each anonymous listener captures the target, so removing the listeners stops the views
        // from keeping the dialog reachable.
        visitorCardView.setOnClickListener(null);
        visitorCardView = null;
        pedestriansCardView.setOnClickListener(null);
        pedestriansCardView = null;
        contractorsCardView.setOnClickListener(null);
        contractorsCardView = null;
        golfCardView.setOnClickListener(null);
        golfCardView = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
