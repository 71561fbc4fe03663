/*
 * Wraps a CommentDTO for display and lookup. Getters read the DTO's fields, and the user and
 * follow-up fields are wrapped in their own model types on each call. Formatting helpers turn the
 * timestamp into relative time and the comment text into a Spanned. Static helpers convert lists,
 * search a list by comment id, and build deferred query callables that select comments by id or by
 * annotation id. The list callables can be given to watchList, which passes them, the CommentDTO
 * table class and an optional listener to WatchableModel.create.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.content.Context;
import android.text.Spanned;

import com.weldero.hightail.android.flowbind.ModelListener;
import com.weldero.hightail.android.flowbind.ModelWatcher;
import com.weldero.hightail.android.flowbind.WatchableModel;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TextUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A wrapper model class for Annotation Comments.
 *
 */
public class CommentModel extends BaseDtoModel<CommentDTO> {

    private static final String LOG_TAG = "CommentModel";

    // CONSTRUCTOR

    public CommentModel() {
        super();
    }

    public CommentModel(CommentDTO dto) {
        super(dto);
    }


    // METHODS

    public String getComment() { return this.dto.comment; }

    public String getCommentId() {
        return this.dto.commentId;
    }

    public String getAnnotationId() {
        return this.dto.annotationId;
    }

    public long getTimestamp() { return this.dto.timestamp; }

    public long getUpdatedAt() { return this.dto.updatedAt; }

    public boolean isRead() { return this.dto.isRead; }

    public boolean isNew() { return this.dto.isNew; }

    public boolean isDeleted() { return this.dto.isDeleted; }

    /**
     * A new UserModel is built on every call, so repeated calls return distinct wrapper objects.
     */
    public UserModel getUser() {
        return new UserModel(this.dto.user);
    }

    public boolean isCommentId(String otherToDoId) {
        return StringUtil.equalsNullSafe(this.dto.commentId, otherToDoId);
    }

    public boolean hasFollowUp(){
        return this.dto.followUp != null;
    }

    /**
     * Returns null when the DTO has no follow-up, and otherwise a fresh FollowUpModel on each
     * call.
     */
    public FollowUpModel getFollowUp(){
        if(hasFollowUp())
            return new FollowUpModel(this.dto.followUp);
        return null;
    }

    public String getFormattedDateString() {
        return TimeUtil.formatRelativeTime(this.dto.timestamp);
    }

    /**
     * No preprocessing happens here; the stored comment string goes straight to
     * TextUtil.toSpanned.
     */
    public Spanned getFormattedCommentSpan() {
        String tagsFormattedComment = getComment();

        return TextUtil.toSpanned(tagsFormattedComment);
    }


    // STATIC

    public static int indexOf(String commentId, List<CommentModel> list) {
        // Builds a probe model that holds only the id, and lets CollectionUtil find an element
        // that CommentIdComparator ranks equal to it. Only commentId affects the search.
        CommentDTO dto = new CommentDTO();
        dto.commentId = commentId;
        return CollectionUtil.indexOf(new CommentModel(dto), list, new CommentIdComparator());
    }

    public static List<CommentModel> convertList(List<CommentDTO> list) {
        List<CommentModel> result = new ArrayList<>();

        // Unlike convertListToDTOs, this skips the loop when CollectionUtil.isEmpty reports the
        // input empty, and still returns a new list.
        if (!CollectionUtil.isEmpty(list)) {
            for (CommentDTO dto : list) {
                result.add(new CommentModel(dto));
            }
        }

        return result;
    }

    public static List<CommentDTO> convertListToDTOs(List<CommentModel> list) {
        List<CommentDTO> result = new ArrayList<>();

        for (CommentModel model : list) {
            result.add(model.getDto());
        }

        return result;
    }


    // GENERIC DATABASE CALLBACK QUERIES

    public static Callable<CommentModel> getSelectById(final String commentId) {
        return new Callable<CommentModel>() {
            @Override
            public CommentModel call() throws Exception {
                CommentDTO dto = new Select()
                        .from(CommentDTO.class)
                        .where(new SQLCondition[]{Condition.column("commentId").eq((Object) commentId)})
                        .querySingle();

                // The queried DTO is wrapped without checking whether a row was found.
                CommentModel model = new CommentModel(dto);
                return model;
            }
        };
    }

    public static Callable<List<CommentModel>> getSelectByAnnotationId(final String annotationId) {
        return new Callable<List<CommentModel>>() {
            @Override
            public List<CommentModel> call() throws Exception {
                // Returns every comment with this annotation id, in no set order, since the query
                // has no ORDER BY.
                return convertList(new Select()
                        .from(CommentDTO.class)
                        .where(new SQLCondition[]{Condition.column("annotationId").eq((Object) annotationId)})
                        .queryList());
            }
        };
    }

    /**
     * The annotation id is read as soon as this method runs, but the query is deferred until
     * call().
     */
    public static Callable<List<CommentModel>> getSelectByAnnotation(final AnnotationModel annotation) {
        return getSelectByAnnotationId(annotation.getAnnotationId());
    }


    // BIND TO WATCHABLE MODEL METHODS

    public static ModelWatcher<List<CommentModel>> watchList(Context context, Callable<List<CommentModel>> selectCallable) {
        // Same as the three-argument overload, with a null listener.
        return WatchableModel.create(context, CommentDTO.class, selectCallable, null);
    }

    public static ModelWatcher<List<CommentModel>> watchList(Context context, Callable<List<CommentModel>> selectCallable, ModelListener<List<CommentModel>> listener) {
        return WatchableModel.create(context, CommentDTO.class, selectCallable, listener);
    }


    // SPECS

    public static class CommentIdComparator implements Comparator<CommentModel> {
        /**
         * Sorts ids lexicographically with String.compareTo. The first model must have a non-null
         * commentId, because compareTo is called on it.
         */
        @Override
        public int compare(CommentModel v1, CommentModel v2) {
            return v1.getCommentId().compareTo(v2.getCommentId());
        }
    }

}
