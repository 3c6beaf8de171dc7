/*
 * Builds a ticket detail record from a JSON reply. The status ID comes from the top level, the
 * state choices from the SupportTicketStates array, and the file URL, ID, status name, color and
 * reply history from the nested Ticket object. Each section has its own catch that records the
 * exception, so a malformed section keeps the fields already set and leaves the other sections
 * intact. getStates and getState then read the parsed state list, mapping between display text and
 * numeric value.
 */
package com.galvanix.accesscontrol.modules.support.model;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields for which the constructor finds no key stay at their Java defaults: null for strings and
 * 0 for ints.
 */
public class SupportTicketDetails{

    public static final String TAG = "SupportTicketDetails";
    public String Description;
    public String latestReply;
    public int SupportTicketID;
    public String ContactNumber;
    public int SupportTicketStatusID;
    public String PhotoGuid;
    public String ContactGuid;
    public String CustomerID;
    public String FileURL;
    public String SupportTicketStatusName;
    public String SupportTicketStatusColor;
    public List<TicketState> SupportTicketStates;
    public List<TicketHistory> SupportTicketHistory;

    public SupportTicketDetails(JSONObject result) {
        try{

            if (result.has("SupportTicketStatusID")){
                // If this getInt throws, the outer catch ends the constructor before the lists
                // below are created, so both lists are left null.
                SupportTicketStatusID = result.getInt("SupportTicketStatusID");
            }

            // Extract the current states
            SupportTicketStates = new ArrayList<>();
            SupportTicketHistory = new ArrayList<>();

            if (result.has("SupportTicketStates")) {
                try {
                    JSONArray states = result.getJSONArray("SupportTicketStates");
                    if (states != null) {
                        if (states.length() > 0) {
                            for (int i = 0; i < states.length(); i++) {
                                SupportTicketStates.add(new TicketState((JSONObject) states.get(i)));
                            }
                        }
                    }
                } catch (JSONException e) {
                    Crashlytics.getInstance().recordException(e);
                }
            }

            if (result.has("Ticket")){
                try {
                    JSONObject ticket = result.getJSONObject("Ticket");

                    //Acquire the Image URL
                    try {
                        // A missing key gives an empty string, while any exception here leaves
                        // FileURL null and lets parsing go on.
                        if (ticket.has("FileUrl")) {
                            FileURL = ticket.getString("FileUrl");
                        } else {
                            FileURL = "";
                        }
                    }catch (Exception e){}

                    if (ticket.has("SupportTicketID")){
                        SupportTicketID = ticket.getInt("SupportTicketID");
                    }

                    if (ticket.has("SupportTicketStatusName")){
                        SupportTicketStatusName = ticket.getString("SupportTicketStatusName");
                    }

                    if (ticket.has("SupportTicketStatusColor")){
                        SupportTicketStatusColor = ticket.getString("SupportTicketStatusColor");
                    }

                    //Latest Reply
                    if (ticket.has("ResolutionComments")){
                        // Through getString a JSON null comes back as the text null, so this check
                        // skips empty comments and any comment containing that text. When kept,
                        // the resolution comment becomes the first history entry.
                        if (!StringHelper.isNullOrEmpty(ticket.getString("ResolutionComments")) && !ticket.getString("ResolutionComments").contains("null")) {
                            TicketHistory reply = new TicketHistory(ticket.getString("ResolutionComments"));
                            if (SupportTicketHistory != null) {
                                SupportTicketHistory.add(reply);
                            }
                        }
                    }

                    if (ticket.has("SupportTicketLogs")) {
                        try {
                            JSONArray arr = ticket.getJSONArray("SupportTicketLogs");
                            if (arr != null) {
                                if (arr.length() > 0) {
                                    // Walks the logs backwards from the last array entry, so they
                                    // follow the resolution comment in reverse array order; for
                                    // three logs the loop reads index 2 and then index 1.
                                    for (int i = arr.length() - 1; i > 0; i--) {
                                        TicketHistory reply = new TicketHistory((JSONObject) arr.get(i));
                                        // Log entries are filtered by the same empty-or-null-text
                                        // rule as the resolution comment.
                                        if (!StringHelper.isNullOrEmpty(reply.Reply) && !reply.Reply.contains("null")) {
                                            SupportTicketHistory.add(reply);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Crashlytics.getInstance().recordException(e);
                        }
                    }
                } catch (JSONException e) {
                    Crashlytics.getInstance().recordException(e);
                }
            }
        }
        catch (JSONException e) {
            Log.d(TAG, e.toString());
            Crashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the state texts in the order the server sent them, ready for a picker.
     */
    public List<String> getStates(){
        List<String> states = new ArrayList<>();
        for(TicketState state : SupportTicketStates) {
            states.add(state.Text);
        }
        return states;
    }

    /**
     * Returns the Value of the first state whose Text equals str, parsed as an int; with states
     * Open valued "2" and Closed valued "5", getState("Closed") gives 5. No match, a null list or
     * a Value that parseInt rejects all give null.
     */
    public Integer getState(String str){
        try {
            if (SupportTicketStates != null) {
                for (TicketState state : SupportTicketStates) {
                    if (state.Text.equals(str)) {
                        return Integer.parseInt(state.Value);
                    }
                }
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }
}
