/*
 * Shows a fading overlay of card actions (copy link, share, delete, remove, unfollow, approve)
 * whose look is driven by an ActionsOverlayStateMachine. The constructor injects the LogService,
 * creates a Handler and builds the machine from initialState. bindViews must then run on the
 * inflated layout: it finds the child views, wires clicks to machine calls and enters the first
 * state. The machine's listener callbacks adjust the views: showing and hiding run alpha fades
 * whose end calls done() to advance the machine, confirm states swap the action grid for the
 * confirmation dialog, and copying shows a timed "copied" label before done().
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.ActionsOverlayStateMachine;

import javax.inject.Inject;

/**
 * Subclasses reach the machine through getStateMachine and can attach more callbacks through
 * addListener.
 */
public abstract class CardActionsOverlay extends RelativeLayout implements IDisposable {
    private static final String TAG = "CardActionsOverlay";
    /**
     * Set to this view in bindViews and null before it, so fades and state callbacks need
     * bindViews to have run.
     */
    public View mainLayout;
    public CardOverlayActionView renameAction;
    public CardOverlayActionView downloadAction;
    public CardOverlayActionView copyLinkAction;
    public CardOverlayActionView shareLinkAction;
    public CardOverlayActionView deleteAction;
    public CardOverlayActionView removeAction;
    public CardOverlayActionView unfollowAction;

    public CardOverlayActionView approveFileAction;

