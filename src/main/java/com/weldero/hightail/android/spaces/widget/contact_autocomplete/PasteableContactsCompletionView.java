/*
 * A container around a ContactsCompletionView that adds pasting and contact search. A touch proxy
 * feeds events to a gesture detector. A long press focuses the field and shows a Paste popup near
 * the text cursor; tapping it reads plain or HTML text from the clipboard, splits it on commas,
 * semicolons and whitespace, and adds each piece as a token, reusing a known contact with that
 * email. Non-empty text changes start a contact search whose results are added to the suggestions.
 * The child views and clipboardManager are assigned from outside, and bindListeners must run only
 * after that.
 */
package com.weldero.hightail.android.spaces.widget.contact_autocomplete;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.contact.ContactModel;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.text.DebouncedTextWatcher;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.widget.TouchProxyView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PasteableContactsCompletionView extends RelativeLayout {

    private static final String TAG = PasteableContactsCompletionView.class.getSimpleName();

    /**
     * All three are assigned by the subclass after inflation, not by this class.
     */
    public TouchProxyView vPasteTouchProxy;
    public ContactsCompletionView vContactsCompletionView;
    public ClipboardManager clipboardManager;

    @Inject public SearchResource searchResource;
    @Inject public LogService logService;

    /**
     * Set by a long press and cleared by the ACTION_UP that ends it, so that up event is reported
     * as handled.
     */
    private boolean longPressed = false;
    private GestureDetector gestureDetector;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            logService.e(TAG, "Long press!");
        }
    };

    public PasteableContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Injection comes first, so logService and searchResource are set before any listener uses
        // them.
        SpacesApplication.inject(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            public void onLongPress(MotionEvent e) {
                longPressed = true;
                // A long press gives the field focus first, then shows the popup at its cursor.
                vContactsCompletionView.requestFocus();

                showPastePopup();
            }

        });
    }

    public void showPastePopup() {

        final LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the PopupWindow hosts the content.
        final View contentView = layoutInflater.inflate(R.layout.paste_button, null, false);
        final Button pasteButton = (Button)contentView.findViewById(R.id.vPopupPasteButton);

        final int pasteButtonSize = getResources().getDimensionPixelSize(R.dimen.pop_up_paste_button_width);
        final int pasteButtonHeight = getResources().getDimensionPixelSize(R.dimen.pop_up_paste_button_height);
        logService.d(TAG, "pasteButtonSize: "+pasteButtonSize);
        // Created not focusable here; setFocusable(true) below changes that before it is shown.
        final PopupWindow w = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

        final int[] locationOfView = new int[2];
        vContactsCompletionView.getLocationOnScreen(locationOfView);

        final int cursorIndex = vContactsCompletionView.getSelectionEnd();
        final PointF cursorLocation = ViewUtil.getCursorLocation(vContactsCompletionView);
        logService.d(TAG, "cursorLocation: " + cursorLocation);
        logService.d(TAG, String.format("locationOfView: (%d,%d)", locationOfView[0], locationOfView[1]));

        //popup_window_position
        final Point popupPosition = new Point();
        // Centers the button horizontally on the cursor. Example: view at x=40, cursor at x=100,
        // button 80 wide, left padding 16 gives 40 + 100 - 40 + 16 = 116.
        popupPosition.x = locationOfView[0] + (int)cursorLocation.x - MathUtil.divideAsInt(pasteButtonSize, 2) + vContactsCompletionView.getPaddingLeft();
        // Vertical centering on the cursor adds no top padding, unlike the x formula.
        popupPosition.y = locationOfView[1] + (int)cursorLocation.y - MathUtil.divideAsInt(pasteButtonHeight, 2);
        logService.d(TAG, "popupPos: " + popupPosition);

        w.setTouchable(true);
        w.setFocusable(true);
        // Outside-touchable plus a transparent background drawable lets a touch outside the popup
        // dismiss it.
        w.setOutsideTouchable(true);
        w.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
        w.showAtLocation(vContactsCompletionView, Gravity.NO_GRAVITY, popupPosition.x, popupPosition.y);

        // The click listener is attached after showAtLocation; the popup is dismissed only after
        // the paste has run.
        pasteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pasteFromClipboard();
                w.dismiss();
            }

        });

    }

    public void bindListeners() {
        vPasteTouchProxy.setOnInterceptTouchEventHandler(new TouchInterceptor() {

            @Override
            public boolean handleTouch(MotionEvent event) {
                logService.d(TAG, "[onInterceptTouchEvent]" + event.getAction());
                // Every intercepted event goes through the gesture detector so it can time long
                // presses.
                boolean handled = gestureDetector.onTouchEvent(event);

                // Example: DOWN, a held press that fires onLongPress, then UP; the UP is reported
                // as handled and the flag resets for the next gesture.
                if (longPressed && event.getAction() == MotionEvent.ACTION_UP) {
                    longPressed = false;
                    handled = true;
                }
                return handled;
            }

        });

        vContactsCompletionView.addTextChangedListener(new DebouncedTextWatcher(500) {

            @Override
            public void onDebouncedText(Editable s) {
                String searchString = s.toString();
                // Empty text starts no search, so clearing the field leaves the suggestions as
                // they are.
                if (StringUtil.isNotEmpty(searchString)) {
                    // Results are added to the suggestion adapter rather than replacing it;
                    // addContacts skips contacts already present.
                    searchResource
                            .searchContacts(searchString, 100)
                            .compose(RxTransformers.scheduleBgUi())
                            .subscribe(new SimpleSubscriber<List<ContactModel>>() {

                                @Override
                                public void onNext(List<ContactModel> contactModels) {
                                    addSearchResults(contactModels);
                                }

                                private void addSearchResults(List<ContactModel> searchResults) {
                                    vContactsCompletionView.addContacts(searchResults);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed search is only logged; the field keeps its current
                                    // suggestions.
                                    logService.e(TAG, e.getMessage(), e);
                                }

                            });
                }
            }

        });

    }

    private void pasteFromClipboard() {
        final String clipboardString = getClipboardText();
        logService.d(TAG, "[Pasted text]" + clipboardString);
        // With nothing usable on the clipboard the text is null, splitContacts returns null and
        // nothing is added.
        addPastedContacts(splitContacts(clipboardString));
    }

    public List<ContactModel> getSelectedContacts() {
        return vContactsCompletionView.getSelectedContacts();
    }

    public void setContacts(List<ContactModel> contacts) {
        vContactsCompletionView.setContacts(contacts);
    }

    /**
     * Returns the text of the clip's first item when the clip is plain text or HTML; otherwise
     * null.
     */
    public String getClipboardText() {
        if (clipboardManager.hasPrimaryClip()) {
            final ClipDescription clipDescription = clipboardManager.getPrimaryClipDescription();
            final ClipData clipData = clipboardManager.getPrimaryClip();

            if (clipData != null && clipDescription != null
                    && (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
                return String.valueOf(clipData.getItemAt(0).getText());
            }
        }

        return null;
    }

    // Splits on commas, semicolons and whitespace
    private List<String> splitContacts(String input) {
        if (input == null) {
            return null;
        }
        return Arrays.asList(input.split(", |,|; |;|\\s"));
    }

    private void addPastedContacts(List<String> contactDescriptors) {
        if (contactDescriptors != null) {
            for (final String contactDescriptor: contactDescriptors) {
                // Looked up by email in the adapter's copy, so a pasted address that matches a
                // known contact keeps that contact's details.
                ContactModel contact = vContactsCompletionView.findContact(contactDescriptor);
                if (contact == null) {
                    contact = vContactsCompletionView.createContact(contactDescriptor);
                }
                if (contact != null) {
                    // Pasted text that is not an email can still reach this call;
                    // getSelectedContacts leaves such contacts out.
                    vContactsCompletionView.addObject(contact);
                }
            }
        }
    }

    private Activity getActivity() {
        return (Activity)getContext();
    }

    public void focusCompletion() {
        // Focus is requested first; showSoftKeyboard waits 100 ms so that focus has taken effect.
        vContactsCompletionView.requestFocus();
        vContactsCompletionView.showSoftKeyboard();
    }

    public void setCompletionEnabled(boolean enabled){
        vContactsCompletionView.updateCompletion(enabled);
    }

}
