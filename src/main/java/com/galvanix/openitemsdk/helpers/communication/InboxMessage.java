/*
 * Models one inbox message that Realm stores with messageGuid as its primary key and that can be
 * passed between Android components as a Parcelable. A message comes from a server JSON object,
 * from explicit values, from empty defaults, or from a Parcel written by writeToParcel. The JSON
 * constructor also derives messageTag from messageType through tagMessage. getAttachments turns
 * the file URL and the two link pairs into a list of IAttachment values. It uses TypeParser to
 * choose the attachment kind for each URL.
 */
package com.galvanix.openitemsdk.helpers.communication;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.garbezo.openitemcore.lib.utils.attachments.IAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.ImageAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.LinkAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.PDFAttachment;
import com.garbezo.openitemcore.lib.utils.attachments.SupportAttachment;
import com.garbezo.openitemcore.lib.utils.types.FileType;
import com.garbezo.openitemcore.lib.utils.types.TypeParser;

import io.reactivex.Single;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxMessage extends RealmObject implements Parcelable
{
    /**
     * Each value equals the name of the Java field it labels, so these strings can name fields in
     * Realm queries and sorts without hard-coding them at call sites.
     */
    public final static String FIELD_MESSAGE_GUID = "messageGuid";
    public final static String FIELD_SUBJECT = "subject";
    public final static String FIELD_BODY = "body";
    public final static String FIELD_MESSAGE_TYPE = "messageType";
    public final static String FIELD_MESSAGE_TAG = "messageTag";
    public final static String FIELD_CREATION_DATE = "creationDate";
    public final static String FIELD_IS_READ = "isRead";
    public final static String FIELD_ACTIVE = "isActive";
    public final static String FIELD_MARKED_AS_DELETED = "isMarkedAsDeleted";

    /**
     * Compared case-sensitively with Link1Name in getAttachments; a match turns Link1 into a
     * SupportAttachment instead of a parsed file attachment.
     */
    public final static String DEEP_LINK_SUPPORT_TICKET = "View Ticket";

    /**
     * Possible values of messageTag, assigned only by tagMessage from the JSON constructor.
     */
    public static final String TAG_GENERAL = "GENERAL";
    public static final String TAG_PROMOTIONS = "PROMOTIONS";
    public static final String TAG_COURTESY = "COURTESY";
    public static final String TAG_URGENT = "URGENT";

    /**
     * Primary key, so saving a second message with the same GUID overwrites the stored one rather
     * than adding a row.
     */
    @PrimaryKey
    public String messageGuid;
    public String subject;
    public String body;
    public String fileURL;
    public String thumbnail;
    public String messageType;
    public String messageTag;
    public String Link1Url;
    public String Link1Name;
    public String Link2Url;
    public String Link2Name;
    public Date creationDate;
    public boolean isRead;
    public boolean isActive;
    public boolean isReceived;
    public String responseOptions;
    public String responseOptionSelected;
    public Date lastModifiedDate;
    public boolean isMarkedAsDeleted;


    /**
     * Fields read with jsonObject.getBoolean or getString throw JSONException when the key is
     * absent, which aborts construction. Read, Received, ResponseOptions and
     * ResponseOptionSelected are therefore required, while the JSONHelper reads are left to that
     * helper.
     */
    public InboxMessage(JSONObject jsonObject) throws JSONException
    {
        setMessageGuid(JSONHelper.getString(jsonObject, "ContactMessageGuid"));
        setSubject(JSONHelper.getString(jsonObject, "Subject"));
        setBody(JSONHelper.getString(jsonObject, "Body"));
        setFileURL(JSONHelper.getString(jsonObject, "FileUrl"));
        setMessageType(JSONHelper.getString(jsonObject, "MessageType"));
        setThumbnail(JSONHelper.getString(jsonObject, "Thumbnail"));
        setCreationDate(JSONHelper.getDate(jsonObject,"CreationDate"));
        setLastModifiedDate(JSONHelper.getDate(jsonObject, "LastModifiedDate"));
        setRead(jsonObject.getBoolean("Read"));
        setReceived(jsonObject.getBoolean("Received"));
        setResponseOptions(jsonObject.getString("ResponseOptions"));
        setResponseOptionSelected(jsonObject.getString("ResponseOptionSelected"));
        // Must run after setMessageType, because tagMessage reads the type just stored.
        setMessageTag(this.tagMessage(this.getMessageType()));
        // A freshly parsed server message always starts not deleted; that flag is only changed
        // locally.
        setMarkedAsDeleted(false);
        // A missing Active key falls back to the supplied default of true.
        setActive(JSONHelper.getBoolean(jsonObject, "Active", true));


        // Each link field is parsed in its own try block, so a missing key logs a debug line and
        // leaves only that field unset without losing the others. For example, JSON with Link1Name
        // but no Link1Url still keeps the name.
        try {
            setLink1Name(jsonObject.getString("Link1Name"));
        } catch (Exception ex) {
            Log.d("InboxMessage", "Link1Name: " + ex.toString());
        }

        try {
            setLink1Url(jsonObject.getString("Link1Url"));
        }
        catch (Exception ex)
        {
            Log.d("InboxMessage", "Link1Url: " + ex.toString());
        }

        try {
            setLink2Name(jsonObject.getString("Link2Name"));
        }
        catch (Exception ex)
        {
            Log.d("InboxMessage", "Link2Name: " + ex.toString());
        }
        try {
            setLink2Url(jsonObject.getString("Link2Url"));
        }
        catch (Exception ex)
        {
            Log.d("InboxMessage", "Link2Url: " + ex.toString());
        }


    }

    /**
     * Upper-cases and trims before matching, so " promotion " becomes "PROMOTION" and maps to
     * TAG_PROMOTIONS, and "Enter" maps to TAG_COURTESY. Any type not listed, such as "NEWS",
     * yields null, leaving the message untagged.
     */
    private String tagMessage(String messageType) {
        switch (messageType.toUpperCase().trim())
        {
            case "ENTER":
            case "EXIT":
                return InboxMessage.TAG_COURTESY;
            case "PROMOTIONS":
            case "PROMOTION":
                return InboxMessage.TAG_PROMOTIONS;
            case "PANIC":
            case "PANIC MEDICAL":
            case "EMERGENCY":
            case "NEWSLETTERS":
            case "BULK":
            case "GOLF":
            case "OTP":
                return InboxMessage.TAG_GENERAL;
        }

        return null;
    }

    /**
     * Sets fields from explicit values without deriving messageTag and without touching isActive,
     * lastModifiedDate or the Link2 pair.
     */
    public InboxMessage(String messageGuid, String subject, String body, String fileURL, String thumbnail, String messageType, Date creationDate, boolean isRead, boolean isReceived, String responseOptions, String responseOptionSelected, boolean isMarkedAsDeleted, String link1Name, String link1Url) {
        this.setMessageGuid(messageGuid);
        this.setSubject(subject);
        this.setBody(body);
        this.setFileURL(fileURL);
        this.setThumbnail(thumbnail);
        this.setMessageType(messageType);
        this.setCreationDate(creationDate);
        this.setRead(isRead);
        this.setReceived(isReceived);
        this.setResponseOptions(responseOptions);
        this.setResponseOptionSelected(responseOptionSelected);
        this.setMarkedAsDeleted(isMarkedAsDeleted);
        this.setLink1Name(link1Name);
        this.setLink1Url(link1Url);
    }

    /**
     * Fills strings with empty values and both dates with the current time, so a default message
     * has no null text fields except those not set here.
     */
    public InboxMessage()
    {
        this.setMessageGuid("");
        this.setSubject("");
        this.setBody("");
        this.setFileURL("");
        this.setThumbnail("");
        this.setMessageType("");
        this.setCreationDate(new Date());
        this.setRead(false);
        this.setReceived(false);
        this.setResponseOptions("");
        this.setResponseOptionSelected("");
        this.setLastModifiedDate(new Date());
        this.setMarkedAsDeleted(false);
        this.setLink1Name("");
        this.setLink1Url("");
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field. Link1Name and Link1Url are assigned directly, so a
     * null written for them stays null instead of becoming empty as setLink1Name would make it.
     */
    private InboxMessage(Parcel in) {
        setMessageGuid(in.readString());
        setSubject(in.readString());
        setBody(in.readString());
        setFileURL(in.readString());
        setThumbnail(in.readString());
        setMessageType(in.readString());
        Link1Name = in.readString();
        Link1Url = in.readString();
        setResponseOptions(in.readString());
        setResponseOptionSelected(in.readString());
        long lastModifiedDateLong = in.readLong();
        // A stored -1 marks a null date: a null lastModifiedDate is written as -1 and read back as
        // null. Date(0) is written as 0 and read back as the epoch.
        setLastModifiedDate(lastModifiedDateLong != -1 ? new Date(lastModifiedDateLong) : null);
        long creationDateLong = in.readLong();
        setCreationDate(creationDateLong != -1 ? new Date(creationDateLong) : null);
        setRead(in.readByte() != 0);
        setReceived(in.readByte() != 0);
        setMarkedAsDeleted((in.readByte() != 0));
    }

    /**
     * Required by the Parcelable contract; Android calls createFromParcel to rebuild a message
     * from an Intent or Bundle.
     */
    public static final Creator<InboxMessage> CREATOR = new Creator<InboxMessage>() {
        @Override
        public InboxMessage createFromParcel(Parcel in) {
            return new InboxMessage(in);
        }

        @Override
        public InboxMessage[] newArray(int size) {
            return new InboxMessage[size];
        }
    };

    public void setMarkedAsDeleted(boolean markedAsDeleted) {
        isMarkedAsDeleted = markedAsDeleted;
    }

    public boolean isMarkedAsDeleted() {
        return isMarkedAsDeleted;
    }

    public String getMessageGuid() {
        return messageGuid;
    }

    public void setMessageGuid(String messageGuid) {
        this.messageGuid = messageGuid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getResponseOptions() {
        return responseOptions;
    }

    public void setResponseOptions(String responseOptions) {
        this.responseOptions = responseOptions;
    }

    public String getResponseOptionSelected() {
        return responseOptionSelected;
    }

    public void setResponseOptionSelected(String responseOptionSelected) {
        this.responseOptionSelected = responseOptionSelected;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }

    /**
     * Assigned by the JSON and default constructors and restored from a Parcel.
     */
    public void setLastModifiedDate(Date lastModifiedDate) { this.lastModifiedDate = lastModifiedDate;}

    public Date getLastModifiedDate() {return lastModifiedDate; }

    public String getLink1URL() { return Link1Url; }

    public String getLink1Name() { return Link1Name; }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageGuid);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeString(fileURL);
        dest.writeString(thumbnail);
        dest.writeString(messageType);
        dest.writeString(Link1Name);
        dest.writeString(Link1Url);
        dest.writeString(responseOptions);
        dest.writeString(responseOptionSelected);
        // Dates travel as epoch milliseconds, with -1 standing for null; the Parcel constructor
        // reverses this mapping.
        dest.writeLong(lastModifiedDate != null ? lastModifiedDate.getTime() : -1);
        dest.writeLong(creationDate != null ? creationDate.getTime() : -1);
        // Booleans are written as single bytes, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isReceived ? 1 : 0));
        dest.writeByte((byte) (isMarkedAsDeleted ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Message{" +
                "messageGuid='" + messageGuid + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", fileURL='" + fileURL + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", creationDate=" + creationDate +
                ", isRead=" + isRead +
                ", isReceived=" + isReceived +
                ", responseOptions=" + responseOptions +
                ", responseOptionSelected=" + responseOptionSelected +
                ", lastModifiedDate='" + lastModifiedDate + ", isMarkedAsDeleted=" + isMarkedAsDeleted +
                '}';
    }

    /**
     * Stores an empty string in place of null, so getLink1Name and getLink1URL return a non-null
     * value after this setter runs.
     */
    public void setLink1Name(String link1Name)
    {
        if (link1Name == null)
            this.Link1Name = "";
        else
            this.Link1Name = link1Name;
    }
    public void setLink1Url(String link1Url)
    {
        if (link1Url == null)
            this.Link1Url = "";
        else
            this.Link1Url = link1Url;
    }

    /**
     * Unlike the Link1 setters, this uses StringHelper.isNullOrEmpty, mapping both null and empty
     * input to "".
     */
    public void setLink2Name(String link2Name)
    {
        if (StringHelper.isNullOrEmpty(link2Name))
            this.Link2Name = "";
        else
            this.Link2Name = link2Name;
    }

    public void setLink2Url(String link2Url)
    {
        if (StringHelper.isNullOrEmpty(link2Url))
            this.Link2Url = "";
        else
            this.Link2Url = link2Url;
    }

    /**
     * Picks the attachment class from the parsed file type: PDF and PNG get dedicated types, and
     * every other type becomes a LinkAttachment. The display name is derived from the name
     * argument through StringHelper.StripURLCacheAndDecodeFilename with a fixed URL prefix.
     */
    private IAttachment getAttachment(String name, String url, FileType type)
    {
        switch (type)
        {
            case PDF:
                return  new PDFAttachment(StringHelper.StripURLCacheAndDecodeFilename("https://cdn.inboxhost.example/", name), url);
            case PNG:
                return new ImageAttachment(StringHelper.StripURLCacheAndDecodeFilename("https://cdn.inboxhost.example/", name) , url);
            default:
                return new LinkAttachment(StringHelper.StripURLCacheAndDecodeFilename("https://cdn.inboxhost.example/",name) ,url);
        }

    }


    /**
     * Builds the list lazily when subscribed, in the order file, Link1, then Link2. Each source is
     * added only if its guard passes and its type parse succeeds, so a failing parse drops just
     * that entry. The Single always succeeds, possibly with an empty list.
     */
    public Single<List<IAttachment>> getAttachments()
    {
        return Single.create(emitter -> {

            List<IAttachment> attachmentsList = new ArrayList<>();

            if (!StringHelper.isNullOrEmpty(getFileURL())) {
                try {
                    // blockingGet waits for TypeParser inside the create block, so this runs on
                    // whatever scheduler the subscriber uses. The file URL is passed as both the
                    // name and the URL.
                    IAttachment attachment1 = new TypeParser().parse(getFileURL())
                            .flatMap(type -> Single.just(getAttachment(getFileURL(), getFileURL(), type))).blockingGet();
                    attachmentsList.add(attachment1);
                }
                catch (Exception ex)
                {

                }
            }

            // Link1 is considered only when both Link1Url and fileURL are non-empty and they
            // differ ignoring case. This stops the same document from appearing twice, for example
            // when both hold the same PDF link.
            if (!StringHelper.isNullOrEmpty(getLink1URL()) && !StringHelper.isNullOrEmpty(getFileURL()) && !getFileURL().equalsIgnoreCase(this.getLink1URL())) {
                // Support ticket links open the ticket instead of a file attachment
                if(DEEP_LINK_SUPPORT_TICKET.equals(this.getLink1Name()))
                {
                    Log.d("getAttachment",""+this.getLink1URL());
                    // Added without type parsing, so a support-ticket link never fails and is
                    // never dropped.
                    attachmentsList.add(new SupportAttachment(this.getLink1Name(),this.getLink1URL()));
                }
                else {
                    try {
                        IAttachment attachment2 = new TypeParser().parse(getLink1URL())
                                .flatMap(type -> Single.just(getAttachment(getLink1Name(), getLink1URL(), type))).blockingGet();
                        attachmentsList.add(attachment2);
                    } catch (Exception ex) {

                    }
                }
            }

            // Link2 has no comparison with fileURL or Link1, so a URL repeated there yields a
            // duplicate entry.
            if (!StringHelper.isNullOrEmpty(Link2Url)) {
                try {
                    IAttachment attachment3 = new TypeParser().parse(Link2Url)
                            .flatMap(type -> Single.just(getAttachment(Link2Name, Link2Url, type))).blockingGet();

                    attachmentsList.add(attachment3);
                }
                catch (Exception ex)
                {

                }
            }

            // Emits only after all three blocking parses finish, so the caller receives the
            // complete list at once.
            emitter.onSuccess(attachmentsList);
        });

    }

    /**
     * These accessors return the backing fields directly, in the same way as the public getters.
     */
    public String realmGet$Link1Name() {
        return Link1Name;
    }

    public String realmGet$Link1Url() {
        return Link1Url;
    }

    public String realmGet$body() {
        return body;
    }

    public Date realmGet$creationDate() {
        return creationDate;
    }

    public String realmGet$fileURL() {
        return fileURL;
    }

    public String realmGet$messageGuid() {
        return messageGuid;
    }

    public String realmGet$messageType() {
        return messageType;
    }

    public String realmGet$responseOptionSelected() {
        return responseOptionSelected;
    }

    public String realmGet$responseOptions() {
        return responseOptions;
    }

    public String realmGet$subject() {
        return subject;
    }

    public String realmGet$thumbnail() {
        return thumbnail;
    }
}
