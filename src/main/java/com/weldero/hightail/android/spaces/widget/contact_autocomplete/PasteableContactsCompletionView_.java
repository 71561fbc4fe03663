/*
 * Subclass that builds the view's contents and connects them. The constructor registers this
 * object as a view-changed listener and fetches the ClipboardManager. The first onFinishInflate
 * inflates pasteable_contacts_completion_view into this layout and sends the notification, which
 * calls onViewChanged to look up the touch proxy and the completion field and then bindListeners.
 * The children exist only after that inflation, so the listeners cannot be bound earlier.
 */
package com.weldero.hightail.android.spaces.widget.contact_autocomplete;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasteableContactsCompletionView_ extends PasteableContactsCompletionView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the inflation in onFinishInflate happen at most once.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PasteableContactsCompletionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.pasteable_contacts_completion_view, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens while this object's notifier is current, so onViewChanged is called
        // by its notification; the previous notifier is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vPasteTouchProxy = hasViews.internalFindViewById(R.id.vPasteTouchProxy);
        vContactsCompletionView = hasViews.internalFindViewById(R.id.vContactsCompletionView);
        // Listeners are bound only once both children are assigned, since bindListeners uses them
        // directly.
        bindListeners();
    }


}
