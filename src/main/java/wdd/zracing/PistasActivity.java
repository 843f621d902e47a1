/*
 * Shows the six tracks and lets the player select an owned track or buy one that is not yet owned.
 * Each button's image also serves as its state: a tap on the plain or selected image calls
 * piloto.setPista and closes the screen. Any other image goes through a record check, then a coin
 * check, then the purchase through bdd. Track 1 always selects, and the coin and record labels are
 * read from bdd.
 */
package wdd.zracing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import static wdd.zracing.Global.bdd;
import static wdd.zracing.Global.piloto;

public class PistasActivity extends Activity {
    private ImageView showVideoButton;
    private ImageView btn_pista1;
    private ImageView btn_pista2;
    private ImageView btn_pista3;
    private ImageView btn_pista4;
    private ImageView btn_pista5;
    private ImageView btn_pista6;

    private TextView sobre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pistas);

        sobre = findViewById(R.id.textViewSobre);
        // Cleared at start; the messages from failed purchases are written here.
        sobre.setText("");

        showVideoButton = findViewById(R.id.show_video_button_pistas);
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens RewardActivity; onResume refreshes the coin label when the player comes
                // back from it.
                Intent i = new Intent(PistasActivity.this, RewardActivity.class);
                startActivity(i);
            }
        });

        btn_pista1 = findViewById(R.id.pista1);

        btn_pista1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Track 1 has no price or record check, so a tap always selects it.
                piloto.setPista(1);
                finish();
            }
        });

        btn_pista2 = findViewById(R.id.pista2);
        btn_pista2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ownership is read from the image shown now: the plain or selected road2 image
                // selects and closes. The buy or locked images fall through to the purchase checks.
                if (btn_pista2.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road2).getConstantState())
                        || btn_pista2.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road2_select).getConstantState())) {
                    piloto.setPista(2);
                    finish();
                } else {
                    // The record is read from bdd here rather than taken from the image. Example:
                    // with a record of 650 and 200 coins, tapping track 3 passes the 600 check and
                    // stops at the 500-coin message.
                    if(bdd.getRecordeI()<300){
                        sobre.setText("Você deve passar\ndos 300Km para\nliberar esta pista para compra");
                    }
                    else {
                        if (bdd.getMoedaI() < 100) {
                            sobre.setText("Você precisa de\n100 moedas para\ncomprar esta pista");
                        } else {
                            // Stores the track with addPista and calls selMoeda with the price of
                            // 100. The image becomes plain road2, so the next tap takes the select
                            // branch; the screen stays open and the coin label is next rewritten
                            // in onResume.
                            bdd.addPista(2);
                            bdd.selMoeda(100);
                            btn_pista2.setImageDrawable(getResources().getDrawable(R.drawable.road2));
                        }
                    }
                }

            }
        });

        btn_pista3 = findViewById(R.id.pista3);
        btn_pista3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same select-or-buy flow as track 2, with a 600 record and 500 coins.
                if (btn_pista3.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road3).getConstantState())
                        || btn_pista3.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road3_select).getConstantState())) {
                    piloto.setPista(3);
                    finish();
                } else {
                    if (bdd.getRecordeI() < 600) {
                        sobre.setText("Você deve passar\ndos 600Km para\nliberar esta pista para compra");
                    } else {
                        if (bdd.getMoedaI() < 500) {
                            sobre.setText("Você precisa de\n500 moedas para\ncomprar esta pista");
                        } else {
                            bdd.addPista(3);
                            bdd.selMoeda(500);
                            btn_pista3.setImageDrawable(getResources().getDrawable(R.drawable.road3));
                        }
                    }
                }
            }
        });

        btn_pista4 = findViewById(R.id.pista4);
        btn_pista4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same flow, with an 800 record and 500 coins.
                if (btn_pista4.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road4).getConstantState())
                        || btn_pista4.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road4_select).getConstantState())) {
                    piloto.setPista(4);
                    finish();
                } else {
                    if (bdd.getRecordeI() < 800) {
                        sobre.setText("Você deve passar\ndos 800Km para\nliberar esta pista para compra");
                    } else {
                        if (bdd.getMoedaI() < 500) {
                            sobre.setText("Você precisa de\n500 moedas para\ncomprar esta pista");
                        } else {
                            bdd.addPista(4);
                            bdd.selMoeda(500);
                            btn_pista4.setImageDrawable(getResources().getDrawable(R.drawable.road4));
                        }
                    }
                }
            }
        });

        btn_pista5 = findViewById(R.id.pista5);
        btn_pista5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same flow, with a 1000 record and 500 coins.
                if (btn_pista5.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road5).getConstantState())
                        || btn_pista5.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road5_select).getConstantState())) {
                    piloto.setPista(5);
                    finish();
                } else {
                    if (bdd.getRecordeI() < 1000) {
                        sobre.setText("Você deve passar\ndos 1000Km para\nliberar esta pista para compra");
                    } else {
                        if (bdd.getMoedaI() < 500) {
                            sobre.setText("Você precisa de\n500 moedas para\ncomprar esta pista");
                        } else {
                            bdd.addPista(5);
                            bdd.selMoeda(500);
                            btn_pista5.setImageDrawable(getResources().getDrawable(R.drawable.road5));
                        }
                    }
                }
            }
        });

        btn_pista6 = findViewById(R.id.pista6);
        btn_pista6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same thresholds as track 5: a 1000 record and 500 coins.
                if (btn_pista6.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road6).getConstantState())
                        || btn_pista6.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.road6_select).getConstantState())) {
                    piloto.setPista(6);
                    finish();
                } else {
                    if (bdd.getRecordeI() < 1000) {
                        sobre.setText("Você deve passar\ndos 1000Km para\nliberar esta pista para compra");
                    } else {
                        if (bdd.getMoedaI() < 500) {
                            sobre.setText("Você precisa de\n500 moedas para\ncomprar esta pista");
                        } else {
                            bdd.addPista(6);
                            bdd.selMoeda(500);
                            btn_pista6.setImageDrawable(getResources().getDrawable(R.drawable.road6));
                        }
                    }
                }
            }
        });

        final TextView textViewMoedas = findViewById(R.id.textViewMoedasPistas);
        // Concatenating with "" turns the value from getMoeda into a String before setText.
        textViewMoedas.setText(""+bdd.getMoeda());

        final TextView textViewDistancia = findViewById(R.id.textViewDistanciaPistas);
        textViewDistancia.setText(bdd.getRecorde());

        // Order matters: verificaMoedas first sets the plain or buy images, then
        // verificaPistaAtual replaces the current track's image with its select version. Called
        // the other way round, the plain image would overwrite the select one.
        verificaMoedas();
        verificaPistaAtual();
    }

    /**
     * For each of tracks 2 to 6, ownership from getPistaI takes priority over the record; if
     * neither holds, the image from the layout is left as it is. Example: a record of 850 with
     * only track 2 owned gives track 2 its plain image, tracks 3 and 4 their buy images, and
     * leaves tracks 5 and 6 unchanged.
     */
    public void verificaMoedas(){
        if(bdd.getPistaI(2)){
            btn_pista2.setImageDrawable(getResources().getDrawable(R.drawable.road2));
        }else if(bdd.getRecordeI()>=300){
            btn_pista2.setImageDrawable(getResources().getDrawable(R.drawable.road2_buy));
        }

        if(bdd.getPistaI(3)){
            btn_pista3.setImageDrawable(getResources().getDrawable(R.drawable.road3));
        }else if(bdd.getRecordeI()>=600){
            btn_pista3.setImageDrawable(getResources().getDrawable(R.drawable.road3_buy));
        }

        if(bdd.getPistaI(4)){
            btn_pista4.setImageDrawable(getResources().getDrawable(R.drawable.road4));
        }else if(bdd.getRecordeI()>=800){
            btn_pista4.setImageDrawable(getResources().getDrawable(R.drawable.road4_buy));
        }

        if(bdd.getPistaI(5)){
            btn_pista5.setImageDrawable(getResources().getDrawable(R.drawable.road5));
        }else if(bdd.getRecordeI()>=1000){
            btn_pista5.setImageDrawable(getResources().getDrawable(R.drawable.road5_buy));
        }

        if(bdd.getPistaI(6)){
            btn_pista6.setImageDrawable(getResources().getDrawable(R.drawable.road6));
        }else if(bdd.getRecordeI()>=1000){
            btn_pista6.setImageDrawable(getResources().getDrawable(R.drawable.road6_buy));
        }
    }

    /**
     * Marks the currently stored track with its selected image, checking tracks 1 to 6.
     */
    public void verificaPistaAtual(){
        // Reads the stored value from bdd rather than from piloto, so it reflects what setPista
        // last persisted; a value outside 1 to 6 marks no track.
        if(bdd.getAtualI("pista")==1){
            btn_pista1.setImageDrawable(getResources().getDrawable(R.drawable.road1_select));
        }else if(bdd.getAtualI("pista")==2){
            btn_pista2.setImageDrawable(getResources().getDrawable(R.drawable.road2_select));
        }else if(bdd.getAtualI("pista")==3){
            btn_pista3.setImageDrawable(getResources().getDrawable(R.drawable.road3_select));
        }else if(bdd.getAtualI("pista")==4){
            btn_pista4.setImageDrawable(getResources().getDrawable(R.drawable.road4_select));
        }else if(bdd.getAtualI("pista")==5){
            btn_pista5.setImageDrawable(getResources().getDrawable(R.drawable.road5_select));
        }else if(bdd.getAtualI("pista")==6){
            btn_pista6.setImageDrawable(getResources().getDrawable(R.drawable.road6_select));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coins earned in RewardActivity show here; the
        // record label is set only in onCreate.
        Global.stopSom();

        final TextView textViewMoedas = findViewById(R.id.textViewMoedasPistas);
        textViewMoedas.setText(""+bdd.getMoeda());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
