package com.weldero.hightail.android.spaces.activities;

import static com.weldero.hightail.android.spaces.activities.FileScreensTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.StandInSession;
import com.weldero.hightail.android.spaces.widget.comments.EditCommentControl;
import com.weldero.hightail.android.spaces.widget.file_detail.FileDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** An @mention typed in the comment editor is looked up on the API stand-in and posted with the comment. */
@RunWith(RobolectricTestRunner.class)
public class MentionsTest {
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PusherService_.class));
    }

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void aMemberChosenFromTheSuggestionsIsPostedAsAMention() throws Exception {
        String cy = call("POST", "users/register", null, "{'email':'cy@example.org','password':'tide-pool','name':'Cy Park'}")
                .getAsJsonObject().getAsJsonObject("user").get("id").getAsString();
        call("PUT", "spaces/" + session.space.getId() + "/subscribers", session.sessionId, "{'subscribers':[{'userEmail':'cy@example.org'}]}");

        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity_.class, HtIntent.fileDetailIntent(
                session.space.getUrl(), session.space.getId(), session.file.getFileId(), "", "")).setup().get();
        waitFor(() -> "0".contentEquals(fragment(activity).fileInfoBar.vLikesCountText.getText()));
        FileDetailFragment f = fragment(activity);
        f.fileInfoBar.vAddFileLevelComment.performClick();
        idle();
        EditCommentControl editor = f.editCommentControl;
        editor.commentEditText.requestFocus();
        editor.commentEditText.getText().append("Over to @Cy");
        waitFor(() -> editor.mentionsRecyclerView.getAdapter().getItemCount() == 1 && shows(editor.mentionsRecyclerView, "Cy Park"));
        editor.mentionsRecyclerView.getChildAt(0).performClick();
        idle();
        editor.submitButton.performClick();
        waitFor(() -> shows(f.drawer, "Over to Cy Park "));
        JsonObject comment = call("GET", "annotations/" + session.space.getId() + "/" + session.file.getFileId() + "/"
                + session.file.getVersionId(), session.sessionId, null).getAsJsonObject().getAsJsonArray("annotations").get(0).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("Over to [:Cy Park :]", comment.get("comment").getAsString());
        assertEquals("[\"" + cy + "\"]", comment.get("mentions").toString());
    }

    /** A call to the stand-in as a client would make it. */
    private JsonElement call(String method, String path, String sid, String json) throws Exception {
        Request r = new Request.Builder().url(session.api.getBaseUrl().replaceAll("/?$", "/api/v1/") + path).header("Authorization", sid == null ? "" : sid)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json.replace('\'', '"'))).build();
        try (Response answer = new OkHttpClient().newCall(r).execute()) {
            return new JsonParser().parse(answer.body().string());
        }
    }
}
