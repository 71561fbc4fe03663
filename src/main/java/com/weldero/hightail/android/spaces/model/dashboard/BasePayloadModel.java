/*
 * Wraps a BasePayloadDTO and turns its raw strings into typed values: status, timestamps, verb,
 * type and creator. convertTypedListSafe rebuilds a list of payload DTOs as the matching model
 * subclass by runtime type, filterGenericPayloads drops the generic ones, and IdComparator orders
 * models. Subclass models read their own fields by casting the inherited dto.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.util.LongArrays;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BasePayloadModel extends BaseDtoModel<BasePayloadDTO> {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "BasePayloadModel";

	//BasePayloadDTO is the parent of many transfer objects.  Here, a list of dashboard objects will be rebuilt as
	//their concrete types.
	public static List<BasePayloadModel> convertTypedListSafe(List<BasePayloadDTO> dtoList) {

		// Always a new list, so a null dtoList gives an empty list rather than null.
		List<BasePayloadModel> models = new ArrayList<BasePayloadModel>();

		if (dtoList != null) {
			
			BasePayloadModel typedObj;			
			for (BasePayloadDTO payload : dtoList) {

				// Order matters: MentionPayloadDTO and FollowupPayloadDTO extend
				// CommentPayloadDTO, so they must be tested before CommentPayloadDTO or they would
				// be wrapped as a plain CommentPayloadModel.
				if (payload instanceof ApprovalPayloadDTO) {
					typedObj = new ApprovalPayloadModel((ApprovalPayloadDTO)payload);
				}
				else if (payload instanceof MentionPayloadDTO) {
					typedObj = new MentionPayloadModel((MentionPayloadDTO)payload);
				}
				else if (payload instanceof FollowupPayloadDTO) {
					typedObj = new FollowupPayloadModel((FollowupPayloadDTO)payload);
				}			
				else if (payload instanceof CommentPayloadDTO) {
					typedObj = new CommentPayloadModel((CommentPayloadDTO)payload);
				}
				else if (payload instanceof FilePayloadDTO) {
					typedObj = new FilePayloadModel((FilePayloadDTO)payload);
				}
				else if (payload instanceof SpaceSharePayloadDTO) {
					typedObj = new SpaceSharePayloadModel((SpaceSharePayloadDTO)payload);
				}
				else {
					// Every element not matched above must be a GenericPayloadDTO or the cast
					// throws ClassCastException; a null element also lands here, since instanceof
					// is false for null.
					typedObj = new GenericPayloadModel((GenericPayloadDTO)payload);
				}
				
				models.add(typedObj);
			}
		}
		
		return models;
	}
	
	public BasePayloadModel() {
	}
	
	public BasePayloadModel(BasePayloadDTO dto) {
		super(dto);
	}

	public String getId() {
		return dto.id;
	}
	
	public String getSpaceId() {
		return dto.spaceId;
	}
	
	public String getSpaceName() {
		return dto.spaceName;
	}
	
	public String getSpaceUrl() {
		return dto.spaceUrl;
	}
	
	public SpaceModel.SpaceStatus getStatus() {
		// Enum.valueOf needs the exact constant name: a null status throws NullPointerException
		// and an unknown one throws IllegalArgumentException.
		return SpaceModel.SpaceStatus.valueOf(dto.status);
	}
	
	public String getSpacePreviewUrl() {
		return dto.spacePreviewUrl;
	}
	
	public boolean hasCreator() {
		return dto.creator != null;
	}
	
	public UserSummaryModel getCreator() {
		// Checked first so that an absent creator yields null without calling convertSafe.
		if (hasCreator())
			return convertSafe(dto.creator, UserSummaryModel.class);
		else
			return null;
	}
	
	public long getCreatedAt() {
		// Long.parseLong throws NumberFormatException on null or non-numeric text; "42" gives 42L.
		return Long.parseLong(dto.createdAt);
	}

	public long getUpdatedAt() {
		return Long.parseLong(dto.updatedAt);
	}
	
	public ActivityVerb getActivityVerb() {
		// Returns null when the verb string is null or unknown.
		return ActivityVerb.fromString(dto.activityVerb);
	}
	
	public ActivityType getActivityType() {
		return ActivityType.fromString(dto.activityType);
	}
	
	public String getInitiatorId() {
		return dto.initiatorId;
	}

    /**
     * Filter out any GenericPayloadModel items from a list.
     *
     * @param fromList A list of GenericPayloadModels and other types.
     * @return A list which doesn't contain any elements which are GenericPayloadModels.
     */
    public static List<BasePayloadModel> filterGenericPayloads(List<BasePayloadModel> fromList) {
        // Keeps the order of the remaining elements and leaves fromList unchanged; a null fromList
        // throws NullPointerException.
        List<BasePayloadModel> toList = new ArrayList<>();
        for (BasePayloadModel toFilter : fromList){
            if (!(toFilter instanceof GenericPayloadModel)) {
                toList.add(toFilter);
            }
        }
        return toList;
    }

    /**
     * Compares two BasePayloadModels by id when both have one; otherwise falls back to comparing
     * their update timestamps.
     */
    public static class IdComparator implements Comparator<BasePayloadModel> {

        public IdComparator() {}

        public int compare(BasePayloadModel one, BasePayloadModel two) {
            // Ids are compared as strings, so "a10" sorts before "a9" because '1' precedes '9'.
            if(StringUtil.isNotEmpty(one.getId()) && StringUtil.isNotEmpty(two.getId())) {
                return one.getId().compareTo(two.getId());
            }
            else {
                // When either id is empty, the comparison falls back to the updatedAt values,
                // which are parsed and so must be numeric.
                return LongArrays.compareLongs(one.getUpdatedAt(), two.getUpdatedAt());
            }
        }
    }


	
}
