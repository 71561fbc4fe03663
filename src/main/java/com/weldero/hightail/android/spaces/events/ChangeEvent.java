/*
 * Generic base that pairs a change kind (updated, inserted or deleted) with the model it applies
 * to. Both values are private and reachable only through getters.
 */
package com.weldero.hightail.android.spaces.events;

public abstract class ChangeEvent<M> {
	
	private Type mType;
	private M mModel;

	public ChangeEvent(Type type, M model) {
		mType = type;
		mModel = model;
	}
	
	public Type getType() {
		return mType;
	}
	
	public M getModel() {
		return mModel;
	}

    public enum Type {
        UPDATED, INSERTED, DELETED
    }

}
