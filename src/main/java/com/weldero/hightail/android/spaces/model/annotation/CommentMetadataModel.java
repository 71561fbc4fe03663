/*
 * Wraps a CommentMetadataDTO in a watchable model and exposes its fields through getters. A model
 * can be built around an existing DTO or from a Context and the DTO class. bindToFileId and
 * bindToFile pass the inherited watch method a callable that selects the single row whose fileId
 * matches. Static helpers convert lists of DTOs to lists of models and back, keeping the input
 * order.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.content.Context;

import com.weldero.hightail.android.flowbind.WatchableModel;
import com.weldero.hightail.android.spaces.model.common.WatchableDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CommentMetadataModel extends WatchableDtoModel<CommentMetadataDTO> {

    private static final String LOG_TAG = "CommentMetadataModel";

    // HELPER VARIABLES

    private WatchableModel<CommentMetadataModel> mWatchableModel;


    // CONSTRUCTOR

    public CommentMetadataModel(CommentMetadataDTO dto) {
        super(dto);
    }

    public CommentMetadataModel(Context context) {
        super(context, CommentMetadataDTO.class);
    }


    // METHODS

    public String getFileId() {
        // Each getter reads the DTO the model holds at call time, so the values follow any DTO
        // replacement made by the base class.
        return this.dto.fileId;
    }

    public String getVersionId() {
        return this.dto.versionId;
    }

    public int getTotalComments() {
        return this.dto.totalComments;
    }

    public long getTimestamp() {
        return this.dto.timestamp;
    }


    // STATIC CONVERSION METHODS

    public static List<CommentMetadataModel> convertList(List<CommentMetadataDTO> list) {
        // A null list throws NullPointerException in the loop, and an empty list gives an empty
        // result.
        List<CommentMetadataModel> result = new ArrayList<>();
        for (CommentMetadataDTO dto : list) {
            result.add(new CommentMetadataModel(dto));
        }
        return result;
    }

    public static List<CommentMetadataDTO> convertListToDTOs(List<CommentMetadataModel> list) {
        List<CommentMetadataDTO> result = new ArrayList<>();
        for (CommentMetadataModel model : list) {
            result.add(model.getDto());
        }
        return result;
    }


    // STATIC DATABASE CALLBACK QUERIES

    private static Callable<CommentMetadataDTO> getSelectDtoByFileId(final String fileId) {
        // The query runs only when call() is invoked, not when the callable is built. querySingle
        // returns at most one DTO, and the primary key on fileId allows only one matching row.
        return new Callable<CommentMetadataDTO>() {
            @Override
            public CommentMetadataDTO call() throws Exception {
                return new Select()
                        .from(CommentMetadataDTO.class)
                        .where(new SQLCondition[]{Condition.column("fileId").eq((Object) fileId)})
                        .querySingle();
            }
        };
    }

    private static Callable<CommentMetadataModel> SELECT_BY_FILE_ID(final String fileId) {
        return new Callable<CommentMetadataModel>() {
            @Override
            public CommentMetadataModel call() throws Exception {
                CommentMetadataDTO dto = new Select()
                        .from(CommentMetadataDTO.class)
                        .where(new SQLCondition[]{Condition.column("fileId").eq((Object) fileId)})
                        .querySingle();

                // The DTO returned by the query is wrapped without checking whether a row was
                // found.
                CommentMetadataModel model = new CommentMetadataModel(dto);
                return model;
            }
        };
    }


    // CUSTOM WATCHABLE MODEL METHODS

    public void bindToFileId(String fileId) {
        // Both bind methods pass the same fileId query to watch. bindToFile only reads the id from
        // the FileModel first.
        this.watch(getSelectDtoByFileId(fileId));
    }

    public void bindToFile(FileModel file) {
        this.watch(getSelectDtoByFileId(file.getFileId()));
    }

}
