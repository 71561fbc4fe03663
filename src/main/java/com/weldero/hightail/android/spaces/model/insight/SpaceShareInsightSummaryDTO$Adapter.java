/*
 * Maps SpaceShareInsightSummaryDTO to and from its SQLite table for DBFlow. Writes go through
 * bindToStatement for the prepared insert or through the two ContentValues binders. Each of these
 * first saves the linked space and sender, then stores only their id strings in spaceId and
 * userId. loadFromCursor copies the plain columns and fetches the linked SpaceDTO and UserDTO
 * again by those ids, with one extra query each. The auto-increment _id decides whether a model
 * exists and is the only key used in the where clauses.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SpaceShareInsightSummaryDTO$Adapter extends ModelAdapter<SpaceShareInsightSummaryDTO> {

  

    @Override
    public Class<SpaceShareInsightSummaryDTO> getModelClass() {
        return SpaceShareInsightSummaryDTO.class;
    }

    @Override
    public void bindToStatement(android.database.sqlite.SQLiteStatement sqLiteStatement, SpaceShareInsightSummaryDTO model) {
         if (model.space != null) {
model.space.save();
if (model.space.id != null) {
  sqLiteStatement.bindString(1 , model.space.id);
} else {
  sqLiteStatement.bindNull(1);
}
} else {
  sqLiteStatement.bindNull(1);
}
 
        sqLiteStatement.bindLong(2 , model.downloads);
 
        sqLiteStatement.bindLong(3 , model.views);
 
         if (model.sender != null) {
model.sender.save();
if (model.sender.id != null) {
  sqLiteStatement.bindString(4 , model.sender.id);
} else {
  sqLiteStatement.bindNull(4);
}
} else {
  sqLiteStatement.bindNull(4);
}
 
        sqLiteStatement.bindLong(5 , model.timestamp);
 
        sqLiteStatement.bindLong(6 , model.downloadedAt);
 
    }

    @Override
    public void bindToContentValues(android.content.ContentValues contentValues, SpaceShareInsightSummaryDTO model) {
        contentValues.put("_id", model._id);
 
         if (model.space != null) {
model.space.save();
if (model.space.id != null) {
  contentValues.put("spaceId" , model.space.id);
} else {
  contentValues.putNull("spaceId");
}
} else {
  contentValues.putNull("spaceId");
}
 
        contentValues.put("downloads", model.downloads);
 
        contentValues.put("views", model.views);
 
         if (model.sender != null) {
model.sender.save();
if (model.sender.id != null) {
  contentValues.put("userId" , model.sender.id);
} else {
  contentValues.putNull("userId");
}
} else {
  contentValues.putNull("userId");
}
 
        contentValues.put("timestamp", model.timestamp);
 
        contentValues.put("downloadedAt", model.downloadedAt);
 
    }

    @Override
    public void bindToInsertValues(android.content.ContentValues contentValues, SpaceShareInsightSummaryDTO model) {
 
         if (model.space != null) {
model.space.save();
if (model.space.id != null) {
  contentValues.put("spaceId" , model.space.id);
} else {
  contentValues.putNull("spaceId");
}
} else {
  contentValues.putNull("spaceId");
}
 
        contentValues.put("downloads", model.downloads);
 
        contentValues.put("views", model.views);
 
         if (model.sender != null) {
model.sender.save();
if (model.sender.id != null) {
  contentValues.put("userId" , model.sender.id);
} else {
  contentValues.putNull("userId");
}
} else {
  contentValues.putNull("userId");
}
 
        contentValues.put("timestamp", model.timestamp);
 
        contentValues.put("downloadedAt", model.downloadedAt);
 
    }

    @Override
    public boolean exists(SpaceShareInsightSummaryDTO model) {
        return model._id > 0;
    }

    @Override
    public void loadFromCursor(android.database.Cursor cursor, SpaceShareInsightSummaryDTO model) {
        int index_id = cursor.getColumnIndex("_id");
        if(index_id != -1) {
            model._id = cursor.getInt(index_id);
        }
        int index_space = cursor.getColumnIndex("spaceId");
        if(index_space != -1 && !cursor.isNull(index_space)) {
            model.space = new Select().from(SpaceDTO.class)
            .where().and(Condition.column("id").is((Object) cursor.getString(index_space))).querySingle();
        }
        int index_downloads = cursor.getColumnIndex("downloads");
        if(index_downloads != -1) {
            model.downloads = cursor.getInt(index_downloads);
        }
        int index_views = cursor.getColumnIndex("views");
        if(index_views != -1) {
            model.views = cursor.getInt(index_views);
        }
        int index_sender = cursor.getColumnIndex("userId");
        if(index_sender != -1 && !cursor.isNull(index_sender)) {
            model.sender = new Select().from(UserDTO.class)
            .where().and(Condition.column("id").is((Object) cursor.getString(index_sender))).querySingle();
        }
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if(index_timestamp != -1) {
            model.timestamp = cursor.getLong(index_timestamp);
        }
        int index_downloadedAt = cursor.getColumnIndex("downloadedAt");
        if(index_downloadedAt != -1) {
            model.downloadedAt = cursor.getLong(index_downloadedAt);
        }
    }

    @Override
    public void updateAutoIncrement(SpaceShareInsightSummaryDTO model, long id) {
        model._id= (int) id;
    }

    @Override
    public long getAutoIncrementingId(SpaceShareInsightSummaryDTO model) {
        return model._id;
    }

    @Override
    public ConditionQueryBuilder<SpaceShareInsightSummaryDTO> getPrimaryModelWhere(SpaceShareInsightSummaryDTO model) {
        return new ConditionQueryBuilder<SpaceShareInsightSummaryDTO>(SpaceShareInsightSummaryDTO.class, Condition.column("_id").is(model._id));
    }

    @Override
    public ConditionQueryBuilder<SpaceShareInsightSummaryDTO> createPrimaryModelWhere() {
        // Builds the _id condition with a ? placeholder instead of a value, for statements that
        // bind the key later.
        return new ConditionQueryBuilder<SpaceShareInsightSummaryDTO>(SpaceShareInsightSummaryDTO.class, Condition.column("_id").is((Object) "?"));
    }

    @Override
    public String getCreationQuery() {
        // The two %1s placeholders are filled in order with the table names of SpaceDTO and
        // UserDTO, and both foreign keys reference the id column of those tables. recipients,
        // files and hasAccessCode get no column, so they are not persisted.
        return String.format("CREATE TABLE IF NOT EXISTS `SpaceShareInsightSummaryDTO`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
            + " `spaceId` TEXT, `downloads` INTEGER, `views` INTEGER, "
            + " `userId` TEXT, `timestamp` INTEGER, `downloadedAt` INTEGER, FOREIGN KEY(`spaceId`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userId`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
            FlowManager.getTableName(SpaceDTO.class), FlowManager.getTableName(UserDTO.class));
    }

    @Override
    public final SpaceShareInsightSummaryDTO newInstance(){
        return new SpaceShareInsightSummaryDTO();
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // The column order here must match the positions used in bindToStatement.
        return "INSERT INTO `SpaceShareInsightSummaryDTO` (`spaceId`, `DOWNLOADS`, `VIEWS`, `userId`, `TIMESTAMP`, `DOWNLOADEDAT`) VALUES (?, ?, ?, ?, ?, ?)";
    }

    @Override
    public String getTableName() {
        return "SpaceShareInsightSummaryDTO";
    }

  

}
