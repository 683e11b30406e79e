package com.callefen.ecloudassistant.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAliasManagerTest {

    /** What the push stand-in was asked to set. */
    private static List<String> aliasesSet() {
        List<String> aliases = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            aliases.add(item.msg);
        }
        return aliases;
    }

    @Test
    public void onlyValidAliasIsSetUntilPushIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        PushAliasManager.setAlias(context, "doctor_1023");
        PushAliasManager.setAlias(context, "doctor-1023");
        UserSession.setJpushEnabled(context, true);
        PushAliasManager.setAlias(context, "doctor_1024");
        // Of three calls, only the first reaches the stub. "doctor-1023" is not sent, and
        // "doctor_1024" is not sent because push was turned on before that call.
        assertEquals(Arrays.asList("setAlias sequence=99 alias=doctor_1023"), aliasesSet());
    }
}
