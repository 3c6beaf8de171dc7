/*
 * Declares a parcelable wizard page that supplies the fragment shown for it.
 */
package com.galvanix.accesscontrol.modules.booking.wizard;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public interface ISelector<T> extends Parcelable  {


    Fragment getFragment();

}
