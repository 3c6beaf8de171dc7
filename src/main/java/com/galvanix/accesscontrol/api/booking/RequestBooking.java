/*
 * Sends a visitor booking to the server and returns the outcome as a Single of
 * RequestBookingResult. requestBooking checks the contact list and chooses the path. With one
 * contact, _requestBooking sends a form-data POST to Cases/CreatePIN with visitor, member and date
 * fields. With several, _requestGroupBooking sends a JSON POST to Cases/createGroupJSON carrying
 * the contacts as a visitors array. Both paths read the HttpResponseResult the same way: a
 * transport error is passed through, a missing body or an empty Message becomes
 * InternalServerException, and otherwise the Message text becomes the confirmation.
 */
package com.galvanix.accesscontrol.api.booking;

import android.net.Uri;

import com.galvanix.accesscontrol.api.booking.exceptions.BookingException;
import com.galvanix.accesscontrol.api.booking.interfaces.IRequestBooking;
import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBooking implements IRequestBooking {

    /**
     * Returns an error Single, not a thrown exception, for every failure found while building the
     * request, because the try also covers the private builders it calls.
     */
    @Override
    public Single<RequestBookingResult> requestBooking(final Booking booking){

        try{
            // Reports 0 when the list is null, so logging before the null check cannot itself
            // throw.
            LogHelper.log(AppData.getInstance().getMemberNumber(),0,"PinBooking","Attempting to Book Pin: "+(booking.getContacts() == null ? 0 : booking.getContacts().size()));
            List<Contact> mContacts = booking.getContacts();

            // A null or empty list fails with reason EMPTY_CONTACT_EXCEPTION before any request is
            // built.
            if(mContacts == null || mContacts.size() <= 0){
                return Single.error(new BookingException(BookingException.EMPTY_CONTACT_EXCEPTION,"No contacts assigned to booking"));
            }

            // Exactly one contact takes the single-PIN path; two or more take the group path.
            if(mContacts.size() == 1){
                return _requestBooking(booking);
            } else {
                return _requestGroupBooking(booking);
            }

        } catch (Exception e) {
            // Covers failures such as a null booking or a null member, which would otherwise throw
            // out of a call that is meant to return a Single.
            return Single.error(e);
        }
    }

    /**
     * Builds and posts the single-contact form; it rejects any list whose size is not exactly one
     * with INVALID_CONTACT_EXCEPTION, even though requestBooking has already checked this.
     */
    private Single<RequestBookingResult> _requestBooking(final Booking booking){
        final String vURL = APIHelper.getBaseUrlWithPathString("Cases/CreatePIN");
        // Sent unchanged as the abid field, so that field always goes out as an empty string.
        String vComments  = "";
        List<Contact> mContacts = booking.getContacts();

        if(mContacts == null || mContacts.size() != 1) return Single.error(new BookingException(BookingException.INVALID_CONTACT_EXCEPTION,"Invalid contact assigned to booking"));

        Contact mContact = mContacts.get(0);
        // If the member is null, reading its number below throws NullPointerException, which
        // requestBooking turns into an error Single.
        Contact mContactMember = booking.getMember();

        // Both the visitor and member numbers pass through fixMobileNumber before they are sent.
        String vVisitorMobile = StringHelper.fixMobileNumber(mContact.getContactNumber());
        String vStartDate   = DateHelper.getCaseFormattedDate(booking.getBookingStartDate());
        String vEndDate     = DateHelper.getCaseFormattedDate(booking.getBookingEndDate());
        String vMemberCellphone = StringHelper.fixMobileNumber(mContactMember.getContactNumber());
        String vFullName  	= mContact.getContactName();
        HashMap<String, String> mExtras= booking.getExtras();
        boolean vIsPermanent= booking.isMultiUsePin();

        Map<String,String> vCaseInfo = new HashMap<>();
        // The membershipNumber field carries the member's cellphone; the member id goes separately
        // under CustomerID.
        vCaseInfo.put("membershipNumber",vMemberCellphone);
        vCaseInfo.put("cellphone",vVisitorMobile);
        vCaseInfo.put("symptom",booking.getBookingType());
        // The comments field carries the visitor's full name.
        vCaseInfo.put("comments",vFullName);
        vCaseInfo.put("abid",vComments);
        // String concatenation sends the flag as "true" or "false".
        vCaseInfo.put("permanent",vIsPermanent+"");
        vCaseInfo.put("Date",vStartDate);
        vCaseInfo.put("EndDate",vEndDate);
        vCaseInfo.put("CustomerID",booking.getMemberId());
        // PurposeOfVisit is left out entirely when it is null or empty.
        if(!StringHelper.isNullOrEmpty(booking.getPurposeOfVisit()))
            vCaseInfo.put("PurposeOfVisit",booking.getPurposeOfVisit());

        // Extras go in last, so an extra with an existing key replaces that field; for example an
        // extra named Date overrides the formatted start date.
        if(mExtras != null) vCaseInfo.putAll(mExtras);

        // Each response is mapped to exactly one success or one error by the emitter below.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(vURL,vCaseInfo).flatMap(new Function<HttpResponseResult, SingleSource<RequestBookingResult>>() {
            @Override
            public SingleSource<RequestBookingResult> apply(final HttpResponseResult result) throws Exception {
                return Single.create(new SingleOnSubscribe<RequestBookingResult>() {
                    @Override
                    public void subscribe(SingleEmitter<RequestBookingResult> emitter) throws Exception {

                        // The checks run in order: a transport error first, then a missing JSON
                        // body, then an empty Message.
                        if(result.Error == null){
                            if(result.JSONObjectResult != null) {
                                String vResultMessage = JSONHelper.getString(result.JSONObjectResult,"Message");
                                if(!StringHelper.isNullOrEmpty(vResultMessage)){
                                    emitter.onSuccess(new RequestBookingResult(booking,vResultMessage));
                                } else {
                                    emitter.onError(new InternalServerException("[CreateCase] Server Null Message Response"));
                                }
                            } else {
                                emitter.onError(new InternalServerException("[CreateCase] Server Null Response"));
                            }
                        } else {
                            emitter.onError(result.Error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the group request; lists of one or fewer contacts fail with
     * INVALID_CONTACT_EXCEPTION.
     */
    private Single<RequestBookingResult> _requestGroupBooking(final Booking booking){
        // Starts from the raw base URL in AppData; the path and query are appended below instead
        // of coming from getBaseUrlWithPathString.
        final String vCreateGroupUrl    =   AppData.getInstance().getBaseUrl();
        String vComments  = "";
        List<Contact> contacts = booking.getContacts();

        if(contacts == null || contacts.size() <= 1) return Single.error(new BookingException(BookingException.INVALID_CONTACT_EXCEPTION,"Invalid contacts assigned for group booking"));
        // Only the start date is sent, as an ISO date with no time; no end date goes with a group
        // booking.
        String vStartDate   = DateHelper.getISODateOnlyFormatted(booking.getBookingStartDate());
        // Joined with "Visitors" below, so the symptom query value is "pre-book-Visitors".
        String mType = "pre-book-";

        // Add Group Bookings
        Uri.Builder mCreateGroupURL = new Uri.Builder();
        Uri.Builder vCreateGroupUri = Uri.parse(vCreateGroupUrl).buildUpon();
        vCreateGroupUri.appendPath("Cases").appendPath("createGroupJSON");
        vCreateGroupUri.appendQueryParameter("symptom",mType+ "Visitors");
        vCreateGroupUri.appendQueryParameter("Date",vStartDate);
        // appendDefaultParameters returns the finished URL string. This local is named Uri, so
        // within the rest of the method it hides the android.net.Uri class name.
        String Uri = APIHelper.appendDefaultParameters(vCreateGroupUri);
        // Values are typed Object so the JSON array of contacts can be posted as a JSON body
        // rather than as form fields.
        Map<String,Object> vCaseInfo = new HashMap<>();
        vCaseInfo.put("visitors",booking.getContactsAsJSONArray());

        return HttpClientHelper.volleyPOSTWithObservable(Uri, vCaseInfo).flatMap(new Function<HttpResponseResult, SingleSource<RequestBookingResult>>() {
            @Override
            public SingleSource<RequestBookingResult> apply(final HttpResponseResult result) throws Exception {
                return Single.create(new SingleOnSubscribe<RequestBookingResult>() {
                    @Override
                    public void subscribe(SingleEmitter<RequestBookingResult> emitter) throws Exception {

                        // Same checks as the single path; only the message prefix differs, which
                        // shows which endpoint failed.
                        if(result.Error == null){
                            if(result.JSONObjectResult != null) {
                                String vResultMessage = JSONHelper.getString(result.JSONObjectResult,"Message");
                                if(!StringHelper.isNullOrEmpty(vResultMessage)){
                                    emitter.onSuccess(new RequestBookingResult(booking,vResultMessage));
                                } else {
                                    emitter.onError(new InternalServerException("[GroupBooking] Server Null Message Response"));
                                }
                            } else {
                                emitter.onError(new InternalServerException("[GroupBooking] Server Null Response"));
                            }
                        } else {
                            emitter.onError(result.Error);
                        }

                    }
                });
            }
        });
    }
}
