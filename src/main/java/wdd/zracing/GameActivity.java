/*
 * Hosts the running game, with a GameView filling the screen while touch presses and accelerometer
 * readings are written into Global fields. onResume and onPause pass the lifecycle on to the view
 * and start or stop the sound. Every touch and sensor event calls fim. Once Global.Distancia is
 * positive, fim submits a new best distance and finishes the activity after 2000 ms. onDestroy
 * then opens FimActivity, so the end screen follows every destroy.
 */
package wdd.zracing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

public class GameActivity extends Activity implements SensorEventListener {

    private GameView gameView;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gameView = new GameView(this);
        setContentView(gameView);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The listener stays registered across pauses until onDestroy, so sensor events, and the
        // fim calls they make, continue while the view is paused.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.onResume();
        Global.playSom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameView.onPause();
        Global.stopSom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        // FimActivity is started here rather than in fim, so every destroy of this activity,
        // including the one after fim's timer, leads to the end screen.
        startActivity(new Intent(GameActivity.this,FimActivity.class));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        float y = event.getY();

        // h is the height of the control band. On a 1920-pixel display with a scaled factor of
        // 0.25, h is 480, so presses need y above 1440.
        int h = Math.round(Global.display.getHeight() * Global.getProportionateHeight(0.25f));

        // only presses in the bottom quarter of the screen control the player; a release anywhere
        // lets go of the accelerator
        if(y > (Global.display.getHeight() - h) || event.getAction() == MotionEvent.ACTION_UP) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Global.PLAYER_ACTION = Global.ACCELERATOR_PRESSED;
                    break;
                case MotionEvent.ACTION_UP:
                    Global.PLAYER_ACTION = Global.CONTROL_RELEASED;
                    break;
            }
        }
        fim();
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            Global.SENSORE_ACCELEROMETER_X = event.values[0];
        }
        fim();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        return;
    }

    public void fim(){
        if(Global.Distancia>0) {
            // Forces the player action back to released while the run is closing.
            Global.PLAYER_ACTION=Global.CONTROL_RELEASED;
            // The score is submitted only when it beats the stored record, and only then is the
            // record row raised, so later events find it equal and submit nothing more.
            if (Global.Distancia>Global.bdd.getRecordeI()) {
                Games.getLeaderboardsClient(GameActivity.this,GoogleSignIn.getLastSignedInAccount(GameActivity.this))
                        .submitScore(getString(R.string.leaderboard_ranking_global), Global.Distancia);
                Global.piloto.setDistancia(Global.Distancia);
            }
            // Each qualifying event posts another 2000 ms finish, so several can be queued at
            // once.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameActivity.this.finish();
                }
            }, 2000);
        }
    }
    public boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Gives false when there is no active network, since getActiveNetworkInfo then returns
        // null.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
