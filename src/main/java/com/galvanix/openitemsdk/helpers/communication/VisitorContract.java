/*
 * Holds one visitor record and adapts it to the same display, photo and vaccination item
 * interfaces. It does not extend RealmObject, so its methods read the public fields directly.
 * Labels combine the name, masked identifier, gender, document type and company. Photo URLs come
 * from the first photo GUID that is set, falling back to the person identifier. The record can
 * also be copied into a SecurityCheckVisitorContract with a random or derived unique key.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

public class VisitorContract implements IPhotoDisplayItem, IVaccinatedDisplayItem {
    public Boolean Blocked;
    public String Comments;
    public String Company;
    public String ContactNumber;
    public String CountryCode;
    public String DocumentType;
    public CaseContract EntranceCaseContract;
    public int EnumVisitorType;
    public String FacialImage;
    public String FacialTemplatePhotoGuid;
    public String FingerPrintTemplateGuid;
    public String Gender;
    public String IssueMask;
    public Date LastEditDate;
    public String NPRFacialTemplatePhotoGuid;
    public String NPRPhotoGuid;
    public String ParentVisitorGuid;
    public Date PermitExpiryDate;
    public String PersonIdentifier;
    public String PersonIdentifierType;
    public String PhotoUrl;
    public VisitorScheduleContract Schedule;
    public VisitorScheduleContract[] Schedules;
    public String TagBarcode;
    public String TransporterID;
    public String TransporterName;
    public Boolean Undesired;
    public Boolean Vaccinated;
    @PrimaryKey
    public String VisitorGuid;
    public String VisitorName;
    public int VisitorTypeID;

    public String getDisplayName() {
        // Example: name "A", an identifier, gender "Unknown" and company "B" give "A", the masked
        // identifier and "B" on separate CRLF lines. Gender "Unknown" in any letter case is left
        // out. A missing name starts the label empty, so it then begins with a CRLF.
        String str = StringHelper.isNullOrEmpty(this.VisitorName) ? "" : "" + this.VisitorName;
        if (!StringHelper.isNullOrEmpty(this.PersonIdentifier)) {
            str = str + "\r\n" + OpenItemData.getInstance().getMaskedPersonIdentifier(this.PersonIdentifier);
        }
        if (!StringHelper.isNullOrEmpty(this.Gender) && !"Unknown".equalsIgnoreCase(this.Gender)) {
            str = str + "\r\n" + this.Gender;
        }
        // The document type is shown only when CredentialBase.isBasicDocumentType accepts it.
        if (CredentialBase.isBasicDocumentType(this.DocumentType)) {
            str = str + "\r\n" + this.DocumentType;
        }
        return !StringHelper.isNullOrEmpty(this.Company) ? str + "\r\n" + this.Company : str;
    }

    public SecurityCheckVisitorContract toSecurityCheckVisitorContract(String WeighbridgeItemGuid) {
        SecurityCheckVisitorContract securityCheckVisitorContract = new SecurityCheckVisitorContract();
        // Fields are copied from this visitor by JSONHelper.updateFrom first, because the derived
        // key below reads PersonIdentifier from the copy.
        JSONHelper.updateFrom(securityCheckVisitorContract, this);
        if (StringHelper.isNullOrEmpty(WeighbridgeItemGuid)) {
            // A random key is made when no weighbridge GUID is given. Otherwise the key is
            // "<guid>_<identifier>", so the same visitor on the same item always gets the same
            // key, and a null identifier gives "<guid>_null".
            securityCheckVisitorContract.realmSet$SecurityChecksVisitorUniqueKey(UUID.randomUUID().toString());
        } else {
            securityCheckVisitorContract.realmSet$SecurityChecksVisitorUniqueKey(WeighbridgeItemGuid + "_" + securityCheckVisitorContract.realmGet$PersonIdentifier());
        }
        return securityCheckVisitorContract;
    }

    @Override
    public boolean isVaccinated() {
        Boolean bool = this.Vaccinated;
        return bool != null && bool.booleanValue();
    }

    public void setIssueMask(String IssueMask) {
        this.IssueMask = IssueMask;
    }

    public boolean issueMask() {
        // Unset or empty counts as issuing a mask; otherwise only values starting with "yes" in
        // any case, such as "Yes please", do.
        return StringHelper.isNullOrEmpty(this.IssueMask) || StringHelper.startWithIgnoreCase(this.IssueMask, "yes");
    }

    @Override
    public boolean hasImage() {
        // Only FacialTemplatePhotoGuid counts, even though getPhotoUrl can also build URLs from
        // other fields.
        return !StringHelper.isNullOrEmpty(this.FacialTemplatePhotoGuid);
    }

    public String getFacialUrl() {
        // Tries the facial template GUID, then the NPR facial template GUID, and returns an empty
        // string otherwise; unlike getPhotoUrl it never uses NPRPhotoGuid or the identifier
        // endpoint.
        if (!StringHelper.isNullOrEmpty(this.FacialTemplatePhotoGuid)) {
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.FacialTemplatePhotoGuid + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(this.LastEditDate);
        } else if (!StringHelper.isNullOrEmpty(this.NPRFacialTemplatePhotoGuid)) {
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.NPRFacialTemplatePhotoGuid + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(this.LastEditDate);
        } else {
            return "";
        }
    }

    @Override
    public String getPhotoUrl() {
        // The first source that is set wins, in this order: facial template GUID, NPR facial
        // template GUID, NPR photo GUID, then the visitor endpoint keyed by PersonIdentifier. With
        // none of them set the result is an empty string.
        if (!StringHelper.isNullOrEmpty(this.FacialTemplatePhotoGuid)) {
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.FacialTemplatePhotoGuid + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(this.LastEditDate);
        } else if (!StringHelper.isNullOrEmpty(this.NPRFacialTemplatePhotoGuid)) {
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.NPRFacialTemplatePhotoGuid + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(this.LastEditDate);
        } else if (!StringHelper.isNullOrEmpty(this.NPRPhotoGuid)) {
            return OpenItemData.getInstance().getBaseUrl() + "/Data/Image.ashx?DrawImageType=Photo&PhotoGuid=" + this.NPRPhotoGuid + "&LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(this.LastEditDate);
        } else if (!StringHelper.isNullOrEmpty(this.PersonIdentifier)) {
            return OpenItemData.getInstance().getBaseUrl() + "/Visitors/FacialImageRaw/" + this.PersonIdentifier + "?LastEditDate=" + DateHelper.getDateTimeFileNameFormatted(this.LastEditDate) + "&httpstatuscode=true&v=6.6.81";
        } else {
            return "";
        }
    }

    @Override
    public byte[] getImage() {
        return new byte[0];
    }

    @Override
    public void setImage(byte[] _image) {
    }

    @Override
    public void setImageBase64(String _imageBase64) {
    }

    @Override
    public String _id() {
        return this.VisitorGuid;
    }

    @Override
    public String _displaySelect() {
        return getDisplayName();
    }

    @Override
    public String _display() {
        // Returns the raw VisitorName, which may be null, while _displaySelect returns the
        // multi-line label from getDisplayName.
        return this.VisitorName;
    }

    @Override
    public void _set_display(String _display) {
        this.VisitorName = _display;
    }

    @Override
    public int compareTo(IDisplayItem o) {
        return 0;
    }
}
