/*
 * Labelled input view: the constructor reads the XML attributes, then init inflates the views and
 * initAfterInflate applies the stored label, value, length and height to them. The control watches
 * its own value view, so each text change reaches afterTextChanged, which refreshes the validity
 * tick and calls the one registered listener. Subclasses replace init for other layouts and extend
 * isValid with their own checks. Before the views exist, the value lives in the value field; after
 * that, the view's text is the value.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.EnumInputTypes;

/**
 * A labelled text input of a work item screen, and the base of the other inputs: it keeps the
 * value, checks it (required, regex) and tells its listener when it changes. The constructor runs
 * init (the subclass's layout); a subclass constructor that runs init again inflates a second copy,
 * which is hidden: the views the control uses are the first copy's.
 */
public class OpenItemInputControl extends LinearLayout implements TextWatcher {

    public interface OpenItemInputControlListener {
        void onOpenItemInputControlValueChanged(OpenItemInputControl control, Object newValue, boolean hasFocus);

        void onOpenItemInputControlValidClick(OpenItemInputControl control, View sender);
    }

    /**
     * setBackgroundType maps ERROR and WARNING to colour resources, and NORMAL to no background.
     */
    public enum BackgroundType {
        NORMAL,
        WARNING,
        ERROR
    }

    protected OpenItemInputControl self;
    public OpenItemInputControlListener openItemInputControlListener;

    /**
     * Set from the view id's resource entry name, and used in the validation message when there is
     * no label.
     */
    public String name;
    public String valueLabel;
    public boolean required;
    public String regex;
    /**
     * When set, getValidationMessage returns this text instead of the built message.
     */
    public String validation;
    public EnumInputTypes inputType = EnumInputTypes.TEXT;
    public String showHide;
    public String showCondition;
    public boolean respondToTagEvents = true;
    protected String photoPlaceHolderResource;

    public TextView tvValue;
    public TextView tvValueLabel;
    public TextView tvValueValid;
    public TextView tvBadge;

    /**
     * Never null, because setValue stores null as "". It is read by getValue only while tvValue is
     * null, and it is written back into the view by initAfterInflate.
     */
    protected String value = "";
    /**
     * maxLength and textHeight remember what their setters applied, so a later initAfterInflate
     * can apply them to new views; 0 means unset.
     */
    protected int maxLength;
    protected int textHeight;
    /**
     * The child count after the first inflate; 0 means not recorded yet. If the first layout left
     * 3 children and a second init adds 2, children 3 and 4 are set to GONE.
     */
    private int inflatedChildren;
    private boolean laidOut;

    public OpenItemInputControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        self = this;
        setOrientation(VERTICAL);

