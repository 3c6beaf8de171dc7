/*
 * Adapts a planned-event attendee to the display-item and photo interfaces. The display text is
 * the name, followed by the attendance time on a second line when that time is set. The photo is
 * fetched by URL, not held in memory. The image setters do nothing, hasImage is always false, and
 * compareTo returns 0 for every pair, so a stable sort keeps attendees in their incoming order.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.Date;

public class PlannedEventPersonContract implements IPhotoDisplayItem {
    public String PersonGuid;
    public String PersonIdentifierType;
    public String PersonIdentifier;
    public String PersonIdentifierName;
    public Date DateTimeAttended;
    public String PhotoGuid;

    @Override
    public String _id() {
        return PersonIdentifier;
    }

    @Override
    public String _display() {
        String display = PersonIdentifierName;
        if(DateTimeAttended!=null){
            display += "\r\n"+DateHelper.serializeDate(DateTimeAttended);
        }
        return display;
    }
    @Override
    public String _displaySelect() {
        return getEventDetails();
    }
    private String getEventDetails(){
        String display = PersonIdentifierName;
        if(DateTimeAttended!=null){
            display += "\r\n"+DateHelper.serializeDate(DateTimeAttended);
        }
        return display;
    }
    @Override
    public void _set_display(String value) {
    }


    @Override
    public void setImage(byte[] imageData) {

    }

    @Override
    public void setImageBase64(String imageBase64String) {

    }

    @Override
    public boolean hasImage() {
        return false;
    }

    @Override
    public byte[] getImage() {
        return new byte[0];
    }

    @Override
    public int compareTo(IDisplayItem another) {
        return 0;
    }

    /**
     * Builds the configured base URL plus "/Visitors/FacialImageRaw/" plus the identifier, with
     * the app version as a query value; it returns "" when there is no identifier.
     */
    @Override
    public String getPhotoUrl() {
        if(!StringHelper.isNullOrEmpty(PersonIdentifier)){
            return OpenItemData.getInstance().getBaseUrl()+"/Visitors/FacialImageRaw/"+
                    PersonIdentifier+"?httpstatuscode=true&v="+ OpenItemSDK.getApplicationVersionName();
        }
        return "";
    }

}
