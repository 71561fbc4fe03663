/*
 * Gson-bound payload of a successful login. It carries a session id plus the user, entitlements,
 * OAuth connections, policies, quotas, subscription standing and onboarding insights that arrive
 * with it. LoginResponseModel wraps this object and turns some of these parts into models.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.insight.OnboardingInsightsDTO;
import com.weldero.hightail.android.spaces.model.policy.PoliciesDTO;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsDTO;
import com.weldero.hightail.android.spaces.model.subscription.QuotasDTO;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionStandingDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.List;

public class LoginResponseDTO {
    @Expose
    public String sessionId;

    @Expose
    public UserDTO user;

    @Expose
    public EntitlementsDTO entitlements;

    /**
     * Entries are OAuthCredentialsDTO objects, the same type the generated adapter maps to the
     * OAuthCredentialsDTO table, so login data can be stored without conversion.
     */
    @Expose
    public List<OAuthCredentialsDTO> oAuthConnections;

    @Expose
    public PoliciesDTO policies;

    @Expose
    public QuotasDTO quotas;

    @Expose
    public SubscriptionStandingDTO subscriptionStanding;

    @Expose
    public OnboardingInsightsDTO insights;
}