        // The array must be recycled once the four attributes are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OpenItemInputControl, 0, 0);
        valueLabel = a.getString(R.styleable.OpenItemInputControl_valueLabel);
        required = a.getBoolean(R.styleable.OpenItemInputControl_required, false);
        regex = a.getString(R.styleable.OpenItemInputControl_regex);
        photoPlaceHolderResource = a.getString(R.styleable.OpenItemInputControl_photoPlaceHolderResource);
        a.recycle();
        // Skipped for views without an id and in the layout editor preview.
        if (getId() != NO_ID && !isInEditMode()) {
            name = getResources().getResourceEntryName(getId());
        }
        // init is called from here, so a subclass override runs before the subclass's own field
        // initializers and constructor body.
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this control and root is
        // this control, so the lookups search the whole control.
        View root = inflater.inflate(R.layout.openitem_input, this, true);
        tvValue = root.findViewById(R.id.tv_value);
        tvValueLabel = root.findViewById(R.id.tv_value_label);
        tvValueValid = root.findViewById(R.id.tv_value_tick);
        tvBadge = root.findViewById(R.id.tv_value_badge);
        initAfterInflate();
    }

    /** Applies the label and what was set before the views existed; every init ends here. */
    public void initAfterInflate() {
        if (inflatedChildren == 0) {
            inflatedChildren = getChildCount();
        } else {
            for (int i = inflatedChildren; i < getChildCount(); i++) getChildAt(i).setVisibility(View.GONE);
        }
        if (tvValueLabel != null && !StringHelper.isNullOrEmpty(valueLabel)) {
            tvValueLabel.setText(valueLabel);
        }
        // The watcher is removed before setText so restoring the value does not call
        // afterTextChanged and the listener. Removing it first also keeps it registered once when
        // this method runs again.
        if (tvValue instanceof EditText) {
            tvValue.removeTextChangedListener(this);
            tvValue.setText(value);
            tvValue.addTextChangedListener(this);
            // Subclass constructors set inputType only after this has run from the base
            // constructor, so they also set the view's input type themselves.
            if (inputType == EnumInputTypes.NUMBER) tvValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (inputType == EnumInputTypes.DECIMAL) tvValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if (maxLength > 0) setMaxLength(maxLength);
        if (textHeight > 0) setTextHeight(textHeight);
        // Sets the tick for the initial value without telling the listener.
        updateValidity();
    }

    /** A label set after construction (a work item's lookup rows) shows once the control is on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tvValueLabel == null) tvValueLabel = findViewById(R.id.tv_value_label); // the photo controls' layouts
        if (tvValueLabel != null && !StringHelper.isNullOrEmpty(valueLabel)) tvValueLabel.setText(valueLabel);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // afterLayoutOnce runs on the first layout pass only; later passes just lay out.
        if (!laidOut) {
            laidOut = true;
            afterLayoutOnce();
        }
    }

    public void afterLayout() {
    }

    public void afterLayoutOnce() {
    }

    public Object getValue() {
        // Prefers the live view text; the value field only matters before the views exist.
        return tvValue != null ? tvValue.getText().toString() : value;
    }

    public String getValueAsString() {
        Object v = getValue();
        return v == null ? "" : v.toString();
    }

    public void setValue(String newValue) {
        value = newValue == null ? "" : newValue;
        if (tvValue != null) {
            tvValue.setText(value);
            // Only an EditText has this control as its text watcher, so for other views the change
            // path is run by hand, with null.
            if (!(tvValue instanceof EditText)) afterTextChanged(null);
        }
    }

    /** Valid when optional and empty, or filled and matching the regex (if any). */
    public boolean isValid() {
        // A GONE control never blocks validation; INVISIBLE ones are still checked.
        if (getVisibility() == View.GONE) return true;
        String v = getValueAsString();
        if (StringHelper.isNullOrEmpty(v)) return !required;
        // matches needs the whole text to match: "[0-9]{3}" accepts "123" but not "1234". A
        // malformed regex throws PatternSyntaxException here.
        return StringHelper.isNullOrEmpty(regex) || v.matches(regex);
    }

    public void updateValidity() {
        boolean valid = isValid();
        // The tick view is enabled while the value is invalid and disabled while it is valid; how
        // that looks depends on the layout.
        if (tvValueValid != null) tvValueValid.setEnabled(!valid);
    }

    public String getValidationMessage() {
        if (!StringHelper.isNullOrEmpty(validation)) return validation;
        // For example, label "Weight" gives "Weight is not valid"; with no label and no name, it
        // gives "A value is not valid".
        String label = StringHelper.isNullOrEmpty(valueLabel) ? name : valueLabel;
        return (label == null ? "A value" : label) + " is not valid";
    }

    public void setBadge(String badgeValue, String badgeColor) {
        if (tvBadge == null) return;
        // An empty badge hides the badge view instead of showing blank text.
        if (StringHelper.isNullOrEmpty(badgeValue)) {
            tvBadge.setVisibility(View.GONE);
            return;
        }
        tvBadge.setText(badgeValue);
        try {
            // Color.parseColor throws IllegalArgumentException on an unknown colour; that is
            // ignored, so the text still shows over the previous background.
            if (!StringHelper.isNullOrEmpty(badgeColor)) tvBadge.setBackgroundColor(Color.parseColor(badgeColor));
        } catch (IllegalArgumentException ignored) {
        }
        tvBadge.setVisibility(View.VISIBLE);
    }

    public void setBackgroundType(BackgroundType type) {
        if (type == BackgroundType.ERROR) setBackgroundResource(R.color.openitem_background_error);
        else if (type == BackgroundType.WARNING) setBackgroundResource(R.color.openitem_background_warning);
        else setBackgroundResource(0);
    }

    public void setFocus() {
        if (tvValue != null) tvValue.requestFocus();
    }

    @Override
    public boolean hasFocus() {
        // Reports the value view's focus; afterTextChanged passes this to the listener.
        return tvValue != null ? tvValue.hasFocus() : super.hasFocus();
    }

    public void setMaxLength(int length) {
        maxLength = length;
        // Replaces every filter on the view with a single length filter, so longer input is cut
        // off.
        if (tvValue != null) tvValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setTextHeight(int height) {
        textHeight = height;
        if (tvValue != null) tvValue.setMinHeight(height);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (tvValue != null) tvValue.setEnabled(enabled);
    }

    /**
     * Holds one listener; a new one replaces the old.
     */
    public void setOpenItemInputControlListener(OpenItemInputControlListener listener) {
        openItemInputControlListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The text changed (typed, set, or computed when called with null): check it, tell the listener. */
    @Override
    public void afterTextChanged(Editable s) {
        // Validity is updated before the listener is called, so the listener sees the new state.
        updateValidity();
        if (openItemInputControlListener != null) {
            openItemInputControlListener.onOpenItemInputControlValueChanged(self, getValue(), hasFocus());
        }
    }
}
