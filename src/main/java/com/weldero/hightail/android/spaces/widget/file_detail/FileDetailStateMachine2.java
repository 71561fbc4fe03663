/*
 * Models the file detail screen's modes as a stateless4j machine. Each public method fires one
 * Trigger, and the configured chains decide which State follows or whether the trigger is ignored.
 * Several transitions have guards that ask the AnnotationManager for its current or focused
 * annotation at the moment the trigger fires, so the same trigger can lead to different states.
 * VIEW_ASSET_PAN_ZOOM is a substate of VIEW_ASSET, so triggers it does not list fall back to
 * VIEW_ASSET's rules. Callers read the result through isIn, isInAny and currentState.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import com.github.oxo42.stateless4j.delegates.FuncBoolean;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.weldero.hightail.android.spaces.state.ObservableStateMachine;
import com.weldero.hightail.android.util.AnyMatchUtil;

/**
 * State machine driving the modes of the file detail screen
 */
public class FileDetailStateMachine2 extends ObservableStateMachine<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger> {

    private static final String TAG = "FileDetailStateMachine2";

    /**
     * Read by the guard lambdas each time a guarded trigger fires, not when the chains are built;
     * configure sets it before any guard can run.
     */
    private AnnotationManager annotationManager;
    private StateMachine<State, Trigger> machine;
    public enum State {
        VIEW_ASSET, VIEW_ASSET_PAN_ZOOM, VIEW_ANNOTATION, EDIT_ANNOTATION, EDIT_COMMENT
    }
    public enum Trigger {
        DONE, EXIT, START_PAN_ZOOM, START_VIEW_ANNOTATION, START_EDIT_ANNOTATION, START_EDIT_COMMENT, START_EDIT_COMMENT_FILE_LEVEL
    }

    /**
     * The initial state goes only to the superclass; the stateless4j machine built in configure
     * always starts in VIEW_ASSET.
     */
    public FileDetailStateMachine2(State initialState, AnnotationManager annotationManager) {
        super(initialState);
        configure(initialState, annotationManager);
    }

