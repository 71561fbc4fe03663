package com.weldero.hightail.android.spaces.model.insight;

/**
 * Onboarding insights of a login response. Nothing reads them, so no field is mapped.
 */
public class OnboardingInsightsDTO {
}
