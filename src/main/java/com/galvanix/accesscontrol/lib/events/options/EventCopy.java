/*
 * Copies an event's subject and message, read from the passed bundle, to the system clipboard as
 * plain text, with the subject as the clip's label and the message as its content.
 */
package com.galvanix.accesscontrol.lib.events.options;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;

public class EventCopy implements IEventOption {
    @Override
    public Throwable onAction(Fragment fragment, Bundle savedInstanceState) {
        try{
            // Nothing is copied when the fragment is null or its activity is finishing or null,
            // and null is returned in that case too.
            if(fragment != null && UIHelper.isFinishingOrNull(fragment.getActivity()) == false) {
                String message_subject = savedInstanceState.getString("EXTRA_EVENT_SUBJECT");
                // Missing values become empty strings, so the clip is always built from non-null
                // text.
                if (StringHelper.isNullOrEmpty(message_subject)) {
                    message_subject = "";
                }

                String message_body = savedInstanceState.getString("EXTRA_EVENT_MESSAGE");
                if (StringHelper.isNullOrEmpty(message_body)) {
                    message_body = "";
                }

                ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(message_subject, message_body);
                clipboard.setPrimaryClip(clip);
            }
        }catch (Exception e){
            return e;
        }
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_copy;
    }

    @Override
    public String getLabel() {
        return "Copy Event";
    }
}
