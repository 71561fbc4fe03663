/*
 * Wraps a PlanDTO and turns it into display values: a shortened plan name, a quotas wrapper and
 * the formatted message shown when the space limit is reached.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import android.content.res.Resources;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

public class PlanModel extends BaseDtoModel<PlanDTO> {

    private final static String LOG_TAG = PlanModel.class.getSimpleName();

    /**
     * Delegates to StringUtil.splitContains with the token "Pro" and a space separator. On a match
     * the name is shown as just "Pro"; otherwise the raw name is returned.
     */
    public String getName() {
        if (StringUtil.splitContains(dto.name, "Pro", " ")) {
            return "Pro";
        } else {
            return dto.name;
        }
    }

    public PlanModel(PlanDTO dto) {
        super(dto);
        init();
    }

    public PlanModel() {
        super();
        init();
    }

    private void init() {

    }

    /**
     * Returns a fresh wrapper around the same QuotasDTO on each call.
     */
    public QuotasModel getQuotas() {
        return new QuotasModel(dto.quotas);
    }

    public String getSpaceLimitUpgradeText(Resources resources) {


        // Fills the resource string with the upper-cased plan name, the space quota text and the
        // fixed words "another plan"; with spaces 0 the second argument reads "unlimited".
        return String.format(resources.getString(R.string.space_limit_reached_upgrade_information), getName().toUpperCase(), getQuotas().getSpacesDisplayText(), "another plan");
    }
}
