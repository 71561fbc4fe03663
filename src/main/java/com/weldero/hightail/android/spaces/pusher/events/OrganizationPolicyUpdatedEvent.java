/*
 * Organization-policy payload. getCallbackInfo does not use the event's fields. It fetches the
 * current organization, turns it into JSON and saves that as the stored organization options.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationDTO;
import com.weldero.hightail.android.spaces.resources.OrganisationResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;

import rx.Observable;

public class OrganizationPolicyUpdatedEvent implements ICallbackUrlEvent {

    @Expose
    public String organizationId;

    @Expose
    public OrganisationDTO policies;

    /**
     * Gives Gson a no-argument constructor to use when it builds the event from JSON.
     */
    public OrganizationPolicyUpdatedEvent(){

    }

    public OrganizationPolicyUpdatedEvent(String organizationId, OrganisationDTO policies) {
        this.organizationId = organizationId;
        this.policies = policies;
    }


    @Override
    public Observable<Void> getCallbackInfo() {
        OrganisationResource organisationResource = SpacesApplication.getService(OrganisationResource.class);
        final UserPreferenceResource userPreferenceResource = SpacesApplication.getService(UserPreferenceResource.class);

        // The emitted value is always null; subscribers learn only that the fetch-and-store step
        // has finished.
        return organisationResource.getApiResource()
                .getOrganisation()
                .map(model -> {
                            // A null organization leaves the stored options unchanged.
                            if(model != null){
                                // A default Gson ignores @Expose, so every non-transient field of
                                // the model ends up in the saved JSON.
                                Gson gson = new Gson();
                                String json = gson.toJson(model);
                                userPreferenceResource.setOrgOptions(json);
                            }
                            return null;
                        }
                );
    }

}
