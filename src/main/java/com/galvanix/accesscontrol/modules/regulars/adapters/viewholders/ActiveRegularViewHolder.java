/*
 * Binds an active regular visitor row: name, optional contact number, masked identifier, photo,
 * schedule start and end dates, and a chip for each active weekday. The switch is shown on and
 * enabled unless the adapter marks the visitor as loading, in which case it is disabled and a
 * progress view appears. Row clicks, long clicks and taps on the weekday area go to the click
 * listener given at construction, while switching off goes to the toggle listener. Listeners are
 * set again on every bind, so they capture the current visitor and position.
 */
package com.galvanix.accesscontrol.modules.regulars.adapters.viewholders;

import android.view.View;

import com.bumptech.glide.Glide;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.ItemRegularVisitorActiveBinding;
import com.galvanix.accesscontrol.utils.RecycleViewItemClickListener;
import com.galvanix.accesscontrol.utils.RecycleViewToggleListener;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.garbezo.openitemcore.adapters.IDelegateViewHolder;

import java.text.MessageFormat;

public class ActiveRegularViewHolder extends IDelegateViewHolder {
    ItemRegularVisitorActiveBinding binding;
    private RecycleViewToggleListener<RegularVisitorContract> mActiveScheduleToggleListener;
    private RecycleViewItemClickListener<RegularVisitorContract> mOnClickListener;

    public ActiveRegularViewHolder(View itemView,
                                   RecycleViewItemClickListener<RegularVisitorContract> listener,
                                   RecycleViewToggleListener<RegularVisitorContract> toggleListener) {
        super(itemView);
        this.binding = ItemRegularVisitorActiveBinding.bind(itemView);
        this.mActiveScheduleToggleListener = toggleListener;
        this.mOnClickListener = listener;
    }

    @Override
    public void bind(Object o, int position, Boolean loading) {
        if (o == null) {
            return;
        }
        RegularVisitorContract visitor = (RegularVisitorContract) o;
        binding.tvVisitor.setText(visitor.realmGet$VisitorName());

        if (!StringHelper.isNullOrEmpty(visitor.realmGet$ContactNumber())) {
            binding.tvVisitorNumber.setText(visitor.realmGet$ContactNumber());
            binding.tvVisitorNumber.setVisibility(View.VISIBLE);
        } else {
            binding.tvVisitorNumber.setVisibility(View.GONE);
        }

        // A null flag counts as not loading. While loading, the checked state is left as it is.
        // Otherwise it is forced on, and since the switch callback reacts only to an unchecked
        // state, this reset never reports a toggle, even through a listener left from an earlier
        // bind.
        if (loading != null && loading) {
            binding.swActivateVisitor.setEnabled(false);
            binding.loading.setVisibility(View.VISIBLE);
        } else {
            binding.swActivateVisitor.setChecked(true);
            binding.swActivateVisitor.setEnabled(true);
            binding.loading.setVisibility(View.INVISIBLE);
        }

        String idNumber = visitor.getMaskedIdentifier();
        binding.tvVisitorIdentity.setText(idNumber);
        // The app base URL is joined directly before the path, so it must end with a separator. A
        // non-empty FacialTemplatePhotoGuid replaces this with a photo URL built on the SDK base
        // URL.
        String url = MessageFormat.format("{0}Visitors/FacialImageRaw/{1}", AppData.getInstance().getBaseUrl(), visitor.realmGet$PersonIdentifier());
        if (!StringHelper.isNullOrEmpty(visitor.realmGet$FacialTemplatePhotoGuid())) {
            url = OpenItemData.getInstance().getBaseUrl() +
                    "/Data/Image.ashx?DrawImageType=Photo" +
                    "&PhotoGuid=" + visitor.realmGet$FacialTemplatePhotoGuid();
        }
        Glide.with(binding.getRoot().getContext()).load(url).into(binding.ivVisitor);


        if (visitor.realmGet$VisitorSchedule() != null) {
            // Each date is parsed separately, so a bad start date does not stop the end date from
            // showing; on failure the field keeps whatever text it already had.
            try {
                String startDate =
                        DateHelper.getISODateOnlyFormatted(visitor.realmGet$VisitorSchedule().realmGet$StartDate());
                binding.tvValidFrom.setText(startDate);
            } catch (Exception ignored) {
            }

            try {
                String endDate =
                        DateHelper.getISODateOnlyFormatted(visitor.realmGet$VisitorSchedule().realmGet$EndDate());
                binding.tvValidTo.setText(endDate);
            } catch (Exception ignored) {
            }
        }

        binding.swActivateVisitor.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only switching off is reported, always with false; turning the switch back on does
            // nothing here.
            if (!b && mActiveScheduleToggleListener != null) {
                mActiveScheduleToggleListener.onToggle(binding.getRoot(), false, visitor);
            }
        });

        // The position is the one captured at bind time, not looked up at click time.
        binding.getRoot().setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(binding.getRoot(), visitor, position);
            }
        });
        // Returning true consumes the long press only when a listener exists.
        binding.getRoot().setOnLongClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onLongClick(binding.getRoot(), visitor, position);
                return true;
            }
            return false;
        });

        // Day chips are updated only when the schedule has at least one active day. Each active
        // day is shown checked and every other day is hidden and unchecked, so a schedule active
        // on Monday and Friday shows exactly those two chips.
        if (visitor.realmGet$VisitorSchedule() != null
                && visitor.realmGet$VisitorSchedule().hasActiveDays()) {
            //Do the activation of the days
            binding.repeat.setVisibility(View.VISIBLE);
            // Tapping the repeat area behaves the same as tapping the row.
            binding.repeat.setOnClickListener(view -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(binding.getRoot(), visitor, position);
                }
            });
            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.MON)) {
                binding.mon.setVisibility(View.VISIBLE);
                binding.mon.setChecked(true);
            } else {
                binding.mon.setVisibility(View.GONE);
                binding.mon.setChecked(false);
            }

            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.TUE)) {
                binding.tues.setVisibility(View.VISIBLE);
                binding.tues.setChecked(true);
            } else {
                binding.tues.setVisibility(View.GONE);
                binding.tues.setChecked(false);
            }

            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.WED)) {
                binding.wed.setVisibility(View.VISIBLE);
                binding.wed.setChecked(true);
            } else {
                binding.wed.setVisibility(View.GONE);
                binding.wed.setChecked(false);
            }

            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.THUR)) {
                binding.thurs.setVisibility(View.VISIBLE);
                binding.thurs.setChecked(true);
            } else {
                binding.thurs.setVisibility(View.GONE);
                binding.thurs.setChecked(false);
            }

            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.FRI)) {
                binding.fri.setVisibility(View.VISIBLE);
                binding.fri.setChecked(true);
            } else {
                binding.fri.setVisibility(View.GONE);
                binding.fri.setChecked(false);
            }

            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.SAT)) {
                binding.sat.setVisibility(View.VISIBLE);
                binding.sat.setChecked(true);
            } else {
                binding.sat.setVisibility(View.GONE);
                binding.sat.setChecked(false);
            }

            if (visitor.realmGet$VisitorSchedule()
                    .isActiveDay(RegularVisitorScheduleContract.Day.SUN)) {
                binding.sun.setVisibility(View.VISIBLE);
                binding.sun.setChecked(true);
            } else {
                binding.sun.setVisibility(View.GONE);
                binding.sun.setChecked(false);
            }

        } else {
            // Without a schedule, or with no active days, the repeat area is hidden and the day
            // chips are left unchanged.
            binding.repeat.setVisibility(View.GONE);
        }

    }
}
