/*
 * Input whose value is picked from the lookup items of groupName: tapping the value opens a list
 * dialog, and the chosen item becomes selectedLookupItem, with its name shown as the text.
 * setDisplayItem reaches the same end from a code. Selecting first sets the text, which runs the
 * base change path, and then calls the selection callback. One listener object receives both the
 * value-change and the selection callbacks.
 */
package com.galvanix.openitemsdk.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;

import java.util.ArrayList;

/**
 * An input whose value is a lookup item of groupName: tapping the value lists the group's items
 * to pick from; the value shown is the item's name.
 */
public class OpenItemLookupItemControl extends OpenItemInputControl {

    public interface OpenItemLookupItemControlListener extends OpenItemInputControlListener {
        void onOpenItemLookupItemSelected(OpenItemLookupItemControl control, LookupItemContract item);
    }

    /**
     * Read from the groupname attribute after the base constructor, so it is still null while the
     * base init runs.
     */
    public String groupName;
    public LookupItemContract selectedLookupItem;
    protected OpenItemLookupItemControlListener openItemLookupItemControlListener;

    public OpenItemLookupItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read again because the base constructor has already recycled its own array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OpenItemInputControl, 0, 0);
        groupName = a.getString(R.styleable.OpenItemInputControl_groupname);
        a.recycle();
        // Not focusable, so a tap opens the picker rather than the keyboard.
        tvValue.setFocusable(false);
        tvValue.setOnClickListener(v -> selectItem());
    }

    /**
     * Also registers the listener with the base class, so it receives value changes too.
     */
    public void setOpenItemLookupItemControlListener(OpenItemLookupItemControlListener listener) {
        openItemLookupItemControlListener = listener;
        setOpenItemInputControlListener(listener);
    }

    protected void selectItem() {
        final ArrayList<IDisplayItem> items = RealmHelper.findLookupItemsByGroupName(groupName);
        String[] names = new String[items.size()];
        // names follows the order of items, so the dialog's index which maps back to the same
        // item. Every listed item must be a LookupItemContract, or the cast throws.
        for (int i = 0; i < names.length; i++) names[i] = items.get(i)._displaySelect();
        new AlertDialog.Builder(getContext())
                .setTitle(valueLabel)
                .setItems(names, (dialog, which) -> setSelectedLookupItem((LookupItemContract) items.get(which)))
                .show();
    }

    /** Selects the group's item with this code; an unknown code is kept as an item of its own. */
    public void setDisplayItem(String code, String itemName) {
        // An empty or null groupName searches by code alone.
        LookupItemContract item = StringHelper.isNullOrEmpty(groupName) ? LookupItemRepository.LookUpItemByCode(code)
                : LookupItemRepository.LookUpItemByCodeAndGroupName(code, groupName);
        // An unknown code gets a new item built here, with no repository call, carrying the given
        // code, name and group.
        if (item == null) {
            item = new LookupItemContract();
            item.realmSet$Code(code);
            item.realmSet$Name(itemName);
            item.realmSet$GroupName(groupName);
        }
        setSelectedLookupItem(item);
    }

    protected void setSelectedLookupItem(LookupItemContract item) {
        selectedLookupItem = item;
        // A null name is shown as "".
        setValue(item.realmGet$Name());
        if (openItemLookupItemControlListener != null) {
            openItemLookupItemControlListener.onOpenItemLookupItemSelected(this, item);
        }
    }
}
