/*
 * Holds one drawn path of an annotation as Gson-serialized fields: type, color, points and line
 * width. The constructor sets all of them, and the class exposes no accessors.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 Representing a drawn path of an annotation.
 */

public class AnnotationPath {

	@Expose
	@SerializedName("type")
	private String type;

	@Expose
	@SerializedName("color")
	private String color;

	/**
	 * Each inner list holds the coordinates of one point; the constructor stores the given list
	 * reference.
	 */
	@Expose
	@SerializedName("points")
	private List<List<Float>> points = null;

	@Expose
	@SerializedName("lineWidth")
	private int lineWidth;

	public AnnotationPath(String type, String color, List<List<Float>> points, int lineWidth) {
		this.type = type;
		this.color = color;
		this.points = points;
		this.lineWidth = lineWidth;
	}
}
