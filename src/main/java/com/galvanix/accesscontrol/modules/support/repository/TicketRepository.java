/*
 * Reads and writes support tickets between the server's SupportTickets endpoints and the local
 * Realm store. Static methods either return unsubscribed Single requests or work on a Realm the
 * caller passes in. Instance methods query the Realm given to the constructor and return null when
 * it is null or closed. The LiveData variants subscribe themselves, write fetched tickets with
 * asynchronous Realm transactions and report each outcome as a NetworkResponse on the main thread.
 * Ticket states travel as names, and getStateType maps them to TicketState.
 */
package com.galvanix.accesscontrol.modules.support.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.galvanix.accesscontrol.modules.support.TicketState;
import com.galvanix.accesscontrol.modules.support.model.SupportTicketDetails;
import com.galvanix.accesscontrol.utils.NetworkResponse;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmTransaction;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TicketRepository
{
	public static final String	TAG	= "TicketRepository";
	public static final String			BLANK_QUERY_TYPE = "Type";
	
	/**
	 * A single shared error, handed to CommitSupportTickets' error callback when the Realm it
	 * receives is null or closed.
	 */
	private static final Exception		RealmException	= new Exception("Realm NullPointer Exception or Realm Closed Exception");
	
	/**
	 * The Realm supplied by the caller; each instance method that reads or writes it checks that
	 * it is open first, and no method here closes it.
	 */
	private Realm						mRealm;
	/**
	 * Holds the ticketCreate request subscriptions; the Disposable from the LiveData
	 * fetchSupportTickets is returned to the caller instead.
	 */
	private CompositeDisposable			disposables;
	
	public TicketRepository(Realm realm)
	{
		disposables = new CompositeDisposable();
		mRealm = realm;
	}
	
	/**
	 * Builds the ticket-list request as an unsubscribed Single with an empty form, leaving
	 * schedulers, parsing and storage to the subscriber.
	 */
	public static Single<HttpResponseResult> fetchSupportTickets()
	{
		HashMap<String, String> formData = new HashMap<String, String>();
		return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("/SupportTickets/ListJSON"), formData);
	}
	
	/**
	 * Fetches the ticket list, upserts every parsed ticket into the default Realm and reports
	 * through ticketRequest; the caller owns the returned Disposable.
	 */
	public Disposable fetchSupportTickets(MutableLiveData<NetworkResponse> ticketRequest)
	{
		HashMap<String, String> formData = new HashMap<String, String>();
		return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("/SupportTickets/ListJSON"), formData)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribeOn(Schedulers.io())
								.subscribeWith(new DisposableSingleObserver<HttpResponseResult>()
								{
									@Override
									public void onSuccess(HttpResponseResult result)
									{
										try
										{
											// This Realm is closed by the success or error
											// callback of the asynchronous transaction below.
											Realm realm = Realm.getDefaultInstance();
											if (realm != null)
											{
												// A reply without a Tickets array throws here, and
												// the catch at the end of onSuccess reports it as an
												// error.
												final JSONArray jsonArray = result.JSONObjectResult.getJSONArray("Tickets");
												try {
													// Contacts are only logged; a missing key is
													// swallowed so that it cannot fail the fetch.
													Log.d(TAG, "" + result.JSONObjectResult.get("Contacts"));
												} catch (Exception e) {
													// TODO: handle exception
												}
												realm.executeTransactionAsync(new Realm.Transaction()
												{
													@Override
													public void execute(Realm realm)
													{
														for (int i = 0; i < jsonArray.length(); i++)
														{
															try
															{
																Log.d(TAG, jsonArray.getJSONObject(i).toString());
																// copyToRealmOrUpdate replaces a stored ticket with
																// the same primary key, so fetching again refreshes
																// entries rather than duplicating them.
																realm.copyToRealmOrUpdate(new SupportTicket(jsonArray.getJSONObject(i)));
															}
															catch (JSONException jex)
															{
																// Code inside executeTransactionAsync runs off the
																// main thread, so the error is posted with
																// postValue; one bad entry skips only that ticket, the
																// rest are still written.
																ticketRequest.postValue(new NetworkResponse(jex));
															}
														}
													}
												}, realm::close, error -> realm.close());
											}
											
											// Success is set as soon as the write is scheduled,
											// before the asynchronous transaction has finished, so
											// observers that read Realm right away may not yet see
											// the new tickets.
											ticketRequest.setValue(new NetworkResponse(result));
										} catch (Exception e) {
											ticketRequest.setValue(new NetworkResponse(e));
										}
									}
									
									@Override
									public void onError(Throwable e)
									{
										ticketRequest.setValue(new NetworkResponse(e));
									}
								});
	}
	
	/**
	 * Posts a new ticket with an optional photo and returns a fresh LiveData for this request
	 * alone, which receives either the result or an error.
	 */
	public MutableLiveData<NetworkResponse> ticketCreate(SupportTicket ticket, String photoData)
	{
		Realm realm = Realm.getDefaultInstance();
		final MutableLiveData<NetworkResponse> createTicketRequest = new MutableLiveData<>();
		// The default Realm is opened only while asHashMap builds the form, and it is closed
		// before the request is sent.
		HashMap<String, String> formData = ticket.asHashMap(realm);
		// photoData is added only when it is non-empty; if adding it fails, the failure is
		// recorded to Crashlytics and the ticket is sent without it.
		if (!StringHelper.isNullOrEmpty(photoData))
		{
			try {
				formData.put("photoData", photoData);
			} catch (Exception e) {
				Crashlytics.getInstance().recordException(e);
			}
		}
		
		realm.close();
		Disposable disposable = HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("/SupportTickets/CreateJSON"), formData)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribeOn(Schedulers.io())
								.subscribeWith(new DisposableSingleObserver<HttpResponseResult>()
								{
									@Override
									public void onSuccess(HttpResponseResult result)
									{
										// A reply that arrives but carries an Error is reported as
										// a failure, not as a result.
										if (result.Error == null)
										{
											createTicketRequest.setValue(new NetworkResponse(result));
										}
										else
										{
											createTicketRequest.setValue(new NetworkResponse(result.Error));
										}
									}
									
									@Override
									public void onError(Throwable e)
									{
										createTicketRequest.setValue(new NetworkResponse(e));
									}
								});
		
		disposables.add(disposable);
		return createTicketRequest;
	}
	
	/**
	 * Logs the GUID as crash context, then builds an unsubscribed POST with an empty body to the
	 * edit endpoint, with the GUID appended to the path as given.
	 */
	public static Single<HttpResponseResult> RequestTicketDetails(String ticketGuid)
	{
		Crashlytics.getInstance().log("Support Ticket GUID: " + ticketGuid);
		//noinspection unchecked
		return HttpClientHelper.volleyPOSTWithObservable(APIHelper.getBaseUrlWithPathString("/supporttickets/GetEditJSON/" + ticketGuid), new HashMap());
	}
	
	/**
	 * Copies the server's status name and colour onto the stored ticket in a background
	 * transaction; it expects that ticket to exist and does nothing when realm is null.
	 */
	public static void UpdateTicketDetails(Realm realm, String ticketGuid, SupportTicketDetails ticketDetails)
	{
		if (realm != null)
		{
			realm.executeTransactionAsync(realmInst -> {
				SupportTicket supportTicket = realmInst.where(SupportTicket.class).equalTo("ticketGUID", ticketGuid).findFirst();
				supportTicket.setState(ticketDetails.SupportTicketStatusName);
				supportTicket.setStateColor(ticketDetails.SupportTicketStatusColor);
			});
		}
	}
	
	/**
	 * Counts stored tickets on a short-lived default Realm and returns 0 on any exception; the
	 * finally block closes the Realm on both paths.
	 */
	public static int QuerySupportTicketCount()
	{
		Realm realm = Realm.getDefaultInstance();
		try
		{
			return realm.where(SupportTicket.class).findAll().size();
		}
		catch (Exception ex)
		{
			return 0;
		}
		finally
		{
			realm.close();
		}
	}
	
	/**
	 * Returns every ticket, newest first, as live results bound to mRealm, or null when mRealm is
	 * null or closed.
	 */
	public RealmResults<SupportTicket> getAllSupportTickets()
	{
		if ((mRealm != null) && !(mRealm.isClosed())) 
		{
			return mRealm.where(SupportTicket.class).sort(SupportTicket.FIELD_CREATION_DATE, Sort.DESCENDING)
						 .findAll();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Matches tickets whose GUID, description or query type contains filterString in any letter
	 * case, newest first; for example "net" matches a query type of "Network".
	 */
	public RealmResults<SupportTicket> getAllSupportTickets(String filterString)
	{
		if ((mRealm != null) && !(mRealm.isClosed())) 
		{
			return mRealm.where(SupportTicket.class)
						 .contains(SupportTicket.FIELD_TICKET_GUID, filterString, Case.INSENSITIVE)
			             .or().contains(SupportTicket.FIELD_TICKET_DESCRIPTION, filterString, Case.INSENSITIVE)
			             .or().contains(SupportTicket.FIELD_QUERY_TYPE, filterString, Case.INSENSITIVE)
						 .sort(SupportTicket.FIELD_CREATION_DATE, Sort.DESCENDING)
						 .findAll();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns the first ticket with this GUID from mRealm, or null when none matches or mRealm is
	 * not open.
	 */
	public SupportTicket getTicket(String ticketGuid)
	{
		if ((mRealm != null) && !(mRealm.isClosed()))
		{
			return mRealm.where(SupportTicket.class)
			             .equalTo(SupportTicket.FIELD_TICKET_GUID, ticketGuid)
			             .findFirst();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Performs the same lookup as getTicket, but on a Realm the caller passes in.
	 */
	public static SupportTicket getTicket(Realm realm, String ticketGuid)
	{
		if ((realm != null) && !(realm.isClosed()))
		{
			return realm.where(SupportTicket.class).equalTo(SupportTicket.FIELD_TICKET_GUID, ticketGuid).findFirst();
		}
		else
		{
			return null;
		}
	}
	
	public String[] getTicketTypes()
	{
		return LookupItemRepository.LookUpSupportTypes();
	}
	
	
	/**
	 * Stores a locally created ticket synchronously on the caller's thread, changing the passed
	 * ticket's state and type before the copy; nothing happens when mRealm is not open.
	 */
	public void ticketInsert(SupportTicket ticket)
	{
		if ((mRealm != null) && !(mRealm.isClosed())) 
		{
			// Stored as the estate keeps a new ticket: Logged, with its type's code.
			ticket.setState(TicketState.Logged.name());
			// At this point getQueryType holds the type's display name, and the lookup in the
			// SupportTicketTypes group swaps it for the code.
			ticket.setQueryType(LookupItemRepository.FindLookupItemCodeByGroupNameAndName(mRealm, "SupportTicketTypes", ticket.getQueryType()));
			// The transaction runs on mRealm itself, so writing through mRealm instead of the
			// lambda's realm targets the same instance.
			mRealm.executeTransaction(realm -> mRealm.copyToRealmOrUpdate(ticket));
		}
		
	}
	
	/**
	 * Builds an unsubscribed reply request in which Reply and the status name are sent only when
	 * non-empty and the status id is always sent; for example, an empty reply with name "Resolved"
	 * and id 3 posts just the two status fields.
	 */
	public static Single<HttpResponseResult> PostReply(String ticketGuid, int supportTicketStatusId, String supportTicketStatusName, String reply)
	{
		HashMap<String, Object> formData;
		
		String url = APIHelper.getBaseUrlWithPath("SupportTickets/ReplyJSON") + "/" + ticketGuid;
		
		formData = new HashMap<String, Object>();
		
		if (!StringHelper.isNullOrEmpty(reply))
			formData.put("Reply", reply);
		if (!StringHelper.isNullOrEmpty(supportTicketStatusName))
		{
			Log.d(TAG, "SupportTicketStatusName: " + supportTicketStatusName);
			formData.put("SupportTicketStatusName ", supportTicketStatusName);
		}
		
		formData.put("SupportTicketStatusID", supportTicketStatusId);
		
		return HttpClientHelper.volleyPOSTWithObservable(url, formData);
	}
	
	/**
	 * Upserts tickets in a background transaction; success receives null and both callbacks may be
	 * null, while a null or closed Realm reports RealmException at once on the calling thread.
	 */
	public static void CommitSupportTickets(Realm realm, List<SupportTicket> tickets, RealmTransaction.OnSuccess success, RealmTransaction.OnError error)
	{
		if ((realm != null) && !(realm.isClosed()))
		{
			realm.executeTransactionAsync(realm1 -> realm1.copyToRealmOrUpdate(tickets)
						, () -> 
							{
								if (success != null)
									success.onSuccess(null);
							}
						, (e) ->
							{
								if (error != null)
									error.onError(e);
							}
			);
		}
		else
		{
			if (error != null)
				error.onError(RealmException);
		}
	}
	
	/**
	 * Maps a state name to TicketState ignoring case, so "resolved" gives Resolved and "Pending"
	 * gives Unknown; stateName must not be null.
	 */
	public static TicketState getStateType(String stateName)
	{
		if (stateName.equalsIgnoreCase("Logged"))
			return TicketState.Logged;
		else if (stateName.equalsIgnoreCase("Investigating"))
			return TicketState.Investigating;
		else if (stateName.equalsIgnoreCase("Resolved"))
			return TicketState.Resolved;
		else if (stateName.equalsIgnoreCase("Reopened"))
			return TicketState.Reopened;
		else if (stateName.equalsIgnoreCase("Closed"))
			return TicketState.Closed;
		return TicketState.Unknown;
	}
	
	/**
	 * Builds the same ticket-list request as the static fetchSupportTickets.
	 */
	public static Single<HttpResponseResult> FetchSupportTickets()
	{
		HashMap<String, String> formData = new HashMap<String, String>();
		return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("/SupportTickets/ListJSON"), formData);
	}
	
	
}
