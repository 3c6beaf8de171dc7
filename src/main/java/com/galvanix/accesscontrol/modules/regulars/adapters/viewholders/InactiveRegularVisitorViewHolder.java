/*
 * Binds an inactive regular visitor row showing name, optional contact number, masked identifier,
 * a schedule summary from VisitorHelper, and a photo taken from the app base URL plus person
 * identifier. Unlike the active row, its switch is shown off, and every change, on or off, is
 * passed to the toggle listener with the new checked value. Clicks and long clicks on the row go
 * to the click listener given at construction.
 */
package com.galvanix.accesscontrol.modules.regulars.adapters.viewholders;

import android.view.View;

import com.bumptech.glide.Glide;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.ItemRegularVisitorInactiveBinding;
import com.galvanix.accesscontrol.modules.visitors.utils.VisitorHelper;
import com.galvanix.accesscontrol.utils.RecycleViewItemClickListener;
import com.galvanix.accesscontrol.utils.RecycleViewToggleListener;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.garbezo.openitemcore.adapters.IDelegateViewHolder;

import java.text.MessageFormat;

public class InactiveRegularVisitorViewHolder extends IDelegateViewHolder {
    private static final String TAG = "RegularViewHolder";
    private ItemRegularVisitorInactiveBinding binding;
    private RecycleViewItemClickListener<RegularVisitorContract> mVisitorClickListener;
    private RecycleViewToggleListener<RegularVisitorContract> mVisitorStateToggle;

    public InactiveRegularVisitorViewHolder(View itemView,
                                            RecycleViewItemClickListener<RegularVisitorContract> listener, RecycleViewToggleListener<RegularVisitorContract> toggleListener) {
        super(itemView);
        this.binding = ItemRegularVisitorInactiveBinding.bind(itemView);
        this.mVisitorClickListener = listener;
        this.mVisitorStateToggle = toggleListener;
    }

    @Override
    public void bind(Object o, int pos, Boolean loading) {
        if (o == null) {
            return;
        }

        RegularVisitorContract visitor = (RegularVisitorContract) o;

        if (visitor == null) {
            binding.getRoot().setVisibility(View.GONE);
            return;
        }

        // Listeners are reset on each bind so they capture the current visitor and position; the
        // long click is consumed only when a listener exists.
        binding.getRoot().setOnClickListener(view -> {
            if (mVisitorClickListener != null) {
                mVisitorClickListener.onClick(view, visitor, pos);
            }
        });

        binding.getRoot().setOnLongClickListener(view -> {
            if (mVisitorClickListener != null) {
                mVisitorClickListener.onLongClick(view, visitor, pos);
                return true;
            }
            return false;
        });

        binding.tvVisitor.setText(visitor.realmGet$VisitorName());
        if (!StringHelper.isNullOrEmpty(visitor.realmGet$ContactNumber())) {
            binding.tvVisitorNumber.setText(visitor.realmGet$ContactNumber());
            binding.tvVisitorNumber.setVisibility(View.VISIBLE);
        } else {
            binding.tvVisitorNumber.setVisibility(View.GONE);

        }

        String idNumber = visitor.getMaskedIdentifier();
        binding.tvVisitorIdentity.setText(idNumber);
        String schedule = VisitorHelper.getVisitorSchedule(binding.getRoot().getContext(), visitor);
        binding.tvValidDateTime.setText(schedule);

        // No photo GUID is consulted here; the image always comes from the person identifier path,
        // whose base URL must end with a separator.
        String url = MessageFormat.format("{0}Visitors/FacialImageRaw/{1}", AppData.getInstance().getBaseUrl(),
                visitor.realmGet$PersonIdentifier());
        Glide.with(binding.getRoot().getContext()).load(url).into(
                binding.ivVisitor);
        // The previous binding's listener is cleared first, so when not loading the reset of the
        // switch to off cannot reach it.
        binding.swActivateVisitor.setOnCheckedChangeListener(null);
        // While loading, the switch is disabled with its checked state kept and a progress view
        // shown; a null flag counts as not loading.
        if (loading != null && loading) {
            binding.swActivateVisitor.setEnabled(false);
            binding.loading.setVisibility(View.VISIBLE);
        } else {
            binding.swActivateVisitor.setChecked(false);
            binding.swActivateVisitor.setEnabled(true);
            binding.loading.setVisibility(View.INVISIBLE);
        }

        // Reports the new checked value on every change, so turning the switch on passes true and
        // turning it off passes false.
        binding.swActivateVisitor.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mVisitorStateToggle != null) {

                mVisitorStateToggle.onToggle(binding.getRoot(), b, visitor);
            }
        });
    }
}
