/*
 * Shows a splash image that fades in over one second, then routes the user. When the fade ends,
 * checkLogin reads the stored user and opens either the login screen or the home screen for the
 * user's role. It then finishes this activity so Back does not return to the splash.
 */
package cn.ralletec;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.ralletec.util.PreferenceStore;
import cn.ralletec.boss.activity.BossHomeActivity;
import cn.ralletec.data.User;
import cn.ralletec.driver.activity.DriverHomeActivity;
import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.salesman.activity.SalesmanHomeActivity;

public class MainActivity extends Activity implements Animator.AnimatorListener
{
    private ImageView splashView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The translucent status flag exists only from API 19, so older devices keep the normal
        // status bar.
        if(Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(R.layout.activity_main);

        // Kept in a shared static so other screens can size views from the display width in
        // pixels.
        MainApp.screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        splashView= findViewById(R.id.splashView);
        splashView.setAlpha(0.0f);
        splashView.setVisibility(View.VISIBLE);
        // Starts fully transparent so the fade to alpha 1 is visible; this activity is the
        // listener, so onAnimationEnd runs the login check.
        splashView.animate().alpha(1.0f)
                .setDuration(1000)
                .setListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    // Opens the home screen for the stored user's role, or the login screen if the session is missing or expired
    public void checkLogin(){
        // Seconds since the epoch, the unit expired is compared in: with timeStamp 1000 and
        // expired 900 the session counts as expired.
        long timeStamp=System.currentTimeMillis()/1000;
        PreferenceStore userStore=MainApp.getUserStore();
        User user=userStore.loadUser();
        int userID=user.getUserID();
        int roleId=user.getRoleId();
        int expired=user.getExpired();
        // A userID of 0 means no stored user; writing 0 back means the next launch also finds no
        // session.
        if (userID==0||(timeStamp>expired)){
            userStore.putInt("userID",0);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else{
            MainApp.setCurrentUser(user);
            // Roles 5 and 6 are tested first, so the boss screen takes every other role up to 7,
            // such as 1 or 7.
            if (roleId==5){
                startActivity(new Intent(this, SalesmanHomeActivity.class));
                finish();
            }else if(roleId==6){
                startActivity(new Intent(this, DriverHomeActivity.class));
                finish();
            }else if(roleId<= 7){
                startActivity(new Intent(this, BossHomeActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        checkLogin();
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }
}
