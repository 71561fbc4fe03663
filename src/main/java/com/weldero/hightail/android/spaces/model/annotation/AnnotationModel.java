/*
 * Wraps an AnnotationDTO, which marks a region on one page of a file or the whole file, and
 * exposes its location, its comments and its follow-up state. The location is held as four floats.
 * setRect stores left, top, width and height, and getScaledRect reads them back in that order.
 * Lookups by id build a probe model that holds only the id and compare it with
 * AnnotationIdComparator. SELECT_BY_FILE_ID and watchList tie the model to DBFlow queries over the
 * AnnotationDTO table.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.weldero.hightail.android.flowbind.ModelListener;
import com.weldero.hightail.android.flowbind.ModelWatcher;
import com.weldero.hightail.android.flowbind.WatchableModel;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.spaces.model.common.WatchableDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/*
 Representing a mark on file/page.
 Contains location and size(A,B) rectangle on page.
 */

public class AnnotationModel extends WatchableDtoModel<AnnotationDTO> {
	private static final String LOG_TAG = "AnnotationModel";

	/**
	 * Matches on annotation id alone: the probe DTO has every other field unset, and
	 * AnnotationIdComparator looks at nothing else.
	 */
	public static AnnotationModel findById(String id, List<AnnotationModel> annotationModels) {
		AnnotationDTO annoDto = new AnnotationDTO();
		annoDto.annotationId = id;
		AnnotationModel searchPattern = new AnnotationModel(annoDto);
		AnnotationIdComparator comparator = new AnnotationIdComparator();
		return CollectionUtil.find(searchPattern, annotationModels, comparator);
	}

	/**
	 * Flattens comments in list order. Annotations whose comment list is null or empty are skipped
	 * by hasComments, so getComments never runs for them. The outer list must not be null.
	 */
	public static List<CommentModel> getAllComments(List<AnnotationModel> annotationModels) {
		List<CommentModel> result = new ArrayList<>();
		for (AnnotationModel annotationModel : annotationModels) {
			if (annotationModel.hasComments()) {
				for (CommentModel commentModel : annotationModel.getComments()) {
					result.add(commentModel);
				}
			}
		}
		return result;
	}

	public static class AnnotationIdComparator implements Comparator<AnnotationModel> {
		@Override
		public int compare(AnnotationModel lhs, AnnotationModel rhs) {
			// Ordering and equality under this comparator depend only on the two annotation ids.
			// Null handling is left to StringUtil.compareNullSafe.
			return StringUtil.compareNullSafe(lhs.getAnnotationId(), rhs.getAnnotationId());
		}
	}

	/**
	 * A file-level annotation is pinned to page 1 and gets the unit rectangle. getRectN ignores
	 * the stored location for file-level annotations anyway and reports 0,0,1,1.
	 */
	public static AnnotationModel createFileLevelAnnotationForFile(FileModel file) {
		AnnotationDTO annoDto = new AnnotationDTO();
		annoDto.spaceId = file.getSpaceId();
		annoDto.fileId = file.getFileId();
		annoDto.versionId = file.getVersionId();
		// Page numbers are 1-based; getPagePosition converts them to a 0-based index.
		annoDto.pageNumber = 1;
		annoDto.isDeleted = false;
		annoDto.isFileLevel = true;
		AnnotationModel annotationModel = new AnnotationModel(annoDto);
		RectN annotationRect = RectN.unit();
		annotationModel.setRect(annotationRect);
		return annotationModel;
	}

	/**
	 * The annotation id is left unset, so hasAnnotationId returns false until an id is assigned.
	 */
	public static AnnotationModel createAnnotationForFile(FileModel file, int page, RectN rect) {
		AnnotationDTO annoDto = new AnnotationDTO();
		annoDto.spaceId = file.getSpaceId();
		annoDto.fileId = file.getFileId();
		annoDto.versionId = file.getVersionId();
		annoDto.pageNumber = page;
		annoDto.isDeleted = false;
		annoDto.isFileLevel = false;
		AnnotationModel annotationModel = new AnnotationModel(annoDto);
		annotationModel.setRect(rect);
		return annotationModel;
	}

	public AnnotationModel(){
		super(new AnnotationDTO());
	}

	public AnnotationModel(AnnotationDTO dto){
        super(dto);
    }

	public AnnotationModel(Context context) {
		super(context, AnnotationDTO.class);
	}

	/* annotation x,y,a,b rectangle (0...1 relative to page size)
	*/
	public RectF getRect() {
		return getRectN();
	}
	/**
	 * File-level annotations always report the full page, whatever values sit in the location
	 * fields.
	 */
	public RectN getRectN() {
		if (!isFileLevel()) {
			return RectN.fromBounds(dto.locationX, dto.locationY, dto.locationA, dto.locationB);
		}

		return RectN.fromBounds(0, 0, 1, 1);
	}

