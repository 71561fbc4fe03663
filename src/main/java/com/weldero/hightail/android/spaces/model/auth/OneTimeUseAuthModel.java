/*
 * Creates and reads one-time-use auth pairs. create builds one from a user id and either a given
 * or a freshly generated token id, and parse pulls both values out of a redirect URI's path.
 */
package com.weldero.hightail.android.spaces.model.auth;

import android.net.Uri;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

import java.util.UUID;

public class OneTimeUseAuthModel extends BaseDtoModel<OneTimeUseAuthDTO> {

    private static final String LOG_TAG = "OneTimeUseAuthModel";

    public static OneTimeUseAuthModel create(String userId) {
        return create(userId, getNewOneTimeUseTokenId());
    }

    public static OneTimeUseAuthModel create(String userId, String oneTimeUseTokenId){
        final OneTimeUseAuthDTO dto = new OneTimeUseAuthDTO(userId, oneTimeUseTokenId);
        return new OneTimeUseAuthModel(dto);
    }

    /**
     * Takes path segments 1 and 2, so a path of /x/U/T yields userId U and token T. A path with
     * fewer than three segments throws IndexOutOfBoundsException.
     */
    public static OneTimeUseAuthModel parse(String redirectIntentUriStr){
        Uri uri = Uri.parse(redirectIntentUriStr);
        return create(uri.getPathSegments().get(1), uri.getPathSegments().get(2));
    }

    public static String getNewOneTimeUseTokenId(){
        // A 36-character random UUID after the five-character "otut-" prefix gives a 41-character
        // id.
        return "otut-"+UUID.randomUUID().toString();
    }

    public OneTimeUseAuthModel(){}

    public OneTimeUseAuthModel(OneTimeUseAuthDTO dto){
        super(dto);
    }

    public String getUserId(){
        return dto.userId;
    }

    public String getOneTimeUseToken(){
        return dto.oneTimeUseToken;
    }


    @Override
    public String toString() {
        return String.format("OneTimeUseAuthModel{\n\tuserId=%s,\n\toneTimeUseToken=%s\n}\n", dto.userId, dto.oneTimeUseToken);
    }
}
