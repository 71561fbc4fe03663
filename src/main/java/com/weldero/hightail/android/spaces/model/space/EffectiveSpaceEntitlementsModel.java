/*
 * Wraps an entitlements DTO and reports its two flags as primitive booleans.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

public class EffectiveSpaceEntitlementsModel extends BaseDtoModel<EffectiveSpaceEntitlementsDTO> {

    private static final String LOG_TAG = "EffectiveSpaceEntitlementsModel";

    public EffectiveSpaceEntitlementsModel(EffectiveSpaceEntitlementsDTO dto) {
        super(dto);
    }

    /**
     * Unboxing throws a NullPointerException if the DTO's flag was set to null.
     */
    public boolean isDiscussionsEnabled() {
        return dto.discussionsEnabled;
    }

    public boolean isSpaceEditsEnabled() {
        return dto.spaceEditsEnabled;
    }
}
