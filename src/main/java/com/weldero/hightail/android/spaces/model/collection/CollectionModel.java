/*
 * Wraps a CollectionDTO, exposing its fields through getters, turning its spaces into SpaceModel
 * wrappers, and ordering collections with CollectionComparator.
 */
package com.weldero.hightail.android.spaces.model.collection;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CollectionModel extends BaseDtoModel<CollectionDTO> {
    public CollectionModel() {
    }

    public CollectionModel(CollectionDTO dto) {
        super(dto);
    }

    public static class CollectionComparator implements Comparator<CollectionModel> {
        /**
         * Within one type, RESERVED collections sort by id and the others by name; e.g. two SEND
         * collections "Beta" and "Alpha" order as Alpha, Beta, and since String.compareTo is
         * case-sensitive, "Zed" sorts before "apple".
         */
        public int compare(CollectionModel lhs, CollectionModel rhs) {
            if (lhs.getCollectionType() == rhs.getCollectionType()) {
                if (lhs.getCollectionType() == CollectionType.RESERVED) {
                    return lhs.getId().compareTo(rhs.getId());
                }

                return lhs.getName().compareTo(rhs.getName());
            } else {
                // Different types sort in their declaration order, so RESERVED comes first.
                return lhs.getCollectionType().compareTo(rhs.getCollectionType());
            }
        }
    }

    public enum CollectionType {
        RESERVED, SEND, COLLECTION
    }

    /**
     * These getters read dto directly and require a dto to be set.
     */
    public String getId() {
        return dto.id;
    }

    public long getUpdatedAt() {
        return dto.updatedAt;
    }

    public long getCreatedAt() {
        return dto.createdAt;
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Boolean getDeleted() {
        return dto.isDeleted;
    }

    public String getUserId() {
        return dto.userId;
    }

    public String getName() {
        return dto.name;
    }

    public CollectionType getCollectionType() {
        return dto.collectionType;
    }

    /**
     * Starts with an empty list, so callers get an empty list rather than null when there is no
     * dto or no spaces; a conversion failure is logged by convertListSafe and also yields an empty
     * list.
     */
    public List<SpaceModel> getSpaces() {
        List<SpaceModel> result = new ArrayList<>();

        if (dto != null && dto.spaces != null) {
            result = SpaceModel.convertListSafe(dto.spaces, SpaceModel.class);
        }

        return result;
    }
}
