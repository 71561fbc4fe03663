/*
 * Holds the state behind a send form and turns it into UI decisions, resource IDs and a DTO for
 * the space API. That state is the request being edited, the user's plan name, the organisation
 * settings and a chosen expiration. Plan name and organisation are read from user preferences
 * first and fetched remotely only when missing, with remote results written back to preferences.
 * Results and errors reach the UI through three StateLiveData fields. initSendRequest must be
 * called before any method that touches the request, and expiration uses -1 for not chosen and 0
 * for never expire.
 */
package com.weldero.hightail.android.spaces.sendform.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.contact.ContactModel;
import com.weldero.hightail.android.spaces.model.file.SendFileExpirationType;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.resources.OrganisationResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.TimeHelper;
import com.weldero.hightail.android.viewmodelutil.StateLiveData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The view model is responsible for providing data for the view, but
 * it should not directly manipulate the view itself.
 */
public class SendFormViewModel extends AndroidViewModel {

    /**
     * The different possibilities for organization settings for access codes send.
     */
    public enum AccessCodeOrgState {
        /**
         * getAccessCodeOrgState maps the organisation's two flags onto these four cases, and also
         * returns NONE when no organisation is held.
         */
        ONLY_PASSWORD_REQUIRED,
        ONLY_COMPLEXITY_REQUIRED,
        BOTH_PASSWORD_AND_COMPLEXITY_REQUIRED,
        NONE
    }


    private static final String TAG = "SendFormViewModel";
    /**
     * Default lifetimes used for Lite or unknown plans and for plans without an organisation rule;
     * callers add one extra second, e.g. 604,800,000 ms plus 1000 for seven days.
     */
    private static final long sevenDaysMillis = TimeUnit.DAYS.toMillis( 7 );
    private static final long thirtyDaysMillis = TimeUnit.DAYS.toMillis( 30 );

    // A weak reference to the application context
    private final WeakReference<Context> contextRef;

    // Objects needed
    @Inject public UserPreferenceResource userPreferenceResource;
    @Inject public SubscriptionResource subscriptionResource;
    @Inject OrganisationResource organisationResource;
    @Inject SpaceResource spaceResource;
    @Inject public LogService logService;
    @Inject SearchResource searchResource;
    @Inject public SpacesDatabaseService spacesDatabaseService;
    @Inject public TimeHelper timeHelper;

    /**
     * Supplied by the constructor rather than injected, and handed to the scheduling transformer
     * of every remote or database load.
     */
    private BaseSchedulerProvider schedulerProvider;
    private SpaceSendRequestModel sendRequest;
    private OrganisationModel organisation;
    private String planName;
    /**
     * Each LiveData is created once and returned by its getter, so an observer attached early
     * keeps receiving later results.
     */
    private StateLiveData<OrganisationModel> organisationLiveData = new StateLiveData<>();
    private StateLiveData<List<ContactModel>> contactsLiveData = new StateLiveData<>();
    private StateLiveData<Void> updateResultLiveData = new StateLiveData<>();
    /**
     * Set from the UI; applyExpiration checks this flag before any stored time.
     */
    private boolean neverExpire = false;
    /**
     * -1 means no date chosen yet, 0 means never expire, and any other value is an epoch time in
     * milliseconds.
     */
    private Long expirationTime = -1L;
    private final Gson gson = new Gson();
    /**
     * Written only by its setter and by handleUpdateSuccess, which copies the expiration the
     * request held when the server accepted it.
     */
    private Long selectedExpiration = -1L;

    public long getSelectedExpiration() {
        return selectedExpiration;
    }

    public void setSelectedExpiration( long selectedExpiration ) {
        this.selectedExpiration = selectedExpiration;
    }

    public String getPlanName() {
        return this.planName;
    }

    public void setPlanName( String planName ) {
        this.planName = planName;
    }

    public OrganisationModel getOrganisation() {
        return this.organisation;
    }

    public void setOrganisation( OrganisationModel organisation ) {
        this.organisation = organisation;
    }

    public boolean isNeverExpire() {
        return neverExpire;
    }

    public void setNeverExpire( boolean neverExpire ) {
        this.neverExpire = neverExpire;
    }

