/*
 * Runs DBFlow queries on the local tables inside RxJava Observables, turning DTO rows into model
 * objects through RxTransformers, and clears a fixed set of tables on logout. Public query methods
 * build a Condition and pass it to private helpers. Those helpers wrap the select in
 * Observable.defer, so nothing is read until subscription and each subscription runs the query
 * again. The constructor asks SpacesApplication to inject iLog and iUserPreferenceResource, and
 * logging and the table deletes depend on iLog. Upload cleanup matches UploadDTO rows to
 * FileStatusDTO rows by space id and file name.
 */
package com.weldero.hightail.android.spaces.services;

import android.content.Context;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.CommentDTO;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoDTO;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsDTO;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.model.collection.CollectionDTO;
import com.weldero.hightail.android.spaces.model.contact.ContactDTO;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.spaces.model.insight.DownloadInsightDTO;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2DTO;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberDTO;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsDTO;
import com.weldero.hightail.android.spaces.model.upload.UploadDTO;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.pusher.events.FileStatusDTO;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * service for all things database related
 */
public class SpacesDatabaseService {

    /**
     * Tag passed with every iLog call in this class.
     */
    private static final String LOG_TAG = "SpacesDatabaseService";

    @Inject
    public UserPreferenceResource iUserPreferenceResource;

    @Inject
    public LogService iLog;

    private Comparator<SubscriberModel> mSubscriberIdentifierComparator = new SubscriberModel.IdentifierComparator();

    public SpacesDatabaseService() {
        // Injection happens here, and logout, safeDeleteTable and removeOAuthConnection all call
        // iLog later.
        SpacesApplication.inject(this);
    }

    /**
     * Logs first, then clears every table listed in deleteDatabase.
     */
    public void logout(Context context) {
        iLog.d(LOG_TAG, "[logout]");
        deleteDatabase();
    }

    private void deleteDatabase() {
        // delete each table individually so that one failure does not stop the rest
        safeDeleteTable(ContactDTO.class);
        safeDeleteTable(SpaceShareInsightSummaryDTO.class);
        safeDeleteTable(SpaceSummaryV2DTO.class);
        safeDeleteTable(SpaceDTO.class);
        safeDeleteTable(FileDTO.class);
        safeDeleteTable(FileStatusDTO.class);
        safeDeleteTable(UploadDTO.class);
        safeDeleteTable(CommentDTO.class);
        safeDeleteTable(ContactDTO.class);
        safeDeleteTable(SubscriberDTO.class);
        safeDeleteTable(ApprovalInfoDTO.class);
        safeDeleteTable(DownloadInsightDTO.class);
        safeDeleteTable(EntitlementsDTO.class);
        // Stored OAuth credentials are cleared too, so hasOAuthConnection reports false after
        // logout.
        safeDeleteTable(OAuthCredentialsDTO.class);
        safeDeleteTable(CollectionDTO.class);
    }

    /**
     * Clears every row of the insight summary table through the same failure-tolerant path, so an
     * error is logged and not thrown.
     */
    public void deleteDeprecatedTables() {
        // remove the table that we no longer use
        safeDeleteTable(SpaceShareInsightSummaryDTO.class);
    }

    /**
     * An empty Condition array means no WHERE clause, so all rows of the table are removed. Any
     * exception is logged with the table's simple name and then swallowed, so the caller goes on
     * to the next table.
     */
    private <ModelClass extends Model> void safeDeleteTable(Class<ModelClass> table) {
        try {
            Delete.table(table, new Condition[0]);
        } catch (Exception e) {
            iLog.e(LOG_TAG, "Error deleting table: " + table.getSimpleName(), e);
        }
    }

    //pending upload
    public Observable<List<UploadModel>> getPendingUploads() {
        // Selects only uploads whose spaceId is set, so rows with a null spaceId are never
        // returned.
        return _getPendingUploads(Condition.column("spaceId").isNotNull());
    }

    public Observable<List<UploadModel>> getPendingUploads(final String spaceId) {
        // The cast picks the Object overload of is, comparing the column to the given space id.
        return _getPendingUploads(Condition.column("spaceId").is((Object) spaceId));
    }

    private Observable<List<UploadModel>> _getPendingUploads(final Condition condition) {

        // Deferring moves the query from call time to subscription time, so a resubscription sees
        // current table contents.
        return Observable.defer(new Func0<Observable<List<UploadModel>>>() {
            @Override
            public Observable<List<UploadModel>> call() {
                // queryList emits the whole result as one list, and convertDtoList maps it to a
                // list of models.
                return Observable.just(new Select()
                        .from(UploadDTO.class)
                        .where(condition)
                        .queryList())
                        .compose(RxTransformers.<UploadDTO, UploadModel>convertDtoList(UploadModel.class));
            }
        });
    }

    /**
     * An overload for a compound condition built with the generic condition type. The
     * single-condition version above takes a Condition.
     */
    private Observable<List<UploadModel>> _getPendingUploads(final com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<UploadDTO> condition) {

        // Same deferred query as the single-Condition helper, but with a compound where clause
        // such as the one getUploadForFileStatus builds.
        return Observable.defer(new Func0<Observable<List<UploadModel>>>() {
            @Override
            public Observable<List<UploadModel>> call() {
                return Observable.just(new Select()
                        .from(UploadDTO.class)
                        .where(condition)
                        .queryList())
                        .compose(RxTransformers.<UploadDTO, UploadModel>convertDtoList(UploadModel.class));
            }
        });
    }