    private void configure(State initialState, AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;

        StateMachineConfig<State,Trigger> sCfg = new StateMachineConfig<>();
        // In VIEW_ASSET, DONE, EXIT and START_EDIT_COMMENT do nothing, while START_EDIT_ANNOTATION
        // has two guarded targets chosen by whether the current annotation is file-level.
        configureState(sCfg, State.VIEW_ASSET)
                .ignore(Trigger.DONE).ignore(Trigger.EXIT)
                .permit(Trigger.START_PAN_ZOOM, State.VIEW_ASSET_PAN_ZOOM)
                .permit(Trigger.START_VIEW_ANNOTATION, State.VIEW_ANNOTATION)
                .permitIf(Trigger.START_EDIT_ANNOTATION, State.EDIT_ANNOTATION, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        // The two guards are exact opposites, so only one target is permitted: a
                        // non-file-level current annotation opens EDIT_ANNOTATION and a file-level
                        // one opens EDIT_COMMENT. Both dereference getCurrentAnnotation()
                        // directly, so a current annotation must exist whenever
                        // START_EDIT_ANNOTATION fires here.
                        return !FileDetailStateMachine2.this.annotationManager.getCurrentAnnotation().isFileLevel();
                    }
                })
                .permitIf(Trigger.START_EDIT_ANNOTATION, State.EDIT_COMMENT, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        return FileDetailStateMachine2.this.annotationManager.getCurrentAnnotation().isFileLevel();
                    }
                })
                .ignore(Trigger.START_EDIT_COMMENT)
                .permit(Trigger.START_EDIT_COMMENT_FILE_LEVEL, State.EDIT_COMMENT)
        ;

        // As a substate, VIEW_ASSET_PAN_ZOOM inherits VIEW_ASSET's handling of triggers it does
        // not list; for example, START_VIEW_ANNOTATION still leads to VIEW_ANNOTATION. DONE and
        // EXIT are overridden here to return to VIEW_ASSET instead of being ignored.
        configureState(sCfg, State.VIEW_ASSET_PAN_ZOOM)
                .substateOf(State.VIEW_ASSET)
                .permit(Trigger.DONE, State.VIEW_ASSET)
                .permit(Trigger.EXIT, State.VIEW_ASSET)
                .ignore(Trigger.START_PAN_ZOOM)
        ;

        // VIEW_ANNOTATION is not a substate, so every trigger it accepts is listed here.
        // START_EDIT_ANNOTATION goes to EDIT_ANNOTATION with no file-level check.
        configureState(sCfg, State.VIEW_ANNOTATION)
                .permit(Trigger.EXIT, State.VIEW_ASSET)
                .permit(Trigger.DONE, State.VIEW_ASSET)
                .permit(Trigger.START_PAN_ZOOM, State.VIEW_ASSET_PAN_ZOOM)
                .ignore(Trigger.START_VIEW_ANNOTATION)
                .permit(Trigger.START_EDIT_ANNOTATION, State.EDIT_ANNOTATION)
                .permit(Trigger.START_EDIT_COMMENT, State.EDIT_COMMENT)
                .permit(Trigger.START_EDIT_COMMENT_FILE_LEVEL, State.EDIT_COMMENT)
        ;

        // EXIT uses complementary guards: it goes to VIEW_ASSET when an annotation is focused and
        // to VIEW_ANNOTATION when none is. DONE always returns to VIEW_ANNOTATION.
        configureState(sCfg, State.EDIT_ANNOTATION)
                .permitIf(Trigger.EXIT, State.VIEW_ASSET, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        return FileDetailStateMachine2.this.annotationManager.hasFocusedAnnotation();
                    }
                })
                .permitIf(Trigger.EXIT, State.VIEW_ANNOTATION, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        return !FileDetailStateMachine2.this.annotationManager.hasFocusedAnnotation();
                    }
                })
                .permit(Trigger.DONE, State.VIEW_ANNOTATION)
                .ignore(Trigger.START_PAN_ZOOM)
                .ignore(Trigger.START_VIEW_ANNOTATION)
                .ignore(Trigger.START_EDIT_ANNOTATION)
                .permit(Trigger.START_EDIT_COMMENT, State.EDIT_COMMENT)
                .ignore(Trigger.START_EDIT_COMMENT_FILE_LEVEL)
        ;

        // EXIT has three guards that cover every case, with at most one true at a time. Focused
        // and file-level goes to VIEW_ASSET; focused and not file-level goes back to
        // EDIT_ANNOTATION; nothing focused goes to VIEW_ANNOTATION. All START_ triggers are
        // ignored while editing a comment.
        configureState(sCfg, State.EDIT_COMMENT)
                .permitIf(Trigger.EXIT, State.VIEW_ASSET, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        // The && short-circuit calls getFocusedAnnotation only after
                        // hasFocusedAnnotation has returned true.
                        return FileDetailStateMachine2.this.annotationManager.hasFocusedAnnotation()
                                && FileDetailStateMachine2.this.annotationManager.getFocusedAnnotation().isFileLevel();
                    }
                })
                .permitIf(Trigger.EXIT, State.EDIT_ANNOTATION, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        return FileDetailStateMachine2.this.annotationManager.hasFocusedAnnotation()
                                && !FileDetailStateMachine2.this.annotationManager.getFocusedAnnotation().isFileLevel();
                    }
                })
                .permitIf(Trigger.EXIT, State.VIEW_ANNOTATION, new FuncBoolean() {
                    @Override
                    public boolean call() {
                        return !FileDetailStateMachine2.this.annotationManager.hasFocusedAnnotation();
                    }
                })
                .permit(Trigger.DONE, State.VIEW_ANNOTATION)
                .ignore(Trigger.START_PAN_ZOOM)
                .ignore(Trigger.START_VIEW_ANNOTATION)
                .ignore(Trigger.START_EDIT_ANNOTATION)
                .ignore(Trigger.START_EDIT_COMMENT)
                .ignore(Trigger.START_EDIT_COMMENT_FILE_LEVEL)
        ;

        // isIn, isInAny and currentState all read this machine.
        this.machine = new StateMachine<>(State.VIEW_ASSET, sCfg);
    }

    /**
     * Every state handles all seven triggers, directly or through VIEW_ASSET, and each guarded
     * pair or triple is complementary, so a fired trigger either moves to one state or is ignored.
     */
    public void done() {
        machine.fire(Trigger.DONE);
    }

    public void exit() {
        machine.fire(Trigger.EXIT);
    }

    public void startPanZoom() {
        machine.fire(Trigger.START_PAN_ZOOM);
    }

    public void startEditAnnotation() {
        machine.fire(Trigger.START_EDIT_ANNOTATION);
    }

    public void startEditComment() {
        machine.fire(Trigger.START_EDIT_COMMENT);
    }

    public void startViewAnnotation() {
        machine.fire(Trigger.START_VIEW_ANNOTATION);
    }

    /**
     * stateless4j counts superstates, so isIn(VIEW_ASSET) is also true in VIEW_ASSET_PAN_ZOOM,
     * while currentState returns the substate itself.
     */
    public boolean isIn(final State state) {
        return machine.isInState(state);
    }

    public boolean isInAny(final State... states) {
        return AnyMatchUtil.anyMatch(machine, states);
    }

    public State currentState() {
        return machine.getState();
    }
}
