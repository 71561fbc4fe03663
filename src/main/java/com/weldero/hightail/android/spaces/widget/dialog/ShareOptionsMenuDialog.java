/*
 * Bottom-anchored, full-width menu for choosing a sharing permission, with one selectable row for
 * each ShareOption; the remove-access row is hidden unless requested. The constructor stores the
 * current option and the flag, then initViews maps each option to its row, sets the remove row's
 * visibility, binds touch handlers and marks the current row as selected. Pressing any row emits
 * that option on the subject returned by getOptionSelections and dismisses the dialog. ShareOption
 * also converts between menu options, label string resources and Role values.
 */
package com.weldero.hightail.android.spaces.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.widget.HtSelectableRowView_;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ShareOptionsMenuDialog extends Dialog {
    public enum ShareOption {
        CAN_EDIT, CAN_COMMENT_AND_DOWNLOAD, CAN_COMMENT_ONLY, REMOVE_ACCESS;

        public int getLabelResId() {
            // CAN_EDIT keeps this starting value, and every other constant overrides it; for
            // example, REMOVE_ACCESS gives remove_access_to_this_space.
            int resId = R.string.can_edit;

            switch (this) {
                case CAN_EDIT:
                    break;
                case CAN_COMMENT_AND_DOWNLOAD:
                    resId = R.string.can_comment_and_download;
                    break;
                case CAN_COMMENT_ONLY:
                    resId = R.string.can_comment_only;
                    break;
                case REMOVE_ACCESS:
                    resId = R.string.remove_access_to_this_space;
                    break;
            }

            return resId;
        }

        public Role getRole() {
            // REMOVE_ACCESS matches no case, so it returns this default, ROLE_SPACE_EDIT.
            Role role = Role.ROLE_SPACE_EDIT;

            switch (this) {
                case CAN_EDIT:
                    role = Role.ROLE_SPACE_EDIT;
                    break;
                case CAN_COMMENT_AND_DOWNLOAD:
                    role = Role.ROLE_SPACE_COLLABORATE;
                    break;
                case CAN_COMMENT_ONLY:
                    role = Role.ROLE_SPACE_COMMENT_ONLY;
                    break;
            }

            return role;
        }

        public static ShareOption fromRole(Role role) {
            // Any role without a case below falls back to CAN_COMMENT_ONLY, and a null role throws
            // NullPointerException at the switch.
            ShareOption option = ShareOption.CAN_COMMENT_ONLY;

            switch (role) {
                case ROLE_SPACE_EDIT:
                    option = ShareOption.CAN_EDIT;
                    break;
                case ROLE_SPACE_COLLABORATE:
                    option = ShareOption.CAN_COMMENT_AND_DOWNLOAD;
                    break;
                case ROLE_SPACE_COMMENT_ONLY:
                    option = ShareOption.CAN_COMMENT_ONLY;
                    break;
            }

            return option;
        }
    }


    private ShareOption currentOption;
    private boolean showRemoveAccess = false;

    /**
     * initViews fills this with all four options, so every ShareOption has a row, including
     * REMOVE_ACCESS when its row is hidden.
     */
    private Map<ShareOption, HtSelectableRowView_> optionRows;
    private HtSelectableRowView_ canEditRow;
    private HtSelectableRowView_ canCommentAndDownloadRow;
    private HtSelectableRowView_ canCommentOnlyRow;
    private HtSelectableRowView_ removeAccessRow;

    /**
     * A PublishSubject delivers only to current subscribers, so callers must subscribe through
     * getOptionSelections before a row is pressed or the selection is lost.
     */
    private final PublishSubject<ShareOption> optionSubject = PublishSubject.create();


    public ShareOptionsMenuDialog(Context context, ShareOption currentOption, boolean showRemoveAccess) {
        super(context);
        this.currentOption = currentOption;
        this.showRemoveAccess = showRemoveAccess;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initViews relies on findViewById finding rows in this layout, so it has to stay after
        // setContentView.
        setContentView(R.layout.dialog_share_options_menu);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        initViews();
    }

    public Observable<ShareOption> getOptionSelections() {
        return optionSubject;
    }

    private void initViews() {
        optionRows = new HashMap<ShareOption, HtSelectableRowView_>();

        canEditRow = (HtSelectableRowView_) findViewById(R.id.vCanEditOption);
        optionRows.put(ShareOption.CAN_EDIT, canEditRow);

        canCommentAndDownloadRow = (HtSelectableRowView_) findViewById(R.id.vCanCommentAndDownloadOption);
        optionRows.put(ShareOption.CAN_COMMENT_AND_DOWNLOAD, canCommentAndDownloadRow);

        canCommentOnlyRow = (HtSelectableRowView_) findViewById(R.id.vCanCommentOnlyOption);
        optionRows.put(ShareOption.CAN_COMMENT_ONLY, canCommentOnlyRow);

        removeAccessRow = (HtSelectableRowView_) findViewById(R.id.vRemoveAccessOption);
        optionRows.put(ShareOption.REMOVE_ACCESS, removeAccessRow);
        // The remove row is still mapped and wired when hidden; showRemoveAccess changes only its
        // visibility.
        ViewUtil.setVisible(removeAccessRow, showRemoveAccess);

        bindTouchHandlers();
        selectCurrentOption();
    }

    private void selectCurrentOption() {
        // currentOption must not be null: HashMap.get returns null for it here, and setSelected
        // would then throw.
        optionRows.get(currentOption).setSelected(true);
    }

    private void bindTouchHandlers() {
       // Each handler captures its own final option, so pressing the comment-only row emits
       // CAN_COMMENT_ONLY.
       for (final ShareOption option : optionRows.keySet()) {
           optionRows.get(option).touchProxy.setOnInterceptTouchEventHandler(new TouchInterceptor() {
               @Override
               public boolean handleTouch(MotionEvent evt) {
                   // The handler acts on the first touch of a press, ACTION_DOWN, without waiting
                   // for release, and it emits the option before dismissing the dialog.
                   if (evt.getAction() ==  MotionEvent.ACTION_DOWN)  {
                       optionSubject.onNext(option);
                       ShareOptionsMenuDialog.this.dismiss();
                   }
                   return false;
               }
           });
       }
    }

}
