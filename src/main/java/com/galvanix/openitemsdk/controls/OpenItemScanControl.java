package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;

/**
 * A photo control whose value comes from a scan: tapping its picture asks the listener to start a
 * scanner, tapping its description asks it to act on what was scanned.
 */
public abstract class OpenItemScanControl extends OpenItemPhotoControl {

    public interface OpenItemScanControlListener extends OpenItemPhotoControlListener {
        void onOpenItemScanControlScanClicked(OpenItemScanControl control);

        void onOpenItemScanControlDescriptionClicked(OpenItemScanControl control);
    }

    protected OpenItemScanControlListener openItemScanControlListener;
    protected TextView tv_expiry;

    public OpenItemScanControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is registered at all three levels, so it receives the scan, photo and input
     * events.
     */
    public void setOpenItemScanControlListener(OpenItemScanControlListener listener) {
        openItemScanControlListener = listener;
        setOpenItemPhotoControlListener(listener);
        setOpenItemInputControlListener(listener);
    }

    @Override
    public void initAfterInflate() {
        super.initAfterInflate();
        // The layout may lack tv_expiry. In that case setStatus does nothing.
        if (tv_expiry == null) tv_expiry = findViewById(R.id.tv_expiry);
        if (tvValue != null) {
            tvValue.setOnClickListener(v -> {
                if (openItemScanControlListener != null) openItemScanControlListener.onOpenItemScanControlDescriptionClicked(this);
            });
        }
        if (iv_scan != null) {
            iv_scan.setOnClickListener(v -> {
                if (openItemScanControlListener != null) openItemScanControlListener.onOpenItemScanControlScanClicked(this);
            });
        }
    }

    /** Shows a status (e.g. an expiry date) in the given text and background colours (resources). */
    @Override
    public void setStatus(String status, int textColor, int backgroundColor) {
        if (tv_expiry == null) return;
        tv_expiry.setText(status);
        // textColor is a colour resource id, not a colour value. backgroundColor is likewise a
        // resource.
        tv_expiry.setTextColor(getResources().getColor(textColor));
        tv_expiry.setBackgroundResource(backgroundColor);
    }

    @Override
    public IDisplayItem getDisplayItem() {
        return super.getDisplayItem();
    }

    @Override
    public void setValue(String newValue) {
        // A null value is stored as "", so value is never null after this.
        value = newValue == null ? "" : newValue;
        if (tvValue != null) tvValue.setText(value);
        // Validity is refreshed before the listener hears of the change.
        updateValidity();
        if (openItemInputControlListener != null) {
            openItemInputControlListener.onOpenItemInputControlValueChanged(this, value, true);
        }
    }

    /** Valid when the scan (or, if no scan is required, the photo rule) is satisfied. */
    @Override
    public boolean isValid() {
        // Only GONE counts as hidden. An INVISIBLE control is still checked.
        if (getVisibility() == View.GONE) return true;
        boolean valid = super.isValid();
        // When a scan is required but no photo, super's answer is replaced: either a selected item
        // or a non-empty value is enough.
        if (required && !photoRequired) {
            valid = selectedItem != null || !StringHelper.isNullOrEmpty(value);
        }
        // tvValueValid is enabled when the value is invalid.
        if (tvValueValid != null) tvValueValid.setEnabled(!valid);
        return valid;
    }
}
