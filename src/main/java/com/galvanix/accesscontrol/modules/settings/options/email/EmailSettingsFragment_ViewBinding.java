/*
 * Connects EmailSettingsFragment to its layout for ButterKnife. The constructor looks up the
 * required views, assigns the fragment's fields and installs debouncing click listeners. The
 * switch listener calls enableNotifications and the save button listener calls onSave. unbind
 * reverses all of this: it clears the fields, removes the listeners and marks the binding as
 * spent, so a second call throws.
 */
package com.galvanix.accesscontrol.modules.settings.options.email;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class EmailSettingsFragment_ViewBinding implements Unbinder {
  private EmailSettingsFragment target;

  private View viewSwEmailNotifications;

  private View viewBtnSave;

  public EmailSettingsFragment_ViewBinding(final EmailSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description string that ButterKnife uses in the error it raises when
    // the view is missing or has the wrong type.
    target.etEmailPreferences = Utils.findRequiredViewAsType(source, R.id.et_email_preference, "field 'etEmailPreferences'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sw_email_notifications, "field 'swEmailNotifications' and method 'enableNotifications'");
    target.swEmailNotifications = Utils.castView(view, R.id.sw_email_notifications, "field 'swEmailNotifications'", Switch.class);
    viewSwEmailNotifications = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // produces a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.enableNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked button is passed on as onSave's view argument.
        target.onSave(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EmailSettingsFragment target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailPreferences = null;
    target.swEmailNotifications = null;

    // Removing the listeners stops the views from holding references to the fragment after
    // unbinding.
    viewSwEmailNotifications.setOnClickListener(null);
    viewSwEmailNotifications = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
