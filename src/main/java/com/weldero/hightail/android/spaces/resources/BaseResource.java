package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

public class BaseResource {

    /**
     * Injects object with member injection on dependencies
     *
     * @param object the object to get dependencies injected into
     * @param <T>    the object type
     * @return object with dependencies
     */
    public <T> T inject(T object) {
        // Returns what SpacesApplication.inject returns, letting the call be chained on the
        // injected object.
        return SpacesApplication.inject(object);
    }

}