    public RelativeLayout confirmationDialog;
    public ViewGroup actionsOverlay;
    public ImageView closeOverlayButton;
    public ViewGroup closeOverlayTouchArea;
    public Button confirmButton;
    /**
     * Filled by SpacesApplication.inject during init, before any click can log through it.
     */
    @Inject
    public LogService logService;
    /**
     * The fade that is running, kept so the next fade can cancel it before it starts its own.
     */
    private Animator currentAnimator;
    private ActionsOverlayStateMachine stateMachine;
    private Handler handler;
    /**
     * Starting state for the machine, read only when setUpStateMachine builds it.
     */
    private ActionsOverlayStateMachine.State initialState = ActionsOverlayStateMachine.State.HIDDEN;
    /**
     * Length in milliseconds of both fadeIn and fadeOut.
     */
    private int animDuration = 200;
    /**
     * Milliseconds the "copied" label stays before hideRunnable calls done().
     */
    private int copiedDelay = 800;
    // Advances the state machine once the "copied" feedback has been shown.
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            stateMachine.done();
        }
    };

    /**
     * With no AttributeSet, init skips readStateAttributes and the machine starts in HIDDEN.
     */
    public CardActionsOverlay(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Injection comes first so logService is set before any listener can use it.
        SpacesApplication.inject(this);
        // A Handler made this way is bound to the constructing thread's Looper; hideRunnable is
        // posted to it in onCopying and removed from it in onHidden.
        handler = new Handler();
        if (attrs != null) {
            readStateAttributes(getContext(), attrs);
        }
        // The machine is built last so it uses the initialState the attributes may have set.
        setUpStateMachine();
    }

    /**
     * Reads index 0 of StateAttributes as text: "HIDDEN" or "SHOWN" set initialState, while any
     * other value or a missing attribute leaves it unchanged.
     */
    private void readStateAttributes(Context context, AttributeSet attrs) {
        TypedArray stateAttrs = context.obtainStyledAttributes(attrs, R.styleable.StateAttributes, 0, 0);
        String initialStateStr = stateAttrs.getString(0);
        if (initialStateStr != null) {
            switch (initialStateStr) {
                case "HIDDEN":
                    initialState = ActionsOverlayStateMachine.State.HIDDEN;
                    break;
                case "SHOWN":
                    initialState = ActionsOverlayStateMachine.State.SHOWN;
                    break;
            }
        }

        // recycle hands the TypedArray back to the framework, so it must not be read after this.
        stateAttrs.recycle();
    }

    protected ActionsOverlayStateMachine getStateMachine() {
        return stateMachine;
    }

    /**
     * Maps each machine state to view changes; onSharing and onApproving call done() at once, so
     * those states pass straight through.
     */
    protected void setUpStateMachine() {
        stateMachine = new ActionsOverlayStateMachine(initialState);
        stateMachine.addListener(new ActionsOverlayStateMachine.Listener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onHiding() {
                // post queues the fade on this view's message queue, so it starts after the
                // current callback returns instead of inside the transition.
                CardActionsOverlay.this.post(new Runnable() {
                    @Override
                    public void run() {
                        fadeOut(animDuration);
                    }
                });
            }


            @Override
            public void onHidden() {
                // Drops a pending hideRunnable so a "copied" timer begun before hiding cannot call
                // done() once the overlay is already hidden.
                handler.removeCallbacks(hideRunnable);
                // Resets the hidden look: transparent, not clickable, invisible, with every action
                // re-enabled and the copy-link label restored, so the next show starts fresh.
                getMainLayout().setAlpha(0);
                getMainLayout().setClickable(false);
                getMainLayout().setVisibility(INVISIBLE);
                setUpActions();
                // Closes the dialog and brings back the action grid, undoing any confirm state.
                getConfirmationDialog().setVisibility(GONE);
                getActionsOverlay().setVisibility(VISIBLE);
            }

            @Override
            public void onShowing() {
                // Made clickable before the fade begins so touches are caught during the
                // animation.
                getMainLayout().setClickable(true);
                CardActionsOverlay.this.post(new Runnable() {
                    @Override
                    public void run() {
                        fadeIn(animDuration);
                    }
                });
            }

            @Override
            public void onShown() {
                // Sets the end values directly so entering SHOWN without a fade, such as from
                // initialState, still looks fully shown.
                getMainLayout().setAlpha(1);
                getMainLayout().setClickable(true);
                getMainLayout().setVisibility(VISIBLE);
            }


            // Only shows the dialog; the action grid and button label stay as they were.
            @Override
            public void onDeleting() {
                getConfirmationDialog().setVisibility(View.VISIBLE);
            }

            @Override
            public void onConfirmDelete() {
                getActionsOverlay().setVisibility(GONE);
                getConfirmationDialog().setVisibility(View.VISIBLE);
                getConfirmButton().setText(R.string.delete);
            }


            @Override
            public void onRemoving() {
                getConfirmationDialog().setVisibility(View.VISIBLE);
            }

            @Override
            public void onConfirmRemove() {
                getActionsOverlay().setVisibility(GONE);
                getConfirmationDialog().setVisibility(View.VISIBLE);
                getConfirmButton().setText(R.string.remove_from_collection);
            }


            @Override
            public void onUnfollowing() {
                getConfirmationDialog().setVisibility(View.VISIBLE);
            }

            @Override
            public void onConfirmUnfollow() {
                getActionsOverlay().setVisibility(GONE);
                getConfirmationDialog().setVisibility(View.VISIBLE);
                getConfirmButton().setText(R.string.unfollow);
            }


            @Override
            public void onCopying() {
                // While the copy feedback shows, share, delete, unfollow and approve are disabled;
                // remove stays enabled.
                disableView(getShareLinkAction());
                disableView(getDeleteAction());
                disableView(getUnfollowAction());
                disableView(getApproveFileAction());

                // The copy-link tile switches to the success icon, text and color, then
                // hideRunnable runs after copiedDelay; with 800 the label shows for 0.8 s before
                // done().
                int successColor = getResources().getColor(R.color.success_color);
                getCopyLinkAction().setImageResource(R.drawable.icon_copied_link);
                getCopyLinkAction().setText(R.string.copied);
                getCopyLinkAction().setTextColor(successColor);
                handler.postDelayed(hideRunnable, copiedDelay);
            }


            @Override
            public void onSharing() {
                // Disables copy link, delete and unfollow, then calls done() at once, so this
                // state lasts only for the callback.
                disableView(getCopyLinkAction());
                disableView(getDeleteAction());
                disableView(getUnfollowAction());
                stateMachine.done();
            }


            @Override
            public void onApproving() {
                stateMachine.done();
            }
        });
    }

    /**
     * Must run after the layout is inflated into this view, since children are found by id; every
     * getter below returns null before this.
     */
    public void bindViews() {
        mainLayout = this;
        renameAction = (CardOverlayActionView) findViewById(R.id.vRenameAction);
        downloadAction = (CardOverlayActionView) findViewById(R.id.vDownloadAction);
        copyLinkAction = (CardOverlayActionView) findViewById(R.id.vCopyLinkAction);
        shareLinkAction = (CardOverlayActionView) findViewById(R.id.vShareLinkAction);
        deleteAction = (CardOverlayActionView) findViewById(R.id.vDeleteAction);

        removeAction = (CardOverlayActionView) findViewById(R.id.vRemoveAction);
        unfollowAction = (CardOverlayActionView) findViewById(R.id.vUnfollowAction);

        approveFileAction = (CardOverlayActionView) findViewById(R.id.vApproveFileAction);

        confirmationDialog = (RelativeLayout) findViewById(R.id.vConfirmationDialog);
        actionsOverlay = (ViewGroup) findViewById(R.id.vActionsOverlay);
        closeOverlayButton = (ImageView) findViewById(R.id.vCloseOverlayButton);
        closeOverlayTouchArea = (ViewGroup) findViewById(R.id.vCloseOverlayTouchArea);
        confirmButton = (Button) findViewById(R.id.vConfirmActionButton);

        // setUpActions uses the action views found above, so it must come after the lookups.
        setUpActions();

        // The close area leads to hide(); renameAction and downloadAction get no listener here.
        getCloseOverlayTouchArea().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logService.d(TAG, "[onClick:CloseOverlayButton]");
                hide();
            }
        });

        // Action clicks go through CardOverlayActionView's listener list, not setOnClickListener,
        // so a tile can hold more than one listener.
        getCopyLinkAction().addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateMachine.copyLink();
            }
        });

        getShareLinkAction().addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateMachine.shareLink();
            }
        });

        getDeleteAction().addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateMachine.delete();
            }
        });

        getRemoveAction().addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateMachine.remove();
            }
        });

        getUnfollowAction().addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateMachine.unfollow();
            }
        });

        // One confirm button serves all three confirm states and repeats the call that matches the
        // state, so in CONFIRM_REMOVE a tap calls remove() again; in any other state the tap does
        // nothing.
        getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionsOverlayStateMachine.State state = stateMachine.getState();
                switch (state) {
                    case CONFIRM_DELETE:
                        stateMachine.delete();
                        break;

                    case CONFIRM_REMOVE:
                        stateMachine.remove();
                        break;

                    case CONFIRM_UNFOLLOW:
                        stateMachine.unfollow();
                        break;
                }
            }
        });

        getApproveFileAction().addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateMachine.approve();
            }
        });

        // Entered only after every view and listener exists, because the state callbacks touch
        // these views.
        getStateMachine().enterState();
    }

    protected void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    /**
     * Disabled views are faded to a quarter of full opacity; enableView restores 1.
     */
    protected void disableView(View view) {
        view.setEnabled(false);
        view.setAlpha(0.25f);
    }

    /**
     * Enables all six listed actions and resets the copy-link tile to icon_link, copy_link and the
     * primary text color, undoing onCopying.
     */
    protected void setUpActions() {
        enableView(getCopyLinkAction());
        enableView(getShareLinkAction());
        enableView(getDeleteAction());
        enableView(getRemoveAction());
        enableView(getUnfollowAction());
        enableView(getApproveFileAction());

        int primaryTextColor = getResources().getColor(R.color.primary_text_color);
        getCopyLinkAction().setImageResource(R.drawable.icon_link);
        getCopyLinkAction().setText(R.string.copy_link);
        getCopyLinkAction().setTextColor(primaryTextColor);
    }

    /**
     * Read only by setUpStateMachine, which the constructor already ran, so a later call has no
     * effect until setUpStateMachine runs again.
     */
    protected void setInitialState(ActionsOverlayStateMachine.State state) {
        initialState = state;
    }

    /**
     * These four only forward to the machine; the view changes arrive through the listener
     * callbacks.
     */
    public void load() {
        stateMachine.load();
    }

    public void show() {
        stateMachine.show();
    }

    public void hide() {
        stateMachine.hide();
    }

    public void done() {
        stateMachine.done();
    }

    /**
     * Cancels any running fade, then animates alpha from 0 to 1 with a decelerating curve over
     * animationDuration ms; the view turns visible when it starts and done() is called when it
     * ends.
     */
    private void fadeIn(int animationDuration) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(getMainLayout(), "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(opacityAnimator);
        animatorSet.setDuration(animationDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                getMainLayout().setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                stateMachine.done();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
        // Stored after start so the next fade can cancel this one.
        currentAnimator = animatorSet;
    }

    /**
     * Mirror of fadeIn: alpha 1 to 0 with an accelerating curve; at the end the view turns
     * invisible and done() is called.
     */
    private void fadeOut(int animationDuration) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(getMainLayout(), "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(opacityAnimator);
        animatorSet.setDuration(animationDuration);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                getMainLayout().setVisibility(INVISIBLE);
                stateMachine.done();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
        currentAnimator = animatorSet;
    }


    /**
     * The added listener sits on the same machine next to the one built in setUpStateMachine.
     */
    public void addListener(ActionsOverlayStateMachine.Listener listener) {
        getStateMachine().addListener(listener);
    }

    /**
     * Returns this view once bindViews has run, null before.
     */
    public View getMainLayout() {
        return mainLayout;
    }

    public CardOverlayActionView getRenameAction() {
        return renameAction;
    }

    public CardOverlayActionView getDownloadAction() {
        return downloadAction;
    }

    public CardOverlayActionView getCopyLinkAction() {
        return copyLinkAction;
    }

    public CardOverlayActionView getShareLinkAction() {
        return shareLinkAction;
    }

    public CardOverlayActionView getDeleteAction() {
        return deleteAction;
    }

    public CardOverlayActionView getRemoveAction() {
        return removeAction;
    }

    public CardOverlayActionView getUnfollowAction() {
        return unfollowAction;
    }

    public CardOverlayActionView getApproveFileAction() {
        return approveFileAction;
    }

    public RelativeLayout getConfirmationDialog() {
        return confirmationDialog;
    }

    public ViewGroup getActionsOverlay() {
        return actionsOverlay;
    }

    public ViewGroup getCloseOverlayTouchArea() {
        return closeOverlayTouchArea;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
