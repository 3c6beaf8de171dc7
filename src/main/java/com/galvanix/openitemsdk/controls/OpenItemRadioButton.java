/*
 * Turns a list of option strings into a single-choice radio group inside an inflated layout and
 * tracks which one the user picks. The options come from a string-array attribute, or from lookup
 * items when a group name is set, and `setOptions` rebuilds the buttons each time. A check in the
 * group reaches `onCheckedChanged`, which records the text as the control's value, notifies the
 * listener, revalidates and shows or hides other controls named in `showHide`. An optional image
 * beside the group is loaded from a URL with Glide. `isValid` reports a required control with no
 * recorded choice as invalid and reflects that on the tick view.
 */
package com.galvanix.openitemsdk.controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;

import java.util.Arrays;
import java.util.List;

public class OpenItemRadioButton extends OpenItemInputControl  implements android.widget.RadioGroup.OnCheckedChangeListener  {

    private static final String TAG = "OpenItemRadioButton";
    protected RadioGroup radioGroup;
    /**
     * Returned by `getValue`; stays empty until a button is checked.
     */
    protected String selectedRadioText = ""; //value property
    /**
     * -1 means nothing chosen, which `isValid` treats as invalid when required; `onCheckedChanged`
     * stores the checked view id here, not the position.
     */
    public int selectedRadioIndex = -1;
    /**
     * Bottom margin between buttons; when above zero it also switches buttons to fixed-size layout
     * params in `setOptions`.
     */
    public int spacing=0;

    public String groupName;
    protected String options;

    public String photoUrl;
    protected ImageView iv_scan;

    private Context context;



    public  OpenItemRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        // The options array, spacing and photo come from this control's own styleable; the group
        // name is read from the shared input-control styleable below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OpenItemRadioButton);
        int _optionsId = a.getResourceId(R.styleable.OpenItemRadioButton_options, 0);

        this.spacing = a.getInt(R.styleable.OpenItemRadioButton_spacing, 0);

        setPhotoUrl(a.getString(R.styleable.OpenItemRadioButton_photoUrl));

        a.recycle();


