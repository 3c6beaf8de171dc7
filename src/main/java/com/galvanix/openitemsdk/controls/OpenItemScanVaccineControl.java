/*
 * Shows a decoded vaccination certificate in the scan control. setVaccineCard fills in the expiry
 * status, the number of immunization events, the value text and a certificate image. Validity
 * needs only a certificate to be set or the override to be on. setOverride replaces the value text
 * and asks the base class to refresh validity.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvanix.openitemsdk.R;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.IVaccineCertificate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OpenItemScanVaccineControl extends OpenItemScanControl {
    IVaccineCertificate mVaccineCard;
    TextView tvNumberOfVaccines;
    /**
     * When true, isValid passes without any certificate.
     */
    boolean mOverride = false;

    public OpenItemScanVaccineControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, com.galvanix.openitemsdk.R.styleable.OpenItemScanControl, 0, 0);
        showPhoto = a.getBoolean(com.galvanix.openitemsdk.R.styleable.OpenItemScanControl_showPhoto, true);
        a.recycle();

        init(context);
    }

    @Override
    public String getValidationMessage() {
        String message = "";
        if (tvValueLabel != null && !TextUtils.isEmpty(tvValueLabel.getText())) {
            message = "Please " + tvValueLabel.getText().toString();
        } else {
            message = super.getValidationMessage();
        }

        return message;
    }

    public void setVaccineCard(IVaccineCertificate vaccineCard) {
        mVaccineCard = vaccineCard;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // vaccineCard and its expiry date must not be null; the date is shown as year-month-day
        // with no time.
        String formattedExpiryDate = simpleDateFormat.format(vaccineCard.getExpiryDate());

        if (tv_expiry != null) {
            int color = com.galvanix.openitemsdk.R.color.success;
            // An expiry already in the past turns the status colour from success to warning; the
            // text colour stays white.
            if (new Date().after(vaccineCard.getExpiryDate())) {
                color = com.galvanix.openitemsdk.R.color.warning;
            }
            setStatus(formattedExpiryDate, com.galvanix.openitemsdk.R.color.white, color);
            tv_expiry.setVisibility(View.VISIBLE);
        }

        if (tvNumberOfVaccines != null) {
            tvNumberOfVaccines.setVisibility(View.VISIBLE);

            // A null event list is shown as "0" rather than hiding the count.
            List immEvents = vaccineCard.getImmunizationEvents();
            String numEvnt = "0";
            if (immEvents != null) {
                numEvnt = "" + immEvents.size();
            }
            tvNumberOfVaccines.setText(numEvnt);
        }

        setValue(vaccineCard.toString());
        // The certificate supplies its own drawable resource for the preview.
        iv_scan.setImageDrawable(getResources().getDrawable(vaccineCard.getDrawable()));
    }

    public void setOverride(boolean overrideIsSet) {
        mOverride = overrideIsSet;
        // This text is set even when overrideIsSet is false.
        setValue("Vaccination Certificate: Not Required");

        if (tvNumberOfVaccines != null)
            tvNumberOfVaccines.setVisibility(View.GONE);

        updateValidity();
    }

    @Override
    public boolean isValid() {
        // Unlike the person control, this check changes no views.
        return mVaccineCard != null || mOverride;
    }

    @Override
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(com.galvanix.openitemsdk.R.layout.openitem_scan_vaccine_card, this,true);

        // The count view is looked up on the inflated root before the base setup runs.
        tvNumberOfVaccines = (TextView) v.findViewById(R.id.tv_number_of_vaccinations);

        initAfterInflate();
    }

    @Override
    public void initAfterInflate() {
        super.initAfterInflate();

        // The scanner placeholder loads only at runtime once the view has a parent; Glide errors
        // are ignored.
        if (iv_scan != null && !isInEditMode() && getParent() != null) {
            try {
                Glide.with(iv_scan.getContext()).load(R.drawable.barcode_scanner).into(iv_scan);
            } catch (Exception e) {}
        }

        isValid();
    }
}
