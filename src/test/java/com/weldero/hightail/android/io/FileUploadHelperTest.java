package com.weldero.hightail.android.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weldero.hightail.android.apistub.ApiStandIn;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.services.UploadServiceTest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating a space from files picked in the gallery: the space is made on the API stand-in and their upload starts. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadHelperTest {
    private ApiStandIn api;

    @After
    public void stopStandIn() throws Exception {
        StandInSession.settleAndStop(api);
    }

    /** Lets background work finish and its results reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void createsASpaceForGalleryFilesAndStartsTheirUpload() throws Exception {
        api = UploadServiceTest.signInAtStandIn();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileUploadHelper helper = new FileUploadHelper(activity);
        settle(); // the subscription plan

        helper.launchForNewSpace(activity::startActivityForResult, SpaceModel.SpaceType.SPACE, null);
        assertEquals(HtIntent.RequestCode.FILE_PROVIDER_FILES.getCode(), shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Intent picked = new Intent().setData(UploadServiceTest.deviceFile("photo.txt", "a picture"))
                .putExtra("com.weldero.hightail.android.EXTRA_FILE_REQUEST_CODE", HtIntent.RequestCode.GALLERY_FILES.getCode());
        helper.onActivityResult(HtIntent.RequestCode.FILE_PROVIDER_FILES.getCode(), Activity.RESULT_OK, picked);
        settle();

        List<SpaceSummaryV2Model> spaces = new SpaceResource().getApiResource()
                .listSpaces(CollectionResource.SystemCollection.ALL_SPACES.getId()).toBlocking().first();
        assertEquals(1, spaces.size());
        assertEquals(spaces.get(0).getSpaceId(), helper.getSpaceId());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(upload);
        assertEquals(UploadService.ACTION_UPLOAD, upload.getAction());
        assertEquals(helper.getSpaceId(), upload.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID"));
    }
}