    /**
     * Deferred query over FileStatusDTO rows, emitting one converted list per subscription.
     */
    private Observable<List<FileStatusModel>> _getFileStatus(final Condition condition) {
        return Observable.defer(new Func0<Observable<List<FileStatusModel>>>() {
            @Override
            public Observable<List<FileStatusModel>> call() {
                return Observable.just(new Select()
                        .from(FileStatusDTO.class)
                        .where(condition)
                        .queryList())
                        .compose(RxTransformers.<FileStatusDTO, FileStatusModel>convertDtoList(FileStatusModel.class));
            }
        });
    }

    public Observable<List<FileStatusModel>> getPendingFileStatuses(final String spaceId) {
        return _getFileStatus(Condition.column("spaceId").is((Object) spaceId));
    }

    public Observable<Double> getPendingUploadPercent(final String spaceId) {
        // The result is the mean of getPercentComplete over the space's status rows. For example,
        // values 0.2 and 0.6 give 0.8 / 2 = 0.4.
        return _getFileStatus(Condition.column("spaceId").is((Object) spaceId)).map(new Func1<List<FileStatusModel>, Double>() {
            @Override
            public Double call(List<FileStatusModel> fileStatuses) {
                double percent = 1;
                int count = fileStatuses.size();
                // Guards against dividing by zero: with no status rows, the result stays 1.
                if (count > 0) {
                    double total = 0;
                    for (FileStatusModel fileStatus : fileStatuses) {
                        total += fileStatus.getPercentComplete();
                    }
                    percent = total / (double) count;
                }
                return percent;
            }
        });
    }

    public Observable<Void> removeUploadData(final UploadModel upload) {

        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // querySingle takes at most one status row matching both the space id and the file
                // name.
                return Observable.just(new Select()
                        .from(FileStatusDTO.class)
                        .where(Condition.column("spaceId").is((Object) upload.getSpaceId()))
                        .and(Condition.column("filename").is((Object) upload.getFileName()))
                        .querySingle())
                        .map(new Func1<FileStatusDTO, Void>() {
                            @Override
                            public Void call(FileStatusDTO fileStatusDTO) {
                                // querySingle returns null when nothing matches, and the map still
                                // runs on that null. So a missing status row is skipped while the
                                // upload itself is still deleted.
                                if (null != fileStatusDTO) {
                                    fileStatusDTO.delete();
                                }
                                upload.getDto().delete();
                                // The Observable emits a single null Void to signal completion of
                                // both deletes.
                                return null;
                            }
                        });
            }
        });
    }

    public Observable<UploadModel> getUploadForFileStatus(final FileStatusModel fileStatus) {
        // Builds a spaceId AND fileName condition and reuses the compound-condition helper.
        return _getPendingUploads(
            new com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder(UploadDTO.class,
                Condition.column("spaceId").is((Object) fileStatus.getSpaceId()))
                .and(Condition.column("fileName").is((Object) (fileStatus.getFileName()))))
            .map(new Func1<List<UploadModel>, UploadModel>() {
                @Override
                public UploadModel call(List<UploadModel> uploads) {
                    // Reduces the list to its first match, or emits null when there is no match
                    // instead of completing empty.
                    if (uploads != null && uploads.size() > 0) {
                        return uploads.get(0);
                    }
                    return null;
                }
            });
    }

    //////////////////
    // OAuth
    /////////////////
    public Observable<List<OAuthCredentialsModel>> getOAuthConnections() {

        return Observable.defer(new Func0<Observable<List<OAuthCredentialsModel>>>() {
            @Override
            public Observable<List<OAuthCredentialsModel>> call() {
                // all() with no where clause returns every stored credential row.
                return Observable.just((new Select()).all().from(OAuthCredentialsDTO.class).queryList())
                        .compose(RxTransformers.<OAuthCredentialsDTO, OAuthCredentialsModel>convertDtoList(OAuthCredentialsModel.class));
            }
        });
    }

    public Observable<Boolean> hasOAuthConnection(final OAuthProviderModel.Name providerName) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // The provider column is compared to the enum's toString value, and querySingle
                // yields null when no row matches.
                OAuthCredentialsDTO oauthDTO = (new Select()).from(OAuthCredentialsDTO.class).where(
                    Condition.column("provider").is((Object) providerName.toString())).querySingle();
                // True exactly when a credential row exists for that provider.
                return Observable.just(oauthDTO != null);
            }
        });
    }

    public Observable<OAuthCredentialsModel> removeOAuthConnection(final OAuthProviderModel.Name providerName) {

        return Observable.defer(new Func0<Observable<OAuthCredentialsModel>>() {
            @Override
            public Observable<OAuthCredentialsModel> call() {
                OAuthCredentialsDTO oauthDTO = (new Select()).from(OAuthCredentialsDTO.class).where(
                    Condition.column("provider").is((Object) providerName.toString())).querySingle();

                // oauthDTO may be null here if the provider has no stored row.
                iLog.d(LOG_TAG, "[oauthDTO]" + oauthDTO);

                // The row is turned into a model and then passed through
                // RxTransformers.deepDelete, whose output becomes the emitted value.
                return Observable.just(oauthDTO)
                    .compose(RxTransformers.<OAuthCredentialsDTO, OAuthCredentialsModel>convertDto(OAuthCredentialsModel.class))
                    .compose(RxTransformers.<OAuthCredentialsModel, OAuthCredentialsDTO>deepDelete(OAuthCredentialsModel.class));
            }
        });
    }

}
