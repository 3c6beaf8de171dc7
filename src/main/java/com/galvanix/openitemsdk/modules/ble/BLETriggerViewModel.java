package com.galvanix.openitemsdk.modules.ble;

import androidx.lifecycle.ViewModel;

/**
 * The Bluetooth gate screen's view model, which it keeps across configuration changes; the screen
 * holds its trigger state itself.
 */
public class BLETriggerViewModel extends ViewModel {
}
