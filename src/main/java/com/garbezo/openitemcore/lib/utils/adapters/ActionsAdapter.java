/*
 * Shows a growing list of UIAction objects in a RecyclerView, one MaterialButton per action.
 * Callers chain addAction to append entries, and each append reports a single inserted row at the
 * end. When a row is bound, onBindViewHolder hands the action at that position to its holder. The
 * holder then copies the action's icon, label and listener onto the button inflated from
 * item_ui_action.
 */
package com.garbezo.openitemcore.lib.utils.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.lib.utils.actions.UIAction;

import java.util.ArrayList;
import java.util.List;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionViewHolder> {

    /**
     * Only ever grows: nothing here removes or reorders entries, so each position keeps referring
     * to the same action.
     */
    private List<UIAction> mActions = new ArrayList<>();

    public ActionsAdapter addAction(@NonNull UIAction action) {
        mActions.add(action);
        // The new entry sits at size - 1 after the add, so the third action appended is reported
        // at index 2.
        notifyItemInserted(mActions.size() - 1);
        return this;
    }

    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ui_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        holder.bind(mActions.get(position));
    }

    @Override
    public int getItemCount() {
        return mActions.size();
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {
        MaterialButton btnAction;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The button is looked up once per holder, so rebinding a recycled row does not search
            // the view tree again.
            btnAction = itemView.findViewById(R.id.btn_action);
        }

        /**
         * A recycled holder has the listener from its previous action cleared when the new
         * action has none.
         */
        public void bind(@NonNull UIAction action) {
            Context context = btnAction.getContext();

            try {
                // Resolving the icon id can throw Resources.NotFoundException when it names no
                // drawable. The empty catch then skips setting the icon, and binding goes on with
                // the label and listener.
                Drawable icon = ResourcesCompat.getDrawable(context.getResources(),
                        action.getIcon(), null);

                btnAction.setIcon(icon);
            } catch (Exception e) { }
            btnAction.setText(action.getLabel());

            if (action.getListener() != null) {
                btnAction.setOnClickListener(action.getListener());
            } else {
                btnAction.setOnClickListener(null);
            }
        }
    }
}
