/*
 * The host of the app for a run on this machine: stands in for the Android device. It starts the
 * stand-in hospital server (stubs/server), points the app at it, launches SplashActivity under
 * Robolectric with native graphics and follows each screen the app opens, as a user would see it:
 * it prints the screen's class and visible texts and saves a PNG of it under target/screens/.
 * Run it with the README's start command (mvn test -Dtest=HostRun).
 */
package com.callefen.ecloudassistant.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.LoginActivity;
import com.callefen.ecloudassistant.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HostRun {

    @Test
    public void run() throws Exception {
        int port = Device.startServer(new File("target/hospital-state.json"));
        System.out.println("hospital server: http://127.0.0.1:" + port + "/ (state in target/hospital-state.json)");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName("com.callefen.ecloudassistant", SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Toast lastToast = null;
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            Device.settle();
            System.out.println("screen " + screen + ": " + activity.getClass().getName());
            System.out.println("  texts: " + Device.texts(activity.getWindow().getDecorView()));
            File picture = new File(String.format("target/screens/%02d-%s.png", screen, activity.getClass().getSimpleName()));
            Device.picture(activity, picture);
            System.out.println("  picture: " + picture.getPath());
            // With -Dlogin=user:password the user types them on the login screen and taps 登录.
            String login = System.getProperty("login");
            if (activity instanceof LoginActivity && login != null && login.contains(":")) {
                ((TextView) activity.findViewById(R.id.login_userid)).setText(login.substring(0, login.indexOf(':')));
                ((TextView) activity.findViewById(R.id.login_pwd)).setText(login.substring(login.indexOf(':') + 1));
                activity.findViewById(R.id.login_tv_login).performClick();
                Device.settle();
            }
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("  toast: " + Device.texts(lastToast.getView()));
            }
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            activity = Device.next(activity);
        }
    }
}
