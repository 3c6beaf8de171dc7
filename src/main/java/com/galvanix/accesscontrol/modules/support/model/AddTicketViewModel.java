/*
 * Collects a new support ticket from the screen and sends it. Setters fill a single SupportTicket
 * instance and an attachment string, and ticketCreate hands both to TicketRepository, whose
 * LiveData reports the network result. ticketInsert then stores that same ticket locally under a
 * given GUID. The Realm opened in the constructor is shared with the repository and closed in
 * onCleared.
 */
package com.galvanix.accesscontrol.modules.support.model;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.modules.support.repository.TicketRepository;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.accesscontrol.utils.NetworkResponse;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;

import io.realm.Realm;

public class AddTicketViewModel extends ViewModel {

    private final static String TAG = "AddTicketViewModel";

    public SupportTicket mTicket;
    Realm mRealm;
    TicketRepository mRepository;

    public AddTicketViewModel() {
        mTicket = new SupportTicket();
        mRealm = Realm.getDefaultInstance();
        mRepository = new TicketRepository(mRealm);
    }

    public MutableLiveData<NetworkResponse> ticketCreate(){
        // mBase64Attachment stays null until setAttachment or one of the attachment methods that
        // call it has run, so a ticket without an attachment is sent with null.
        return mRepository.ticketCreate(mTicket, mBase64Attachment);

    }

    MutableLiveData<String> mAttachment = new MutableLiveData<>();
    MutableLiveData<String> mAttachmentPath = new MutableLiveData<>();
    MutableLiveData<Uri> mAttachmentUri = new MutableLiveData<>();

    public String[] getTicketTypes(){
       return mRepository.getTicketTypes();
    }

    /**
     * Does nothing when mTicket is null; otherwise the GUID is stamped onto the same instance that
     * ticketCreate sends, and then it is stored.
     */
    public void ticketInsert(String id){
        if (mTicket != null) {
            mTicket.setTicketGUID(id);
            mRepository.ticketInsert(mTicket);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (mRealm != null){
            mRealm.close();
        }
    }

    public void setQueryType(String data){
        // "Type" is the placeholder entry of the type picker
        if (!data.equals("Type")) {
            // For the placeholder the ticket keeps whatever type it had before.
            mTicket.setQueryType(data);
        }
    }

    public void setQueryDescription(String data){
        mTicket.setDescription(data);
    }

    public LiveData<String> getAttachment(){
         return mAttachment;
    }

    public LiveData<String> getAttachmentAsPath(){
        return mAttachmentPath;
    }

    public LiveData<Uri> getAttachmentAsUri(){
        return mAttachmentUri;
    }

    public void addAttachment(String path){
        mAttachment.setValue(path);
        // The string given here becomes the upload value exactly as passed, with no base64
        // conversion, unlike addAttachmentPath.
        setAttachment(path);
    }

    public void addAttachmentUri(Uri uri){
        // Only publishes the URI; the upload value is left unchanged.
        mAttachmentUri.setValue(uri);
    }

    public void addAttachmentPath(String path){
        // The file at path is converted to base64 for upload, while observers of
        // getAttachmentAsPath get the plain path.
        setAttachment(ImageHelper.convertToBase64(path));
        mAttachmentPath.setValue(path);
    }

    private String mBase64Attachment;

    public void setAttachment(String base64Image){
        Log.d(TAG, base64Image);
        mBase64Attachment = base64Image;
    }
}
