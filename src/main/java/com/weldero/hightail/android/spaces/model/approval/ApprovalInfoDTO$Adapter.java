/*
 * Maps ApprovalInfoDTO objects to and from the ApprovalInfoDTO SQLite table for DBFlow. Writes go
 * through either ContentValues or a prepared insert statement, and both fill the same thirteen
 * columns. loadFromCursor copies a row back into a model, fetches the two user references with
 * extra queries, and then hands control to the model's onLoadFromCursor. Rows are keyed by fileId
 * alone, which getPrimaryModelWhere and exists rely on. Binding a model saves its requester and
 * nextApprover first, so writing an approval also writes those users.
 */
package com.weldero.hightail.android.spaces.model.approval;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Database adapter for {@link ApprovalInfoDTO}.
 */
public final class ApprovalInfoDTO$Adapter extends ModelAdapter<ApprovalInfoDTO> {

    /**
     * Fills ContentValues for an insert. Each nullable field becomes an explicit SQL NULL rather
     * than being left out. The primitive counters and timestamp are always written, so an unset
     * int is stored as 0.
     */
    public final void bindToInsertValues(ContentValues values, ApprovalInfoDTO model) {

        if (model.status != null) {
            // The enum is stored by its constant name, and loadFromCursor turns it back with
            // valueOf. Renaming an ApprovalStatus constant would make valueOf throw on rows
            // written under the old name.
            values.put(ApprovalInfoDTO$Table.STATUS, model.status.name());
        } else {
            values.putNull(ApprovalInfoDTO$Table.STATUS);
        }

        if (model.orderMode != null) {
            values.put(ApprovalInfoDTO$Table.ORDERMODE, model.orderMode);
        } else {
            values.putNull(ApprovalInfoDTO$Table.ORDERMODE);
        }

        values.put(ApprovalInfoDTO$Table.TIMESTAMP, model.timestamp);

        values.put(ApprovalInfoDTO$Table.APPROVALSNEEDED, model.approvalsNeeded);

        values.put(ApprovalInfoDTO$Table.APPROVALSRECEIVED, model.approvalsReceived);

        values.put(ApprovalInfoDTO$Table.APPROVALSDENIED, model.approvalsDenied);

        values.put(ApprovalInfoDTO$Table.APPROVALSPENDING, model.approvalsPending);

        // The primitive boolean is boxed and passed through the Boolean type converter registered
        // with FlowManager. Its database value is cast to Integer, so the converter has to return
        // an Integer or null for this to work.
        Object refCurrentUserActionRequired = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.currentUserActionRequired);
        if (refCurrentUserActionRequired != null) {
            values.put(ApprovalInfoDTO$Table.CURRENTUSERACTIONREQUIRED, (Integer) refCurrentUserActionRequired);
        } else {
            values.putNull(ApprovalInfoDTO$Table.CURRENTUSERACTIONREQUIRED);
        }

        if (model.requester != null) {
            // Saving the referenced user is a side effect of binding. The user row is written
            // before this row stores its id, so the requesterId foreign key can point at a stored
            // user.
            model.requester.save();
            // A user with a null id is still saved, but the link column is then stored as NULL,
            // and loadFromCursor will not reload that user into requester.
            if (model.requester.id != null) {
                values.put(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID, model.requester.id);
            } else {
                values.putNull(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID);
            }
        } else {
            values.putNull(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID);
        }

        if (model.nextApprover != null) {
            // Same pattern as the requester: save the user, then store only its id.
            model.nextApprover.save();
            if (model.nextApprover.id != null) {
                values.put(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID, model.nextApprover.id);
            } else {
                values.putNull(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID);
            }
        } else {
            values.putNull(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID);
        }

        if (model.spaceId != null) {
            values.put(ApprovalInfoDTO$Table.SPACEID, model.spaceId);
        } else {
            values.putNull(ApprovalInfoDTO$Table.SPACEID);
        }

        // fileId is the primary key, so a second approval info with the same fileId but another
        // versionId addresses the same row.
        if (model.fileId != null) {
            values.put(ApprovalInfoDTO$Table.FILEID, model.fileId);
        } else {
            values.putNull(ApprovalInfoDTO$Table.FILEID);
        }

