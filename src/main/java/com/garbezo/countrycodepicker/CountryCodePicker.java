package com.garbezo.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country of a phone number as its dialling code and ISO name code
 * ("+27 ZA"); a tap opens the list of countries to choose from.
 */
public class CountryCodePicker extends AppCompatTextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private final PhoneNumberUtil mPhoneNumbers = PhoneNumberUtil.getInstance();
    private OnCountryChangeListener mListener;
    private String mDefaultNameCode;
    private String mNameCode;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showCountries());
        // No default is set yet here. An unsupported locale country, such as an empty one, leaves
        // nothing selected and notifies no one.
        setCountryForNameCode(Locale.getDefault().getCountry());
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        mListener = listener;
    }

    /** The ISO 3166 code of the selected country, e.g. "ZA". */
    public String getSelectedCountryNameCode() {
        return mNameCode;
    }

    /** The dialling code of the selected country without "+", e.g. "27". */
    public String getSelectedCountryCode() {
        // With nothing selected, libphonenumber answers 0, so this gives "0".
        return String.valueOf(mPhoneNumbers.getCountryCodeForRegion(mNameCode));
    }

    /** The country chosen when the one asked for is not known. */
    public void setDefaultCountryUsingNameCode(String nameCode) {
        mDefaultNameCode = nameCode;
    }

    public void setCountryForNameCode(String nameCode) {
        // Supported regions are upper-case ISO codes, so "za" is matched as "ZA".
        String code = nameCode == null ? "" : nameCode.toUpperCase(Locale.ROOT);
        if (!mPhoneNumbers.getSupportedRegions().contains(code)) {
            // With no default, or when the default is the very code that failed, the selection and
            // text stay as they were and the listener is not called.
            if (mDefaultNameCode == null || code.equalsIgnoreCase(mDefaultNameCode)) return;
            code = mDefaultNameCode.toUpperCase(Locale.ROOT);
        }
        mNameCode = code;
        setText("+" + getSelectedCountryCode() + " " + code);
        // Fires on every accepted selection, including calls from code and re-picking the same
        // country.
        if (mListener != null) mListener.onCountrySelected();
    }

    private void showCountries() {
        List<String> codes = new ArrayList<>(mPhoneNumbers.getSupportedRegions());
        // Sorted by the country's name in the device language, not by its code.
        Collections.sort(codes, (a, b) -> name(a).compareToIgnoreCase(name(b)));
        String[] labels = new String[codes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = name(codes.get(i)) + " (+" + mPhoneNumbers.getCountryCodeForRegion(codes.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> setCountryForNameCode(codes.get(which)))
                .show();
    }

    private static String name(String nameCode) {
        return new Locale("", nameCode).getDisplayCountry();
    }
}
