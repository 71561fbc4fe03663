/*
 * Specialises ChangeEvent for comment models and adds nothing beyond the fixed model type.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.annotation.CommentModel;

public class CommentChangeEvent extends ChangeEvent<CommentModel>{

	public CommentChangeEvent(Type type, CommentModel model) {
		super(type, model);
	}

}
