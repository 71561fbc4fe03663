package com.weldero.hightail.android.spaces.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;

/** Signs up, logs in and lists spaces through the app's resources, against the API stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AuthResourceTest {
    private ApiStandIn api;

    @Before
    public void aimAtStandIn() throws Exception {
        api = new ApiStandIn().start(0);
        SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);
        BaseUrlsDTO urls = new BaseUrlsDTO();
        urls.api = urls.web = urls.content = urls.upload = urls.download = urls.preview = urls.billing = urls.folders = api.getBaseUrl();
        SpacesApplication.setBaseUrls(urls);
    }

    @After
    public void stopStandIn() {
        api.stop();
    }

    @Test
    public void logsInWithTheRightPasswordOnlyAndListsTheSpaceItCreated() {
        UserDTO user = new UserDTO();
        user.email = "ann@example.org";
        user.password = "sand-castle";
        user.name = "Ann Lee";
        user.inletType = "HIGHTAIL_SPACES";
        new UserResource().getApiResource().register(new UserModel(user)).toBlocking().first();

        AuthResource auth = new AuthResource();
        try {
            auth.login(new BasicAuthDTO("ann@example.org", "wrong")).toBlocking().first();
            fail("logged in with a wrong password");
        } catch (RuntimeException e) {
            Throwable cause = e instanceof HttpException ? e : e.getCause();
            assertTrue(String.valueOf(e), cause instanceof HttpException);
            assertEquals(401, ((HttpException) cause).code());
        }
        LoginResponseModel login = auth.login(new BasicAuthDTO("ann@example.org", "sand-castle")).toBlocking().first();
        assertNotNull(login.getSessionId());

        SpaceResource spaces = new SpaceResource();
        SpaceModel created = spaces.createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first();
        List<SpaceSummaryV2Model> listed = spaces.getApiResource()
                .listSpaces(CollectionResource.SystemCollection.ALL_SPACES.getId()).toBlocking().first();
        assertEquals(1, listed.size());
        assertEquals(created.getId(), listed.get(0).getSpaceId());
    }
}
