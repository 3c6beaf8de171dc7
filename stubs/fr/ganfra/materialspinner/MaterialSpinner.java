/*
 * Stand-in for MaterialSpinner (fr.ganfra:material-spinner 2.0.0, not served here): the app only
 * finds it in its layouts, so it is a plain spinner with the constructors inflation needs.
 */
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
