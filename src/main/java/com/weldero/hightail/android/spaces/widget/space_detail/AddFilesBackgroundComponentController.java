/*
 * Turns taps on the add-files background into an RxJava stream. The view controller's
 * onAddFilesClicked pushes an item into a PublishSubject, and clicks() hands that subject out as
 * an Observable. A PublishSubject only delivers items emitted after a subscriber attaches, so taps
 * made before anyone subscribes are lost.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.databinding.AddFilesBackgroundBinding;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AddFilesBackgroundComponentController extends WilsonComponent<AddFilesBackgroundBinding, AddFilesBackgroundComponentController.Scope, AddFilesBackgroundComponentController.ViewController> {
    private static final String TAG = "AddFilesBackgroundComponentController";
    private final PublishSubject<Void> clickSubject = PublishSubject.create();

    public AddFilesBackgroundComponentController(AddFilesBackgroundBinding binding, Scope scope) {
        super(binding, scope);
        setViewController(new ViewController());
    }

    public Observable<Void> clicks() {
        return clickSubject;
    }

    public static class Scope extends ViewScope {
    }

    public class ViewController extends WilsonViewController{
        public void onAddFilesClicked() {
            // Emits null because the stream is typed Void, so subscribers should react to the
            // event itself and not to its value.
            clickSubject.onNext(null);
        }
    }
}
