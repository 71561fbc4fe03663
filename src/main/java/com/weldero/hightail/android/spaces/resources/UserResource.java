/*
 * Gives the app access to user accounts through two parts: ApiResource calls the REST endpoints
 * declared in RestClient, and DatabaseResource reads the stored user row whose id matches the id
 * kept in UserPreferenceResource. The constructor asks the application to inject the public fields
 * and only then builds the Retrofit client and both inner objects, which share that client and the
 * outer fields. Register and verify responses pass through loginSubscriber, which hands successes
 * and failures to UserSessionResource. The class also builds a tinted avatar drawable and compares
 * ids with the stored user id.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseDTO;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Observer;
import rx.functions.Func0;

/**
 * Manages the lifecycle of authenticated users & their data transfer objects (DTOs).
 * Provides methods to login, register & verify users, which permits access to the API.
 *
 */
public class UserResource {
    private static final String TAG = "UserResource";

    private ApiResource apiResource;

    private DatabaseResource databaseResource;

    @Inject
    public Retrofit retrofit;

    @Inject
    public LogService logService;

    @Inject
    public UserPreferenceResource userPreferenceResource;

    @Inject
    public EventBus eventBus;

    @Inject
    public UserSessionResource userSessionResource;

    /**
     * Relies on SpacesApplication.inject having set retrofit, because the next statement
     * dereferences it.
     */
    public UserResource()
    {
        SpacesApplication.inject(this);

        // restClient is declared further down the class but is assigned here, once per
        // UserResource.
        restClient = retrofit.create(RestClient.class);
        apiResource =  new ApiResource();
        databaseResource = new DatabaseResource();
    }

    public interface IUserResource {
    }

    public ApiResource getApiResource() {
        return apiResource;
    }

    public DatabaseResource getDatabaseResource(){ return databaseResource; }

    /**
     * Passes the database source first and the network source second to ObservableUtil.concat.
     */
    public Observable<UserModel> getCurrentUser() {
        return ObservableUtil.concat(Arrays.asList(databaseResource.getCurrentUser(), apiResource.getCurrentUser()));
    }

    /**
     * An inner (non-static) class, so its methods reach the outer restClient and loginSubscriber
     * of the UserResource that created it.
     */
    public class ApiResource implements IUserResource {
        public Observable<UserModel> getUser(String userId) {
            return restClient.getUser(userId)
                    .compose(RxTransformers.deepSaveAndConvertDto(UserModel.class));
        }

        public Observable<UserModel> getCurrentUser(){
            return restClient.getCurrentUser()
                    .compose(RxTransformers.deepSaveAndConvertDto(UserModel.class));
        }

        /**
         * doOnEach forwards every notification to loginSubscriber as a side effect: a success goes
         * to handleLogin, and an error may run the failure handling. The caller still receives the
         * same items and the same error.
         */
        public Observable<LoginResponseModel> register(UserModel user) {
            return restClient.register(user.getDto())
                    .compose(RxTransformers.convertDto(LoginResponseModel.class))
                    .doOnEach(loginSubscriber);
        }

        public Observable<LoginResponseModel> verify(String verifyCode) {
            return restClient.verify(verifyCode)
                    .compose(RxTransformers.convertDto(LoginResponseModel.class))
                    .doOnEach(loginSubscriber);
        }

        /**
         * Unlike register and verify, the result is not routed to loginSubscriber, so the session
         * state is left as it is.
         */
        public Observable<SuccessResponseModel> recoverPassword(String username){
            return restClient.recoverPassword(username)
                    .compose(RxTransformers.convertDto(SuccessResponseModel.class));
        }
    }