	/**
	 * Stores width and height, not right and bottom. For example, a rect spanning left 0.2, top
	 * 0.1, right 0.5, bottom 0.4 stores X=0.2, Y=0.1, A=0.3, B=0.3.
	 */
	public void setRect(RectF rect) {
		dto.locationX = rect.left;
		dto.locationY = rect.top;
		dto.locationA = rect.width();
		dto.locationB = rect.height();
	}

	public String getVersionId() {
		return this.dto.versionId;
	}

	public boolean isAnnotationId(String id) {
		// Calls equals on this annotation's own id, so that id must be non-null. A null argument
		// simply yields false.
		return this.dto.annotationId.equals(id);
	}

	public boolean isAnnotationId(AnnotationModel anno) {
		// A null model never matches; otherwise the match is by id, as in the String overload.
		if (anno != null) {
			return  isAnnotationId(anno.getAnnotationId());
		}
		return false;
	}

	public boolean contains(CommentModel commentModel) {
		// Membership is decided only by the comment's annotationId; the dto.comments list is not
		// scanned.
		if (commentModel!=null) {
				return isAnnotationId(commentModel.getAnnotationId());
		}
		return false;
	}
	public boolean hasAnnotationId(){
		return StringUtil.isNotEmpty(dto.annotationId);
	}

	/**
	 * Sums the per-annotation counts; a null list gives 0.
	 */
	public static int getCommentCount(List<AnnotationModel> annotationModels) {
		int commentCount = 0;
		if (annotationModels != null){
			for (AnnotationModel annotationModel: annotationModels) {
				commentCount += annotationModel.getCommentCount();
			}
		}
		return commentCount;
	}

	public String getAnnotationId() {
		return dto.annotationId;
	}

	public String getFileId() {
		return dto.fileId;
	}
	public String getSpaceId() {
		return dto.spaceId;
	}

	public int getPageNumber() {
		return dto.pageNumber;
	}
	public int getPagePosition() {
		// Converts the 1-based page number to a 0-based index, so page 3 becomes 2. A zero or
		// negative page number clamps to 0.
		return (dto.pageNumber > 0) ? dto.pageNumber - 1 : 0;
	}

	public boolean hasComments() {
		return !CollectionUtil.isEmpty(dto.comments);
	}
	public List<CommentModel> getComments() {
		// Converts the DTO list on every call, so loops that call this repeatedly convert
		// repeatedly.
		return CommentModel.convertList(dto.comments);
	}
	public int getCommentCount() {
		if (this.dto.comments != null) {
			return this.dto.comments.size();
		}
		return 0;
	}
	public CommentModel getCommentById(String commentId){
		// A null or empty id returns null without scanning the comments.
		if (StringUtil.isNotEmpty(commentId)){
			for(CommentModel commentModel: getComments()){
				if (commentModel.isCommentId(commentId)) {
					return commentModel;
				}
			}
		}
		return null;
	}

	/**
	 * Keeps input order; a null input list cannot be iterated and throws.
	 */
	public static List<AnnotationModel> convertList(List<AnnotationDTO> annotations) {
		List<AnnotationModel> comments = new ArrayList<>();
		for (AnnotationDTO dto: annotations) {
			comments.add(new AnnotationModel(dto));
		}
		return comments;
	}

	public float getLocationX() {
		return dto.locationX;
	}
	public float getLocationY() {
		return dto.locationY;
	}
	public PointF getLocationXY() {
		return new PointF(dto.locationX, dto.locationY);
	}
	public float getLocationA() {
		return dto.locationA;
	}
	public float getLocationB() {
		return dto.locationB;
	}
	public PointF getLocationAB() { return new PointF(dto.locationA, dto.locationB); }
	/**
	 * A start time of 0 counts as present; a missing or negative value means none.
	 */
	public boolean hasStartTime() { return dto.startTime != null && dto.startTime >= 0; }
	/**
	 * Unboxes dto.startTime, which throws if it is null, so check hasStartTime first.
	 */
	public long getStartTime() {
		return dto.startTime;
	}
	public long getEndTime() {
		return dto.endTime;
	}
	public boolean isDeleted() {return dto.isDeleted;}
	public boolean isFileLevel() {return dto.isFileLevel;}

	public boolean hasFollowUpComment() {
		return (dto.latestFollowUpComment != null);
	}
	public CommentModel getLatestFollowUpComment() {
		if (hasFollowUpComment()) {
			// Wraps the stored follow-up DTO in a fresh CommentModel on each call.
			return new CommentModel(dto.latestFollowUpComment);
		}
		return null;
	}

