/*
 * Wraps one OAuthCredentialsDTO and exposes its provider string as an OAuthProviderModel.Name
 * constant. findByProviderName searches a list of connections by provider, using
 * ProviderNameComparator as the match rule.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

public class OAuthCredentialsModel extends BaseDtoModel<OAuthCredentialsDTO> {

    public OAuthCredentialsModel(){}

    public OAuthCredentialsModel(OAuthCredentialsDTO dto){
        super(dto);
    }

    public String getRemoteUserId(){
        return dto.remoteUserId;
    }
    /**
     * Enum.valueOf is case-sensitive and needs an exact constant name: "dropbox" maps to dropbox,
     * while "Dropbox" or an unknown provider throws IllegalArgumentException. A null provider
     * throws NullPointerException, and unlike Name.getName, no lower-casing is applied.
     */
    public OAuthProviderModel.Name getProviderName(){
        return OAuthProviderModel.Name.valueOf(dto.provider);
    }

    /**
     * Goes through getProviderName, so an unparseable provider string throws here instead of
     * returning false.
     */
    public boolean isProviderName(OAuthProviderModel.Name name){
        return getProviderName() == name;
    }

    /**
     * providerName must be non-null, since toString is called on it before the search.
     */
    public static OAuthCredentialsModel findByProviderName(final OAuthProviderModel.Name providerName, final List<OAuthCredentialsModel> connections){
        // the comparator only looks at the provider name, so a model with only that field set serves as the search key
        OAuthCredentialsModel model = new OAuthCredentialsModel(new OAuthCredentialsDTO());
        model.getDto().provider = providerName.toString();
        return CollectionUtil.find(model, connections, new ProviderNameComparator());
    }

    @Override
    public String toString() {
        return String.format("OAuthCredentialsModel{ provider=%s }", dto.provider);
    }

    /**
     * Enum compareTo orders by declaration position in Name, so google sorts before dropbox, and
     * zero means the same provider. Both sides are parsed through getProviderName, so an element
     * with an unparseable provider makes compare throw.
     */
    public static class ProviderNameComparator implements Comparator<OAuthCredentialsModel> {
        @Override
        public int compare(OAuthCredentialsModel lhs, OAuthCredentialsModel rhs) {
            return lhs.getProviderName().compareTo(rhs.getProviderName());
        }
    }
}
