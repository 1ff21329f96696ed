package cn.ralletec;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralletec.boss.activity.BossHomeActivity;
import cn.ralletec.common.activity.CancelActivity;
import cn.ralletec.common.activity.CancelSureActivity;
import cn.ralletec.common.activity.PrivacyAgreementActivity;
import cn.ralletec.driver.activity.DriverHomeActivity;
import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;
import cn.ralletec.salesman.activity.SalesmanSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
        // The account name is kept for the next login, the password is not.
        assertEquals(BOSS, MainApp.getUserStore().getString("login_username"));
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("ralletec", 0).getAll().containsValue("123456"));
    }

    private static void opens(Class<? extends Activity> home, Intent intent) {
        assertEquals(home.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(home, intent).setup();
    }

    @Test
    public void loginSavesTheUsersSealForPrinting() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        logIn(SALESMAN, "123456");
        Intent seal = startedService(cn.ralletec.salesman.service.ImageSaveService.class);
        assertTrue(seal.getStringExtra("img_url"), seal.getStringExtra("img_url").endsWith("/seal/seal_1.png"));
        cn.ralletec.salesman.service.ImageSaveService service = Robolectric.buildService(
                cn.ralletec.salesman.service.ImageSaveService.class, seal).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(cn.ralletec.common.print.SealCache.getInstance().hasSeal());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        assertNull(logIn(SALESMAN, "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedSessionOpensItsHomeAndExpiredOneGoesToLogin() {
        logIn(DRIVER, "123456");
        assertEquals(DriverHomeActivity.class.getName(), splashTarget());
        MainApp.getUserStore().putInt("expired", 1);
        assertEquals(LoginActivity.class.getName(), splashTarget());
        assertEquals(0, MainApp.getUserStore().getInt("userID"));
    }

    private static String splashTarget() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logoutFromEachHomeWipesSessionAndReturnsToLogin() {
        String[][] homes = {{SALESMAN, "logout_layout"}, {DRIVER, "logout_layout"}, {BOSS, "ll_logout"}};
        for (String[] home : homes) {
            Activity activity = openHome(home[0]);
            activity.findViewById(activity.getResources().getIdentifier(home[1], "id", activity.getPackageName())).performClick();
            waitForStart(LoginActivity.class);
            assertEquals(0, MainApp.getUserStore().getInt("userID"));
        }
    }

    @Test
    public void refusedSessionLogsOut() {
        Intent home = logIn(SALESMAN, "123456");
        server.store().refuseSession(11);
        Activity activity = Robolectric.buildActivity(SalesmanHomeActivity.class, home).setup().get();
        waitForStart(LoginActivity.class);
        assertEquals(0, MainApp.getUserStore().getInt("userID"));
    }

    @Test
    public void newerVersionPromptsAndDownloadsFromServer() {
        server.store().version.code = 2;
        openHome(SALESMAN);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.lastRequest("/app.apk") != null);
        // Saved to the external storage, then handed to the installer.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "apk/ralletec.apk");
        assertEquals(server.store().apk.length, apk.length());
    }

    @Test
    public void privacyPageOpensFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.txt_agreement)).getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(null);
        Intent page = shadowOf(login).getNextStartedActivity();
        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class, page).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "/consult/yinsi.htm", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void accountCancellationCallsServerAndReturnsToLogin() {
        Activity settings = openSettings();
        settings.findViewById(R.id.off).performClick();
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, waitForStart(CancelActivity.class)).setup().get();
        ((CheckBox) cancel.findViewById(R.id.cb_check)).setChecked(true);
        cancel.findViewById(R.id.bt_cancel).performClick();
        CancelSureActivity sure = Robolectric.buildActivity(CancelSureActivity.class, waitForStart(CancelSureActivity.class)).setup().get();
        sure.findViewById(R.id.bt_cancel).performClick();
        waitForStart(LoginActivity.class);
        assertTrue(server.store().user(11).cancelled);
    }

    private static Activity openSettings() {
        Activity home = openHome(SALESMAN);
        home.findViewById(2131231758).performClick();
        return Robolectric.buildActivity(SalesmanSettingActivity.class, waitForStart(SalesmanSettingActivity.class)).setup().get();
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
