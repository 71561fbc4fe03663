/*
 * Wraps a SubscriptionPlanDTO and hands out plan, entitlements and quotas wrappers built from its
 * nested DTOs.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

public class SubscriptionPlanModel extends BaseDtoModel<SubscriptionPlanDTO> {

    private final static String LOG_TAG = SubscriptionPlanModel.class.getSimpleName();

	public SubscriptionPlanModel(SubscriptionPlanDTO dto) {
		super(dto);
		init();
	}

	public SubscriptionPlanModel() {
		super();
		init();
	}

	private void init() {

	}

	public PlanModel getPlan() {
		return new PlanModel(dto.plan);
	}

	public EntitlementsModel getEntitlements() {
		return new EntitlementsModel(dto.entitlements);
	}

    /**
     * Reaches through plan to its quotas, so plan must be non-null; like the other getters, it
     * builds a new wrapper on each call.
     */
    public QuotasModel getQuotas() {
        return new QuotasModel(dto.plan.quotas);
    }
}