    public SpaceSendRequestModel getSendRequest() {
        return sendRequest;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime( long expirationTime ) {
        this.expirationTime = expirationTime;
    }

    public StateLiveData<OrganisationModel> getOrganisationLiveData() {
        return this.organisationLiveData;
    }

    public StateLiveData<List<ContactModel>> getContactsLiveData() {
        return contactsLiveData;
    }

    public StateLiveData<Void> getUpdateResultLiveData() {
        return updateResultLiveData;
    }

    public SendFormViewModel( @NonNull Application application, BaseSchedulerProvider schedulerProvider ) {
        super( application );
        this.contextRef = new WeakReference<Context>( application );
        SpacesApplication.inject( this );
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * A null DTO is replaced by an empty one, so sendRequest is never null after this call; any
     * earlier request is discarded.
     */
    public void initSendRequest( SpaceSendRequestDTO sendInfo ) {
        Log.d( TAG, "[sendForm_afterInject]" + sendInfo );
        if( sendInfo == null ) {
            sendInfo = new SpaceSendRequestDTO();
        }
        sendRequest = new SpaceSendRequestModel( sendInfo );
        Log.d( TAG, "mSendInfo\n" + sendRequest.getPrettyJsonString() );
    }

    /**
     * A separate string is passed for a count of zero alongside the plural resource, so zero files
     * can read differently from the plural forms.
     */
    public String getPluralSendingText( int fileCount ) {
        return SpacesApplication.getPluralString( R.plurals.im_sending_you_x_files, R.string.im_sending_you_x_files_zero, fileCount );
    }

    /**
     * Only LINK selects the via-link wording; every other send type, including null, uses the
     * plain plural.
     */
    public String getSendingText( int fileCount, HtIntent.SendType sendType ) {
        if( sendType == HtIntent.SendType.LINK ) {
            return SpacesApplication.getQuantityStringWithNumber( R.plurals.x_sending_files_via_link, fileCount );
        } else {
            return SpacesApplication.getQuantityStringWithNumber( R.plurals.x_sending_files, fileCount );
        }
    }

    /**
     * Fetches the organisation remotely and always publishes the result to organisationLiveData,
     * even when it is unchanged; errors go to the same LiveData.
     */
    public void loadOrganisation() {
        organisationResource.getApiResource().getOrganisation()
                .compose( RxTransformers.scheduleBgUiGeneric( schedulerProvider ) )
                .subscribe( new SimpleSubscriber<OrganisationModel>() {

                    @Override
                    public void onNext( OrganisationModel organisationModel ) {
                        handleOrganisation( organisationModel );
                    }

                    public void handleOrganisation( OrganisationModel organisationModel ) {
                        // Lets the base subscriber see the value before the caching below.
                        super.onNext( organisationModel );
                        // equals decides whether preferences are rewritten; when no organisation
                        // is held yet, the JSON is always written.
                        if( getOrganisation() == null || !getOrganisation().equals( organisationModel ) ) {
                            String json = gson.toJson( organisationModel );
                            userPreferenceResource.setOrgOptions( json );
                            setOrganisation( organisationModel );
                        }

                        getOrganisationLiveData().setSuccess( organisationModel );
                    }


                    @Override
                    public void onError( Throwable e ) {
                        super.onError( e );
                        getOrganisationLiveData().setError( e );
                    }
                } );
    }

    /**
     * Fetches the plan remotely; a name that differs from the held one (a null held name always
     * differs) is stored in preferences, and the current organisation is republished, possibly
     * null, so observers redraw with the new plan. An unchanged name publishes nothing, and errors
     * are only logged.
     */
    public void loadSubscriptionPlan() {
        subscriptionResource.getSubscriptionPlan()
                .compose( RxTransformers.scheduleBgUiGeneric( schedulerProvider ) )
                .subscribe( new SimpleSubscriber<SubscriptionPlanModel>() {
                    @Override
                    public void onNext( SubscriptionPlanModel subscriptionPlanModel ) {
                        handlePlan( subscriptionPlanModel );
                    }

                    public void handlePlan( SubscriptionPlanModel subscriptionPlanModel ) {
                        if( getPlanName() == null || !getPlanName().equals( subscriptionPlanModel.getPlan().getName() ) ) {
                            userPreferenceResource.setUserPlan( subscriptionPlanModel.getPlan().getName() );
                            setPlanName( subscriptionPlanModel.getPlan().getName() );
                            // We need to set the organisation live data to success so the observer
                            // updates the ui.
                            getOrganisationLiveData().setSuccess( getOrganisation() );
                        }
                    }

                    @Override
                    public void onError( Throwable e ) {
                        logService.e( TAG, e.getMessage(), e );
                    }
                } );
    }

    /**
     * Reads all contacts through the database resource rather than the API and forwards the list
     * or error to contactsLiveData unchanged.
     */
    public void loadContacts() {
        searchResource.getDatabaseResource()
                .getAllContacts()
                .compose( RxTransformers.scheduleBgUiGeneric( schedulerProvider ) )
                .subscribe( new SimpleSubscriber<List<ContactModel>>() {
                    @Override
                    public void onNext( List<ContactModel> contactModels ) {
                        handleContacts( contactModels );
                    }

                    public void handleContacts( List<ContactModel> contacts ){
                        getContactsLiveData().setSuccess( contacts);
                    }

                    @Override
                    public void onError( Throwable e ) {
                        getContactsLiveData().setError( e );
                    }
                } );
    }

    /**
     * Restores from preferences first; only a missing plan name triggers a remote plan load, which
     * can finish after restoreOrganisation and then republishes the organisation.
     */
    public void initialize() {
        // Load subscription plan
        setPlanName( userPreferenceResource.getUserPlan() );
        // If the plan name is null we will load it remotely.
        if( getPlanName() == null ) {
            loadSubscriptionPlan();
        }
        restoreOrganisation();
    }

    /**
     * A cached JSON copy is decoded with Gson and held without touching the network or
     * organisationLiveData; only when no copy exists does loadOrganisation run and publish to the
     * LiveData.
     */
    public void restoreOrganisation() {
        String orgSettings = userPreferenceResource.getOrgOptions();
        if( orgSettings != null ) {
            OrganisationModel organisationModel = gson.fromJson( orgSettings, OrganisationModel.class );
            setOrganisation( organisationModel );
        } else {
            loadOrganisation();
        }
    }

    /**
     * An unknown plan counts as Lite; a known plan counts only if it equals "Lite" exactly,
     * case-sensitively.
     */
    public boolean isLitePlan() {
        boolean isLite = true;
        if( getPlanName() != null ) {
            isLite = getPlanName().equals( "Lite" );
        }
        return isLite;
    }

    /**
     * Complexity is checked first, then password; e.g. complexity on and password off gives
     * ONLY_COMPLEXITY_REQUIRED.
     */
    public AccessCodeOrgState getAccessCodeOrgState() {
        if( getOrganisation() != null ) {
            if( getOrganisation().getDto().isAccessCodesComplexityRequiredForSend() ) {
                if( getOrganisation().getDto().isSendPasswordProtected() ) {
                    return AccessCodeOrgState.BOTH_PASSWORD_AND_COMPLEXITY_REQUIRED;
                } else {
                    return AccessCodeOrgState.ONLY_COMPLEXITY_REQUIRED;
                }
            } else {
                if( getOrganisation().getDto().isSendPasswordProtected() ) {
                    return AccessCodeOrgState.ONLY_PASSWORD_REQUIRED;
                } else {
                    return AccessCodeOrgState.NONE;
                }
            }
        }

        return AccessCodeOrgState.NONE;
    }

    /**
     * True only when both organisation and plan are known, the organisation does not already
     * enforce send passwords, and the plan is not Lite; any missing value gives false.
     */
    public boolean isPasswordAllowed() {
        OrganisationModel organisationModel = getOrganisation();
        if( organisationModel != null && getPlanName() != null ) {
            return !getOrganisation().getDto().isSendPasswordProtected() && !getPlanName().equals( "Lite" );
        } else {
            return false;
        }
    }

    /**
     * An organisation set to NEVER_EXPIRE turns expiration off whatever the plan; otherwise the
     * plan decides, with an unknown plan or Lite giving false.
     */
    public boolean supportsExpiration() {
        if( getOrganisation() != null && getOrganisation().getDto().getSendFileExpirationType() == SendFileExpirationType.NEVER_EXPIRE ) {
            return false;
        } else {
            if( getPlanName() != null ) {
                return !getPlanName().equals( "Lite" );
            } else {
                return false;
            }
        }
    }

    /**
     * Chooses a default by plan and organisation rule. An unknown plan or Lite gives now + 7 days
     * + 1 s. For other plans, organisation type NONE or no organisation gives now + 30 days + 1 s,
     * NEVER_EXPIRE gives 0, and any other type adds its getValue() in days, e.g. 14 at now = 0
     * gives 1,209,600,000. Only the fixed 7- and 30-day cases add the extra second.
     */
    public void setDefaultExpiration() {
        long currentTimeMillis = timeHelper.currentTimeMillis();
        if( getPlanName() != null ) {
            if( getPlanName().equals( "Lite" ) ) {
                setExpirationTime( currentTimeMillis + sevenDaysMillis + 1000 );
            } else {
                if( getOrganisation() != null ) {
                    SendFileExpirationType sendFileExpirationType = getOrganisation().getDto().getSendFileExpirationType();
                    if( sendFileExpirationType == SendFileExpirationType.NONE ) {
                        setExpirationTime( currentTimeMillis + thirtyDaysMillis + 1000 );
                    } else if( sendFileExpirationType == SendFileExpirationType.NEVER_EXPIRE ) {
                        setExpirationTime( 0 );
                    } else {
                        setExpirationTime( currentTimeMillis + TimeUnit.DAYS.toMillis( sendFileExpirationType.getValue() ) );
                    }
                } else {
                    setExpirationTime( currentTimeMillis + thirtyDaysMillis + 1000 );
                }
            }
        } else {
            setExpirationTime( currentTimeMillis + sevenDaysMillis + 1000 );
        }
    }

    /**
     * Unlike setDefaultExpiration, this ignores the plan, stores nothing, and returns -1 for no
     * organisation, NONE or NEVER_EXPIRE; other types give now plus getValue() days.
     */
    public long computeExpirationTime() {
        if( getOrganisation() != null ) {
            SendFileExpirationType sendFileExpirationType = getOrganisation().getDto().getSendFileExpirationType();
            if( sendFileExpirationType == SendFileExpirationType.NONE || sendFileExpirationType == SendFileExpirationType.NEVER_EXPIRE ) {
                return -1;
            } else {
                return timeHelper.currentTimeMillis() + TimeUnit.DAYS.toMillis( sendFileExpirationType.getValue() );
            }
        } else {
            return -1;
        }
    }

    /**
     * add rolls larger fields over, so one day after 31 December is 1 January of the next year.
     */
    public long getTomorrowMillis() {
        // calendar representing today's date
        Calendar c = timeHelper.getCalendar();
        // add one day
        c.add( Calendar.DAY_OF_YEAR, 1 );
        return c.getTimeInMillis();
    }

    /**
     * Never-expire stores 0 locally without touching the request; a real chosen time is copied
     * into the request; otherwise only the default is computed into expirationTime, and it reaches
     * the request when buildSendRequestDto copies it.
     */
    public void applyExpiration() {
        if( isNeverExpire() ) {
            setExpirationTime( 0 );
        } else {
            if( getExpirationTime() != 0 && getExpirationTime() != -1 ) {
                sendRequest.setExpiration( getExpirationTime() );
            } else {
                setDefaultExpiration();
            }
        }
    }

    /**
     * The month is zero-based as in Calendar, and the time is set to 23:59:59 in the default time
     * zone so the send lasts through the chosen day; milliseconds keep the current instant's
     * value.
     */
    public void setExpirationDate( int selectedYear, int selectedMonth, int selectedDay ) {
        Calendar calendar = Calendar.getInstance( SpacesApplication.getLocale() );
        calendar.set( selectedYear, selectedMonth, selectedDay, 23, 59, 59 );
        setExpirationTime( calendar.getTimeInMillis() );
    }

    /**
     * Background, icon and text colour all switch on isExpirationSet, so they always change
     * together.
     */
    public int getExpirationBackground() {
        return isExpirationSet() ? R.drawable.rounded_rectangle_bg_green_selected_white_border : R.drawable.rounded_rectangle_bg_dark_grey2_darker_gray_border;
    }

    public int getExpirationIcon() {
        return isExpirationSet() ? R.drawable.icon_calendar20_selected : R.drawable.icon_calendar_off;
    }

    public int getExpirationTextColor() {
        return isExpirationSet() ? R.color.white : R.color.ht_light_grey_1;
    }

    /**
     * Counts as set when the request already holds 0 or when any local time other than -1 is held,
     * including 0; it reads sendRequest, so initSendRequest must have run.
     */
    private boolean isExpirationSet() {
        return sendRequest.getExpiration() == 0 || getExpirationTime() != -1;
    }

    /**
     * Depends only on the neverExpire flag, not on the stored time.
     */
    public int getNeverExpireBackground() {
        return isNeverExpire() ? R.drawable.rounded_rectangle_bg_green_selected_white_border : R.drawable.rounded_rectangle_bg_light_grey3;
    }

    /**
     * Emails are always replaced, even by null or an empty list, while an empty or null subject or
     * message leaves the request's current value in place.
     */
    public void setRequestDetails( List<String> toAddresses, String subject, String message ) {
        getSendRequest().setEmails( toAddresses );
        if( !TextUtils.isEmpty( subject ) ) {
            getSendRequest().setSubject( subject );
        }
        if( !TextUtils.isEmpty( message ) ) {
            getSendRequest().setMessage( message );
        }
    }

    /**
     * Events for other spaces are ignored; for a match, the pending upload percent is read from
     * the database and only logged.
     */
    public void onUploadStatus( UploadStatusEvent uploadStatus, String spaceId ) {
        if( uploadStatus.spaceId.equals( spaceId ) ) {
            // Compute the progress
            spacesDatabaseService.getPendingUploadPercent( spaceId )
                    .compose( RxTransformers.scheduleBgUiGeneric( schedulerProvider ) )
                    .subscribe( new SimpleSubscriber<Double>() {
                        @Override
                        public void onNext( Double aDouble ) {
                            handlePercentage( aDouble );
                        }

                        public void handlePercentage( Double aDouble ) {
                            logService.d( TAG, "Percentage " + aDouble );
                            // Values above 0.999 count as finished, e.g. 0.9995 logs that the
                            // upload is done.
                            if( aDouble > 0.999 ) {
                                logService.d( TAG, "Upload is done" );
                            }
                        }

                        @Override
                        public void onError( Throwable e ) {
                            logService.e( TAG, e.getMessage(), e );
                        }
                    } );
        }
    }

    /**
     * A null first argument throws NullPointerException, while a null second argument simply gives
     * false.
     */
    public boolean isSameIgnoreCase( String stuff1, String stuff2 ) {
        return stuff1.equalsIgnoreCase( stuff2 );
    }

    /**
     * Allows for updating of send options from the ui so that we can tell the space resource
     * to update the send options.
     */
    public void updateSendOptions( String spaceId ) {
        // Need to convert send request model to send request dto
        SpaceSendRequestDTO spaceSendRequestDTO = buildSendRequestDto();
        // Building the DTO may store a default expiration first; on success, the request's
        // expiration is copied into both selectedExpiration and expirationTime so later builds
        // reuse it, and errors only reach updateResultLiveData.
        spaceResource.getApiResource().sendSpaceOptions( spaceId, spaceSendRequestDTO )
                .compose( RxTransformers.scheduleBgUiGeneric( schedulerProvider ) )
                .subscribe( new SimpleSubscriber<Void>() {

                    @Override
                    public void onNext( Void aVoid ) {
                        handleUpdateSuccess( aVoid );
                    }

                    public void handleUpdateSuccess( Void aVoid ) {
                        logService.d( TAG, "Update send options successful" );
                        getUpdateResultLiveData().setSuccess( aVoid );
                        setSelectedExpiration( getSendRequest().getExpiration() );
                        setExpirationTime( getSendRequest().getExpiration() );
                    }

                    @Override
                    public void onError( Throwable ex ) {
                        logService.e( TAG, "Update send options error" );
                        getUpdateResultLiveData().setError( ex );
                    }
                } );
    }

    /**
     * Emails and share type are left null so only the options go out; a missing expiration of -1
     * is replaced by the default first, e.g. now + 604,801,000 on a Lite plan.
     */
    public SpaceSendRequestDTO buildSendRequestDto() {
        SpaceSendRequestDTO dto = new SpaceSendRequestDTO();
        dto.emails = null;
        dto.shareType = null;
        dto.accessCode = getSendRequest().getAccessCode();

        // If no expiration has been specified yet, fall back to the default expiration
        if( getExpirationTime() == -1 ) {
            setDefaultExpiration();
        }
        // Writes the time into the request so the DTO and the request agree, and
        // handleUpdateSuccess later reads it back from there.
        getSendRequest().setExpiration( getExpirationTime() );
        dto.expiresAt = getSendRequest().getExpiration();
        dto.allowComment = getSendRequest().isCommentingAllowed();
        dto.preventDownload = getSendRequest().isDownloadingPrevented();
        dto.downloadReceiptRequested = getSendRequest().isDownloadReceiptRequested();
        return dto;
    }

    /**
     * These three pickers choose a toggle's on or off resources from the argument alone and read
     * no view model state.
     */
    public int getToggleBackground( boolean isToggleOn ) {
        return isToggleOn ? R.drawable.rounded_rectangle_bg_green_selected_without_border : R.drawable.rounded_rectangle_bg_ht_dark_grey2_without_border;
    }

    public int getCardBackground( boolean isToggleOn ) {
        return isToggleOn ? R.drawable.rounded_rectangle_bg : R.drawable.rounded_rectangle_bg_space_detail_header_background_color;
    }

    public int getToggleTextColor( boolean isToggleOn ) {
        return isToggleOn ? R.color.primary_active_color : R.color.primary_active_dull_color;
    }
}
