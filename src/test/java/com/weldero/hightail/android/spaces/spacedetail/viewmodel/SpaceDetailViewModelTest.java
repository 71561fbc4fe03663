package com.weldero.hightail.android.spaces.spacedetail.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.rxjava.TrampolineSchedulerProvider;
import com.weldero.hightail.android.spaces.events.SpaceFileCardSelectedEvent;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UploadResource;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;
import com.weldero.hightail.android.viewmodelutil.StateResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sends the files selected in a space by e-mail (a new send with links to them) and as a link, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpaceDetailViewModelTest {
    private ApiStandIn api;

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    @Test
    public void sendsTheSelectedFileAsALinkAndInANewSend() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        String spaceId = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first().getId();
        UploadModel upload = UploadModel.createFromFileUri(app, spaceId, UploadServiceTest.deviceFile("plan.txt", "the plan"));
        FileModel file = new UploadResource().uploadFile(app, upload, (done, total) -> { }).toBlocking().first();

        SpaceDetailViewModel viewModel = new SpaceDetailViewModel(new TrampolineSchedulerProvider());
        viewModel.onFileCardSelected(new SpaceFileCardSelectedEvent(file, true));
        assertTrue(viewModel.showFileSendOverlay());

        viewModel.sendViaLink("");
        shadowOf(Looper.getMainLooper()).idle();
        StateResult<SpaceModel> link = viewModel.getSpaceModelSendViaLinkStateLiveData().getValue();
        assertEquals(StateResult.Status.SUCCESS, link.getStatus());
        assertNotNull(link.getData().getWebLink());

        viewModel.sendFiles();
        shadowOf(Looper.getMainLooper()).idle();
        StateResult<SpaceModel> send = viewModel.getSpaceModelStateLiveData().getValue();
        assertEquals(StateResult.Status.SUCCESS, send.getStatus());
        FileModel linked = new FileResource().getApiResource().listFiles(send.getData().getId()).toBlocking().first().get(0);
        assertEquals("plan.txt", linked.getName());
    }
}
