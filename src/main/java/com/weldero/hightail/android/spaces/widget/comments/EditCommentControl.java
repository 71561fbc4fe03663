/*
 * A comment-thread view for an annotation: it shows existing comments in a collapsible viewer,
 * lets the user type a new comment with @-mentions picked from a contact list, and posts it either
 * as a reply or as the first comment of a new annotation. Submission runs through a loading state
 * machine whose transitions lock or unlock the input and emit on the completed stream. Results
 * leave through PublishSubjects that callers subscribe to, and analytics listen on two of them.
 * The view fields must be bound before setUpListeners runs; EditCommentControl_ does this once its
 * layout is inflated.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.contact.MentionableContactModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.LoadingStateMachine2;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.avatar.LetterAvatarView;
import com.weldero.hightail.android.text.DebouncedTextWatcher;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * This view shows the thread of comments for an annotation, enabling the user to view
 * comments, add a new comment, and/or resolve the thread.
 */
public class EditCommentControl extends LinearLayout implements com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver, SuggestionsVisibilityManager {
    private static final String LOG_TAG = "EditCommentControl";

    public CollapsableCommentViewer commentViewer;

    public AllDoneEditText commentEditText;

    public RecyclerView mentionsRecyclerView;

    public TextView mentionsPromptText;

    public Button submitButton;

    @Inject
    public AnnotationResource annotationResource;

    @Inject
    public SearchResource searchResource;

    @Inject
    public UserResource userResource;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    /**
     * Its items are replaced wholesale by showSuggestions and emptied when a contact row is
     * clicked.
     */
    private ContactListAdapter adapter;
    /**
     * Last server search results, refilled by loadContacts and filtered locally by
     * onQueryReceived; it stays null until setUpListeners creates it.
     */
    private List<MentionableContactModel> mentionableContacts;
    /**
     * The mention query the tokenizer last reported; while it is set, each debounced text change
     * starts a server search, and it is cleared on focus loss or when a contact is picked.
     */
    private com.linkedin.android.spyglass.tokenization.QueryToken currentQueryToken;
    /**
     * Filled asynchronously by init; read only to stamp the resolver onto the follow-up copy when
     * resolving.
     */
    private UserModel currentUser;
    private AnnotationModel annotation;
    /**
     * A non-null value puts the control in resolve mode (see isResolving), which changes the hint,
     * the button text and the follow-up sent with the comment.
     */
    private FollowUpModel followUpToResolve;
    private LoadingStateMachine2 loadingStateMachine;

    /**
     * A PublishSubject only delivers to subscribers present at emission, so listeners must
     * subscribe before a submit finishes; the getters expose these as plain Observables.
     */
    private final PublishSubject<CommentModel> commentPostedSubject = PublishSubject.create();

    private final PublishSubject<AnnotationModel> annotationPostedSubject = PublishSubject.create();

    private final PublishSubject<Void> completedSubject = PublishSubject.create();

    /**
     * Receives, from the edit text's pre-IME key events, whether suggestions were showing just
     * before the keyboard closed.
     */
    private final PublishSubject<Boolean> suggestionsVisibleSubject = PublishSubject.create();

