/*
 * Binds a pending regular visitor row that shows only the name and a photo loaded from the app
 * base URL followed by the person identifier path. The row has no switch and ignores the loading
 * flag passed by the adapter.
 */
package com.galvanix.accesscontrol.modules.regulars.adapters.viewholders;

import android.view.View;

import com.bumptech.glide.Glide;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.ItemRegularVisitorPendingBinding;
import com.galvanix.accesscontrol.utils.RecycleViewItemClickListener;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.garbezo.openitemcore.adapters.IDelegateViewHolder;

import java.text.MessageFormat;

public class PendingRegularVisitorViewHolder extends IDelegateViewHolder {
    private static final String TAG = "RegularViewHolder";
    private ItemRegularVisitorPendingBinding binding;
    private RecycleViewItemClickListener<RegularVisitorContract> mVisitorClickListener;

    public PendingRegularVisitorViewHolder(View itemView,
                                           RecycleViewItemClickListener<RegularVisitorContract> listener) {
        super(itemView);
        this.binding = ItemRegularVisitorPendingBinding.bind(itemView);
        this.mVisitorClickListener = listener;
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

        // Only a plain click is wired, with the position captured at bind time; long presses are
        // not handled on this row.
        binding.getRoot().setOnClickListener(view -> {
            if (mVisitorClickListener != null) {
                mVisitorClickListener.onClick(view, visitor, pos);
            }
        });

        binding.tvVisitor.setText(visitor.realmGet$VisitorName());


        // The base URL is joined without a separator, so it must end with one for the path to be
        // formed correctly.
        String url = MessageFormat.format("{0}Visitors/FacialImageRaw/{1}", AppData.getInstance().getBaseUrl(),
                visitor.realmGet$PersonIdentifier());
        Glide.with(binding.getRoot().getContext()).load(url).into(
                binding.ivVisitor);

    }
}
