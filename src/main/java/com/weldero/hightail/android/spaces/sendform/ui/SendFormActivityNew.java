/*
 * Drives the send form for a space: onCreate injects fields and builds a SendFormViewModel, then
 * populateForm fills labels, loads contacts and the organisation, and wires listeners.
 * Organisation results decide which access-code, verify-recipient and expiration rules apply.
 * Toggle handlers flip flags on the view model's send request and repaint the matching option.
 * send() copies the form into that request and either sends at once or, while uploads are pending,
 * hands sending to an UploadService listener and finishes. In link mode, edits turn the copy
 * button into an update action, and its outcome comes back through observed LiveData.
 */
package com.weldero.hightail.android.spaces.sendform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.FileChooserActivity;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.contact.ContactModel;
import com.weldero.hightail.android.spaces.model.file.SendFileExpirationType;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationDTO;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.pusher.events.OrganizationPolicyUpdatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SpacesWebResource;
import com.weldero.hightail.android.spaces.sendform.viewmodel.SendFormViewModel;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.spaces.util.IntentUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView;
import com.weldero.hightail.android.spaces.widget.home.PasswordRequirement_;
import com.weldero.hightail.android.spaces.widget.send.SendPermissionOption;
import com.weldero.hightail.android.viewmodelutil.SendFormViewModelFactory;
import com.weldero.hightail.android.viewmodelutil.StateResult;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonViewController;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendFormActivityNew extends FileChooserActivity<ViewDataBinding, SendFormActivityNew.Scope, SendFormActivityNew.ViewController> {

    private static final String TAG = "SendFormActivityNew";

    @Inject
    public SpacesDatabaseService databaseService;
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public SpacesWebResource spacesWebResource;
    @Inject
    public EventBus eventBus;
    @Inject
    public BaseSchedulerProvider schedulerProvider;
    /**
     * Request handed to the view model in populateForm; from then on the handlers read and change
     * viewModel.getSendRequest(), not this field.
     */
    public SpaceSendRequestDTO sendRequest;
    /**
     * Count passed to the view model to pick singular or plural title and name texts.
     */
    public int sendDuration;

    public String spaceId;
    public HtIntent.SendType sendType;
    public String linkUrl;
    /**
     * Access code the link already has; onAccessCodeChanged compares the typed text against it to
     * decide whether the link needs an update.
     */
    public String initialAccessCode;

    public TextView titleText;
    public TextView messageText;
    public TextView nameText;
    public PasteableContactsCompletionView recipientsView;
    public LinearLayout containerLayout;
    public ImageView checkImage;
    public RelativeLayout checkLayout;
    public RelativeLayout expireLayout;
    public SendPermissionOption verifyRecipientOption;
    public SendPermissionOption commentingOption;
    public SendPermissionOption preventDownloadOption;
    public SendPermissionOption downloadReceiptOption;
    public AllDoneEditText accessCodeEditText;

    InputMethodManager inputMethodManager;
    public PasswordRequirement_ passwordRequirement;
    public TextView showHideButton;
    public RelativeLayout passwordLayout;
    public TextView expireText;
    public ImageView expireIcon;
    public TextView passwordLabel;
    public HtProgressButton sendButton;
    public LinearLayout optionsLayout;
    public TextView linkText;
    public HtProgressButton copyLinkButton;
    public View rootView;
    public View linkSection;

    private MaterialDialog materialDialog;
    /**
     * Tracks whether the access-code views are showing; toggleAccessCodeSection() reads it to
     * choose hide or show and then flips it, so the two stay in step only if visibility changes go
     * through that method.
     */
    private boolean accessCodeSectionVisible = false;
    /**
     * Views of the most recently opened expiration dialog, replaced each time onExpireClicked
     * opens a new one.
     */
    private DatePicker datePicker;
    private CalendarView calendarView;
    private SendFormViewModel viewModel;
    private SnackBarHelper snackBarHelper;
    /**
     * Date chosen in the open dialog but not yet applied; month is zero-based, as in Calendar and
     * DatePicker, and applyExpireSelection passes these three to the view model when OK is
     * pressed.
     */
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the cancel control, so a form send can't be
        // dropped without the dialog.
        confirmCancel();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so the two @Subscribe handlers receive
        // events only while the activity is started.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("Send");
    }

    @Override
    protected void onPause() {
        // Closes the keyboard before the activity leaves the foreground; nameText only supplies a
        // window token, so this works whichever field had focus.
        inputMethodManager.hideSoftInputFromWindow(nameText.getWindowToken(), 0);

        super.onPause();
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);

        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the ViewModelProvider line, because the factory needs
        // schedulerProvider.
        SpacesApplication.inject(this);

        viewModel = new ViewModelProvider(this, new SendFormViewModelFactory(getApplication(), schedulerProvider)).get(SendFormViewModel.class);
    }

    /**
     * Reads the bound views and the sendRequest, sendType, sendDuration, spaceId and link fields,
     * so all of them must be set before this runs. It must also run only once, since it adds
     * listeners and observers each time.
     */
    public void populateForm() {
        snackBarHelper = new SnackBarHelper(SendFormActivityNew.this, rootView);
        viewModel.initSendRequest(sendRequest);

        titleText.setText(viewModel.getSendingText(sendDuration, sendType));
        nameText.setText(viewModel.getPluralSendingText(sendDuration));

        resetRecipientField();

        setOptionLabels();

        // If the view model already holds an organisation and plan, its rules are applied now
        // without waiting for the LiveData below. When that result arrives, onOrganisationResult
        // applies the same rules again.
        viewModel.initialize();

        if (viewModel.getPlanName() != null && viewModel.getOrganisation() != null) {
            handleOrganisation(viewModel.getOrganisation());
        }

        observeContacts();
        observeOrganisation();

        passwordRequirement.setLabelText(R.string.please_make_sure_your_access_code_includes_at_least);
        sendButton.addListener(this::send);

        // Any token added or removed recomputes canSend(). canSend() also completes the typed text
        // once without a best guess, through getSelectedEmails().
        recipientsView.vContactsCompletionView.setTokenListener(new TokenCompleteTextView.TokenListener() {
            @Override
            public void onTokenAdded(Object token) {
                onContactRemoved((ContactModel) token);
            }

            @Override
            public void onTokenRemoved(Object token) {
                onContactAdded((ContactModel) token);
            }

            public void onContactAdded(ContactModel contact) {
                updateSendButtonColor(canSend());
            }

            public void onContactRemoved(ContactModel contact) {
                updateSendButtonColor(canSend());
            }
        });

        setUpListeners();

        // Link mode hides the send button and options, shows the URL in italics with a copy
        // button, and watches the update result. Setting the initial access code fires
        // onAccessCodeChanged, which may switch the copy button to its update label.
        if (sendType == HtIntent.SendType.LINK) {
            hideLinkOptions();
            linkText.setText(linkUrl);
            linkText.setTypeface(null, Typeface.ITALIC);
            copyLinkButton.addListener(this::onCopyLinkClicked);
            linkSection.setVisibility(View.VISIBLE);
            observeLinkState();
            if (!StringUtil.isEmpty(initialAccessCode)) {
                accessCodeEditText.setText(initialAccessCode);
            }
        }
    }

    private void setUpListeners() {
        nameText.setOnTouchListener(this::onDescriptionTouch);
        accessCodeEditText.setOnFocusChangeListener(this::onAccessCodeFocusChanged);
    }

    /**
     * While the name field has focus, the parent is told not to intercept touches so the field can
     * scroll its own text; a scroll action hands control back and is consumed. Returning false
     * otherwise lets the field handle the touch as usual.
     */
    private boolean onDescriptionTouch(View view, MotionEvent event) {
        if (nameText.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the full requirement check only when focus leaves the field; typing uses the live
     * check in onAccessCodeChanged.
     */
    private void onAccessCodeFocusChanged(View v, boolean hasFocus) {
        String accessCode = accessCodeEditText.getText().toString();
        if (!hasFocus) {
            passwordRequirement.validate(accessCode, false);
        }
    }

    private void observeLinkState() {
        viewModel.getUpdateResultLiveData()
                .observe(this, this::onLinkStateChanged);
    }

    /**
     * Success means the server has the new options, so the button goes back to the copy label and
     * onCopyLinkClicked copies on the next tap. Loading and other states change nothing.
     */
    private void onLinkStateChanged(StateResult result) {
        switch (result.getStatus()) {
            case SUCCESS:
                copyLinkButton.setText(getString(R.string.copy_link));
                snackBarHelper.notifyUser(new NotificationEvent("Link update success", NotificationType.SUCCESS));
                break;
            case ERROR:
                snackBarHelper.notifyUser(new NotificationEvent("Link update failed", NotificationType.ERROR));
                break;
            default:
        }
    }

    /**
     * Decides validity from the organisation's access-code rule. Both rules: the requirement
     * widget must pass. Password only: any non-empty code. Complexity only: false just when a code
     * is entered and fails the requirement, so an empty code passes. Any other state is valid.
     */
    private boolean isAccessCodeValid() {
        switch (viewModel.getAccessCodeOrgState()) {
            case BOTH_PASSWORD_AND_COMPLEXITY_REQUIRED:
                return passwordRequirement.isPasswordValid();
            case ONLY_PASSWORD_REQUIRED:
                return !TextUtils.isEmpty(viewModel.getSendRequest().getAccessCode());
            case ONLY_COMPLEXITY_REQUIRED:
                return !TextUtils.isEmpty(viewModel.getSendRequest().getAccessCode())
                        && !passwordRequirement.isPasswordValid() ? false : true;
            default:
                return true;
        }
    }

    /**
     * Hiding clears all three access-code views. Showing reveals the requirement widget only when
     * the organisation demands complexity.
     */
    private void toggleAccessCodeSection() {
        if (accessCodeSectionVisible) {
            passwordRequirement.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            showHideButton.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            showHideButton.setVisibility(View.VISIBLE);
            if (viewModel.getOrganisation().getDto().isAccessCodesComplexityRequiredForSend()) {
                passwordRequirement.setVisibility(View.VISIBLE);
            }
        }

        accessCodeSectionVisible = !accessCodeSectionVisible;
    }

    /**
     * Setting the flag to true and toggling always leaves the section hidden with the flag false.
     * A password-protected organisation then toggles once more to show it, with the label in place
     * of the check image.
     */
    private void applyPasswordPolicy(OrganisationDTO organisationDto) {
        accessCodeSectionVisible = true;
        toggleAccessCodeSection();

        if (organisationDto.isSendPasswordProtected()) {
            passwordLabel.setVisibility(View.VISIBLE);
            checkImage.setVisibility(View.GONE);
            toggleAccessCodeSection();
        } else {
            passwordLabel.setVisibility(View.GONE);
            checkImage.setVisibility(View.VISIBLE);
        }

        if (organisationDto.isAccessCodesComplexityRequiredForSend() && !organisationDto.isSendPasswordProtected()) {
            checkImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero means never expire. An unset time (0 or -1) falls back to the organisation's rule: 30
     * days when it has none, a locked never-expire when it requires that, otherwise its day count.
     * Any other value is a timestamp shown as a formatted date.
     */
    private void applyExpiration(Long dueDate) {
        if (dueDate == 0) {
            expireText.setText(getString(R.string.never_expire));
        } else if (viewModel.getExpirationTime() == 0 || viewModel.getExpirationTime() == -1) {
            SendFileExpirationType type = viewModel.getOrganisation().getDto().getSendFileExpirationType();
            if (type == SendFileExpirationType.NONE) {
                setExpireInDays(30);
            } else if (type == SendFileExpirationType.NEVER_EXPIRE) {
                expireText.setText(getString(R.string.never_expire));
                applyLockedStyle(expireLayout, expireIcon);
            } else {
                setExpireInDays(type.getValue());
            }
        } else {
            String dueDateString = TimeUtil.formatDueDate(dueDate);
            expireText.setText(dueDateString);
        }
    }

    /**
     * Marks a control as fixed by policy: green blocked background and a lock icon in place of the
     * checkbox. The text colour change always targets expireText, whichever layout is passed.
     */
    private void applyLockedStyle(RelativeLayout applyToLayout, ImageView toggleCheckbox) {
        applyToLayout.setBackground(getActivityContext().getDrawable(R.drawable.rounded_rectangle_bg_ht_green_selected_blocked_white_border));
        toggleCheckbox.setBackgroundColor(getActivityContext().getColor(R.color.transparent));
        toggleCheckbox.setImageDrawable(getActivityContext().getDrawable(R.drawable.icon_lock));
        toggleCheckbox.bringToFront();
        expireText.setTextColor(getColor(R.color.white));
    }

    /**
     * The plural string is chosen by the count and then formatted with it, e.g. 30 gives the "30
     * days from now" form.
     */
    private void setExpireInDays(int days) {
        String fromNow = SpacesApplication.getQuantityString2(R.plurals.x_days_from_now, days);
        expireText.setText(String.format(fromNow, days));
    }

    private void refreshExpiration() {
        viewModel.setDefaultExpiration();
        applyExpiration(viewModel.getExpirationTime());
    }

    /**
     * Like applyExpiration's fallback, but for an organisation just loaded; the unlocked cases
     * also repaint the expiration card from the view model.
     */
    private void applyExpirationPolicy(OrganisationDTO organisationDto) {
        if (organisationDto.getSendFileExpirationType() == SendFileExpirationType.NONE) {
            setExpireInDays(30);
            updateExpireStyle();
        } else if (organisationDto.getSendFileExpirationType() == SendFileExpirationType.NEVER_EXPIRE) {
            applyLockedStyle(expireLayout, expireIcon);
            expireText.setText(getString(R.string.never_expire));
            expireText.bringToFront();
        } else {
            setExpireInDays(organisationDto.getSendFileExpirationType().getValue());
            updateExpireStyle();
        }
    }

    /**
     * Only on API 26 and up, because DatePicker.setOnDateChangedListener doesn't exist before
     * that; onExpireClicked uses the CalendarView path on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setUpDatePicker(Dialog calendarDialog) {
        calendarView.setVisibility(View.GONE);
        datePicker.setVisibility(View.VISIBLE);

        // An existing chosen time seeds the picker. The range runs from tomorrow to the computed
        // limit, and the upper bound is left open when computeExpirationTime() returns -1.
        if (viewModel.getExpirationTime() != -1 && viewModel.getExpirationTime() != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(viewModel.getExpirationTime());
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        datePicker.setMinDate(viewModel.getTomorrowMillis());
        if (viewModel.computeExpirationTime() != -1) {
            datePicker.setMaxDate(viewModel.computeExpirationTime());
        }

        // Seeded from what the picker shows, so pressing OK without touching it still applies a
        // real date.
        pickedYear = datePicker.getYear();
        pickedMonth = datePicker.getMonth();
        pickedDay = datePicker.getDayOfMonth();

        datePicker.setOnDateChangedListener((picker, year, month, day) -> onDatePicked(calendarDialog, picker, year, month, day));
    }

    /**
     * Choosing a date clears the never-expire image. applyExpireSelection treats an empty image as
     * "use the picked date", so choosing a date effectively unticks never-expire.
     */
    private void onDatePicked(final Dialog calendarDialog, DatePicker picker, int year, int month, int day) {
        final ImageView checkbox = calendarDialog.findViewById(R.id.expire_by_checkbox_image_view);
        checkbox.setBackground(getActivityContext().getDrawable(R.drawable.rounded_rectangle_bg_light_grey3));
        checkbox.setImageDrawable(null);
        pickedYear = year;
        pickedMonth = month;
        pickedDay = day;
    }

    /**
     * Same setup as setUpDatePicker for older devices. CalendarView reports its date as millis, so
     * the seed values are split through a Calendar.
     */
    private void setUpCalendarView(Dialog calendarDialog) {
        calendarView.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.GONE);

        if (viewModel.getExpirationTime() != -1 && viewModel.getExpirationTime() != 0) {
            calendarView.setDate(viewModel.getExpirationTime());
        }

        calendarView.setMinDate(viewModel.getTomorrowMillis());
        if (viewModel.computeExpirationTime() != -1) {
            calendarView.setMaxDate(viewModel.computeExpirationTime());
        }

        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(calendarView.getDate());
        pickedYear = shown.get(Calendar.YEAR);
        pickedMonth = shown.get(Calendar.MONTH);
        pickedDay = shown.get(Calendar.DAY_OF_MONTH);

        calendarView.setOnDateChangeListener((view, year, month, day) -> onCalendarDatePicked(calendarDialog, view, year, month, day));
    }

    /**
     * Mirrors onDatePicked: clears the never-expire image so OK applies this date.
     */
    private void onCalendarDatePicked(final Dialog calendarDialog, CalendarView view, int year, int month, int day) {
        final ImageView checkbox = calendarDialog.findViewById(R.id.expire_by_checkbox_image_view);
        checkbox.setBackground(getActivityContext().getDrawable(R.drawable.rounded_rectangle_bg_light_grey3));
        checkbox.setImageDrawable(null);
        pickedYear = year;
        pickedMonth = month;
        pickedDay = day;
    }

    private void bindDialogButtons(final Dialog calendarDialog) {
        calendarDialog.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClicked(calendarDialog, v));
        calendarDialog.findViewById(R.id.ok_button).setOnClickListener(v -> onOkClicked(calendarDialog, v));
    }

    private void onCancelClicked(Dialog calendarDialog, View view) {
        onCancelNoOp();
        calendarDialog.dismiss();
    }

    /**
     * Applies the choice before dismissing, while the dialog's checkbox view can still be read.
     */
    private void onOkClicked(Dialog calendarDialog, View view) {
        applyExpireSelection(calendarDialog);

        calendarDialog.dismiss();
    }

    /**
     * The never-expire checkbox appears only when the organisation sets no expiration rule.
     * Otherwise the dialog shows the allowed window in days, e.g. a type valued 14 gives the
     * 14-day text. The click listener is attached either way, but it is reachable only when the
     * checkbox is visible.
     */
    private void setUpExpireCheckbox(Dialog dialog) {
        LinearLayout expireByCheckbox = dialog.findViewById(R.id.expire_by_checkbox);
        TextView expireByEvent = dialog.findViewById(R.id.expire_by_org_selection_text);

        SendFileExpirationType type = viewModel.getOrganisation().getDto().getSendFileExpirationType();
        if (type == SendFileExpirationType.NONE) {
            expireByEvent.setVisibility(View.GONE);
            expireByCheckbox.setVisibility(View.VISIBLE);
            updateExpireCheckbox(dialog);
        } else {
            expireByEvent.setVisibility(View.VISIBLE);
            expireByCheckbox.setVisibility(View.GONE);
            expireByEvent.setText(String.format(SpacesApplication
                    .getQuantityString2(R.plurals.you_can_only_select_in_the_x_days_time_frame, type.getValue()), type.getValue()));
            expireByEvent.setTypeface(null, Typeface.ITALIC);
        }

        expireByCheckbox.setOnClickListener(v -> onExpireCheckboxClicked(dialog, v));
    }

    private void onExpireCheckboxClicked(Dialog dialog, View view) {
        toggleExpireCheckbox(dialog);
    }

    /**
     * Starts the load before observing, so the result reaches onContactsResult either from an
     * earlier value or when it arrives.
     */
    private void observeContacts() {
        viewModel.loadContacts();
        viewModel.getContactsLiveData()
                .observe(this, this::onContactsResult);
    }

    private void onContactsResult(StateResult result) {
        switch (result.getStatus()) {
            case SUCCESS:
                recipientsView.setContacts((List<ContactModel>) result.getData());
                break;
            case ERROR:
                // Errors are only logged, and the recipient field keeps whatever contacts it had.
                logService.e(TAG, result.getError().getMessage(), result.getError());
            default:
        }
    }

    private void observeOrganisation() {
        viewModel.getOrganisationLiveData()
                .observe(this, this::onOrganisationResult);
    }

    /**
     * A successful result with a null model is ignored; a non-null one re-applies the
     * organisation's send rules to the form.
     */
    private void onOrganisationResult(StateResult result) {
        switch (result.getStatus()) {
            case SUCCESS:
                OrganisationModel orgModel = (OrganisationModel) result.getData();
                if (orgModel != null) {
                    handleOrganisation(orgModel);
                    logService.d(TAG, "organisationModel is :" + orgModel.toString());
                }
                break;
            case ERROR:
                logService.e(TAG, result.getError().getMessage(), result.getError());
            default:
        }
    }

    /**
     * Any plan except a null one or "Lite" gets the organisation's password, verify-recipient and
     * expiration rules. Those two fall back to a fixed 7-day expiry, without the policy styling.
     */
    private void handleOrganisation(OrganisationModel orgModel) {
        OrganisationDTO organisationDto = orgModel.getDto();
        if (viewModel.getPlanName() != null && !viewModel.getPlanName().equals("Lite")) {
            applyPasswordPolicy(organisationDto);
            verifyRecipientIfNeeded();
            applyExpirationPolicy(organisationDto);
        } else {
            setExpireInDays(7);
        }
    }

    /**
     * Strips the completion view's own background and hint and makes it full width, so it fits
     * inside the wrapping recipients layout.
     */
    private void resetRecipientField() {
        recipientsView.vContactsCompletionView.setBackground(null);
        recipientsView.vContactsCompletionView.setHint("");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        recipientsView.vContactsCompletionView.setLayoutParams(params);
    }

    private void onCancelNoOp() {

    }

    private List<String> getSelectedEmails() {
        // Every time emails are collected, including from canSend(), the typed text is completed
        // once without a best guess.
        recipientsView.setCompletionEnabled(false);

        // A null selection gives an empty list, so canSend() simply reports false.
        List<ContactModel> selectedContacts = recipientsView.getSelectedContacts();
        List<String> emails = new ArrayList<>();
        if (selectedContacts != null) {
            for (ContactModel contact : selectedContacts) {
                emails.add(contact.getEmail());
            }
        }

        return emails;
    }

    /**
     * When the organisation forces identity checks, the option is marked required;
     * onVerifyRecipientToggled then ignores taps on it.
     */
    private void verifyRecipientIfNeeded() {
        if (viewModel.getOrganisation().getDto().isSendVerifyRecepient()) {
            verifyRecipientOption.setRequired();
        }
    }

    private void setOptionLabels() {
        verifyRecipientOption.setText(R.string.verify_recipient_identity);
        commentingOption.setText(R.string.allow_recipients_to_comment);
        preventDownloadOption.setText(R.string.prevent_file_downloads);
        downloadReceiptOption.setText(R.string.get_download_receipt);
    }

    /**
     * Link mode shares the link instead of sending it, so the verify option, the permission
     * options and the send button are all hidden.
     */
    private void hideLinkOptions() {
        verifyRecipientOption.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
    }

    /**
     * Checks the access code first; the recipient check runs only when the code passes.
     */
    private boolean canSend() {
        return isAccessCodeValid() && getSelectedEmails().size() > 0;
    }

    /**
     * Sends only when canSend() passes; otherwise it shows the access-code requirement feedback.
     * Form details and expiration are written into the send request before the upload check, so
     * both sending paths below send the same request.
     */
    public void send() {
        String accessCode = accessCodeEditText.getText().toString();
        if (canSend()) {
            // Under a complexity-only rule an empty code is allowed, so an open but empty
            // access-code section is closed before sending.
            if (viewModel.getAccessCodeOrgState() == SendFormViewModel.AccessCodeOrgState.ONLY_COMPLEXITY_REQUIRED) {
                if (StringUtil.isEmpty(accessCode) && accessCodeSectionVisible) {
                    toggleAccessCodeSection();
                }
            }
            viewModel.setRequestDetails(getSelectedEmails(), messageText.getText().toString(), nameText.getText().toString());

            // -1 means no expiration was ever chosen, so the organisation's default is applied and
            // shown first.
            if (viewModel.getExpirationTime() == -1) {
                refreshExpiration();
            }
            viewModel.getSendRequest().setExpiration(viewModel.getExpirationTime());

            databaseService.getPendingUploadPercent(spaceId).subscribe(new SimpleSubscriber() {
                public void onNext(Object percent) {
                    onUploadPercent((Double) percent);
                }

                public void onUploadPercent(Double percent) {
                    logService.d(TAG, "Upload percent: " + percent);
                    // Values below 1 mean some files are still uploading.
                    if (percent < 1) {
                        // Uploads still running: send once they have finished
                        UploadService uploader = UploadService.getInstance();
                        if (uploader != null) {
                            // This listener outlives the activity, which finishes right after
                            // registering it. Its outcome therefore goes out as EventBus
                            // notifications, not through the activity result.
                            uploader.addSpaceUploadsListener(new UploadService.SpaceUploadsListener() {
                                @Override
                                public String getSpaceId() {
                                    return spaceId;
                                }

                                @Override
                                public void onFilesUploadedSuccessfully() {
                                    logService.d(TAG, "[onFilesUploadedSuccessfully] " + spaceId);
                                    spaceResource.getApiResource().sendSpace(spaceId, viewModel.getSendRequest())
                                            .compose(RxTransformers.scheduleBgUi())
                                            .subscribe(new SimpleSubscriber() {
                                                public void onNext(Object o) {
                                                    onSendSuccess((Void) o);
                                                }

                                                public void onSendSuccess(Void response) {
                                                    logService.d(TAG, "[sendSpace] space: " + spaceId);
                                                    NotificationEvent notification = new NotificationEvent(getString(R.string.send_success), NotificationType.SUCCESS);
                                                    notification.addPromptAction(getString(R.string.view), this::openSpace);
                                                    eventBus.post(notification);
                                                }

                                                private void openSpace(View view) {
                                                    HtIntent.openSpaceDetail(getActivityContext(), "", getSpaceId(), SpaceSummaryV2Model.SpaceQueryType.SENT);
                                                }

                                                public void onError(Throwable e) {
                                                    logService.e(TAG, e.getMessage(), e);
                                                    eventBus.post(new NotificationEvent(getString(R.string.send_error_generic), NotificationType.ERROR));
                                                }
                                            });
                                }

                                @Override
                                public void onFilesUploadError() {
                                    logService.e(TAG, "[onFilesUploadError] " + spaceId);
                                    eventBus.post(new NotificationEvent(getString(R.string.send_error_uploads_failed), NotificationType.ERROR));
                                }
                            });
                            // Finishes right away with an intent carrying the pending space id,
                            // rather than waiting for the deferred send.
                            setResult(Activity.RESULT_OK, buildResultIntent());
                            SendFormActivityNew.this.finish();
                        } else {
                            logService.e(TAG, "Error getting UploadService instance.");
                            // No upload service means nobody would send once uploads finish, so
                            // the user gets the generic error and the form stays open.
                            eventBus.post(new NotificationEvent(getString(R.string.send_error_generic), NotificationType.ERROR));
                        }
                    } else {
                        logService.d(TAG, "All files are uploaded and ready for send.");

                        // Everything is uploaded, so the send happens now and the activity
                        // finishes only on success. On failure the error is logged and the form
                        // stays open for another try.
                        spaceResource.getApiResource().sendSpace(spaceId, viewModel.getSendRequest())
                                .compose(RxTransformers.scheduleBgUi())
                                .subscribe(new SimpleSubscriber() {
                                    public void onNext(Object o) {
                                        onSendSuccess((Void) o);
                                    }

                                    public void onSendSuccess(Void response) {
                                        logService.d(TAG, "[sendSpace] space: " + spaceId);
                                        setResult(Activity.RESULT_OK, SendFormActivityNew.this.getResultIntent());
                                        SendFormActivityNew.this.finish();
                                    }

                                    public void onError(Throwable e) {
                                        logService.e(TAG, e.getMessage(), e);
                                    }
                                });
                    }
                }
            });
        } else {
            passwordRequirement.validate(accessCode, false);
        }
    }

    public MaterialDialog getMaterialDialog() {
        return materialDialog;
    }

    public void setMaterialDialog(MaterialDialog materialDialog) {
        this.materialDialog = materialDialog;
    }

    /**
     * Stores the dialog so the "go back" handler can dismiss it through getMaterialDialog().
     */
    public void showUpgradeDialog() {
        setMaterialDialog(new MaterialDialog.Builder(this.getActivityContext())
                .title(R.string.time_to_go_pro)
                .content(R.string.this_control_is_only_available_with_a_pro_plan_please_upgrade)
                .negativeText(R.string.ok_go_back)
                .onNegative(this::onUpgradeLater)
                .positiveText(R.string.upgrade)
                .onPositive(this::onUpgradeClicked)
                .dismissListener((DialogInterface.OnDismissListener) this::onUpgradeDismissed)
                .show());
    }

    private void onUpgradeLater(MaterialDialog dialog, DialogAction which) {
        getMaterialDialog().dismiss();
    }

    /**
     * The forward URL request is bound to the activity's lifetime, so a reply arriving after
     * destruction opens nothing.
     */
    private void onUpgradeClicked(MaterialDialog dialog, DialogAction which) {
        spacesWebResource.fetchSecureForwardUrl(SpacesApplication.getEnvironment().getUpgradePath())
                .compose(RxLifecycle.untilDestroy(getActivityContext()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object nextStep) {
                        openUpgrade((String) nextStep);
                    }

                    public void openUpgrade(String nextStep) {
                        IntentUtil.openUrl(getActivityContext(), nextStep);
                    }
                });
    }

    private void onUpgradeDismissed(DialogInterface dialogInterface) {
        setMaterialDialog(materialDialog);
    }

    /**
     * Only a form send, where files would go unsent, asks for confirmation; every other send type
     * cancels at once with RESULT_CANCELED.
     */
    public void confirmCancel() {
        if (sendType == HtIntent.SendType.FORM_SEND) {
            new MaterialDialog.Builder(getHostActivity())
                    .title(getString(R.string.are_you_sure_you_want_to_cancel))
                    .content(getString(R.string.your_files_will_not_be_sent_if_you_cancel))
                    .positiveText(getString(R.string.yes_cancel))
                    .negativeText(getString(R.string.no))
                    .onPositive(this::onCancelConfirmed)
                    .onNegative(this::onCancelDeclined)
                    .show();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void onCancelConfirmed(MaterialDialog dialog, DialogAction which) {
        logService.d(TAG, "Close send form positive Click");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Declining only logs; the dialog closes and the form stays as it was.
     */
    private void onCancelDeclined(MaterialDialog dialog, DialogAction which) {
        logService.d(TAG, "Close send form negative Click");
    }

    void goBack() {
        confirmCancel();
    }

    void focusRecipients() {
        recipientsView.requestFocus();
    }

    void focusMessage() {
        messageText.requestFocus();
    }

    void focusName() {
        nameText.requestFocus();
    }

    /**
     * Runs on each edit. It validates live, stores the code in the send request, repaints the
     * check and send button, and marks the link as needing an update when the code differs from
     * the link's initial one. The copy button colour follows the code's validity.
     */
    void onAccessCodeChanged(Editable accessCode) {
        String accessCodeStr = accessCode.toString();
        logService.d(TAG, "Access code changed", null);
        passwordRequirement.validate(accessCodeStr, true);

        viewModel.getSendRequest().setAccessCode(accessCodeStr);
        updatePasswordProtectedState(isAccessCodeValid() && viewModel.getSendRequest().getAccessCode().length() > 0);
        updateSendButtonColor(canSend());
        if (!StringUtil.isEmpty(initialAccessCode)) {
            if (!initialAccessCode.equals(accessCodeStr)) {
                showUpdateLinkText();
            }
        }
        updateCopyLinkColor();
    }

    /**
     * When passwords aren't allowed, only the Lite plan gets the upgrade prompt; other plans see
     * no response.
     */
    public void onPasswordProtectToggled() {
        if (viewModel.isPasswordAllowed()) {
            toggleAccessCodeSection();
        } else if (viewModel.getPlanName().equals("Lite")) {
            showUpgradeDialog();
        }
    }

    /**
     * Opens a fresh date dialog each time and points datePicker/calendarView at its views before
     * either setup path reads them. Where expiration isn't supported, only Lite plans are prompted
     * to upgrade.
     */
    public void onExpireClicked() {
        if (viewModel.supportsExpiration()) {
            Dialog date = new Dialog(SendFormActivityNew.this);
            date.setContentView(R.layout.send_form_date_picker_layout);
            date.show();

            datePicker = date.findViewById(R.id.date_picker);
            calendarView = date.findViewById(R.id.calender_view);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setUpDatePicker(date);
            } else {
                setUpCalendarView(date);
            }

            bindDialogButtons(date);
            setUpExpireCheckbox(date);

        } else if (viewModel.isLitePlan()) {
            showUpgradeDialog();
        }
    }

    /**
     * The current state comes from the button label, compared without case: "show" reveals the
     * text and relabels to "hide", anything else masks it again. The cursor is then moved to the
     * end of the text.
     */
    public void togglePasswordVisibility() {
        String show = getString(R.string.show);
        String hide = getString(R.string.hide);
        if (showHideButton.getText().toString().equalsIgnoreCase(show)) {
            accessCodeEditText.setTransformationMethod(null);
            showHideButton.setText(hide);
        } else {
            accessCodeEditText.setTransformationMethod(new PasswordTransformationMethod());
            showHideButton.setText(show);
        }
        accessCodeEditText.setSelection(accessCodeEditText.getText().length());
    }

    /**
     * Ignored when the organisation forces verification. updateSelection gets the value before the
     * flip, and the request flag is then inverted; the other option toggles follow the same order.
     */
    public void onVerifyRecipientToggled() {
        if (!viewModel.getOrganisation().getDto().isSendVerifyRecepient()) {
            verifyRecipientOption.updateSelection(viewModel.getSendRequest().isVerifyRecipientRequested());
            viewModel.getSendRequest().setVerifyRecipientRequested(!viewModel.getSendRequest().isVerifyRecipientRequested());
        }
    }

    public void onCommentingToggled() {
        commentingOption.updateSelection(viewModel.getSendRequest().isCommentingAllowed());
        viewModel.getSendRequest().setCommentingAllowedRequested(!viewModel.getSendRequest().isCommentingAllowed());
        showUpdateLinkText();
    }

    /**
     * After the flip, preventing downloads greys the receipt option out, and allowing them again
     * restores its previous state. Either change marks the link as needing an update.
     */
    public void onPreventDownloadToggled() {
        preventDownloadOption.updateSelection(viewModel.getSendRequest().isDownloadingPrevented());
        viewModel.getSendRequest().setPreventFileDownloadRequested(!viewModel.getSendRequest().isDownloadingPrevented());
        if (viewModel.getSendRequest().isDownloadingPrevented()) {
            downloadReceiptOption.setNeutralState();
        } else {
            downloadReceiptOption.setPermission(viewModel.getSendRequest().isDownloadReceiptRequested());
        }
        showUpdateLinkText();
    }

    /**
     * While downloads are prevented the receipt flag can't change, but the link is still marked as
     * needing an update.
     */
    public void onDownloadReceiptToggled() {
        if (!viewModel.getSendRequest().isDownloadingPrevented()) {
            downloadReceiptOption.updateSelection(viewModel.getSendRequest().isDownloadReceiptRequested());
            viewModel.getSendRequest().setDownloadReceiptRequested(!viewModel.getSendRequest().isDownloadReceiptRequested());
        }
        showUpdateLinkText();
    }

    /**
     * The button label sets the mode. The copy label copies the URL; the update label set by
     * showUpdateLinkText pushes the options when the access code is valid, and otherwise shows
     * what the code lacks. The update result comes back through onLinkStateChanged.
     */
    public void onCopyLinkClicked() {
        if (viewModel.isSameIgnoreCase(getString(R.string.copy_link), copyLinkButton.button.getText().toString())) {
            ClipboardUtil.copyText(getActivityContext(), linkUrl);
            snackBarHelper.notifyUser(new NotificationEvent(getString(R.string.link_copied_to_clipboard), NotificationType.SUCCESS));
        } else {
            if (isAccessCodeValid()) {
                viewModel.updateSendOptions(spaceId);
            } else {
                String accessCode = accessCodeEditText.getText().toString();
                passwordRequirement.validate(accessCode, false);
            }
        }
    }

    /**
     * An empty never-expire image means a date was picked or the box was unticked, so the picked
     * date is used. A ticked box leaves never-expire as the view model holds it. The link is
     * marked for update only when the applied time differs from the selected one.
     */
    private void applyExpireSelection(Dialog calendarDialog) {
        ImageView neverExpireCheckBox = calendarDialog.findViewById(R.id.expire_by_checkbox_image_view);
        if (neverExpireCheckBox.getDrawable() == null) {
            viewModel.setNeverExpire(false);
            viewModel.setExpirationDate(pickedYear, pickedMonth, pickedDay);
        }
        viewModel.applyExpiration();

        applyExpiration(viewModel.getExpirationTime());
        updateExpireStyle();

        if (viewModel.getExpirationTime() != viewModel.getSelectedExpiration()) {
            showUpdateLinkText();
        }
    }

    /**
     * Card and toggle backgrounds come from the view model for the given state; the green check
     * shows only when the code is valid and non-empty.
     */
    private void updatePasswordProtectedState(boolean isPasswordProtected) {
        checkLayout.setBackground(getActivityContext().getDrawable(viewModel.getToggleBackground(isPasswordProtected)));
        checkImage.setBackground(getActivityContext().getDrawable(viewModel.getCardBackground(isPasswordProtected)));

        if (isPasswordProtected) {
            checkImage.setImageDrawable(getActivityContext().getDrawable(R.drawable.icon_green_check));
        } else {
            checkImage.setImageDrawable(null);
        }
        checkImage.bringToFront();
    }

    private void updateCopyLinkColor() {
        copyLinkButton.button.setBackgroundColor(getActivityContext().getColor(viewModel.getToggleTextColor(isAccessCodeValid())));
    }

    private void updateExpireStyle() {
        expireLayout.setBackground(getActivityContext().getDrawable(viewModel.getExpirationBackground()));
        expireIcon.setBackground(getActivityContext().getDrawable(viewModel.getExpirationIcon()));
        expireIcon.setImageDrawable(null);
        expireIcon.bringToFront();
        expireText.setTextColor(getColor(viewModel.getExpirationTextColor()));
    }

    private void updateExpireCheckbox(Dialog calendarDialog) {
        ImageView neverExpireCheckbox = calendarDialog.findViewById(R.id.expire_by_checkbox_image_view);
        neverExpireCheckbox.setBackground(getActivityContext().getDrawable(viewModel.getNeverExpireBackground()));

        if (viewModel.isNeverExpire()) {
            neverExpireCheckbox.setImageDrawable(getActivityContext().getDrawable(R.drawable.icon_check_white_sm));
        } else {
            neverExpireCheckbox.setImageDrawable(null);
        }
    }

    /**
     * Flips the view model flag first so the repaint reads the new value.
     */
    private void toggleExpireCheckbox(Dialog calendarDialog) {
        viewModel.setNeverExpire(!viewModel.isNeverExpire());
        updateExpireCheckbox(calendarDialog);
    }

    /**
     * The argument is the full canSend() result, not just contact selection, since every caller
     * passes that.
     */
    private void updateSendButtonColor(boolean isContactSelected) {
        sendButton.button.setBackgroundColor(getColor(viewModel.getToggleTextColor(isContactSelected)));
    }

    /**
     * Upload progress for any space is handed to the view model along with this form's space id.
     */
    @Subscribe
    public void onEvent(final UploadStatusEvent event) {
        viewModel.onUploadStatus(event, spaceId);
    }

    private Intent buildResultIntent() {
        Intent intent = new Intent();
        HtIntent.withPendingSendSpaceId(intent, spaceId);
        return intent;
    }

    private void showUpdateLinkText() {
        copyLinkButton.setText(getString(R.string.update_link));
    }

    @Subscribe
    public void onEvent(OrganizationPolicyUpdatedEvent organizationPolicyUpdatedEvent) {
        logService.d(TAG, "[onEvent] organisationPolicyUpdatedEvent: ");
        // A policy change makes the view model restore its organisation; the form's rules are
        // re-applied only if an updated organisation reaches onOrganisationResult.
        if (organizationPolicyUpdatedEvent != null) {
            viewModel.restoreOrganisation();
        }
    }

    /**
     * ------------------------------------------------- inner
     * classes-----------------------------------------------------
     */
    public class ViewController extends WilsonViewController {
    }

    public class Scope extends ViewScope {
    }
}
