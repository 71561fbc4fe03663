/*
 * Interprets a QuotasDTO, treating a zero quota as unlimited and turning raw values into counts,
 * display text and upload limits for each space type.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

public class QuotasModel extends BaseDtoModel<QuotasDTO> {

    private final static String LOG_TAG = QuotasModel.class.getSimpleName();

	/**
	 * Zero means no limit, both for the space count and for upload sizes.
	 */
	public static final long UNLIMITED = 0;


	public QuotasModel(QuotasDTO dto) {
		super(dto);
		init();
	}

	public QuotasModel() {
		super();
		init();
	}

	private void init() {

	}

    public boolean hasUnlimitedSpaces() {
        return dto.spaces == UNLIMITED;
    }

    public long getSpaces() {
        return dto.spaces;
    }

    public long getMaxSpacesCount() {
        // Maps unlimited to Integer.MAX_VALUE so count checks need no special case: spaces 0 gives
        // 2147483647, and spaces 5 gives 5.
        return dto.spaces == UNLIMITED ? Integer.MAX_VALUE : dto.spaces;
    }

    public String getSpacesDisplayText() {
        return dto.spaces == UNLIMITED ? "unlimited" : String.valueOf(dto.spaces);
    }

    public long getSendUploadBytes() {
        // A null string becomes 0, which reads as unlimited; a non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        return dto.sendUploadBytes != null ? Long.valueOf(dto.sendUploadBytes) : 0;
    }

    public long getSpaceUploadBytes() {
        // Returns the send limit, so SEND and the other space types share one value.
        return getSendUploadBytes();
    }

    public boolean hasUploadFileSizeLimit(SpaceModel.SpaceType spaceType) {
        return getUploadFileSizeLimit(spaceType) != UNLIMITED;
    }

    public long getUploadFileSizeLimit(SpaceModel.SpaceType spaceType) {
        // SEND reads the send limit and every other type reads the space limit; a null spaceType
        // throws NullPointerException at the switch.
        switch (spaceType) {
            case SEND: return getSendUploadBytes();
            default: return getSpaceUploadBytes();
        }
    }

}
