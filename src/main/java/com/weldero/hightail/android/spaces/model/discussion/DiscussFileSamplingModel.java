/*
 * Observable model that wraps a DiscussFileSamplingDTO and exposes only its deleted-from-space
 * flag. The flag is read directly from the wrapped dto on each call, so it reflects later changes
 * to that dto.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;

public class DiscussFileSamplingModel extends ObservableDtoModel<DiscussFileSamplingDTO> {
    public DiscussFileSamplingModel() {
        // default constructor
    }

    public DiscussFileSamplingModel(DiscussFileSamplingDTO dto) {
        super(dto);
    }

    public boolean isDeletedFromSpace() {
        return dto.deletedFromSpace;
    }
}