        final TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.OpenItemInputControl, 0, 0);
        groupName = styled.getString(R.styleable.OpenItemInputControl_groupname);
        styled.recycle();

        String[] options = null;
        if(_optionsId !=0 ) options = getResources().getStringArray(_optionsId);

        // The layout must be inflated before `setOptions`, because that method fills `radioGroup`
        // found here.
        init(context);

        // A non-empty group name wins: the buttons then come from lookup items and the XML options
        // array is ignored.
        if(StringHelper.isNullOrEmpty(groupName)) {
            setOptions(context, options);
        }
        else {
            setLookupItemGroup(context, groupName); //Calls setOptions
        }

        if(iv_scan == null) iv_scan = (ImageView) findViewById(R.id.iv_scan);

    }



    public void setPhotoUrl(final String pUrl) {
        // Called from the constructor, after the super constructor's init has inflated the layout
        // that holds the view looked up here.
        if(iv_scan == null) iv_scan = (ImageView) findViewById(R.id.iv_scan);

        if (StringHelper.isNullOrEmpty(pUrl)) {
            iv_scan.setVisibility(View.GONE);
        } else {

            // The value "true" means build the image address from this control's `name` instead of
            // using the attribute text as the address.
            if("true".equalsIgnoreCase(pUrl)){
                photoUrl= "https://cdn.sample-host.example/Content/Images/flaticons/" + name + ".png";
            }
            else photoUrl = pUrl;

            // Loads the image at 256 by 256, cropped from the centre, into the scan view.
            Glide.with(iv_scan.getContext())
                    .load(photoUrl)
                    .override(256, 256)
                    .centerCrop()
                    .into(iv_scan);

            iv_scan.setVisibility(View.VISIBLE);


        }
    }

    public void setLookupItemGroup(Context context, final String groupName) {
        // Each lookup item found for the group becomes one option string, in the order the lookup
        // returns them.
        String[] split = Stream.of(RealmHelper.findLookupItemsByGroupName(groupName)).map(IDisplayItem::_displaySelect).toArray(String[]::new);
        setOptions(context, split);
    }

    public void setOptions(Context context, String[] optionStrings) {
        // A null array leaves the existing buttons in place; only validation runs.
        if (optionStrings != null) {
            radioGroup.removeAllViews();


            RadioGroup.LayoutParams buttonParams = null;
            if(spacing>0){
                // One params object, 240 by 150 pixels with `spacing` below, is shared by every
                // button added in this call.
                buttonParams = new RadioGroup.LayoutParams(240, 150);
                buttonParams.setMargins(0,0,0,spacing);
            }


            RadioButton[] rb = new RadioButton[optionStrings.length];
            for (int i = 0; i < optionStrings.length; i++) {
                // Empty entries get no button but still use up their position, so ids keep gaps:
                // {"Yes", "", "No"} gives ids 100 and 102.
                if (!StringHelper.isNullOrEmpty(optionStrings[i])) {
                    rb[i] = new RadioButton(context);
                    rb[i].setText(optionStrings[i]);
                    rb[i].setId(100 + i); // ids are offset by 100

                    if(buttonParams==null){
                        radioGroup.addView(rb[i]);
                    }
                    else {
                        radioGroup.addView(rb[i], buttonParams);
                    }
                }
            }

        }
        isValid();
    }

    @Override
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, so `findViewById` on this control also finds the
        // inflated children.
        View v = inflater.inflate(R.layout.openitem_radiobutton, this, true);
        radioGroup = (RadioGroup) v.findViewById(R.id.radiogroup);
        tvValueLabel = (TextView) v.findViewById(R.id.tv_value_label);
        tvValueValid = (TextView) v.findViewById(R.id.tv_value_tick);
        tvBadge = (TextView) v.findViewById(R.id.tv_value_badge);

        // Registers the check listener; it has to follow the lookups above, since it uses
        // `radioGroup`.
        initAfterInflate();
    }

    public void customInflate(Context context) {
        init(context);
    }

    /**
     * Looks the group up lazily so orientation can be set even if `radioGroup` is still unset;
     * takes the `LinearLayout` orientation values.
     */
    public void setRadioGroupOrientation(int orientation) {
        if (radioGroup == null) radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioGroup.setOrientation(orientation);
    }


    /**
     * Gets the text of the selected radio button
     *
     * @return the selected radio text
     */
 @Override
    public Object getValue() {
        return selectedRadioText;
    }

    /**
     * Hides the whole group and checks the button at the given position; a position outside the
     * children changes nothing.
     */
    public void showHideByIndex(int childIndex) {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (rb != null && i == childIndex) {
                radioGroup.setVisibility(View.GONE);
                rb.setChecked(true);
                break;
            }
        }
    }

    /**
     * Records the position, unchecks buttons before it and checks the one at it; buttons after it
     * are left as they are, and the group keeps only one checked.
     */
    public void selectRadioByIndex(int childIndex) {
        selectedRadioIndex = childIndex;

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (rb != null && i == childIndex) {
                rb.setChecked(true);
                break;
            } else {
                rb.setChecked(false);
            }
        }

        // `selectedRadioIndex` now holds a position rather than an id, so any value other than -1
        // passes the required check.
        isValid();
    }

    @Override
    public void setValue(String value) {
        // Text matching follows the rules in `selectedRadioWithText`; a value matching no button
        // leaves the current choice unchanged.
        selectedRadioWithText(value);
    }

    public void selectedRadioWithText(String value) {
        if (value != null) {
            RadioButton match = null;
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                // Case-insensitive: the button whose text equals the value is checked, else the
                // first whose text contains it, so "a" can select "Bar".
                if (rb != null && rb.getText().toString().equalsIgnoreCase(value)) {
                    match = rb;
                    break;
                }
                if (match == null && rb != null && rb.getText().toString().toLowerCase().contains(value.toLowerCase())) {
                    match = rb;
                }
            }
            // Checking a button in the group fires `onCheckedChanged`, which updates the stored
            // text and toggles dependent controls.
            if (match != null) match.setChecked(true);
        }
        isValid();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Guards calls made before the layout has been inflated; each child is enabled or disabled
        // along with the group.
        if (radioGroup != null) {
            radioGroup.setEnabled(enabled);

            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                rb.setEnabled(enabled);
            }
        }
    }


    @Override
    public void initAfterInflate() {
        super.initAfterInflate();

        // The control itself handles check changes, so every user selection flows into
        // `onCheckedChanged`.
        radioGroup.setOnCheckedChangeListener((OpenItemRadioButton) self);
        isValid();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectedRadioIndex = checkedId;
        // Reads the button from the group's current checked id rather than from `checkedId`.
        RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());

        // If no radio button is checked, checkedID will be -1
        String s = radioButton.getText().toString();
        selectedRadioText = s;

        // The listener gets the new text as the value; the final argument is always true here.
        if (openItemInputControlListener != null)
            openItemInputControlListener.onOpenItemInputControlValueChanged(self, getValue(), true);
        int[] location = new int[2];
        tvValueValid.getLocationOnScreen(location);

        int x = location[0];

        int y = location[1];

        isValid();

        // Dependent controls are toggled by the text of the chosen button.
        hideShowControl(selectedRadioText);

    }

    private void hideShowControl(String action) {
        if (!StringHelper.isNullOrEmpty(showHide) && !StringHelper.isNullOrEmpty(showCondition)) {
            // Splits the condition on colons, trimming spaces and lower-casing: "Yes : Maybe"
            // gives ["yes", "maybe"].
            List<String> showWhen = Arrays.asList(showCondition.toLowerCase().split("\\s*:\\s*"));
            if (showWhen != null && showWhen.size() > 0) {
                // `showHide` holds comma-separated view id names; each is resolved against the SDK
                // package's resources and looked up in the activity.
                List<String> controllist = Arrays.asList(showHide.split(","));
                if (controllist != null && controllist.size() > 0) {
                    for (String toToggle : controllist) {
                        OpenItemInputControl control = null;
                        try {
                            int id = context.getResources().getIdentifier(toToggle, "id", OpenItemSDK.getContext().getPackageName());
                            control = (OpenItemInputControl) ((Activity) context).findViewById(id);
                            if(control == null){
                                Log.d("ShowHide", "Can't Find Control: " + toToggle);
                                //Repeater: look inside the repeater container instead
                                ViewGroup parent = (ViewGroup)((Activity) context).findViewById(R.id.lin_repeater);
                                // The `break` statements here end the whole loop, so the remaining
                                // names in `showHide` are not handled either.
                                if(parent== null) break; //no repeater, we look no further
                                LookupItemContract item = null;
                                //find the lookup item, then the control tagged with it inside the repeater
                                if(toToggle.contains("Code")){
                                    // The literal "{Code}" placeholder is replaced by this
                                    // control's `name`.
                                    toToggle = toToggle.replace("{Code}", name);
                                }

                                // Only a name containing a colon leads to a lookup; with exactly
                                // two parts the first and second are passed to the code-and-group
                                // lookup.
                                if(toToggle.contains(":")){
                                    String[] groupSplit = toToggle.split(":");
                                    if(groupSplit.length==2){
                                        item = LookupItemRepository.LookUpItemByCodeAndGroupName(groupSplit[0], groupSplit[1]);
                                    }
                                    else {
                                        item = LookupItemRepository.LookUpItemByCode(toToggle);
                                    }
                                }

                                if(item!=null){
                                    // Inside the repeater, the control is found by having the
                                    // lookup item itself as its tag.
                                    control = (OpenItemInputControl)parent.findViewWithTag(item);
                                    if(control==null) break;

                                }



                            }
                            Log.d(TAG, "Contains Show Condition: " + showWhen.contains(action) + " " + action);
                            // A chosen text that exactly matches one condition entry, ignoring
                            // case, shows the control and makes it required; any other text hides
                            // it and drops the requirement.
                            if (showWhen.contains(action.toLowerCase())) {
                                control.setVisibility(View.VISIBLE);
                                control.required = true;
                                // Only a shown control is revalidated; a hidden one just stops
                                // being required.
                                control.isValid();
                            } else {
                                control.setVisibility(View.GONE);
                                control.required = false;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isValid() {
        boolean rslt = true;
        // Valid unless required with nothing recorded; an optional control is always valid.
        if (required && selectedRadioIndex == -1) rslt = false;

        if (tvValueValid != null) {
            // The tick view is enabled when the control is invalid and disabled when it is valid.
            tvValueValid.setEnabled(!rslt);
        }

        return rslt;
    }

}
