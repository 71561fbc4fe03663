/*
 * Base DBFlow model adding static helpers that save, deep save, delete or deep delete a list of
 * models. Each helper runs its transaction by calling onExecute directly and does nothing for a
 * null or empty list. The instance deepSave and deepDelete start a fresh list, add this model to
 * it and hand the whole list to saveList or deleteList, so a plain list transaction does the work.
 */
package com.weldero.hightail.android.dbflow;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HtBaseModel extends BaseModel {

    private static final String LOG_TAG = HtBaseModel.class.getSimpleName();

    private static LogService getLog() {
        return SpacesApplication.getLogService();
    }

    public HtBaseModel() {

    }

    public static <M extends Model> void saveList( List<M> list) {
        if( list != null && list.size() > 0 ) {
            new SaveModelTransaction<M>( ProcessModelInfo.withModels( list ) ).onExecute();
        }
    }

    /**
     * The null and empty checks apply to the converted list, so a DTO list that converts to
     * nothing runs no transaction.
     */
    public static <D extends HtBaseModel, M extends BaseDtoModel<D>> void deepSaveList( List<M> list, Class<D> dtoModelClazz ) {
        List<D> dbModels = BaseDtoModel.convertListToDTOs(list, dtoModelClazz);
        if( dbModels != null && dbModels.size() > 0 ) {
            new DeepSaveModelTransaction<>(ProcessModelInfo.withModels(dbModels)).onExecute();
        }
    }

    public static <M extends HtBaseModel> void deepSaveList( List<M> list ) {
        if( list != null && list.size() > 0 ) {
            new DeepSaveModelTransaction<>(ProcessModelInfo.withModels(list)).onExecute();
        }
    }

    public static <M extends Model> void deleteList( List<M> list ) {
        if( list != null && list.size() > 0 ) {
            new SafeDeleteModelListTransaction<M>(ProcessModelInfo.withModels(list)).onExecute();
        }
    }

    public static <M extends HtBaseModel> void deepDeleteList( List<M> list ) {
        if( list != null && list.size() > 0 ) {
            new DeepDeleteModelTransaction<M>(ProcessModelInfo.withModels(list)).onExecute();        }
    }

    public void deepSave() {
        this.deepSave( new ArrayList<HtBaseModel>() );
    }
    /**
     * Every model already in alreadyProcessedDTOs is saved together with this one in a single
     * plain save transaction; none of them is deep saved again.
     */
    protected void deepSave( List<HtBaseModel> alreadyProcessedDTOs ) {
        alreadyProcessedDTOs.add( this );
        saveList(alreadyProcessedDTOs);
    }

    public void deepDelete() {
        this.deepDelete( new ArrayList<HtBaseModel>() );
    }
    /**
     * Deletes go through SafeDeleteModelListTransaction, so a model that fails to delete is
     * skipped without an error reaching the caller.
     */
    protected void deepDelete( List<HtBaseModel> alreadyProcessedDTOs) {
        alreadyProcessedDTOs.add( this );
        deleteList(alreadyProcessedDTOs);
    }

}
