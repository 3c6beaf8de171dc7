/*
 * Binds the booking wizard screen, exposing a back button, a header, a title text view and a
 * ViewPager2 pager as typed non-null fields. Both inflate overloads pass the inflated root to
 * bind. bind checks the four children in order and creates the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the missing id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

/**
 * Auto-generated viewbinding for booking_wizard_activity.xml.
 */
public final class BookingWizardActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The first view bind looks up, so it is reported first when several views are missing.
   */
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ConstraintLayout header;

  /**
   * ViewPager2 pages are supplied through an adapter set on this view; the binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvTitle;

  private BookingWizardActivityBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialButton btnBack, @NonNull final ConstraintLayout header,
      @NonNull final ViewPager2 pager, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.pager = pager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false so the layout root, not parent, comes back for bind. addView
   * then attaches it, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BookingWizardActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.booking_wizard_activity, parent, false);
    if(attachToParent)
      parent.addView(root);
    return  bind(root);
  }

  @NonNull
  public static BookingWizardActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Order of checks: btnBack, header, pager, tvTitle. id is reassigned before each lookup so the
   * error path names the failing one.
   */
  @NonNull
  public static BookingWizardActivityBinding bind(@NonNull final View view) {
    int id = R.id.btnBack;
    MaterialButton _btnBack = (MaterialButton) view.findViewById(id);
    if(_btnBack != null) {
      id = R.id.header;
      ConstraintLayout _header = (ConstraintLayout) view.findViewById(id);
      if(_header != null) {
        id = R.id.pager;
        ViewPager2 _pager = (ViewPager2) view.findViewById(id);
        if(_pager != null) {
          id = R.id.tvTitle;
          TextView _tvTitle = (TextView) view.findViewById(id);
          if(_tvTitle != null) {
            // Runs only after all four lookups succeed; the root must be a CoordinatorLayout or
            // this cast throws.
            return new BookingWizardActivityBinding((CoordinatorLayout) view, _btnBack, _header,
                _pager, _tvTitle);
          }
        }
      }
    }
    // id holds the first id whose lookup returned null, shown in package:type/entry form.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
