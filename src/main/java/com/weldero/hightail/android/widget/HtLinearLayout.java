/*
 * Replaces LinearLayout's single click listener and selection callback with lists. One internal
 * listener forwards each click to every added click listener, and setSelected notifies every
 * selection listener after the state is updated.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * LinearLayout that forwards clicks and selection changes to any number of listeners.
 */
public class HtLinearLayout extends LinearLayout {

    private FunctionalList<Listener> selectedListeners = new FunctionalList<>();
    private FunctionalList<OnClickListener> clickListeners = new FunctionalList<>();

    public HtLinearLayout( Context context, AttributeSet attrs ) {
        super( context, attrs );
        setUpClickForwarding();
    }

    private void setUpClickForwarding() {
        // Registered on the parent directly, because this class's setOnClickListener only adds to
        // the list.
        super.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( final View view ) {
                // Each click is passed, with the same clicked view, to the listeners held in the
                // list when the click happens.
                clickListeners.forEach( new Function<OnClickListener, Void>() {
                    @Override
                    public Void apply( final OnClickListener clickListener ) {
                        clickListener.onClick( view );
                        return null;
                    }
                } );
            }
        } );
    }


    @Override
    public void setSelected( final boolean selected ) {
        // The state is applied first, so listeners see the new value through isSelected.
        super.setSelected( selected );

        selectedListeners.forEach( new Function<Listener, Void>() {
            @Override
            public Void apply( final Listener selectedChanged ) {
                selectedChanged.onSelectedChanged( selected );
                return null;
            }
        } );
    }

    @Override
    public void setOnClickListener( OnClickListener l ) {
        // Adds rather than replaces, so earlier listeners keep receiving clicks.
        addClickListener( l );
    }

    public void addSelectedListener( Listener l ) {
        selectedListeners.add( l );
    }

    public void addClickListener( OnClickListener l ) {
        clickListeners.add( l );
    }

    public interface Listener {
        void onSelectedChanged( boolean selected );
    }

}