    public EditCommentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This private init always runs, even though EditCommentControl_ declares its own init,
        // because private methods are not overridden.
        init();
    }

    public Observable<CommentModel> getCommentPosted() {
        return commentPostedSubject;
    }

    public Observable<AnnotationModel> getAnnotationPosted() {
        return annotationPostedSubject;
    }

    public Observable<Void> getCompleted() {
        return completedSubject;
    }

    private void init() {
        // Injection must come first: userResource, read a few lines below, is one of the injected
        // fields.
        SpacesApplication.inject(this);
        // Analytics subscribe here, before any submit is possible, so no posted result slips past
        // the PublishSubjects.
        trackAnalytics();
        loadingStateMachine = new LoadingStateMachine2();
        adapter = new ContactListAdapter();
        // The user arrives through a background schedule; until onNext fires, currentUser stays
        // null.
        userResource.getCurrentUser()
                .compose(RxTransformers.<UserModel>scheduleBg())
                .subscribe(new SimpleSubscriber<UserModel>() {

                    @Override
                    public void onNext(UserModel user) {
                        setCurrentUser(user);
                    }

                    public void setCurrentUser(UserModel user) {
                        currentUser = user;
                    }
                });
    }

    /**
     * Wires every listener onto the bound view fields, so calling it before commentEditText,
     * submitButton and the other views are set throws. It also creates mentionableContacts.
     */
    public void setUpListeners() {

        // Transitions stop being delivered once the hosting context is destroyed, through the
        // RxLifecycle transformer.
        loadingStateMachine.getTransitions()
                .compose(RxLifecycle.<com.github.oxo42.stateless4j.transitions.Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger>> untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber<com.github.oxo42.stateless4j.transitions.Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger>>() {

                    @Override
                    public void onNext(com.github.oxo42.stateless4j.transitions.Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> stateTransition) {
                        handleTransition(stateTransition);
                    }

                    public void handleTransition(com.github.oxo42.stateless4j.transitions.Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> stateTransition) {
                        // LOADING hides the keyboard and locks the input while a request is in
                        // flight. COMPLETE and ERROR both reset the machine after acting: COMPLETE
                        // after notifying completed subscribers, ERROR after posting a user-facing
                        // error notification on the event bus.
                        switch (stateTransition.getDestination()) {
                        case IDLE:
                            commentEditText.setEnabled(true);
                            submitButton.setEnabled(true);
                            break;
                        case LOADING:
                            commentEditText.hideKeyboard();
                            commentEditText.setEnabled(false);
                            submitButton.setEnabled(false);
                            break;
                        case COMPLETE:
                            // The subject carries Void, so null is the only value it can emit.
                            completedSubject.onNext(null);
                            loadingStateMachine.reset();
                            break;
                        case ERROR:
                            eventBus.post(new NotificationEvent("Error posting comment. Please try again later.",
                                    NotificationType.ERROR));
                            loadingStateMachine.reset();
                            break;
                        }
                    }
                });

        mentionableContacts = new ArrayList<MentionableContactModel>();

        mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mentionsRecyclerView.setAdapter(adapter);

        // The tokenizer splits typed text into query tokens and hands each to onQueryReceived,
        // because this view is registered as the receiver on the next line.
        commentEditText.setTokenizer(new com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(new com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig.Builder().setThreshold(2000)
                .build()));
        commentEditText.setQueryTokenReceiver(this);
        commentEditText.setSuggestionsVisibilityManager(this);
        commentEditText.setLines(3);
        commentEditText.setHorizontallyScrolling(false);

        commentEditText.getKeyPreImeObservable().subscribe(new SimpleSubscriber<Boolean>() {

            @Override
            public void onNext(Boolean suggestionsVisibleBeforeInputMethodClosed) {
                forwardKeyPreIme(suggestionsVisibleBeforeInputMethodClosed);
            }

            public void forwardKeyPreIme(Boolean suggestionsVisibleBeforeInputMethodClosed) {
                suggestionsVisibleSubject.onNext(suggestionsVisibleBeforeInputMethodClosed);
            }
        });

        commentEditText.addListener(new AllDoneEditText.Listener() {

            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                // Losing focus ends any mention in progress: clearing currentQueryToken stops the
                // debounced watcher from searching, and both the "@" prompt and the suggestion
                // list are hidden.
                if (!hasFocus) {
                    currentQueryToken = null;
                    setPromptVisible(false);
                    EditCommentControl.this.displaySuggestions(false);
                }
            }

            @Override
            public void onKey2(View v, int keyCode, KeyEvent event) {
            }

            @Override
            public void onEditorAction2(TextView v, int actionId, KeyEvent event) {
            }

            @Override
            public void onDone(String input) {
            }
        });

        commentEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Deleting hides the "@" prompt; returning false lets the edit text still handle
                // the key, so the character is really removed.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    setPromptVisible(false);
                }
                return false;
            }
        });

        // Does two jobs: every change immediately toggles the submit button, and once the debounce
        // interval (500, as passed here) has passed, a server contact search runs if a mention
        // query is active.
        commentEditText.addTextChangedListener(new DebouncedTextWatcher(500) {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // INVISIBLE rather than GONE keeps the button's space in the layout while the text
                // is empty.
                if (s != null && !StringUtil.isEmpty(s.toString())) {
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDebouncedText(Editable s) {
                if (currentQueryToken != null) {
                    loadContacts(currentQueryToken);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    /**
     * Both subscriptions last as long as the view and only send analytics events; the annotation
     * event name depends on whether the new annotation is file-level.
     */
    private void trackAnalytics() {
        getAnnotationPosted().subscribe(new SimpleSubscriber<AnnotationModel>() {

            @Override
            public void onNext(AnnotationModel annotation) {
                trackAnnotationPosted(annotation);
            }

            public void trackAnnotationPosted(AnnotationModel annotation) {
                if (annotation.isFileLevel()) {
                    new AnalyticsEventBuilder("comment_create_file_level_completed").track();
                } else {
                    new AnalyticsEventBuilder("comment_reply_completed").track();
                }
            }
        });

        getCommentPosted().subscribe(new SimpleSubscriber<CommentModel>() {

            @Override
            public void onNext(CommentModel commentModel) {
                trackCommentPosted(commentModel);
            }

            public void trackCommentPosted(CommentModel commentModel) {
                new AnalyticsEventBuilder("comment_added").track();
            }
        });
    }

    /**
     * Only MentionableContactModel mentions contribute an id; any other Mentionable type is
     * skipped, so the list can be shorter than the number of mention spans.
     */
    private List<String> getMentions() {
        List<String> mentions = new ArrayList<String>();
        for (MentionSpan mentionSpan : commentEditText.getMentionsText().getMentionSpans()) {
            Mentionable mentionable = mentionSpan.getMention();
            if (mentionable instanceof MentionableContactModel) {
                mentions.add(((MentionableContactModel) mentionable).getId());
            }
        }
        return mentions;
    }

    /**
     * Builds the text sent to the server, with every mention span wrapped in delimiters. Example:
     * "hi Ann" with a span over "Ann" (start 3, end 6) becomes "hi [:Ann" after the first insert,
     * then ":]" goes at 6 + 2 = 8, giving "hi [:Ann:]".
     */
    private String getTextWithMentionsDelimiters() {
        Editable text = commentEditText.getEditableText();
        // Editing a copy keeps the delimiters out of the text the user sees in the field.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int length = builder.length();
        MentionSpan[] spans = builder.getSpans(0, length, MentionSpan.class);
        // Wrap each mention in "[:" and ":]"; the end shifts by the two characters just inserted
        for (MentionSpan span : spans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.insert(start, "[:");
            builder.insert(end + 2, ":]");
        }
        return builder.toString();
    }

    /**
     * Non-empty text only; the state machine is told to load before the request so its handler can
     * lock the input. An annotation that already has an id gets a reply through addComment;
     * otherwise addAnnotation creates it with this text as its first comment. Success emits on the
     * matching subject and calls succeed; errors are logged and call fail, which leads to the
     * error notification.
     */
    private void submitComment() {
        String comment = getTextWithMentionsDelimiters();
        if (StringUtil.isNotEmpty(comment)) {
            loadingStateMachine.load();
            if (annotation.hasAnnotationId()) {
                // A follow-up is sent only in resolve mode: a resolved copy of followUpToResolve
                // stamped with the current user's summary; otherwise null is passed.
                FollowUpModel followUpCopy = !isResolving() ? null : FollowUpModel.getResolvedCopy(followUpToResolve,
                        UserSummaryModel.fromUserModel(currentUser));
                // Mention ids are gathered at submit time from the spans now in the field.
                annotationResource.addComment(annotation, comment, getMentions(), followUpCopy)
                        .compose(RxLifecycle.<CommentModel> untilDestroy(getContext()))
                        .subscribe(new SimpleSubscriber<CommentModel>() {

                            @Override
                            public void onNext(CommentModel commentModel) {
                                handleCommentPosted(commentModel);
                            }

                            public void handleCommentPosted(CommentModel commentModel) {
                                commentPostedSubject.onNext(commentModel);
                                loadingStateMachine.succeed();
                            }

                            @Override
                            public void onError(Throwable e) {
                                logService.e(LOG_TAG, "Error adding new comment.", e);
                                loadingStateMachine.fail();
                            }
                        });
            } else {
                annotationResource.addAnnotation(annotation, comment, getMentions())
                        .compose(RxLifecycle.<AnnotationModel> untilDestroy(getContext()))
                        .subscribe(new SimpleSubscriber<AnnotationModel>() {

                            @Override
                            public void onNext(AnnotationModel annotationModel) {
                                handleAnnotationPosted(annotationModel);
                            }

                            public void handleAnnotationPosted(AnnotationModel annotationModel) {
                                annotationPostedSubject.onNext(annotationModel);
                                loadingStateMachine.succeed();
                            }

                            @Override
                            public void onError(Throwable e) {
                                logService.e(LOG_TAG, "Error adding comment on new annotation.", e);
                                loadingStateMachine.fail();
                            }
                        });
            }
        }
    }

    /**
     * A null annotation leaves the viewer untouched. Otherwise a comment count of 0 is below 1 and
     * hides the viewer with GONE so it takes no space, while 1 or more shows it.
     */
    public void updateAnnotationView() {
        if (annotation != null) {
            commentViewer.setAnnotation(annotation);
            if (annotation.getCommentCount() < 1) {
                commentViewer.setVisibility(GONE);
            } else {
                commentViewer.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Picks the hint and button label for resolve mode or plain posting, based on whether a
     * follow-up is set.
     */
    public void updateHintAndButton() {
        if (isResolving()) {
            commentEditText.setHint(R.string.add_a_comment_to_resolve);
            submitButton.setText(R.string.resolve);
        } else {
            commentEditText.setHint(R.string.add_a_comment);
            submitButton.setText(R.string.post);
        }
    }

    public AnnotationModel getAnnotation() {
        return annotation;
    }

    /**
     * Setting the annotation refreshes the viewer at once; in EditCommentControl_ that refresh is
     * posted to the UI thread.
     */
    public void setAnnotation(AnnotationModel annotation) {
        this.annotation = annotation;
        updateAnnotationView();
    }

    private boolean isResolving() {
        return followUpToResolve != null;
    }

    /**
     * Passing null leaves resolve mode; the hint and button label follow the change.
     */
    public void setFollowUpToResolve(FollowUpModel followUpToResolve) {
        this.followUpToResolve = followUpToResolve;
        updateHintAndButton();
    }

    /**
     * Resets the viewer's open/closed state machine and clears the typed text.
     */
    public void resetInput() {
        commentViewer.getOpenClosedStateMachine().reset();
        commentEditText.setText("");
    }

    public void hideKeyboard() {
        commentEditText.hideKeyboard();
    }

    public void focusInput() {
        commentEditText.requestFocus();
    }

    @Override
    public List<String> onQueryReceived(@NonNull com.linkedin.android.spyglass.tokenization.QueryToken queryToken) {
        List<String> buckets = Arrays.asList("contacts");

        currentQueryToken = queryToken;

        if (StringUtil.equalsNullSafe("@", queryToken.getTokenString())) {
            setPromptVisible(true);
            displaySuggestions(false);

        } else {
            setPromptVisible(false);

            List<MentionableContactModel> contacts = filterContacts(mentionableContacts, queryToken.getTokenString().replace("@", ""));
            com.linkedin.android.spyglass.suggestions.SuggestionsResult suggestions = new com.linkedin.android.spyglass.suggestions.SuggestionsResult(
                    queryToken, contacts);
            showSuggestions(suggestions, "contacts");
        }

        return buckets;
    }

    /**
     * Substring match on full name or email, case-sensitive as String.contains is: "ann" matches a
     * name containing "Joanna" but not "Ann Lee".
     */
    private List<MentionableContactModel> filterContacts(List<MentionableContactModel> allContacts, String token) {
        List<MentionableContactModel> filteredContacts = new ArrayList<MentionableContactModel>();
        for (MentionableContactModel contact : allContacts) {
            if (contact.getFullName().contains(token) || contact.getEmail().contains(token)) {
                filteredContacts.add(contact);
            }
        }
        return filteredContacts;
    }

    /**
     * Sends the token string as given to the server search, without stripping "@" as
     * onQueryReceived does. Results replace the cache and are shown for the token captured when
     * the search started, even if the user has typed more since. Errors are only logged and leave
     * the cache unchanged.
     */
    private void loadContacts(final com.linkedin.android.spyglass.tokenization.QueryToken queryToken) {
        searchResource.searchMentionableContacts(queryToken.getTokenString(), 100)
                .compose(RxTransformers.<List<MentionableContactModel>> scheduleBgUi())
                .subscribe(new SimpleSubscriber<List<MentionableContactModel>>() {

                    @Override
                    public void onNext(List<MentionableContactModel> contacts) {
                        setContacts(contacts);
                    }

                    public void setContacts(List<MentionableContactModel> contacts) {
                        mentionableContacts.clear();
                        mentionableContacts.addAll(contacts);
                        com.linkedin.android.spyglass.suggestions.SuggestionsResult suggestions = new com.linkedin.android.spyglass.suggestions.SuggestionsResult(
                                queryToken, mentionableContacts);
                        showSuggestions(suggestions, "contacts");
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(LOG_TAG, e.getMessage(), e);
                    }
                });
    }

    /**
     * Keeps only non-null MentionableContactModel entries, and a null result from the filter is
     * treated as empty. The list is shown only when at least one contact remains, so a query with
     * no matches hides it.
     */
    public void showSuggestions(@NonNull com.linkedin.android.spyglass.suggestions.SuggestionsResult suggestions, @NonNull String keywords) {
        List<MentionableContactModel> filteredContacts = CollectionUtil.filterNonNull(suggestions.getSuggestions()
                .toArray(), MentionableContactModel.class);
        if (filteredContacts == null) {
            filteredContacts = new ArrayList<MentionableContactModel>();
        }
        adapter.setItems(filteredContacts);
        displaySuggestions(!filteredContacts.isEmpty());
    }

    @Override
    public void displaySuggestions(boolean visible) {
        if (visible) {
            mentionsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mentionsRecyclerView.setVisibility(View.GONE);
        }
    }

    public void setPromptVisible(boolean visible) {
        if (visible) {
            mentionsPromptText.setVisibility(View.VISIBLE);
        } else {
            mentionsPromptText.setVisibility(View.GONE);
        }
    }

    /**
     * The list's visibility is the only record of whether suggestions are showing.
     */
    @Override
    public boolean isDisplayingSuggestions() {
        return mentionsRecyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Inflates rows from contact_list_item without attaching them to the parent; filling each row
     * is left to ContactViewHolder.
     */
    private class ContactListAdapter extends BindableRecyclerAdapter<MentionableContactModel, ContactViewHolder> {

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createContactViewHolder(parent, viewType);
        }

        public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contact_list_item, parent, false);
            return new ContactViewHolder(itemView);
        }
    }

    /**
     * Keeps the last bound contact so a click inserts that one. The click then empties and hides
     * the list, returns focus to the editor and clears the query token so the debounced search
     * stops.
     */
    private class ContactViewHolder extends BindableRecyclerViewHolder<MentionableContactModel> {

        private MentionableContactModel contact;

        public TextView nameView;

        public TextView emailView;

        public LetterAvatarView avatarView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.vContactName);
            emailView = (TextView) itemView.findViewById(R.id.vContactEmail);
            avatarView = (LetterAvatarView) itemView.findViewById(R.id.vContactIcon);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    commentEditText.insertMention(contact);
                    adapter.setItems(new ArrayList<MentionableContactModel>());
                    EditCommentControl.this.displaySuggestions(false);
                    commentEditText.requestFocus();
                    currentQueryToken = null;
                }
            });
        }

        @Override
        public void bind(MentionableContactModel contact) {
            // A recycled row is rebound here, so the stored contact always matches what the row
            // shows.
            this.contact = contact;
            nameView.setText(this.contact.getFullName());
            emailView.setText(this.contact.getEmail());
            avatarView.setIdentifierString(this.contact.getIdentifier());
        }
    }

}
