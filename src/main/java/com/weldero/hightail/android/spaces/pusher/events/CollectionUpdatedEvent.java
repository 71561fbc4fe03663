/*
 * Collection-change payload carrying the collection and its id and owner id.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.collection.CollectionDTO;

public class CollectionUpdatedEvent {

    @Expose
    public String           collectionId;
    @Expose
    public String           userId;

    @Expose
    public CollectionDTO    collection;

    public CollectionUpdatedEvent(String collectionId, String userId, CollectionDTO collection) {
        this.collectionId   = collectionId;
        this.userId         = userId;
        this.collection     = collection;
    }

    /**
     * Takes both ids from the DTO itself, so the three fields always agree; a null collection
     * throws NullPointerException.
     */
    public CollectionUpdatedEvent(CollectionDTO collection) {
        this.collectionId   = collection.id;
        this.userId         = collection.userId;
        this.collection     = collection;
    }

    public CollectionDTO getCollection() {
        return collection;
    }
}
