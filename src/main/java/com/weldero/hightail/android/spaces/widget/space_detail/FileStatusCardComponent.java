/*
 * Binds an upload-status card to its status model: the scope holds the one model, fixed when the
 * card is built, and exposes it as a bindable property for the card's layout. The view controller
 * adds no behavior of its own.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import androidx.databinding.Bindable;

import com.weldero.hightail.android.databinding.FileStatusCardBinding;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

/**
 * Card for a file still uploading to a space: its name and progress, read from the status model.
 */
public class FileStatusCardComponent extends WilsonComponent<FileStatusCardBinding, FileStatusCardComponent.Scope, FileStatusCardComponent.ViewController> {

    public FileStatusCardComponent(FileStatusCardBinding binding, Scope scope) {
        super(binding, scope);

        setViewController(new ViewController());
    }

    public static class Scope extends ViewScope {
        /**
         * Never replaced, so the card follows progress only through changes inside this model.
         */
        private final FileStatusModel model;

        public Scope(FileStatusModel model) {
            this.model = model;
        }

        @Bindable
        public FileStatusModel getModel() {
            return model;
        }
    }

    /**
     * Declares no members; the card relies on what the base controller provides.
     */
    public class ViewController extends WilsonViewController {
    }
}
