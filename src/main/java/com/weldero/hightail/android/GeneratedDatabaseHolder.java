/*
 * Registers, all within the constructor, two type converters for list-typed model fields and then
 * one database with its table adapters. The database is given its name and version from
 * SpacesDatabase together with 22 adapters, one per DTO model class imported here, from
 * annotations and comments through users and file status.
 */
package com.weldero.hightail.android;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.weldero.hightail.android.dbflow.StringList;
import com.weldero.hightail.android.dbflow.StringListConverter;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationDTO$Adapter;
import com.weldero.hightail.android.spaces.model.annotation.CommentDTO$Adapter;
import com.weldero.hightail.android.spaces.model.annotation.CommentMetadataDTO$Adapter;
import com.weldero.hightail.android.spaces.model.approval.ApprovalDTO$Adapter;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoDTO$Adapter;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsDTO$Adapter;
import com.weldero.hightail.android.spaces.model.collection.CollectionDTO$Adapter;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO$Adapter;
import com.weldero.hightail.android.spaces.model.contact.ContactDTO$Adapter;
import com.weldero.hightail.android.spaces.model.database.SpacesDatabase;
import com.weldero.hightail.android.spaces.model.file.FileDTO$Adapter;
import com.weldero.hightail.android.spaces.model.insight.DownloadInsightDTO$Adapter;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryDTO$Adapter;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeListConverter;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO$Adapter;
import com.weldero.hightail.android.spaces.model.space.SpaceInfoDTO$Adapter;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2DTO$Adapter;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberDTO$Adapter;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsDTO$Adapter;
import com.weldero.hightail.android.spaces.model.upload.UploadDTO$Adapter;
import com.weldero.hightail.android.spaces.model.upload.UploadStatusDTO$Adapter;
import com.weldero.hightail.android.spaces.model.user.UserDTO$Adapter;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO$Adapter;
import com.weldero.hightail.android.spaces.pusher.events.FileStatusDTO$Adapter;

/**
 * What DBFlow's processor generates for the app: the converters of the model field types and the
 * SpacesDatabase with the adapter of each of its tables. FlowManager.init loads it by name from
 * the application's package.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    /**
     * Nothing is registered lazily; the holder is complete as soon as it is built.
     */
    public GeneratedDatabaseHolder() {
        // Any model field of type StringList is read and written through this converter, and
        // PrivilegeList fields through the next one.
        putTypeConverter(StringList.class, new StringListConverter());
        putTypeConverter(PrivilegeList.class, new PrivilegeListConverter());
        // Exactly these 22 adapters are handed over with the name and version; a model whose
        // adapter is not listed is not passed to the database here.
        putDatabase(SpacesDatabase.NAME, SpacesDatabase.VERSION,
                new AnnotationDTO$Adapter(),
                new CommentDTO$Adapter(),
                new CommentMetadataDTO$Adapter(),
                new ApprovalDTO$Adapter(),
                new ApprovalInfoDTO$Adapter(),
                new OAuthCredentialsDTO$Adapter(),
                new CollectionDTO$Adapter(),
                new BaseUrlsDTO$Adapter(),
                new ContactDTO$Adapter(),
                new FileDTO$Adapter(),
                new DownloadInsightDTO$Adapter(),
                new SpaceShareInsightSummaryDTO$Adapter(),
                new SpaceDTO$Adapter(),
                new SpaceInfoDTO$Adapter(),
                new SpaceSummaryV2DTO$Adapter(),
                new SubscriberDTO$Adapter(),
                new EntitlementsDTO$Adapter(),
                new UploadDTO$Adapter(),
                new UploadStatusDTO$Adapter(),
                new UserDTO$Adapter(),
                new UserSummaryDTO$Adapter(),
                new FileStatusDTO$Adapter());
    }
}
