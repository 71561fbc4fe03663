/*
 * A recipient field that turns typed or chosen text into ContactModel tokens, each drawn as a span
 * built from an inflated contact_token layout. When a token is added, a listener removes it again
 * if its email fails validation and posts an INFO notification through the injected EventBus.
 * Suggestions come from a ContactsArrayAdapter that filters on name or email; setContacts installs
 * it and must run before findContact or addContacts, which both use it. getSelectedContacts
 * returns only tokens with a valid email, and showSoftKeyboard needs inputMethodManager to be set
 * by the subclass first.
 */
package com.weldero.hightail.android.spaces.widget.contact_autocomplete;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.IBindable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.contact.ContactDTO;
import com.weldero.hightail.android.spaces.model.contact.ContactModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.TextUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.avatar.LetterAvatarView;
import com.weldero.hightail.android.widget.HtLinearLayout;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ContactsCompletionView extends TokenCompleteTextView<ContactModel> {

    private static final String TAG = ContactsCompletionView.class.getSimpleName();

    /**
     * Both injected fields are filled by SpacesApplication.inject in init and stay null until
     * then.
     */
    @Inject public EventBus eventBus;
    @Inject public LogService logService;

    /**
     * Null until setContacts runs; each later setContacts call replaces it with a new adapter.
     */
    private ContactsArrayAdapter adapter;
    private boolean ready = true;
    /**
     * Mirrors the last value passed to performBestGuess, so updateCompletion can restore it.
     */
    private boolean completionEnabled = true;

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Injection comes first because the token listener posts to eventBus and the last step of
        // init logs through logService.
        SpacesApplication.inject(this);
        ready = true;
        // A threshold of 1 makes suggestions appear after the first typed character.
        setThreshold(1);
        // With duplicates off, a contact already present as a token is not added a second time.
        allowDuplicates(false);
        // SelectDeselect makes a click toggle a token's selection, which ContactTokenSpan.onClick
        // relies on to remove a token clicked while already selected.
        setTokenClickStyle(TokenClickStyle.SelectDeselect);
        setDeletionStyle(TokenDeleteStyle.Clear);

        setTokenListener(new TokenListener<ContactModel>() {
            @Override
            public void onTokenAdded(ContactModel contact) {
                removeIfInvalidEmail(contact);
            }

            @Override
            public void onTokenRemoved(ContactModel contact) {
                ignoreContact(contact);
            }

            private void removeIfInvalidEmail(ContactModel contact) {
                // Check if the text is a valid email address
                final boolean validEmail = TextUtil.isValidEmail(contact.getEmail());
                if (!validEmail) {
                    removeObject(contact);

                    eventBus.post(new NotificationEvent(getContext().getString(R.string.invalid_email_please_try_again), NotificationType.INFO));
                }
            }

            private void ignoreContact(ContactModel contact) {
            }

        });

        logService.d(TAG, "[init]");
    }

    @Override
    protected View getViewForObject(ContactModel contact) {
        // Each token span gets its own freshly inflated view from createTokenView.
        return createTokenView(contact);
    }

    @Override
    protected ContactModel defaultObject(String s) {
        // Text that becomes a token without a chosen suggestion is turned into a contact through
        // createContact.
        return createContact(s);
    }

    @Override
    protected TokenCompleteTextView.TokenImageSpan buildSpanForObject(ContactModel contact) {
        return createTokenSpan(contact);
    }

    public ContactModel findContact(String email) {
        // Delegates to the adapter's own copy of the contact list; returns null when no contact
        // has that email, and needs setContacts to have run.
        return adapter.findContact(email);
    }

    public List<ContactModel> getSelectedContacts() {
        final List<ContactModel> validContacts = new ArrayList<>();

        final List<ContactModel> allContacts = getObjects();
        if (allContacts != null) {
            // Filter out invalid contacts
            for (final ContactModel contact: allContacts) {
                if (contact.hasValidEmail()) {
                    validContacts.add(contact);
                }
            }
        }
        return validContacts;
    }

    public void setContacts(List<ContactModel> contacts) {
        // Contacts added earlier through addContacts are not carried over, because the new adapter
        // starts from the given list only.
        adapter = new ContactsArrayAdapter(getContext(), contacts);
        setAdapter(adapter);
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }

    // Set by ContactsCompletionView_
    public InputMethodManager inputMethodManager;

    /**
     * The 100 ms delay lets a focus request made just before take effect, so the keyboard is shown
     * for this view.
     */
    public void showSoftKeyboard() {
        // Shows the soft keyboard after a short delay
        final int delayMSecs = 100;
        // The keyboard request runs later on the view's message queue, so it uses whatever
        // inputMethodManager holds at that time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(ContactsCompletionView.this, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMSecs);
    }

    protected View createTokenView(ContactModel contact) {
        // Inflate the view
        final LayoutInflater l = (LayoutInflater)getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only so layout parameters are resolved; attachToRoot is false
        // because the view is drawn inside a span, not added to the hierarchy.
        final LinearLayout view = (LinearLayout)l.inflate(R.layout.contact_token, (ViewGroup)ContactsCompletionView.this.getParent(), false);

        // Binding stores the contact as the container's tag, which is how ContactTokenSpan.onClick
        // gets the model back from the view.
        final ContactTokenViewholder viewHolder = new ContactTokenViewholder(view);
        viewHolder.bind(contact);

        return view;
    }

    protected ContactModel createContact(String contactDescriptor) {
        // The result of the check is not used; a contact is always created
        TextUtil.isValidEmail(contactDescriptor);

        // Validity is checked later, by the token listener and by getSelectedContacts.
        final ContactDTO contactDTO = ContactDTO.create(contactDescriptor);
        return new ContactModel(contactDTO);
    }

    protected TokenCompleteTextView<ContactModel>.TokenImageSpan createTokenSpan(ContactModel contact) {
        // A null contact yields no span.
        if (contact == null) {
            return null;
        }

        final View contactTokenView = createTokenView(contact);

        // maxTextWidth() is truncated to int before it is handed to the span.
        final ContactTokenSpan contactTokenSpan = new ContactTokenSpan(contactTokenView, contact, (int)maxTextWidth());
        return contactTokenSpan;
    }

    public void addContacts(List<ContactModel> contacts) {
        // Needs setContacts to have run, since the adapter is used directly.
        adapter.addContacts(contacts);
    }

    @Override
    public void performBestGuess(boolean enabled) {
        super.performBestGuess(enabled);
        // The field is updated after the library call, so it holds the last requested setting.
        completionEnabled = enabled;
    }

    /**
     * Runs one completion pass with the given setting, then restores the setting from before the
     * call.
     */
    public void updateCompletion(boolean enabled) {
        // Example: with completionEnabled true, updateCompletion(false) runs one completion pass
        // with best guess off and then calls performBestGuess(true), leaving the field true again.
        boolean previous = completionEnabled;
        // Always re-query for the completion
        performBestGuess(enabled);
        performCompletion();

        // Now return to the previous value
        performBestGuess(previous);
    }

    /**
     * Wraps one token view: it shows the contact's email, keeps the contact as the container's
     * tag, and shows the delete button only while the container is selected.
     */
    public class ContactTokenViewholder implements IBindable<ContactModel> {

        private HtLinearLayout container;
        private TextView descriptor;
        private View deleteButton;

        private HtLinearLayout.Listener listener = new HtLinearLayout.Listener() {
            @Override
            public void onSelectedChanged(boolean state) {
                setDeleteButtonVisible(state);
            }
        };

        public ContactTokenViewholder(View view) {
            container = (HtLinearLayout)view.findViewById(R.id.vContactTokenContainer);
            descriptor = (TextView)view.findViewById(R.id.vContactDescriptor);
            deleteButton = view.findViewById(R.id.vContactDeleteButton);
            // The container's selection state drives the delete button through this listener.
            container.addSelectedListener(listener);
        }

        @Override
        public void bind(ContactModel model) {
            descriptor.setText(model.getEmail());
            setTaggedModel(model);
        }

        public void setDeleteButtonVisible(boolean visible) {
            ViewUtil.setVisible(deleteButton, visible);
        }

        /**
         * Reads the model back from the tag, so a new holder over an existing token view finds the
         * contact bound earlier.
         */
        public ContactModel getModel() {
            return getTaggedModel();
        }

        private ContactModel getTaggedModel() {
            return (ContactModel)container.getTag();
        }

        private void setTaggedModel(ContactModel model) {
            container.setTag(model);
        }

    }

    /**
     * Holds the views of one suggestion row so getView can reuse them for recycled rows.
     */
    public static class ContactListItemHolder implements IBindable<ContactModel> {

        LetterAvatarView avatarView;
        TextView nameView;
        TextView emailView;

        public ContactListItemHolder(View view) {
            nameView = (TextView)view.findViewById(R.id.vContactName);
            emailView = (TextView)view.findViewById(R.id.vContactEmail);
            avatarView = (LetterAvatarView) view.findViewById(R.id.vContactIcon);
        }

        @Override
        public void bind(ContactModel model) {
            // The name is set only when present, and the visibility call below runs on every bind,
            // so a recycled row that showed a name is hidden again for a contact without one.
            if (model.hasName()) {
                nameView.setText(model.getFullName());
            }
            // Don't show the name field if it'll be empty
            ViewUtil.setVisible(nameView, model.hasName());
            emailView.setText(model.getEmail());
            avatarView.setIdentifierString(model.getIdentifier());
        }

    }

    /**
     * Token span whose click removes the token when it was already selected; the first click only
     * selects it, which shows its delete button.
     */
    protected class ContactTokenSpan extends TokenCompleteTextView<ContactModel>.TokenImageSpan {

        public ContactTokenSpan(View view, ContactModel model, int endingClose) {
            super(view, model, endingClose);
        }

        @Override
        public void onClick() {
            // The selected state and the model are read before super.onClick(), which can change the
            // selection.
            final ContactTokenViewholder viewHolder = new ContactTokenViewholder(view);
            final boolean wasTokenClicked = view.isSelected();

            final ContactModel model = viewHolder.getModel();
            super.onClick();

            if (wasTokenClicked) {
                removeObject(model);
            }
        }

    }

    /**
     * Suggestion adapter that keeps its own copy of the contacts for email lookup next to the
     * items the superclass filters; addContact writes to both so they stay in step.
     */
    public static class ContactsArrayAdapter extends FilteredArrayAdapter {

        private int layoutRes = R.layout.contact_list_item;
        /**
         * Held weakly; getActivity returns null once the context is gone, and the context must be
         * an Activity for its cast.
         */
        private WeakReference<Context> contextRef;
        private List<ContactModel> contacts;

        public ContactsArrayAdapter(Context context, List<ContactModel> contacts) {
            super(context, R.layout.contact_list_item, contacts);
            contextRef = new WeakReference<Context>(context);
            // Copied, so later changes to the caller's list do not reach the lookup list.
            this.contacts = new ArrayList<>(contacts);
        }

        private Activity getActivity() {
            return (Activity)contextRef.get();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ContactListItemHolder viewHolder;
            // A new row is inflated only when there is no view to recycle; the holder travels as
            // the view's tag.
            if (convertView == null) {
                final Activity activity = getActivity();

                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                convertView = layoutInflater.inflate(layoutRes, parent, false);
                viewHolder =  new ContactListItemHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder =  (ContactListItemHolder)convertView.getTag();
            }

            final ContactModel model = (ContactModel) getItem(position);
            viewHolder.bind(model);

            return convertView;
        }

        @Override
        protected boolean keepObject(Object object, String constraint)  {
            final ContactModel contact = (ContactModel) object;
            // Strengthens the filtering. Also filters on email
            return matchesFilter(contact, constraint);
        }

        @Override
        public void add(Object object) {
            // Routed through addContact so items added by the superclass path also reach the
            // lookup list.
            addContact((ContactModel) object);
        }

        protected boolean matchesFilter(ContactModel contact, String constraint) {
            final String filter = constraint.toLowerCase();
            return contact.getFullName().toLowerCase().contains(filter) || contact.getEmail().toLowerCase().contains(filter);
        }

        /**
         * Adds a contact to the adapter and the list of contacts.
         * @param contact A contact to add to the adapter.
         */
        public void addContact(ContactModel contact) {
            // super.add bypasses the add override above, so the contact is not added twice.
            super.add(contact);
            contacts.add(contact);
        }

        /**
         * Finds and returns a contact by email
         *
         * @param email The email of the contact that should be returned.
         * @return If found, the contact. Null otherwise.
         */
        public ContactModel findContact(String email) {
            // Searches the lookup copy, which includes contacts added after construction through
            // addContact.
            return ContactModel.findByEmail(email, contacts);
        }

        /**
         * Adds a list of contacts to the adapter.
         * @param contacts A list of contacts to add to the adapter.
         */
        public void addContacts(List<ContactModel> contacts) {
            for (final ContactModel contact: contacts) {
                // getPosition returns -1 when the contact is not among the adapter's items, so
                // contacts already present are skipped.
                final int index = getPosition(contact); // If the contact isn't in our list already (-1 def is not found)
                if (index < 0) {
                    addContact(contact);
                }
            }
            // One notification after the whole batch rather than one per contact.
            notifyDataSetChanged();
        }

    }

}