	/*
		Return absolute rectangle of this annotation scaled by rectangle with width/height of size
		(usually x(positive)/y(positive))
	*/
	public Rect getScaledRect(Point size) {
		// Scales the fractional location into pixels. For example, with size 1000x500, X=0.2,
		// Y=0.1, A=0.3 and B=0.4, the rect is first sized to 300x200 and then offset by (200,50),
		// giving Rect(200,50,500,250).
		Rect scaledRect = new Rect(0,0,0,0);
		scaledRect.right = Math.round(dto.locationA * size.x);
		scaledRect.bottom = Math.round(dto.locationB * size.y);
		// The offset is applied after sizing, so width and height stay the rounded A*size.x and
		// B*size.y, independent of how the position rounds.
		scaledRect.offset(Math.round(dto.locationX * size.x), Math.round(dto.locationY * size.y));
		return scaledRect;
	}
	public boolean hasNewComments() {
		// Stops at the first new comment.
		for (CommentModel commentModel: getComments()) {
			if (commentModel.isNew()){
				return true;
			}
		}
		return false;
	}

	/**
	 * A null list returns false. A non-null list is flattened by getAllComments before the scan.
	 */
	public static boolean hasNewComments(List<AnnotationModel> annotations) {
		if (annotations != null) {
			for(CommentModel commentModel: getAllComments(annotations)) {
				if (commentModel.isNew()) {
					return true;
				}
			}
		}
		return false;
	}
	public boolean hasUnresolvedFollowUp(){
		if (hasFollowUpComment()) {
			// Only the latest follow-up comment is checked. Any status other than RESOLVED counts
			// as unresolved.
			return !getLatestFollowUpComment().getFollowUp().isFollowUpStatus(FollowUpStatus.RESOLVED);
		}
		return false;
	}

	public boolean hasResolvableFollowUp() {
		if (hasFollowUpComment()) {
			return getLatestFollowUpComment().getFollowUp().isResolvableByLoggedInUser();
		}
		return false;
	}

	/**
	 * Counts annotations whose latest follow-up is unresolved, not the follow-ups themselves; a
	 * null list gives 0.
	 */
	public static int getUnresolvedFollowUpCount(List<AnnotationModel> annotationModels) {
		int followUpCount = 0;
		if (annotationModels != null){
			for (AnnotationModel annotationModel: annotationModels) {
				if (annotationModel.hasUnresolvedFollowUp()){
					followUpCount ++;
				}
			}
		}
		return followUpCount;
	}
	public Rect getScaledRect(RectF sizeF) {
		// The float width and height are truncated toward zero by the int casts before scaling, so
		// 99.9 becomes 99.
		return getScaledRect(new Point((int)sizeF.width(), (int)sizeF.height()));
	}
	public Rect getScaledRect(Rect rectSize) {
		return getScaledRect(new Point(rectSize.width(), rectSize.height()));
	}

	public static Callable<List<AnnotationModel>> SELECT_BY_FILE_ID(final String fileId) {
		return new Callable<List<AnnotationModel>>() {
			@Override
			public List<AnnotationModel> call() throws Exception {
				// The query runs only when call() is invoked. It filters on the fileId column
				// alone, so rows with isDeleted set are included.
				return AnnotationModel.convertList(new Select().from(AnnotationDTO.class).where(new SQLCondition[]{Condition.column("fileId").eq((Object) fileId)}).queryList());
			}
		};
	}

	public static ModelWatcher<List<AnnotationModel>> watchList(Context context, Callable<List<AnnotationModel>> selectStatement) {
		// Same as the three-argument overload, with a null listener.
		return WatchableModel.create(context, AnnotationDTO.class, selectStatement, null);
	}

	public static ModelWatcher<List<AnnotationModel>> watchList(Context context, Callable<List<AnnotationModel>> selectStatement, ModelListener<List<AnnotationModel>> listener) {
		return WatchableModel.create(context, AnnotationDTO.class, selectStatement, listener);
	}

	/**
	 * Uses the same id-only probe as findById, but returns a position instead of the model.
	 */
	public static int indexOf(String annotationId, List<AnnotationModel> annotationModels) {
		AnnotationDTO annoDto = new AnnotationDTO();
		annoDto.annotationId = annotationId;
		AnnotationModel searchPattern = new AnnotationModel(annoDto);
		return CollectionUtil.indexOf(searchPattern, annotationModels, new AnnotationIdComparator());
	}

	public static int indexOf(AnnotationModel model, String commentId) {
		// The probe comment carries only commentId, which is all CommentIdComparator needs.
		CommentDTO commentDTO = new CommentDTO();
		commentDTO.commentId = commentId;
		return indexOf(model, new CommentModel(commentDTO));
	}

	public static int indexOf(AnnotationModel model, CommentModel commentModel) {
		CommentModel.CommentIdComparator comparator = new CommentModel.CommentIdComparator();
		// The index refers to the order of getComments for this annotation.
		return CollectionUtil.indexOf(commentModel, model.getComments(), comparator);
	}
}
