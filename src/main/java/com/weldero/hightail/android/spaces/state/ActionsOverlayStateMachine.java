/*
 * Drives a file-actions overlay through show, hide and per-item actions by wrapping a stateless4j
 * machine whose states are State and whose triggers are the private OverlayAction values. Callers
 * fire triggers only through the public methods load() to approve(). Each of the fourteen states
 * has an entry action that tells every registered Listener about that state. Every state either
 * permits or ignores each of the ten triggers, so a trigger fired in the wrong state is dropped
 * and no error is raised. A typical run is load, done, done to reach SHOWN, then one action, then
 * done until HIDDEN.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

import java.util.HashMap;
import java.util.Map;

public class ActionsOverlayStateMachine {
    private static final String TAG = "ActionsOverlayStateMachine";

    /**
     * Every one of these fourteen states is given an entry action in stateActions and a full
     * configuration in initialize, so adding a state means adding both.
     */
    public enum State {
        LOADING,
        SHOWING,
        SHOWN,
        HIDING,
        HIDDEN,
        COPYING,
        SHARING,
        CONFIRM_DELETE,
        DELETING,
        CONFIRM_UNFOLLOW,
        UNFOLLOWING,
        APPROVING,
        CONFIRM_REMOVE,
        REMOVING
    }

    /**
     * Kept private so the machine can only be driven through the public trigger methods below.
     */
    private enum OverlayAction {
        LOAD,
        DONE,
        SHOW,
        HIDE,
        COPY_LINK,
        SHARE_LINK,
        DELETE,
        UNFOLLOW,
        APPROVE,
        REMOVE
    }

    private StateMachine<State, OverlayAction> stateMachine;
    /**
     * Holds one entry action per State. enterState reads from it, and initialize passes each entry
     * to onEntry, so a state with no entry here would get a null action.
     */
    private Map<State, com.github.oxo42.stateless4j.delegates.Action> stateActions;
    /**
     * Set only in initialize and never updated by transitions; the live state comes from
     * stateMachine.getState().
     */
    private State state = State.HIDDEN;
    private FunctionalList<Listener> listeners = new FunctionalList<>();


    public ActionsOverlayStateMachine() {
        initialize(State.HIDDEN);
    }

    public ActionsOverlayStateMachine(State initialState) {
        initialize(initialState);
    }

    /**
     * Builds the fourteen listener-notifying entry actions first, then the transition table, and
     * only then the machine. The config needs the actions to exist before it is built.
     */
    private void initialize(final State initialState) {
        state = initialState;
        stateActions = new HashMap<>();
        // Each entry action has the same shape: it walks the listener list with
        // FunctionalList.forEach and calls the one callback that matches its state. The Void
        // function returns null because only the side effect matters.
        stateActions.put(State.LOADING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onLoading();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.HIDING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onHiding();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.HIDDEN, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onHidden();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.SHOWING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onShowing();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.SHOWN, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onShown();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.DELETING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onDeleting();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.CONFIRM_DELETE, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onConfirmDelete();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.REMOVING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onRemoving();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.CONFIRM_REMOVE, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onConfirmRemove();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.CONFIRM_UNFOLLOW, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onConfirmUnfollow();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.UNFOLLOWING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onUnfollowing();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.COPYING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onCopying();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.SHARING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onSharing();
                        return null;
                    }
                });
            }
        });
        stateActions.put(State.APPROVING, new com.github.oxo42.stateless4j.delegates.Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onApproving();
                        return null;
                    }
                });
            }
        });
        // Worked paths through the table: HIDDEN, load to LOADING, done to SHOWING, done to SHOWN,
        // copyLink to COPYING, done to HIDING, done to HIDDEN. Delete from SHOWN needs two calls:
        // delete gives CONFIRM_DELETE, then delete again gives DELETING, where hide is ignored and
        // only done moves on to HIDING. SHOWING and HIDING can reverse mid-way, because hide in
        // SHOWING goes to HIDING and show in HIDING goes back to SHOWING.
        StateMachineConfig<State, OverlayAction> builder = new StateMachineConfig<>();

        // Load state begins the loading to show mode
        builder.configure(State.LOADING).onEntry(stateActions.get(State.LOADING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).ignore(OverlayAction.HIDE).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.SHOWING)
                ;

        // Shown is ready to hide or do any other action
        builder.configure(State.SHOWN).onEntry(stateActions.get(State.SHOWN))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING)
                .permit(OverlayAction.COPY_LINK, State.COPYING).permit(OverlayAction.SHARE_LINK, State.SHARING)
                .permit(OverlayAction.DELETE, State.CONFIRM_DELETE).permit(OverlayAction.REMOVE, State.CONFIRM_REMOVE).permit(OverlayAction.UNFOLLOW, State.CONFIRM_UNFOLLOW)
                .permit(OverlayAction.APPROVE, State.APPROVING).ignore(OverlayAction.DONE)
                ;

        // Hiding does the actual hide to hidden transition
        builder.configure(State.HIDING).onEntry(stateActions.get(State.HIDING))
                .ignore(OverlayAction.LOAD).permit(OverlayAction.SHOW, State.SHOWING).ignore(OverlayAction.HIDE).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.HIDDEN)
                ;

        // Showing does the actual hidden to shown transition
        builder.configure(State.SHOWING).onEntry(stateActions.get(State.SHOWING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.SHOWN)
                ;

        // In hidden state, only load is handled
        builder.configure(State.HIDDEN).onEntry(stateActions.get(State.HIDDEN))
                .permit(OverlayAction.LOAD, State.LOADING).ignore(OverlayAction.SHOW).ignore(OverlayAction.HIDE).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).ignore(OverlayAction.DONE)
                ;

        // A simple action, we go to hiding when done
        builder.configure(State.COPYING).onEntry(stateActions.get(State.COPYING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.HIDING)
                ;

        // A simple action, we go to hiding when done
        builder.configure(State.SHARING).onEntry(stateActions.get(State.SHARING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.HIDING)
                ;

        // Confirm delete is a prompt that the user can make the decision of delete or hide
        builder.configure(State.CONFIRM_DELETE).onEntry(stateActions.get(State.CONFIRM_DELETE))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).permit(OverlayAction.DELETE, State.DELETING).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).ignore(OverlayAction.DONE)
                ;

        // Deleting is doing the action and waiting for done.
        builder.configure(State.DELETING).onEntry(stateActions.get(State.DELETING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).ignore(OverlayAction.HIDE).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.HIDING)
                ;

        // Confirm remove is a prompt that the user can make the decision of remove or hide
        builder.configure(State.CONFIRM_REMOVE).onEntry(stateActions.get(State.CONFIRM_REMOVE))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).permit(OverlayAction.REMOVE, State.REMOVING)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).ignore(OverlayAction.DONE)
        ;

        // Removing is doing the action and waiting for done.
        builder.configure(State.REMOVING).onEntry(stateActions.get(State.REMOVING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).ignore(OverlayAction.HIDE).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.APPROVE).permit(OverlayAction.DONE, State.HIDING)
        ;

        // Confirm unfollow is a prompt that the user can make the decision of unfollow or hide
        builder.configure(State.CONFIRM_UNFOLLOW).onEntry(stateActions.get(State.CONFIRM_UNFOLLOW))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).permit(OverlayAction.HIDE, State.HIDING).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .permit(OverlayAction.UNFOLLOW, State.UNFOLLOWING).ignore(OverlayAction.APPROVE).ignore(OverlayAction.DONE)
        ;

        // Unfollowing is doing the action and waiting for done.
        builder.configure(State.UNFOLLOWING).onEntry(stateActions.get(State.UNFOLLOWING))
                .ignore(OverlayAction.LOAD).ignore(OverlayAction.SHOW).ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK).ignore(OverlayAction.DELETE).ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW).ignore(OverlayAction.HIDE).ignore(OverlayAction.APPROVE)
                .permit(OverlayAction.DONE, State.HIDING)
        ;

        // APPROVING has no confirm step and, like DELETING, ignores hide, so only done leaves it,
        // going to HIDING.
        builder.configure(State.APPROVING).onEntry(stateActions.get(State.APPROVING))
                .ignore(OverlayAction.LOAD)
                .ignore(OverlayAction.SHOW)
                .ignore(OverlayAction.COPY_LINK)
                .ignore(OverlayAction.SHARE_LINK)
                .ignore(OverlayAction.DELETE)
                .ignore(OverlayAction.REMOVE)
                .ignore(OverlayAction.UNFOLLOW)
                .ignore(OverlayAction.HIDE)
                .ignore(OverlayAction.APPROVE)
                .permit(OverlayAction.DONE, State.HIDING)
        ;

        // Starts at initialState, which need not be HIDDEN. For example, passing SHOWN lets
        // actions fire at once without going through load and done.
        stateMachine = new StateMachine<>(initialState, builder);

    }

    /**
     * Reads the wrapped machine, not the state field, so it reflects every transition fired so
     * far.
     */
    public State getState() {
        return stateMachine.getState();
    }

    /**
     * Calls the entry action for the state field. That field is set only at construction, so this
     * always replays the initial state's callback (for example onHidden for the default
     * constructor), whatever the current state.
     */
    public void enterState() {
        stateActions.get(state).doIt();
    }

    /**
     * Only HIDDEN permits load, moving to LOADING. Every other state ignores it.
     */
    public void load() {
        stateMachine.fire(OverlayAction.LOAD);
    }

    public void show() {
        stateMachine.fire(OverlayAction.SHOW);
    }

    /**
     * Permitted in SHOWN, SHOWING, COPYING, SHARING and the three confirm states, all going to
     * HIDING. It is ignored in LOADING, HIDING, HIDDEN and the four in-progress states DELETING,
     * REMOVING, UNFOLLOWING and APPROVING.
     */
    public void hide() {
        stateMachine.fire(OverlayAction.HIDE);
    }

    /**
     * The general "step finished" trigger. It takes LOADING to SHOWING, SHOWING to SHOWN, HIDING
     * to HIDDEN, and COPYING, SHARING, DELETING, REMOVING, UNFOLLOWING and APPROVING to HIDING. It
     * is ignored in SHOWN, HIDDEN and the confirm states.
     */
    public void done() {
        stateMachine.fire(OverlayAction.DONE);
    }

    /**
     * Only SHOWN permits this, going to COPYING. shareLink behaves the same way with SHARING.
     */
    public void copyLink() {
        stateMachine.fire(OverlayAction.COPY_LINK);
    }

    public void shareLink() {
        stateMachine.fire(OverlayAction.SHARE_LINK);
    }

    /**
     * From SHOWN this opens CONFIRM_DELETE. A second call while confirming starts DELETING. remove
     * and unfollow follow the same two-call pattern with their own confirm and in-progress states.
     */
    public void delete() {
        stateMachine.fire(OverlayAction.DELETE);
    }

    public void remove() {
        stateMachine.fire(OverlayAction.REMOVE);
    }

    public void unfollow() {
        stateMachine.fire(OverlayAction.UNFOLLOW);
    }

    public void approve() {
        stateMachine.fire(OverlayAction.APPROVE);
    }

    /**
     * Returns its argument so the caller can keep the reference in the same expression.
     */
    public Listener addListener(Listener listener) {
        listeners.add(listener);
        return listener;
    }

    /**
     * One callback per State, each called when the machine enters that state.
     */
    public interface Listener {
        void onLoading();
        void onHiding();
        void onHidden();
        void onShowing();
        void onShown();
        void onCopying();
        void onSharing();
        void onConfirmDelete();
        void onDeleting();
        void onConfirmRemove();
        void onRemoving();
        void onConfirmUnfollow();
        void onUnfollowing();
        void onApproving();
    }

    /**
     * Empty bodies, so a subclass overrides only the callbacks it needs.
     */
    public static class SimpleListener implements Listener {
        @Override public void onLoading() { }
        @Override public void onHiding() { }
        @Override public void onHidden() { }
        @Override public void onShowing() { }
        @Override public void onShown() { }
        @Override public void onCopying() { }
        @Override public void onSharing() { }
        @Override public void onConfirmDelete() { }
        @Override public void onDeleting() { }
        @Override public void onConfirmRemove() { }
        @Override public void onRemoving() { }
        @Override public void onConfirmUnfollow() { }
        @Override public void onUnfollowing() { }
        @Override public void onApproving() {}
    }

}
