package com.weldero.hightail.android.spaces.services;

import com.weldero.hightail.android.spaces.model.user.UserDTO;

/**
 * Callback receiving the logged-in user's UserDTO once login completes.
 */
public interface SpacesServiceListener {
    public void onLoginComplete(UserDTO user);
}
