/*
 * A RecyclerView adapter that lists Realm model classes. Each row shows the class's simple name
 * and the number of its objects in the default Realm. Models are added in a chain, and the count
 * is read afresh on every bind.
 */
package com.galvanix.accesscontrol.modules.settings.options.realm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.RealmBrowserModelBinding;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * One row per Realm model: its name and how many objects the local database holds.
 */
public class RealmAdapter extends RecyclerView.Adapter<RealmAdapter.ModelViewHolder> {
    private final List<Class<? extends RealmModel>> mModels = new ArrayList<>();

    /**
     * Returns the adapter so calls can be chained. It does not notify the view, so a model added
     * after the list is shown stays hidden until the adapter is notified.
     */
    public RealmAdapter addModel(Class<? extends RealmModel> model) {
        mModels.add(model);
        return this;
    }

    @NonNull
    @Override
    public ModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModelViewHolder(RealmBrowserModelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, int position) {
        Class<? extends RealmModel> model = mModels.get(position);
        holder.binding.tvRealmModel.setText(model.getSimpleName());
        // Try-with-resources closes the instance after counting, since each getDefaultInstance
        // call has to be matched by a close.
        try (Realm realm = Realm.getDefaultInstance()) {
            holder.binding.tvRealmModelEntities.setText(String.valueOf(realm.where(model).count()));
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    static class ModelViewHolder extends RecyclerView.ViewHolder {
        final RealmBrowserModelBinding binding;

        ModelViewHolder(RealmBrowserModelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
