package com.galvanix.openitemsdk;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The selection screen whose result carries the selected display item (a Serializable) under
 * PROPERTY_SELECTED; OpenItemSelectionControl.selectItemCompleted reads it.
 */
public class GenericSelectionActivity extends AppCompatActivity {
    /**
     * The extra's key is its own name; writer and reader must both use this constant.
     */
    public static final String PROPERTY_SELECTED = "PROPERTY_SELECTED";
}
