/*
 * Carries a file's id, its space id and its annotation DTOs as Gson-exposed public fields.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.google.gson.annotations.Expose;

import java.util.List;

/*
 Representing all annotations of file.
 */

public class AnnotationsResponseDTO {
	@Expose
	public String fileId;
	@Expose
	public String spaceId;
	@Expose
	public List<AnnotationDTO> annotations;
}
