package cn.ralletec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralletec.boss.activity.BossHomeActivity;
import cn.ralletec.driver.activity.DriverHomeActivity;
import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndLoginTest extends AppTest {

    /** The launcher screen: after the splash, with no stored session, the login screen shows. */
    @Test
    public void startShowsLoginWithoutSession() throws Exception {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("Showing: " + login.getClass().getSimpleName());
        screenshot(login, new File("target/start.png"));
    }

    @Test
    public void loginOpensEachRolesHome() {
        opens(SalesmanHomeActivity.class, logIn(SALESMAN, "123456"));
        opens(DriverHomeActivity.class, logIn(DRIVER, "123456"));
        opens(BossHomeActivity.class, logIn(BOSS, "123456"));
    }

    private static void opens(Class<? extends Activity> home, Intent intent) {
        assertEquals(home.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(home, intent).setup();
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        assertNull(logIn(SALESMAN, "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
