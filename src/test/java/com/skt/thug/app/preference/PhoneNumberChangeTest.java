package com.skt.thug.app.preference;

import static org.junit.Assert.assertTrue;
import static testsupport.StubServerRule.await;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberChangeTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewSimNumberIsReportedToTheServer() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.startProviders();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
        SecurePrefs.setDevicePhoneNumber(context, "01012345678");

        SecurePrefs.setDevicePhoneNumber(context, "01055556666");

        assertTrue(CommonDataPreference.getPhoneNumberChanged(context));
        await(() -> server.stub.child().has("phoneNumberChanged"));
        assertTrue(server.stub.child().get("phoneNumberChanged").getAsBoolean());
    }
}