        if (model.versionId != null) {
            values.put(ApprovalInfoDTO$Table.VERSIONID, model.versionId);
        } else {
            values.putNull(ApprovalInfoDTO$Table.VERSIONID);
        }
    }

    /**
     * Binds the prepared statement from getInsertStatementQuery. The bind order must match that
     * column list exactly, because positions, not names, tie each value to its column.
     */
    public final void bindToStatement(SQLiteStatement statement, ApprovalInfoDTO model) {
        // Parameters run status=1, orderMode=2, timestamp=3, the four counters 4 to 7,
        // currentUserActionRequired=8, requesterId=9, nextApproverId=10, spaceId=11, fileId=12 and
        // versionId=13, matching the thirteen placeholders.
        int offset = 1; // Where we start at index 1.
        if (model.status != null) {
            statement.bindString(offset, model.status.name());
        } else {
            statement.bindNull(offset);
        }

        // Each field advances offset exactly once, even when it binds NULL. Adding a column
        // therefore means one increment and one bind, placed where the column sits in the insert
        // query.
        offset++;
        if (model.orderMode != null) {
            statement.bindString(offset, model.orderMode);
        } else {
            statement.bindNull(offset);
        }

        offset++;
        // The int counters that follow are widened to long, since SQLiteStatement binds integral
        // values only through bindLong.
        statement.bindLong(offset, model.timestamp);

        offset++;
        statement.bindLong(offset, model.approvalsNeeded);

        offset++;
        statement.bindLong(offset, model.approvalsReceived);

        offset++;
        statement.bindLong(offset, model.approvalsDenied);

        offset++;
        statement.bindLong(offset, model.approvalsPending);

        offset++;
        Object refCurrentUserActionRequired = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.currentUserActionRequired);
        if (refCurrentUserActionRequired != null) {
            // The converter's Integer result is widened to long for bindLong.
            statement.bindLong(offset, (Integer) refCurrentUserActionRequired);
        } else {
            statement.bindNull(offset);
        }

        offset++;
        if (model.requester != null) {
            // Saves the user here as well, so running this insert also writes the referenced
            // users.
            model.requester.save();
            if (model.requester.id != null) {
                statement.bindString(offset, model.requester.id);
            } else {
                statement.bindNull(offset);
            }
        } else {
            statement.bindNull(offset);
        }

        offset++;
        if (model.nextApprover != null) {
            model.nextApprover.save();
            if (model.nextApprover.id != null) {
                statement.bindString(offset, model.nextApprover.id);
            } else {
                statement.bindNull(offset);
            }
        } else {
            statement.bindNull(offset);
        }

        offset++;
        if (model.spaceId != null) {
            statement.bindString(offset, model.spaceId);
        } else {
            statement.bindNull(offset);
        }

        offset++;
        if (model.fileId != null) {
            statement.bindString(offset, model.fileId);
        } else {
            statement.bindNull(offset);
        }

        offset++;
        if (model.versionId != null) {
            statement.bindString(offset, model.versionId);
        } else {
            statement.bindNull(offset);
        }
    }

    /**
     * Uses the same thirteen columns and null handling as bindToInsertValues, and it also saves
     * both user references before storing their ids.
     */
    public final void bindToContentValues(ContentValues values, ApprovalInfoDTO model) {

        if (model.status != null) {
            values.put(ApprovalInfoDTO$Table.STATUS, model.status.name());
        } else {
            values.putNull(ApprovalInfoDTO$Table.STATUS);
        }

        if (model.orderMode != null) {
            values.put(ApprovalInfoDTO$Table.ORDERMODE, model.orderMode);
        } else {
            values.putNull(ApprovalInfoDTO$Table.ORDERMODE);
        }

        values.put(ApprovalInfoDTO$Table.TIMESTAMP, model.timestamp);

        values.put(ApprovalInfoDTO$Table.APPROVALSNEEDED, model.approvalsNeeded);

        values.put(ApprovalInfoDTO$Table.APPROVALSRECEIVED, model.approvalsReceived);

        values.put(ApprovalInfoDTO$Table.APPROVALSDENIED, model.approvalsDenied);

        values.put(ApprovalInfoDTO$Table.APPROVALSPENDING, model.approvalsPending);

        Object refCurrentUserActionRequired = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.currentUserActionRequired);
        if (refCurrentUserActionRequired != null) {
            values.put(ApprovalInfoDTO$Table.CURRENTUSERACTIONREQUIRED, (Integer) refCurrentUserActionRequired);
        } else {
            values.putNull(ApprovalInfoDTO$Table.CURRENTUSERACTIONREQUIRED);
        }

        if (model.requester != null) {
            model.requester.save();
            if (model.requester.id != null) {
                values.put(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID, model.requester.id);
            } else {
                values.putNull(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID);
            }
        } else {
            values.putNull(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID);
        }

        if (model.nextApprover != null) {
            model.nextApprover.save();
            if (model.nextApprover.id != null) {
                values.put(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID, model.nextApprover.id);
            } else {
                values.putNull(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID);
            }
        } else {
            values.putNull(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID);
        }

        if (model.spaceId != null) {
            values.put(ApprovalInfoDTO$Table.SPACEID, model.spaceId);
        } else {
            values.putNull(ApprovalInfoDTO$Table.SPACEID);
        }

        if (model.fileId != null) {
            values.put(ApprovalInfoDTO$Table.FILEID, model.fileId);
        } else {
            values.putNull(ApprovalInfoDTO$Table.FILEID);
        }

        if (model.versionId != null) {
            values.put(ApprovalInfoDTO$Table.VERSIONID, model.versionId);
        } else {
            values.putNull(ApprovalInfoDTO$Table.VERSIONID);
        }
    }

    public final boolean exists(ApprovalInfoDTO model) {
        // Runs a SELECT filtered by the model's fileId condition and reports whether any row came
        // back.
        return new Select().from(ApprovalInfoDTO.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Copies each column the cursor actually contains into model. getColumnIndex returns -1 for a
     * column absent from the query's projection, and the matching field is then left as it was, so
     * a partial projection updates only its own fields.
     */
    public final void loadFromCursor(Cursor cursor, ApprovalInfoDTO model) {
        int index_status = cursor.getColumnIndex(ApprovalInfoDTO$Table.STATUS);
        if (index_status != -1) {
            // A SQL NULL status maps back to a null enum instead of being passed to valueOf, which
            // throws on a null name.
            if (cursor.isNull(index_status)) {
                model.status = null;
            } else {
                model.status = ApprovalInfoModel.ApprovalStatus.valueOf(cursor.getString(index_status));
            }
        }

        int index_orderMode = cursor.getColumnIndex(ApprovalInfoDTO$Table.ORDERMODE);
        if (index_orderMode != -1) {
            if (cursor.isNull(index_orderMode)) {
                model.orderMode = null;
            } else {
                model.orderMode = cursor.getString(index_orderMode);
            }
        }

        // The timestamp and the four counters are read straight into primitives, without the
        // isNull check used for the text columns.
        int index_timestamp = cursor.getColumnIndex(ApprovalInfoDTO$Table.TIMESTAMP);
        if (index_timestamp != -1) {
            model.timestamp = cursor.getLong(index_timestamp);
        }

        int index_approvalsNeeded = cursor.getColumnIndex(ApprovalInfoDTO$Table.APPROVALSNEEDED);
        if (index_approvalsNeeded != -1) {
            model.approvalsNeeded = cursor.getInt(index_approvalsNeeded);
        }

        int index_approvalsReceived = cursor.getColumnIndex(ApprovalInfoDTO$Table.APPROVALSRECEIVED);
        if (index_approvalsReceived != -1) {
            model.approvalsReceived = cursor.getInt(index_approvalsReceived);
        }

        int index_approvalsDenied = cursor.getColumnIndex(ApprovalInfoDTO$Table.APPROVALSDENIED);
        if (index_approvalsDenied != -1) {
            model.approvalsDenied = cursor.getInt(index_approvalsDenied);
        }

        int index_approvalsPending = cursor.getColumnIndex(ApprovalInfoDTO$Table.APPROVALSPENDING);
        if (index_approvalsPending != -1) {
            model.approvalsPending = cursor.getInt(index_approvalsPending);
        }

        int index_currentUserActionRequird = cursor.getColumnIndex(ApprovalInfoDTO$Table.CURRENTUSERACTIONREQUIRED);
        if (index_currentUserActionRequird != -1) {
            // The stored int is mapped back through the same Boolean converter used when binding,
            // then cast to Boolean and unboxed into the primitive field.
            model.currentUserActionRequired = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_currentUserActionRequird));
        }

        int index_requesterId = cursor.getColumnIndex(ApprovalInfoDTO$Table.REQUESTER_REQUESTERID);
        // A NULL or absent requesterId leaves requester untouched rather than clearing it.
        // Otherwise the user is fetched by its id column, which costs one extra query for each
        // loaded row.
        if (index_requesterId != -1 && !cursor.isNull(index_requesterId)) {
            model.requester = new Select().from(UserSummaryDTO.class).where()
                    .and(Condition.column("id").is((Object) cursor.getString(index_requesterId)))
                    .querySingle();
        }

        int index_nextApproverId = cursor.getColumnIndex(ApprovalInfoDTO$Table.NEXTAPPROVER_NEXTAPPROVERID);
        if (index_nextApproverId != -1 && !cursor.isNull(index_nextApproverId)) {
            // Same lookup as for the requester, applied to the next approver's id column.
            model.nextApprover = new Select().from(UserSummaryDTO.class).where()
                    .and(Condition.column("id").is((Object) cursor.getString(index_nextApproverId)))
                    .querySingle();
        }

        int index_spaceId = cursor.getColumnIndex(ApprovalInfoDTO$Table.SPACEID);
        if (index_spaceId != -1) {
            if (cursor.isNull(index_spaceId)) {
                model.spaceId = null;
            } else {
                model.spaceId = cursor.getString(index_spaceId);
            }
        }

        int index_fileId = cursor.getColumnIndex(ApprovalInfoDTO$Table.FILEID);
        if (index_fileId != -1) {
            if (cursor.isNull(index_fileId)) {
                model.fileId = null;
            } else {
                model.fileId = cursor.getString(index_fileId);
            }
        }

        int index_versionId = cursor.getColumnIndex(ApprovalInfoDTO$Table.VERSIONID);
        if (index_versionId != -1) {
            if (cursor.isNull(index_versionId)) {
                model.versionId = null;
            } else {
                model.versionId = cursor.getString(index_versionId);
            }
        }
        // Runs after every column has been copied, so the model's hook already sees spaceId,
        // fileId and versionId. The DTO uses those three values to load its approvals.
        model.onLoadFromCursor(cursor);

    }

    public final ConditionQueryBuilder<ApprovalInfoDTO> getPrimaryModelWhere(ApprovalInfoDTO model) {
        // A model's row is identified by fileId alone; versionId and spaceId play no part in
        // matching it.
        return new ConditionQueryBuilder<>(ApprovalInfoDTO.class, Condition.column(ApprovalInfoDTO$Table.FILEID).is((Object) model.fileId));
    }

    public final ConditionQueryBuilder<ApprovalInfoDTO> createPrimaryModelWhere() {
        // Builds the same fileId condition as getPrimaryModelWhere, with a placeholder in place of
        // a model's key.
        return new ConditionQueryBuilder<>(ApprovalInfoDTO.class, Condition.column(ApprovalInfoDTO$Table.FILEID).is((Object) "?"));
    }

    public final String getCreationQuery() {
        // Declares fileId as the primary key, plus two foreign keys from requesterId and
        // nextApproverId to the user table's id. The user table name is looked up from FlowManager
        // on each call. NO ACTION means no cascading change is made to these ids when a user row
        // is updated or deleted.
        return "CREATE TABLE IF NOT EXISTS `ApprovalInfoDTO`(`status` TEXT, `orderMode` TEXT, `timestamp` INTEGER, `approvalsNeeded` INTEGER, `approvalsReceived` INTEGER, `approvalsDenied` INTEGER, `approvalsPending` INTEGER, `currentUserActionRequired` INTEGER,  `requesterId` TEXT,  `nextApproverId` TEXT, `spaceId` TEXT, `fileId` TEXT, `versionId` TEXT, PRIMARY KEY(`fileId`), FOREIGN KEY(`requesterId`) REFERENCES `" + FlowManager.getTableName(UserSummaryDTO.class) + "` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`nextApproverId`) REFERENCES `" + FlowManager.getTableName(UserSummaryDTO.class) + "` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );";
    }

    public final Class<ApprovalInfoDTO> getModelClass() {
        return ApprovalInfoDTO.class;
    }

    public final String getTableName() {
        return ApprovalInfoDTO$Table.TABLE_NAME;
    }

    public final ApprovalInfoDTO newInstance() {
        return new ApprovalInfoDTO();
    }

    protected final String getInsertStatementQuery() {
        // This column order fixes the bind positions used in bindToStatement. The uppercase names
        // still match the lowercase columns created above, because SQLite column names are
        // case-insensitive.
        return "INSERT INTO `ApprovalInfoDTO` (`STATUS`, `ORDERMODE`, `TIMESTAMP`, `APPROVALSNEEDED`, `APPROVALSRECEIVED`, `APPROVALSDENIED`, `APPROVALSPENDING`, `CURRENTUSERACTIONREQUIRED`, `requesterId`, `nextApproverId`, `SPACEID`, `FILEID`, `VERSIONID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

}
