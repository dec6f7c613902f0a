/*
 * Runs WSTask requests under Robolectric against a BackofficeStub server on a free local port,
 * which keeps each POST or PUT body per path and answers a GET with the bodies it kept, or 404.
 * Each test drives tasks through finish, which waits for the background result and then drains the
 * main looper, so the callback and dialog changes have happened before the asserts. The tests
 * cover body handling per HTTP method, the DATA wrapping of array replies, the callback with its
 * task id, empty results on failure, offline runs and the loading dialog.
 */
package com.telrator.iri.wstask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import stubs.BackofficeStub;

@RunWith(RobolectricTestRunner.class)
public class WSTaskTest {

    /** A calling screen, as the README's example. */
    public static class Caller extends Activity implements WSTask.WS_CallBack {
        JSONObject reply;
        /**
         * Stays -1 until WSResult has run.
         */
        int taskId = -1;

        @Override
        public void WSResult(JSONObject jsonObject, int TaskId) {
            reply = jsonObject;
            taskId = TaskId;
        }
    }

    private HttpServer server;
    private String base;
    private Caller caller;

    @Before
    public void setUp() throws Exception {
        server = BackofficeStub.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The field is static and shared, so it is pointed at this run's port before each test;
        // constructors that take only a path, as at 162, resolve against it.
        Server_Constants.SERVER_URL = base;
        // setup() drives the activity to a resumed state before tasks use it as their context and
        // callback.
        caller = Robolectric.buildActivity(Caller.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static JSONObject finish(WSTask task) throws Exception {
        // Blocks for the background result and fails the test after ten seconds; work the task
        // posted to the main thread has not run yet.
        JSONObject result = task.get(10, TimeUnit.SECONDS);
        // Idling runs what the task posted to the main looper, such as the WSResult call and the
        // dialog dismissal checked after finish.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static JSONObject run(WSTask task) throws Exception {
        task.execute();
        return finish(task);
    }

    private static JSONObject body(String value) throws Exception {
        // A one-field body that the stub echoes back under data and returns again in its GET
        // arrays.
        return new JSONObject().put(Server_Constants.EMAIL_SC, value);
    }

    @Test
    public void postsBodyToServerPathAndParsesReply() throws Exception {
        run(new WSTask(caller, base + Server_Constants.LOGIN, null, Server_Constants.GET,
                Server_Constants.LOGIN_TASK));

        // This constructor takes a bare path joined to SERVER_URL and sends the body with a
        // non-GET method, since only non-GET bodies are kept and echoed by the stub.
        JSONObject reply = run(new WSTask(caller, Server_Constants.LOGIN, body("a@b.c"),
                Server_Constants.LOGIN_TASK));

        assertTrue(reply.getBoolean(Server_Constants.STATUS_SC));
        assertEquals("a@b.c", reply.getJSONObject(Server_Constants.DATA_SC)
                .getString(Server_Constants.EMAIL_SC));
    }

    @Test
    public void putSendsBodyAndGetSendsNone() throws Exception {
        String url = base + Server_Constants.USER + "42";
        WSTask putTask = new WSTask(caller, url, body("put"), Server_Constants.PUT,
                Server_Constants.EDIT_PROFILE_TASK);
        WSTask getTask = new WSTask(caller, url, body("get"), Server_Constants.GET,
                Server_Constants.MY_PROFILE_TASK);
        JSONObject put = run(putTask);
        assertEquals("put", put.getJSONObject(Server_Constants.DATA_SC)
                .getString(Server_Constants.EMAIL_SC));

        // Had GET written its body, the stand-in would have kept it and echoed it back.
        JSONObject get = run(getTask);
        // A GET reply is the kept array with no status of its own; a single element means only the
        // PUT body is kept at this path.
        assertFalse(get.has(Server_Constants.STATUS_SC));
        assertEquals(1, get.getJSONArray("DATA").length());
    }

    @Test
    public void arrayReplyComesBackUnderData() throws Exception {
        run(new WSTask(caller, base + Server_Constants.CATEGORY, body("first"),
                Server_Constants.POST, Server_Constants.CATEGORY_LIST_TASK));

        JSONObject reply = run(new WSTask(caller, base + Server_Constants.CATEGORY, null,
                Server_Constants.GET, Server_Constants.CATEGORY_LIST_TASK));
        // The stub answers the GET with a bare array of one object holding "first"; the task hands
        // it back wrapped under the key DATA.
        assertEquals("first", reply.getJSONArray("DATA").getJSONObject(0)
                .getString(Server_Constants.EMAIL_SC));
    }

    @Test
    public void callbackGetsReplyWithTaskId() throws Exception {
        run(new WSTask(caller, base + Server_Constants.CATEGORY, body("cat"),
                Server_Constants.POST, Server_Constants.REGISTER_TASK));

        // No body, and false, so no loading dialog is shown.
        JSONObject reply = run(new WSTask(caller, base + Server_Constants.CATEGORY,
                Server_Constants.GET, Server_Constants.CATEGORY_LIST_TASK, false));
        assertEquals(Server_Constants.CATEGORY_LIST_TASK, caller.taskId);
        // org.json's JSONObject does not override equals, so this passes only if the callback got
        // the very object that get returned.
        assertEquals(reply, caller.reply);
        assertEquals("cat", caller.reply.getJSONArray("DATA").getJSONObject(0)
                .getString(Server_Constants.EMAIL_SC));
    }

    @Test
    public void failedRequestReturnsEmpty() throws Exception {
        run(new WSTask(caller, Server_Constants.LOGIN, body("a@b.c"), Server_Constants.LOGIN_TASK));
        // A 404 from the stub makes the task's result null, not an empty object.
        assertNull(run(new WSTask(caller, base + "/nothing-kept", Server_Constants.GET,
                Server_Constants.CATEGORY_LIST_TASK, false)));

        // Called directly on the test thread, excutePost gives an empty string for the 404.
        assertEquals("", new WSTask(caller, base, Server_Constants.GET, 0)
                .excutePost(base + "/nothing-kept", null));

        // With the server stopped the connection fails, and excutePost still returns an empty
        // string instead of throwing.
        server.stop(0);
        assertEquals("", new WSTask(caller, base, Server_Constants.POST, 0)
                .excutePost(base + Server_Constants.LOGIN, body("a@b.c")));
    }

    @Test
    public void offlineSendsNothingAndClosesDialog() throws Exception {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what CheckNetWork_ reads as offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        run(new WSTask(caller, base + Server_Constants.FEED_CREATE, body("offline"),
                Server_Constants.POST, Server_Constants.CREATE_YOUR_OWN_TASK));
        // A dialog exists, so this constructor shows one by default, and it is closed even though
        // no request went out.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // While still offline, a direct call also gives an empty string.
        assertEquals("", new WSTask(caller, base, Server_Constants.GET, 0)
                .excutePost(base + Server_Constants.FEED_CREATE, null));
    }

    @Test
    public void loadingDialogShowsOnlyWhenAskedUntilRequestEnds() throws Exception {
        run(new WSTask(caller, base + Server_Constants.REGISTER, body("quiet"),
                Server_Constants.POST, Server_Constants.REGISTER_TASK, false));
        // Robolectric clears the latest dialog between tests, so null here shows the false flag
        // created none.
        assertNull(ShadowDialog.getLatestDialog());

        WSTask task = new WSTask(caller, base + Server_Constants.REGISTER, body("loud"),
                Server_Constants.POST, Server_Constants.REGISTER_TASK, true);
        task.execute();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checked before finish, while the result has not yet been delivered to the main thread.
        assertTrue(dialog.isShowing());
        finish(task);
        // The dismissal runs only once finish has idled the main looper.
        assertFalse(dialog.isShowing());
    }
}
