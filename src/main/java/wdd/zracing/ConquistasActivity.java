/*
 * Full-screen award screen that shows the image and text resources passed to it, then closes on
 * its own timer.
 */
package wdd.zracing;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the award that FimActivity hands on in the intent's conqImagem and conqTexto. It plays a
 * sound, released when it completes, and closes itself after 3000 ms.
 */
public class ConquistasActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this and the flags come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conquista);
        ImageView Imagem = findViewById(R.id.conquistaImg);
        // Each extra falls back to FimActivity's static value of the same name when the intent
        // lacks it.
        Imagem.setImageDrawable(getResources().getDrawable(getIntent().getIntExtra("conqImagem", FimActivity.conqImagem)));
        TextView Texto = findViewById(R.id.textViewConquista);
        Texto.setText(getIntent().getIntExtra("conqTexto", FimActivity.conqTexto));

        final MediaPlayer conquistaMediaPlayer = MediaPlayer.create(this,R.raw.conquista_som);
        conquistaMediaPlayer.setVolume(1, 1);
        conquistaMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        conquistaMediaPlayer.start();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer closes the screen whether or not the sound has ended. The completion
                // listener still releases the player when playback finishes.
                ConquistasActivity.this.finish();
            }
        }, 3000);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