    public class DatabaseResource implements IUserResource {
        public Observable<UserModel> getCurrentUser(){
            // defer postpones the query until subscription, so each subscriber reads the row for
            // the user id stored at that moment, not the id stored when this method was called.
            return Observable.defer(new Func0<Observable<UserModel>>() {
                @Override
                public Observable<UserModel> call() {
                    return loadUsers();
                }

                public Observable<UserModel> loadUsers() {
                    // Runs a single-row select on UserDTO where the id column equals the current
                    // user id, then converts that row to a UserModel.
                    return Observable.just(new Select().from(UserDTO.class)
                                    .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("id").is((Object) getCurrentUserId())})
                                    .querySingle())
                            .compose(RxTransformers.<UserDTO, UserModel>convertDto(UserModel.class));
                }
            });
        }
    }

    public interface RestClient {

        /**
         * Every endpoint sends and expects JSON, and each path resolves against the base URL of
         * the injected Retrofit instance.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/users/register?consent=GDPR")
        Observable<LoginResponseDTO> register(@Body UserDTO user);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/users/password/recover")
        Observable<SuccessResponseDTO> recoverPassword(@Body String username);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/users/{userId}")
        Observable<UserDTO> getUser(@Path("userId") String userId);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/users/current")
        Observable<UserDTO> getCurrentUser();

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/users/verify/{verifyCode}")
        Observable<LoginResponseDTO> verify(@Path("verifyCode") String verifyCode);


    }

    private RestClient restClient;

    /**
     * Draws a tinted circle under a silhouette icon. The logged-in user gets the primary color;
     * any other user gets a color picked from generic_user_colors by hashing the identifier, so
     * the same identifier always maps to the same color. Example: a hashCode of -12 with five
     * colors gives abs 12, and 12 % 5 = 2, which selects the third color.
     */
    public Drawable getAvatarDrawable(Context context, IUserModel user) {

        Drawable contentPhoto = ContextCompat.getDrawable(context, R.drawable.icon_silhouette_no_background);
        Drawable backgroundColor = ContextCompat.getDrawable(context, R.drawable.icon_solid_circle);
        int circleColor = ContextCompat.getColor(context, R.color.primary_color);

        if (!user.isLoggedInUser()) {
            int[] colorsArray = context.getResources().getIntArray(R.array.generic_user_colors);
            circleColor = colorsArray[Math.abs(user.getIdentifier().hashCode()) % colorsArray.length];
        }

        // SRC_ATOP keeps the circle's shape and paints the chosen color over its opaque pixels.
        backgroundColor.setColorFilter(circleColor, PorterDuff.Mode.SRC_ATOP);

        // Layer 0 is drawn first, so the circle sits behind the silhouette.
        Drawable[] layers = {backgroundColor, contentPhoto};
        LayerDrawable avatar = new LayerDrawable(layers);
        return avatar;
    }

    /**
     * Returns false when userId is empty or no user id is stored; otherwise it compares the two
     * strings exactly.
     */
    public boolean isCurrentUser(String userId) {
        String myId = getCurrentUserId();
        if (StringUtil.isNotEmpty(userId) && myId != null) {
            return userId.equals(myId);
        }
        return false;
    }

    public String getCurrentUserId(){
        return userPreferenceResource.getSpacesUserId();
    }

    public String getCurrentOrganizationId(){
        return userPreferenceResource.getOrgId();
    }

    /**
     * A raw Observer shared by register and verify. onCompleted does nothing, and onNext casts
     * each item to LoginResponseModel.
     */
    public Observer<LoginResponseModel> loginSubscriber = new Observer() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(Object obj) {
            handleLogin((LoginResponseModel) obj);
        }

        @Override
        public void onError(Throwable e) {
            // Failure handling runs only when neither a user id nor a session id is stored, so an
            // error while a session exists leaves that session intact. The flag true makes
            // handleLoginFailure treat verify failures as registration failures too.
            if (getCurrentUserId() == null && userPreferenceResource.getHightailSessionId() == null) {
                userSessionResource.handleLoginFailure(e, true);
            }
        }

        public void handleLogin(LoginResponseModel responseModel) {
            // Accepts the login when no user is stored yet or when the response user id equals the
            // stored one; a response for a different user is ignored.
            if (getCurrentUserId() == null || getCurrentUserId().equals(responseModel.getUser().getUserId())) {
                userSessionResource.handleLoginSuccess(responseModel);
            }
        }
    };


}
