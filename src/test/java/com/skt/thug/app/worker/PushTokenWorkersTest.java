package com.skt.thug.app.worker;

import static org.junit.Assert.assertEquals;
import static testsupport.StubServerRule.await;

import android.content.Context;

import com.google.gson.JsonElement;
import com.skt.thug.app.preference.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.FirebaseTokenHost;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FirebaseTokenHost.class)
public class PushTokenWorkersTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUpChild() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.newProcess();
        AppHost.startProviders();
        FirebaseTokenHost.token = "fcm-token-1";
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
        AppPrefs.getInstance(context).setInitialSettingCompleteLevel(1);
    }

    private String serverToken() {
        JsonElement token = server.stub.child().get("pushToken");
        return token == null ? null : token.getAsString();
    }

    @Test
    public void theFetchedTokenIsStoredAndSent() {
        PushTokenGetWorker.Companion.enqueue(context);

        await(() -> "fcm-token-1".equals(serverToken()));
        assertEquals("fcm-token-1", AppPrefs.getInstance(context).getPushToken(context));
    }

    @Test
    public void aRefreshReplacesTheSentToken() {
        AppPrefs.getInstance(context).setPushToken(context, "fcm-token-1");
        AppPrefs.getInstance(context).setSendTokenToServer(true);

        PushTokenDeleteWorker.Companion.enqueue(context);

        await(() -> "fcm-token-1-new".equals(serverToken()));
        assertEquals("fcm-token-1-new", AppPrefs.getInstance(context).getPushToken(context));
    }

    @Test
    public void aStaleTokenIsRenewedAndThePushTokenSentAgain() {
        AppPrefs.getInstance(context).setPushToken(context, "fcm-token-1");
        // The session expired at the server: the send is answered 4100 until the token is renewed.
        server.stub.renewToken();

        PushTokenSendWorker.Companion.enqueue(context);

        await(() -> AppPrefs.getInstance(context).isSendTokenToServer());
        assertEquals("fcm-token-1", serverToken());
        assertEquals(server.stub.state.get("apiToken").getAsString(), AppPrefs.getInstance(context).getApiToken());
    }
}
