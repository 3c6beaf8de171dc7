/*
 * Shows a live Realm list of regular visitors in a RecyclerView, with one of three row layouts per
 * item chosen from its regular flag and schedule. getItemViewType classifies each row, and
 * onCreateViewHolder builds the matching holder with the listeners registered for that state.
 * onBindViewHolder passes the holder a copied visitor and its loading flag. Listeners must be
 * registered before holders are created, because each holder keeps the listeners it was given at
 * construction.
 */
package com.galvanix.accesscontrol.modules.regulars.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.regulars.adapters.viewholders.ActiveRegularViewHolder;
import com.galvanix.accesscontrol.modules.regulars.adapters.viewholders.InactiveRegularVisitorViewHolder;
import com.galvanix.accesscontrol.modules.regulars.adapters.viewholders.PendingRegularVisitorViewHolder;
import com.galvanix.accesscontrol.utils.RecycleViewItemClickListener;
import com.galvanix.accesscontrol.utils.RecycleViewToggleListener;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.garbezo.openitemcore.adapters.IDelegateViewHolder;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class RegularVisitorsAdapter
        extends RealmRecyclerViewAdapter<RegularVisitorContract, IDelegateViewHolder> {


    /**
     * View type codes that also key the listener maps, so the same constant both registers a
     * listener and selects the holder that receives it.
     */
    public static final int REGULAR_VISITOR_STATE_ACTIVE = 1;
    public static final int REGULAR_VISITOR_STATE_INACTIVE = 2;
    public static final int REGULAR_VISITOR_STATE_PENDING = 3;
    /**
     * Busy flag per visitor keyed by VisitorGuid; it is read only while binding, so a change shows
     * when that row is next bound, and a GUID never set reads as null, which holders treat as not
     * loading.
     */
    private final Map<String, Boolean> loading = new HashMap<>();
    private final Map<Integer, RecycleViewToggleListener<RegularVisitorContract>> mOnStateToggleListener = new HashMap<>();
    private final Map<Integer, RecycleViewItemClickListener<RegularVisitorContract>> mOnClickListeners = new HashMap<>();

    /**
     * The true flag enables the Realm adapter's automatic updates, so changes to the managed
     * collection refresh the list.
     */
    public RegularVisitorsAdapter(OrderedRealmCollection<RegularVisitorContract> regulars) {
        super(regulars, true);
    }

    public void setLoading(String visitorGuid, Boolean loading) {
        if (this.loading != null) {
            this.loading.put(visitorGuid, loading);
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            RegularVisitorContract regular;
            if (getData() != null
                    && position < getData().size()) {
                regular = getItem(position);
            } else {
                return super.getItemViewType(position);
            }
            if (regular == null) {
                return super.getItemViewType(position);
            }
            // Any item with a schedule is active whatever its regular flag, and only a regular
            // item without a schedule is inactive; for example isRegular false with a schedule
            // gives 1, and isRegular true without one gives 2.
            if (!regular.realmGet$isRegular() && regular.realmGet$VisitorSchedule() == null) {
                return REGULAR_VISITOR_STATE_PENDING;
            } else if (regular.realmGet$VisitorSchedule() != null) {
                return REGULAR_VISITOR_STATE_ACTIVE;
            } else {
                return REGULAR_VISITOR_STATE_INACTIVE;
            }
        } catch (Exception ignored) {
        }
        // Reached when data is absent, the position is out of range, the item is null or reading
        // it throws.
        return super.getItemViewType(position);
    }

    @Override
    public IDelegateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any type other than the three constants, such as the base fallback from
            // getItemViewType, falls through to the pending layout.
            default:
            case REGULAR_VISITOR_STATE_PENDING:
                return new PendingRegularVisitorViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_regular_visitor_pending, parent, false),
                        mOnClickListeners.get(REGULAR_VISITOR_STATE_PENDING));

            case REGULAR_VISITOR_STATE_INACTIVE:
                return new InactiveRegularVisitorViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_regular_visitor_inactive, parent, false),
                        mOnClickListeners.get(REGULAR_VISITOR_STATE_INACTIVE),
                        mOnStateToggleListener.get(REGULAR_VISITOR_STATE_INACTIVE));

            case REGULAR_VISITOR_STATE_ACTIVE:
                return new ActiveRegularViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_regular_visitor_active, parent, false),
                        mOnClickListeners.get(REGULAR_VISITOR_STATE_ACTIVE),
                        mOnStateToggleListener.get(REGULAR_VISITOR_STATE_ACTIVE));
        }
    }

    @Override
    public void onBindViewHolder(IDelegateViewHolder holder, int position) {
        // Holders get the result of RealmHelper.copyFromRealm rather than the managed item, and
        // the loading lookup uses that object's GUID.
        RegularVisitorContract visitor = RealmHelper.copyFromRealm(getItem(position));
        holder.bind(visitor,
                position,
                this.loading.get(visitor.realmGet$VisitorGuid()));
    }

    /**
     * Both add methods replace any listener already stored for the state and return this for
     * chaining.
     */
    public RegularVisitorsAdapter addStateToggleListener(int visitorState,
                                                         RecycleViewToggleListener<RegularVisitorContract> listener) {
        this.mOnStateToggleListener.put(visitorState, listener);
        return this;
    }

    public RegularVisitorsAdapter addOnClickListener(int visitorState,
                                                     RecycleViewItemClickListener<RegularVisitorContract> listener) {
        this.mOnClickListeners.put(visitorState, listener);
        return this;
    }

    @Override
    public RegularVisitorContract getItem(int position) {
        if (getData() != null && position < getData().size())
            return getData().get(position);
        else
            return null;
    }

    @Override
    public int getItemCount() {

        return getData() != null ? getData().size() : 0;
    }

    @Override
    public void updateData(OrderedRealmCollection<RegularVisitorContract> data) {
        super.updateData(data);
    }
}
