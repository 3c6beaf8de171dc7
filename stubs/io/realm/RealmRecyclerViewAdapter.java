/*
 * Stand-in for io.realm:android-adapters (RealmRecyclerViewAdapter), which no registry serves, written for
 * the in-memory Realm stand-in (see Realm.java). Only the members that the app's adapters call. With
 * autoUpdate, an adapter showing RealmResults redraws after each committed write while it is attached to
 * a RecyclerView.
 */
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    /**
     * Every committed write redraws the whole list, unlike android-adapters, which notifies only
     * the inserted, deleted and changed ranges.
     */
    private final Runnable redraw = this::notifyDataSetChanged;
    private OrderedRealmCollection<T> adapterData;
    private boolean attached;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        listen(adapterData);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attached = false;
        stopListening(adapterData);
    }

    private void listen(OrderedRealmCollection<T> data) {
        if (autoUpdate && attached && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(redraw, redraw);
        }
    }

    private void stopListening(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListeners(redraw);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        stopListening(adapterData);
        adapterData = data;
        listen(data);
        notifyDataSetChanged();
    }
}
