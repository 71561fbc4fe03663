// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The models a ProcessModelTransaction works on.
 */
public class ProcessModelInfo<ModelClass extends Model> {

    final List<ModelClass> models = new ArrayList<>();

    public static <ModelClass extends Model> ProcessModelInfo<ModelClass> withModels(Collection<ModelClass> models) {
        ProcessModelInfo<ModelClass> info = new ProcessModelInfo<>();
        info.models.addAll(models);
        return info;
    }
}
