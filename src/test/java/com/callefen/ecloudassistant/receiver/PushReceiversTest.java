package com.callefen.ecloudassistant.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.callefen.ecloudassistant.activity.CriticalValueDetailActivity;
import com.callefen.ecloudassistant.activity.TestActivity;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.service.MyJCommonService;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/** The push broadcasts, as the SDK sends them, through the receivers the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        Device.startServer(null);
    }

    private void send(Intent intent) {
        // Setting the package makes the broadcast explicit to this app. Without it, modern API
        // levels would not deliver it to receivers declared only in the manifest.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Robolectric queues broadcast delivery on the main looper, so without this idle no
        // receiver would have run when send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void criticalValuePushIsNotifiedAndItsTapOpensTheDetail() throws Exception {
        // WJ20002 of the stand-in server's data, as the hospital pushes it
        String alert = "危急值：15床 孙丽华 钾 结果2.6mmol/L";
        // The notification id 20002 is the key used below to fetch the posted notification. The
        // EXTRA_EXTRA JSON carries the fields the detail screen is expected to show.
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 20002)
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"CriticalNo\":\"WJ20002\",\"PatientName\":\"孙丽华\",\"BedNo\":\"15\","
                        + "\"CriticalTime\":\"2024/05/06 09:45:00\",\"CriticalValue\":\"钾 结果2.6mmol/L（参考值3.5-5.3）\"}"));
        // The receiver stub posts the notification under the extras' notification id, so id 20002
        // finds it. A different id would give null here and fail with a NullPointerException.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(20002);
        // The stub sets the pushed alert as the content text, which is read back from the
        // notification's extras.
        assertEquals(alert, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The content intent broadcasts NOTIFICATION_OPENED with the same extras, including the
        // JSON. The looper must be idled again before the receivers' reactions show up as started
        // activities.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // the last screen started (on top) is the detail; MyReceiver opened TestActivity with the push
        Activity detail = Device.start(shadowOf(app).getNextStartedActivity());
        // Each getNextStartedActivity call removes one started Intent. This second call therefore
        // yields the other Intent, the one for TestActivity.
        Intent test = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(alert, test.getStringExtra(JPushInterface.EXTRA_ALERT));
        // Starting the Intent as the system would also checks that TestActivity builds and shows
        // its title text.
        assertTrue(Device.texts(Device.start(test).getWindow().getDecorView()).contains("e云助手"));
        assertTrue(detail instanceof CriticalValueDetailActivity);
        // The list follows the detail's visible views in layout order. Moving or hiding a view in
        // that screen changes this expectation even if the data is unchanged.
        assertEquals(Arrays.asList("返回", "危急值详细", "姓名：孙丽华", "床号：15", "危急值时间：2024/05/06 09:45:00", "钾 结果2.6mmol/L（参考值3.5-5.3）", "暂无数据"),
                Device.texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void pushWithoutExtrasOpensNoDetail() throws Exception {
        // No EXTRA_EXTRA is sent, so the NotificationMessage built from these extras carries null
        // notificationExtras.
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 20003)
                .putExtra(JPushInterface.EXTRA_ALERT, "系统通知：今晚22:00系统维护"));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20003).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // only MyReceiver's TestActivity opens; no critical value detail
        assertEquals(TestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Null means nothing else was started: without extras the receivers open no critical value
        // detail.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aliasResultTurnsPushOnOrOff() throws Exception {
        // Error code 0 turns the stored flag on, and the non-zero code below turns it off again.
        // The order matters, since each assertion reads the state left by the send before it.
        send(new Intent(JPushInterface.ACTION_ALIAS_RESULT).putExtra(JPushInterface.EXTRA_ERROR_CODE, 0));
        assertTrue(UserSession.isJpushEnabled(app));
        send(new Intent(JPushInterface.ACTION_ALIAS_RESULT).putExtra(JPushInterface.EXTRA_ERROR_CODE, 6002));
        assertFalse(UserSession.isJpushEnabled(app));
        // the SDK's own service runs under the app's component
        assertEquals(MyJCommonService.class.getName(),
                app.getPackageManager().getServiceInfo(new ComponentName(app, MyJCommonService.class), 0).name);
    }
}
