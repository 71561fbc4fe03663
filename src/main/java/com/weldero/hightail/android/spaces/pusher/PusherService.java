/*
 * Runs as a sticky Android bound service that keeps a Pusher realtime connection open and turns
 * channel events into local database writes, stored preferences and EventBus posts. onCreate
 * injects the dependencies and connects, and clients bind through PusherBinder and call
 * listenToChannel or its space, user and org wrappers. Those calls subscribe through getChannel,
 * which caches channels in mChannels, and attach one ChannelEventListener per channel id, tracked
 * in mChannelEventManager. Each incoming payload is parsed with Gson into an event class, handled
 * here for some types, and then posted to EventBus either at once or after its callback info
 * arrives. unsubscribeFromChannel clears both maps, and onDestroy disconnects.
 */
package com.weldero.hightail.android.spaces.pusher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.listeners.MultiValueMap;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationDTO;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationModel;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.pusher.events.ApprovalModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.ApprovalRequestCreatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.CollectionUpdatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.CommentAddedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionCommentCreatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionCommentDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionThreadCreatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.DiscussionThreadDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.FileStatusDTO;
import com.weldero.hightail.android.spaces.pusher.events.ICallbackUrlEvent;
import com.weldero.hightail.android.spaces.pusher.events.OrganizationPolicyUpdatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.ReactionCreatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.ReactionDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceAccessModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceBroadcastEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PusherService extends Service {

    /**
     * Event names as they arrive on the wire; the switch in listenToChannel matches these exact
     * strings, and a bound name with no case there, such as typingStatus or commentModified,
     * reaches the default branch and posts nothing.
     */
    private static final String EVENT_COMMENT_ADDED = "addComment";
    private static final String EVENT_USER_LOGOUT = "userLogout";
    private static final String EVENT_ORG_POLICY_UPDATED = "organizationPolicyUpdated";
    private static final String EVENT_SPACE_DELETED = "spaceDeleted";
    private static final String EVENT_SPACE_MODIFIED = "spaceModified";
    private static final String EVENT_SPACE_BROADCAST = "spaceBroadcast";
    private static final String EVENT_COMMENT_MODIFIED = "commentModified";
    private static final String EVENT_COMMENT_DELETED = "commentDeleted";
    private static final String EVENT_ANNOTATION_DELETED = "annotationDeleted";
    private static final String EVENT_SPACE_ACCESS_MODIFIED = "spaceAccessModified";
    private static final String EVENT_USER_SPACE = "userSpace";
    private static final String EVENT_SUBSCRIPTION_MODIFIED = "subscriptionModified";
    private static final String EVENT_UPLOAD_STATUS_CHANGED = "uploadStatus";
    private static final String EVENT_TYPING_STATUS = "typingStatus";
    private static final String EVENT_APPROVAL_REQUEST_CREATED = "approvalRequestCreatedPusher";
    private static final String EVENT_APPROVAL_ADDED = "approvalAddedPusher";
    private static final String EVENT_NEEDS_WORK_ADDED = "needsWorkAddedPusher";
    private static final String EVENT_APPROVAL_REMOVED = "approvalRemovedPusher";
    private static final String EVENT_FILE_APPROVED = "fileApprovedPusher";
    private static final String EVENT_MENTION_USER = "mentionUser";
    private static final String EVENT_GENERIC = "generic";
    private static final String EVENT_COLLECTION_CREATED = "collectionCreated";
    private static final String EVENT_COLLECTION_UPDATED = "collectionUpdated";
    private static final String EVENT_REACTION_CREATED = "reactionCreated";
    private static final String EVENT_REACTION_DELETED = "reactionDeleted";
    private static final String EVENT_DISCUSSION_THREAD_CREATED = "discussionThreadCreated";
    private static final String EVENT_DISCUSSION_THREAD_DELETED = "discussionThreadDeleted";
    private static final String EVENT_DISCUSSION_COMMENT_CREATED = "discussionCommentCreated";
    private static final String EVENT_DISCUSSION_COMMENT_DELETED = "discussionCommentDeleted";
    private static final String EVENT_DISCUSSION_MENTION_COMMENT = "discussionMentionComment";

    private static final String LOG_TAG = PusherService.class.getSimpleName();
    /**
     * All three lists are bound to every channel in listenToChannel, whatever kind of id it is, so
     * the split only groups the names and an event added to any list is heard on every channel.
     */
    final private static List<String> USER_CHANNEL_EVENTS = Arrays.asList(EVENT_USER_SPACE, EVENT_MENTION_USER, EVENT_SUBSCRIPTION_MODIFIED, EVENT_USER_LOGOUT);
    final private static List<String> ORG_CHANNEL_EVENTS = Arrays.asList(EVENT_ORG_POLICY_UPDATED);
    final private static List<String> SPACE_CHANNEL_EVENTS = Arrays.asList(EVENT_COMMENT_ADDED,
            EVENT_COMMENT_MODIFIED,
            EVENT_COMMENT_DELETED,
            EVENT_ANNOTATION_DELETED,
            EVENT_UPLOAD_STATUS_CHANGED,
            EVENT_SPACE_MODIFIED,
            EVENT_SPACE_DELETED,
            EVENT_SPACE_ACCESS_MODIFIED,
            EVENT_TYPING_STATUS,
            EVENT_APPROVAL_REQUEST_CREATED,
            EVENT_APPROVAL_ADDED,
            EVENT_NEEDS_WORK_ADDED,
            EVENT_APPROVAL_REMOVED,
            EVENT_FILE_APPROVED,
            EVENT_SPACE_BROADCAST,
            EVENT_COLLECTION_CREATED,
            EVENT_COLLECTION_UPDATED,
            EVENT_REACTION_CREATED,
            EVENT_REACTION_DELETED,
            EVENT_DISCUSSION_THREAD_CREATED,
            EVENT_DISCUSSION_THREAD_DELETED,
            EVENT_DISCUSSION_COMMENT_CREATED,
            EVENT_DISCUSSION_COMMENT_DELETED,
            EVENT_DISCUSSION_MENTION_COMMENT
    );

    /**
     * Injected fields are null until SpacesApplication.inject runs in onCreate; iGson parses event
     * payloads.
     */
    @Inject	public Pusher pusher;
    @Inject	public LogService	iLog;
    @Inject	public EventBus	iEventBus;
    @Inject public Gson iGson;
    @Inject public SpacesDatabaseService iSpacesDBService;
    @Inject public UserResource iUserResource;
    @Inject public SpaceResource iSpaceResource;
    @Inject public UserPreferenceResource iUserPreferenceResource;
    /**
     * Created in onCreate and used only for logging connection changes and errors.
     */
    private ConnectionEventListener mConnectionListener;
    /**
     * Separate plain Gson used only to read and write the stored organisation options in
     * updateOrganisationPolicies.
     */
    private final Gson gson = new Gson();

    private final IBinder mBinder = new PusherBinder();
    /**
     * Maps channel id to its subscribed Channel; it is filled only by getChannel after a subscribe
     * succeeds, emptied by unsubscribeFromChannel, and touched only from synchronized methods.
     */
    private HashMap<String, Channel> mChannels = new HashMap<String, Channel>();

    /**
     * Maps channel id to the single listener bound to it; listenToChannel checks this before
     * binding, so repeated calls for one id bind only once.
     */
    private MultiValueMap<ChannelEventListener> mChannelEventManager = new MultiValueMap<>();

    @Override
    public void onCreate()
    {
        super.onCreate();
    	// Injection must come before the first use of iLog or pusher below, since both are null
    	// until then.
    	SpacesApplication.inject(this);
    	
        iLog.debug(LOG_TAG, "[onCreate]");
        mConnectionListener = new ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange change) {
                // Logs the state the connection is leaving, not the one it is entering.
                iLog.debug(LOG_TAG, "ConnectionStateChange: " + change.getPreviousState());
            }

            @Override
            public void onError(String message, String code, Exception e) {
                iLog.error(LOG_TAG, message, e);
            }
        };

        // This check only logs; connect is still attempted whatever the state.
        ConnectionState connectionState = pusher.getConnection().getState();
        if (connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.CONNECTING) {
            iLog.error(LOG_TAG, "Pusher is already connected at startup.");
        }
        try {
    		// ConnectionState.ALL registers the listener for every state change; a failure to
    		// connect is logged and the service keeps running without a connection.
    		pusher.connect(mConnectionListener, ConnectionState.ALL);
    	} catch (Exception e) {
            iLog.error(LOG_TAG, "Unable to connect to Pusher", e);
    	}
    }

    @Override
    public void onDestroy() {
        iLog.debug(LOG_TAG, "[onDestroy]");
        ConnectionState connectionState = pusher.getConnection().getState();
        // Disconnects only when the connection is not already disconnected or on its way there.
        if ((connectionState != ConnectionState.DISCONNECTED) && (connectionState != ConnectionState.DISCONNECTING)) {
            pusher.disconnect();
        }
        super.onDestroy();
    }

    @Override 
    public int onStartCommand(Intent intent, int flags, int startId) {	
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks Android to recreate the service after the system kills it, so onCreate
        // runs again and reconnects; the intent itself is not read.
        return START_STICKY; 
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, whose getService returns this instance so callers in
        // the same process can call listenToChannel directly.
        return mBinder;
    }

    /*
     * Event Functions
     */

    /**
     * Get the Event corresponding to the json string
     * @param eventJson The string representing the event as a json object
     * @param classType The class used to encapsulate the json data
     * @param <T> The class type defined in classType
     * @return the instantiated class with the data.
     */
    private <T> T getEvent(String eventJson, Class<T> classType) {
        // Parse errors from Gson propagate to onEvent, which catches them only in the reaction and
        // org-policy cases.
        return iGson.fromJson(eventJson,  classType);
    }

    /**
     * Delete the space information from the database.
     * @param spaceDeletedEvent Information used to remove the space
     */
    private void onSpaceDeleted(SpaceDeletedEvent spaceDeletedEvent) {
        String id = spaceDeletedEvent.spaceId;
        // Drops every stored record for the space id taken from the payload.
        iSpaceResource.getDatabaseResource().deleteSpaceRecords(id);
    }

    /**
     * Update the database information for the specified space.  The space model also needs to be updated.
     * @param spaceModifiedEvent Information used to update a specified space
     */
    private void onSpaceModified(final SpaceModifiedEvent spaceModifiedEvent) {
        // The id is read from the nested space object; it is used by the member and access-code
        // branches.
        final String id = spaceModifiedEvent.space.id;
        final List<HtBaseModel> modelsToSave = new ArrayList<>();

        // changeType is matched as a string; an unknown type leaves modelsToSave empty and does
        // nothing.
        switch (spaceModifiedEvent.changeType) {
            case "FILE_ADDED":
                // An added file is only queued here and is saved by the single deep save after the
                // switch, while a deleted file is removed at once.
                modelsToSave.add(spaceModifiedEvent.fileInfo);
                break;

            case "FILE_DELETED":
                spaceModifiedEvent.fileInfo.delete();
                break;

            case "SPACE_NAME_CHANGED":
                // Loads the stored space, copies the new name onto its DTO and queues that DTO;
                // when no stored space is found (null), nothing is queued.
                iSpaceResource.getDatabaseResource().findSpace(spaceModifiedEvent.getSpaceId()).subscribe(new SimpleSubscriber<SpaceModel>() {
                    @Override
                    public void onNext(SpaceModel space) {
                        if (space != null) {
                            SpaceDTO spaceDTO = space.getDto();
                            spaceDTO.name = spaceModifiedEvent.space.name;
                            modelsToSave.add(spaceDTO);
                        }
                    }
                });
                break;

            case "SPACE_MEMBERS_CHANGED":
                // Local records are dropped only when the current user is among the removed ids;
                // other membership changes store nothing.
                if (spaceModifiedEvent.userIdsRemoved.contains(iUserResource.getCurrentUserId())) {
                    iSpaceResource.getDatabaseResource().deleteSpaceRecords(id);
                }
                break;

            case "ACCESS_CODE_ADDED":
                // An added access code drops the local space records.
                iSpaceResource.getDatabaseResource().deleteSpaceRecords(id);
                break;

            default:
                break;
        }

        // Skips the save when nothing was queued, as with FILE_DELETED or a rename of a space that
        // is not stored.
        if (modelsToSave.size() > 0) {
            HtBaseModel.deepSaveList(modelsToSave);
        }
    }

    /**
     * Update the database information for the specified space.
     * @param uploadStatusEvent  Information used to update the file status information for a space record
     */
    private void onUploadStatusChanged(final UploadStatusEvent uploadStatusEvent) {
        final String id = uploadStatusEvent.spaceId;

        // Stamps each status with the space id and the current time before generateKey runs, so
        // the key is generated after both values are set.
        for (FileStatusDTO fileStatusDTO : uploadStatusEvent.status) {
            fileStatusDTO.spaceId = id;
            fileStatusDTO.lastUpdateMs = TimeUtil.currentTimeMillis();
            fileStatusDTO.generateKey();
        }
        // Uses saveList rather than deepSaveList, so only the status rows themselves are written.
        HtBaseModel.saveList(uploadStatusEvent.status);
    }

    /**
     * Update the database information for the specified space.
     * @param commentAddedEvent  Information used to update the comment information for a space record
     */
    private void onCommentAdded(final CommentAddedEvent commentAddedEvent) {
        final String id = commentAddedEvent.spaceId;
        
        iLog.debug(LOG_TAG, "annotationId: " + commentAddedEvent.annotation.annotationId);
        iLog.debug(LOG_TAG, "comment: " + commentAddedEvent.comment.comment);

        // The annotation is placed before its comment in the list, and both are written in one
        // deep save.
        List<HtBaseModel> modelsToSave = new ArrayList<>();
        modelsToSave.add(commentAddedEvent.annotation);
        modelsToSave.add(commentAddedEvent.comment);
        HtBaseModel.deepSaveList(modelsToSave);
    }
    
    
    /**
     * Saves the modified approval.
     * @param approvalModifiedEvent  Information
     */
    private void onApprovalModifiedEvent(final ApprovalModifiedEvent approvalModifiedEvent) {
    	
    	List<HtBaseModel> modelsToSave = new ArrayList<HtBaseModel>();
    	// The single approval is wrapped in a list so it can go through the same deep save as the
    	// other handlers.
    	modelsToSave.add(approvalModifiedEvent.approval);
    	HtBaseModel.deepSaveList(modelsToSave);
    }

    
    /**
     * @param spaceAccessModifiedEvent Information used to update a specified space
     */
    private void onSpaceAccessModified(final SpaceAccessModifiedEvent spaceAccessModifiedEvent) {
        List<HtBaseModel> modelsToSave = new ArrayList<HtBaseModel>();
        // Stores the space DTO carried by the event in place of the local copy.
        modelsToSave.add(spaceAccessModifiedEvent.getSpace().getDto());
        HtBaseModel.deepSaveList(modelsToSave);

    }

    private void onSpaceBroadcastEvent(final SpaceBroadcastEvent spaceBroadcastEvent) {
        Context context = getApplicationContext();
        // listenToChannel already checks isListening before calling this, and the check is
        // repeated here before the broadcast URL is stored as the startup URL.
        if (iUserPreferenceResource.isListening()) {
            iUserPreferenceResource.setStartupUrl((spaceBroadcastEvent.broadcastUrl));
        }

    }

    /**
     * @param event Information used to update a collection
     */
    private void onCollectionUpdateEvent(final CollectionUpdatedEvent event) {
        // Handles both collectionCreated and collectionUpdated, which share this event class.
        List<HtBaseModel> modelsToSave = new ArrayList<HtBaseModel>();
        modelsToSave.add(event.getCollection());
        HtBaseModel.deepSaveList(modelsToSave);

    }

    /**
     * In order to receive updates for the specified space the client needs to listen to the space channel.
     * @param spaceId The id of the space which is filters to which pusher events are received
     */
    public synchronized void listenToSpace(String spaceId) {
        // All three wrappers pass the id straight to listenToChannel with no prefix, so the caller
        // must supply the exact channel name.
        listenToChannel(spaceId);
    }

    /**
     * In order to receive updates for the specified user the client needs to listen to the user channel.
     * @param userId The id of the user which is filters to which pusher events are received
     */
    public synchronized void listenToUser(String userId) {
        listenToChannel(userId);
    }
    

    /**
     * In order to receive updates for the specified organization the client needs to listen to the org channel.
     * @param channelName The specific channel which is is being listened to
     */
    public synchronized void listenToOrg(String channelName) {
        listenToChannel(channelName);
    }

    /**
     * In order to receive updates for the specified channel the client needs to listen to the channel.
     * @param channelId The id of the channel which is filters to which pusher events are received
     */
    public synchronized void listenToChannel(final String channelId) {
        // getChannel subscribes on first use and returns null when subscribing failed, which leads
        // to the error log in the else branch.
        Channel channel = getChannel(channelId);
        if (channel != null) {
            // A second call for the same id finds the stored listener and binds nothing, so events
            // are not handled twice.
            if (!mChannelEventManager.hasKey(channelId)) {
                iLog.debug(LOG_TAG, "Adding channel listener: " + channelId);
                // One listener instance is shared by every event name bound on this channel and
                // dispatches on the event name.
                ChannelEventListener channelEventListener = new ChannelEventListener() {
                    @Override
                    public void onEvent(String channelName, String event, String jsonData) {
                        iLog.debug(LOG_TAG, String.format("Pusher Event(%s): %s", event, jsonData)); 

                        // eventObject stays null for events that should not be posted, and the
                        // posting step below skips null.
                        Object eventObject = null;
                        switch (event) {
                            case EVENT_SPACE_DELETED:
                                eventObject = getEvent(jsonData, SpaceDeletedEvent.class);
                                onSpaceDeleted((SpaceDeletedEvent) eventObject);
                                break;

                            case EVENT_SPACE_MODIFIED:
                                eventObject = getEvent(jsonData, SpaceModifiedEvent.class);
                                onSpaceModified((SpaceModifiedEvent) eventObject);
                                break;

                            case EVENT_UPLOAD_STATUS_CHANGED:
                                eventObject = getEvent(jsonData, UploadStatusEvent.class);
                                onUploadStatusChanged((UploadStatusEvent) eventObject);
                                break;

                            case EVENT_COMMENT_ADDED:
                                eventObject = getEvent(jsonData, CommentAddedEvent.class);
                                onCommentAdded((CommentAddedEvent) eventObject);
                                break;

                            case EVENT_APPROVAL_REQUEST_CREATED:
                                // Only parsed here, with nothing stored; the posting step below
                                // sends it on.
                                eventObject = getEvent(jsonData, ApprovalRequestCreatedEvent.class);
                                break;

                            case EVENT_APPROVAL_ADDED:
                            // Approval added, approval removed and needs-work events share one
                            // event class and one save path.
                            case EVENT_APPROVAL_REMOVED:
                            case EVENT_NEEDS_WORK_ADDED:
                                eventObject = getEvent(jsonData, ApprovalModifiedEvent.class);
                                onApprovalModifiedEvent((ApprovalModifiedEvent) eventObject);
                                break;

                            case EVENT_SPACE_ACCESS_MODIFIED:
                                eventObject = getEvent(jsonData, SpaceAccessModifiedEvent.class);
                                onSpaceAccessModified((SpaceAccessModifiedEvent) eventObject);
                                break;
                            case EVENT_SPACE_BROADCAST:
                                // Both preference checks must pass before the payload is even
                                // parsed; otherwise eventObject stays null and nothing is posted.
                                if (iUserPreferenceResource.isBroadcastingEnabled()) {
                                    if (iUserPreferenceResource.isListening()) {
                                        eventObject = getEvent(jsonData, SpaceBroadcastEvent.class);
                                        onSpaceBroadcastEvent((SpaceBroadcastEvent) eventObject);
                                    }
                                }

                                break;

                            case EVENT_COLLECTION_CREATED:
                            case EVENT_COLLECTION_UPDATED:
                                eventObject = getEvent(jsonData, CollectionUpdatedEvent.class);
                                onCollectionUpdateEvent((CollectionUpdatedEvent) eventObject);
                                break;

                            case EVENT_REACTION_CREATED:
                                // For reactions, a parse failure is logged with its message only
                                // and eventObject stays null, so nothing is posted.
                                try {
                                    eventObject = getEvent(jsonData, ReactionCreatedEvent.class);
                                } catch (Exception e) {
                                    iLog.error(LOG_TAG, e.getMessage());
                                }
                                break;

                            case EVENT_REACTION_DELETED:
                                try {
                                    eventObject = getEvent(jsonData, ReactionDeletedEvent.class);
                                } catch (Exception e) {
                                    iLog.error(LOG_TAG, e.getMessage());
                                }
                                break;

                            case EVENT_DISCUSSION_THREAD_CREATED:
                                // The discussion events are parsed and handed to the posting step
                                // without being stored locally.
                                eventObject = getEvent(jsonData, DiscussionThreadCreatedEvent.class);
                                break;

                            case EVENT_DISCUSSION_THREAD_DELETED:
                                eventObject = getEvent(jsonData, DiscussionThreadDeletedEvent.class);
                                break;

                            case EVENT_DISCUSSION_COMMENT_CREATED:
                                eventObject = getEvent(jsonData, DiscussionCommentCreatedEvent.class);
                                break;
                            case EVENT_DISCUSSION_COMMENT_DELETED:
                                eventObject = getEvent(jsonData, DiscussionCommentDeletedEvent.class);
                                break;

                            case EVENT_ORG_POLICY_UPDATED:
                                try {
                                    // The org id is checked before the new policies are applied
                                    // and stored, so a policy update for another org is neither
                                    // written into this user's stored options nor posted.
                                    Object policyOrgId = iGson.fromJson(jsonData, Map.class).get("organizationId");

                                    // When organizationId is absent, policyOrgId is null and this
                                    // call throws NullPointerException, which sends control to the
                                    // catch below.
                                    if (!((String) policyOrgId).equalsIgnoreCase(iUserPreferenceResource.getOrgId())) {
                                        //ignore it, its not for this user
                                        eventObject = null;
                                    } else {
                                        // The returned event is an OrganizationPolicyUpdatedEvent,
                                        // which the class test below sends straight to EventBus.
                                        eventObject = updateOrganisationPolicies(jsonData);
                                    }
                                } catch (Exception e) {
                                    // Any failure in the org check or in the policy update falls
                                    // back to parsing the raw payload and posting it after its
                                    // callback info arrives; eventObject is then cleared so the
                                    // posting step does not send it a second time.
                                    eventObject = getEvent(jsonData, OrganizationPolicyUpdatedEvent.class);
                                    postEventAfterCallback((OrganizationPolicyUpdatedEvent) eventObject);
                                    eventObject = null;
                                }
                                break;
                            default:
                                break;

                        }
                        // Shared posting step for every case that left a non-null eventObject.
                        if (eventObject != null) {
                            // Events carrying callback info are posted only once that info has
                            // been fetched, except OrganizationPolicyUpdatedEvent, which is posted
                            // at once because its data is built from the stored options.
                            if (eventObject instanceof ICallbackUrlEvent && eventObject.getClass() != OrganizationPolicyUpdatedEvent.class) {
                                ICallbackUrlEvent callbackUrlEvent = ((ICallbackUrlEvent) eventObject);
                                postEventAfterCallback(callbackUrlEvent);
                            } else {
                                iEventBus.post(eventObject);
                            }
                        }
                    }

                    @Override
                    public void onSubscriptionSucceeded(String channelName) {
                        // Nothing
                    }
                };

                /**
                 * Register listeners for all events specified in the SPACE_CHANNEL_EVENTS list
                 */
                for (String eventName : SPACE_CHANNEL_EVENTS) {
                    // Binding happens after the listener is built, and each name in each list gets
                    // the same listener.
                    channel.bind(eventName, channelEventListener);
                }

                /**
                 * Register listeners for all events specified in the ORG_CHANNEL_EVENTS list
                 */
                for (String eventName : ORG_CHANNEL_EVENTS) {
                    channel.bind(eventName, channelEventListener);
                }

                // Listeners for user scoped events
                for (String eventName : USER_CHANNEL_EVENTS) {
                    // After these loops the listener is recorded under channelId, which is what
                    // the hasKey check above relies on.
                    channel.bind(eventName, channelEventListener);
                }

                // Save the channel
                mChannelEventManager.put(channelId, channelEventListener);
            } else {
                // Listener for channel exists.  ignore the request
            }
        } else {
            // Reached when getChannel could not subscribe; no listener is stored, so a later call
            // for this id tries again.
            iLog.error(LOG_TAG, "No channel found for " + channelId);
        }
    }

    private void postEventAfterCallback(final ICallbackUrlEvent callbackUrlEvent) {
        // The event is posted from onNext, so it is posted once per emission of the callback info
        // and never if none is emitted.
        callbackUrlEvent.getCallbackInfo().subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                iEventBus.post(callbackUrlEvent);
            }
        });
    }

    private OrganizationPolicyUpdatedEvent updateOrganisationPolicies(String jsonData) {
        // Reads the stored options JSON; when none are stored, Gson returns null for a null
        // string, getDto then throws, and the caller's catch takes over.
        String orgOptions = iUserPreferenceResource.getOrgOptions();
        OrganisationModel orgModel = gson.fromJson(orgOptions, OrganisationModel.class);

        OrganisationDTO organisationDTO = orgModel.getDto();
        Map<String, Object> map = iGson.fromJson(jsonData, Map.class);

        // The policies object is read as an untyped map from policy name to value.
        Map<String, Object> policiesMap = (Map<String, Object>) map.get("policies");

        // getDeclaredMethods returns only methods declared on OrganisationDTO itself, so setters
        // inherited from a superclass are never matched.
        Method[] declaredMethods = OrganisationDTO.class.getDeclaredMethods();

        // Apply each policy through the matching setter of the DTO
        for (Map.Entry<String, Object> entryMap : policiesMap.entrySet()) {

            for (Method method : declaredMethods) {
                // A policy key matches a setter when the method name starts with set and the
                // remainder equals the key ignoring case; for example a key maxSize matches
                // setMaxSize, and a key with no such setter is skipped.
                if (method.getName().substring(3).equalsIgnoreCase(entryMap.getKey()) && method.getName().substring(0, 3).equalsIgnoreCase("set")) {
                    try {
                        // Values come from Gson's untyped map, so JSON numbers arrive as Double
                        // and objects as maps; a setter that cannot take that value throws
                        // IllegalArgumentException, which is not caught here and reaches the
                        // caller's catch.
                        method.invoke(organisationDTO, entryMap.getValue());

                    } catch (IllegalAccessException e) {
                        // Access and setter errors are printed and the loop moves on to the
                        // remaining methods and policies.
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The updated DTO is written back to the stored options before the event is returned, so
        // readers of the options see the new policies.
        orgModel.setDto(organisationDTO);
        iUserPreferenceResource.setOrgOptions(gson.toJson(orgModel));
        // The event carries the org id from the payload together with the updated DTO.
        return new OrganizationPolicyUpdatedEvent(((String) (map.get("organizationId"))), organisationDTO);
    }

    /**
     * Unsubscribes from the space channel
     * @param spaceId
     */
    public void removeAllSpaceListeners(String spaceId) {
        // Public entry point that both unsubscribes from the channel and forgets its listener.
        unsubscribeFromSpace(spaceId);
    }

    private synchronized Channel getSpaceChannel(String channelId) {
        // Both lookups delegate to getChannel, so space and user channels share one cache.
        return getChannel(channelId);
    }

    private synchronized Channel getUserChannel(String channelId) {
        return getChannel(channelId);
    }


    private synchronized Channel getChannel(String channelId) {
        // A cached channel is returned without contacting the server.
        Channel channel = mChannels.get(channelId);
        if (channel == null) {
            try {
                // subscribing to a space which already has space listener get exception.  Catch this.
                channel = pusher.subscribe(channelId);
                mChannels.put(channelId, channel);
            } catch (IllegalArgumentException e) {
                // The client already holds this subscription outside the cache, so it is dropped
                // and requested again.
                iLog.error(LOG_TAG, "Attempt to subscribe to a preexisting channel");
                try {
                    // Unsubscribe then subscribe again.
                	pusher.unsubscribe(channelId);
                    channel = pusher.subscribe(channelId);
                    mChannels.put(channelId, channel);
                } catch (Exception e1) {
                    // When the retry also fails, channel stays null and nothing is cached.
                    iLog.error(LOG_TAG, e1.getMessage(), e1);
                }
            } catch (Exception e) {
                // Any other failure is logged and returns null to the caller.
                iLog.error(LOG_TAG, e.getMessage(), e);
            }
        }
        return channel;
    }

    /**
     * Unsubscribes from the space channel and removes all listeners
     * @param spaceId The id of the space
     */
    private synchronized void unsubscribeFromSpace(String spaceId) {
        // Space and user unsubscribes are plain aliases for unsubscribeFromChannel.
        unsubscribeFromChannel(spaceId);
    }


    /**
     * Unsubscribe from the user channel
     * @param userId The id of the user
     */
    private synchronized void unsubscribeFromUser(String userId) {
        unsubscribeFromChannel(userId);
    }

    /**
     * Unsubscribes from the channel and removes all listeners
     * @param channelId the id of the channel
     */
    private synchronized void unsubscribeFromChannel(String channelId) {
        // Clean up listeners
        mChannelEventManager.removeKey(channelId);
        // Clean up channels
        if (mChannels.containsKey(channelId)) {
            // The listener entry is removed first and the channel is dropped from the cache before
            // unsubscribing, so even when unsubscribe throws, a later listenToChannel binds anew
            // and getChannel subscribes afresh.
            mChannels.remove(channelId);
            try {
                pusher.unsubscribe(channelId);
            } catch (Exception e) {
                iLog.error(LOG_TAG, e.getMessage(), e);
            }
        }
    }
  

    /**
     * Binder that gives clients access to this service
     */
    public class PusherBinder extends Binder {
        /**
         * Returns the outer service instance, so bound clients call its methods directly.
         */
        public PusherService getService() {
            return PusherService.this;
        }
    }
}
