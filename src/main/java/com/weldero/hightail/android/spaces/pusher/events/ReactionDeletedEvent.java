/*
 * Adds nothing to ReactionModifiedEvent, so only its type marks a reaction as deleted.
 */
package com.weldero.hightail.android.spaces.pusher.events;

public class ReactionDeletedEvent extends ReactionModifiedEvent { }
