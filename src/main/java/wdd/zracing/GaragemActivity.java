/*
 * Garage screen where the player picks one of six cars or buys a locked one. Ownership, the record
 * value and the coin balance are read from Global.bdd, and a chosen car is handed to Global.piloto
 * just before the activity finishes. onCreate attaches a click handler to each car image, then
 * verificaMoedas paints owned and buyable cars and verificaCarroAtual marks the current one. The
 * handlers later decide ownership by comparing each button's drawable with those same images, so
 * the images are state shared between painting and clicking. A purchase that is refused leaves the
 * screen open and shows the reason in the sobre text view.
 */
package wdd.zracing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GaragemActivity extends Activity {

    /**
     * The six car images act as buttons, and the drawable each one currently shows is the
     * ownership flag its click handler reads. showVideoButton opens RewardActivity instead.
     */
    private ImageView btn_carro1, btn_carro2, btn_carro3, btn_carro4, btn_carro5, btn_carro6, showVideoButton;
    private TextView sobre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException, so the window flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while the garage is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garagem);

        sobre = findViewById(R.id.textViewSobre);
        // Clears the message area, so the only text shown is a reason written by a later tap on a
        // locked car.
        sobre.setText("");

        showVideoButton = findViewById(R.id.show_video_button_garagem);

        showVideoButton.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {

                // When the player comes back from RewardActivity, onResume re-reads the coin
                // balance into the coin label.
                Intent intent = new Intent(GaragemActivity.this, RewardActivity.class);
                GaragemActivity.this.startActivity(intent);

            }
        });

        btn_carro1 = findViewById(R.id.carro1);
        btn_carro1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // Car 1 has no record or price check, so it can always be selected. finish closes
                // the garage and returns to the screen below it.
                Global.piloto.setCarro(1);
                finish();

            }
        });

        btn_carro2 = findViewById(R.id.carro2);
        btn_carro2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Ownership is read from the button's current image. The plain and select
                // player_car2 drawables count as owned, so only the buy and locked images fall
                // through to the purchase checks.
                if (btn_carro2.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car2).getConstantState())
                        || btn_carro2.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car2_select).getConstantState())) {
                    Global.piloto.setCarro(2);
                    finish();
                } else if (Global.bdd.getRecordeI() >= 200) {
                    if (Global.bdd.getMoedaI() >= 300) {
                        // After addCarro, the price 300 is passed to selMoeda. The button then
                        // switches to the plain player_car2 image, so the next tap matches the
                        // owned branch and selects the car. Buying does not close the screen.
                        Global.bdd.addCarro(2);
                        Global.bdd.selMoeda(300);
                        btn_carro2.setImageDrawable(getResources().getDrawable(R.drawable.player_car2));
                    } else {
                        sobre.setText(R.string.car2_buy);
                    }
                } else {
                    sobre.setText(R.string.car2_km);
                }

            }
        });

        btn_carro3 = findViewById(R.id.carro3);
        btn_carro3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Same pattern as car 2, with thresholds of record 400 and price 600. Car 4 uses
                // 800 and 1000, and car 5 uses 1000 and 1200.
                if (btn_carro3.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car3).getConstantState())
                        || btn_carro3.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car3_select).getConstantState())) {
                    Global.piloto.setCarro(3);
                    finish();
                } else if (Global.bdd.getRecordeI() >= 400) {
                    if (Global.bdd.getMoedaI() >= 600) {
                        Global.bdd.addCarro(3);
                        Global.bdd.selMoeda(600);
                        btn_carro3.setImageDrawable(getResources().getDrawable(R.drawable.player_car3));
                    } else {
                        sobre.setText(R.string.car3_buy);
                    }
                } else {
                    sobre.setText(R.string.car3_km);
                }

            }
        });

        btn_carro4 = findViewById(R.id.carro4);
        btn_carro4.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (btn_carro4.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car4).getConstantState())
                        || btn_carro4.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car4_select).getConstantState())) {
                    Global.piloto.setCarro(4);
                    finish();
                } else if (Global.bdd.getRecordeI() >= 800) {
                    if (Global.bdd.getMoedaI() >= 1000) {
                        Global.bdd.addCarro(4);
                        Global.bdd.selMoeda(1000);
                        btn_carro4.setImageDrawable(getResources().getDrawable(R.drawable.player_car4));
                    } else {
                        sobre.setText(R.string.car4_buy);
                    }
                } else {
                    sobre.setText(R.string.car4_km);
                }

            }
        });

        btn_carro5 = findViewById(R.id.carro5);
        btn_carro5.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (btn_carro5.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car5).getConstantState())
                        || btn_carro5.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car5_select).getConstantState())) {
                    Global.piloto.setCarro(5);
                    finish();
                } else if (Global.bdd.getRecordeI() >= 1000) {
                    if (Global.bdd.getMoedaI() >= 1200) {
                        Global.bdd.addCarro(5);
                        Global.bdd.selMoeda(1200);
                        btn_carro5.setImageDrawable(getResources().getDrawable(R.drawable.player_car5));
                    } else {
                        sobre.setText(R.string.car5_buy);
                    }
                } else {
                    sobre.setText(R.string.car5_km);
                }

            }
        });

        btn_carro6 = findViewById(R.id.carro6);
        btn_carro6.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (btn_carro6.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car6).getConstantState())
                        || btn_carro6.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.player_car6_select).getConstantState())) {
                    Global.piloto.setCarro(6);
                    finish();
                } else if (Global.bdd.getRecordeI() >= 1200) {
                    // For this car the record threshold and the price are both 1200.
                    if (Global.bdd.getMoedaI() >= 1200) {
                        Global.bdd.addCarro(6);
                        Global.bdd.selMoeda(1200);
                        btn_carro6.setImageDrawable(getResources().getDrawable(R.drawable.player_car6));
                    } else {
                        sobre.setText(R.string.car6_buy);
                    }
                } else {
                    sobre.setText(R.string.car6_km);
                }

            }
        });

        ((TextView) this.findViewById(R.id.textViewMoedasGaragem)).setText("" + Global.bdd.getMoeda());
        ((TextView) this.findViewById(R.id.textViewDistanciaGaragem)).setText(Global.bdd.getRecorde());

        // The order matters. verificaMoedas gives owned cars their plain image, then
        // verificaCarroAtual overwrites the current car with its select image. Swapping the two
        // calls would hide the selection marker.
        verificaMoedas();
        verificaCarroAtual();
    }

    /**
     * Owned cars get the plain image, and cars not owned but with the record reached get the buy
     * image. The rest keep the layout's default image. The click handlers treat the plain and select
     * images as owned, so this method must agree with Banco.
     */
    public void verificaMoedas(){

        if (Global.bdd.getCarroI(2) == true) {
            btn_carro2.setImageDrawable(getResources().getDrawable(R.drawable.player_car2));
        } else {
            // A car that is not owned and is below the threshold keeps its layout image. A tap on
            // it fails the image comparison and falls through to the record check, which shows the
            // car's km message.
            if (Global.bdd.getRecordeI() >= 200) {
                btn_carro2.setImageDrawable(getResources().getDrawable(R.drawable.player_car2_buy));
            }
        }
        if (Global.bdd.getCarroI(3) == true) {
            btn_carro3.setImageDrawable(getResources().getDrawable(R.drawable.player_car3));
        } else {
            if (Global.bdd.getRecordeI() >= 400) {
                btn_carro3.setImageDrawable(getResources().getDrawable(R.drawable.player_car3_buy));
            }
        }
        if (Global.bdd.getCarroI(4) == true) {
            btn_carro4.setImageDrawable(getResources().getDrawable(R.drawable.player_car4));
        } else {
            if (Global.bdd.getRecordeI() >= 800) {
                btn_carro4.setImageDrawable(getResources().getDrawable(R.drawable.player_car4_buy));
            }
        }
        if (Global.bdd.getCarroI(5) == true) {
            btn_carro5.setImageDrawable(getResources().getDrawable(R.drawable.player_car5));
        } else {
            if (Global.bdd.getRecordeI() >= 1000) {
                btn_carro5.setImageDrawable(getResources().getDrawable(R.drawable.player_car5_buy));
            }
        }
        if (Global.bdd.getCarroI(6) == true) {
            btn_carro6.setImageDrawable(getResources().getDrawable(R.drawable.player_car6));
        } else {
            if (Global.bdd.getRecordeI() >= 1200) {
                btn_carro6.setImageDrawable(getResources().getDrawable(R.drawable.player_car6_buy));
            }
        }

    }

    /**
     * Gives only the current car's button its select image, and the click handlers also treat that
     * image as owned. A stored value outside 1 to 6 changes no image. getAtualI("carro") is read
     * again for each comparison, up to six times.
     */
    public void verificaCarroAtual(){
        if (Global.bdd.getAtualI("carro") == 1) {
            btn_carro1.setImageDrawable(getResources().getDrawable(R.drawable.player_car1_select));
        } else {
            if (Global.bdd.getAtualI("carro") == 2) {
                btn_carro2.setImageDrawable(getResources().getDrawable(R.drawable.player_car2_select));
            } else if (Global.bdd.getAtualI("carro") == 3) {
                btn_carro3.setImageDrawable(getResources().getDrawable(R.drawable.player_car3_select));
            } else if (Global.bdd.getAtualI("carro") == 4) {
                btn_carro4.setImageDrawable(getResources().getDrawable(R.drawable.player_car4_select));
            } else if (Global.bdd.getAtualI("carro") == 5) {
                btn_carro5.setImageDrawable(getResources().getDrawable(R.drawable.player_car5_select));
            } else if (Global.bdd.getAtualI("carro") == 6) {
                btn_carro6.setImageDrawable(getResources().getDrawable(R.drawable.player_car6_select));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Global.stopSom mutes all three shared players while the garage is visible. Only the coin
     * label is refreshed here. The record label is set once, in onCreate.
     */
    @Override
    protected void onResume() {
        // Start and resume functions
        super.onResume();

        // Mute Music
        Global.stopSom();

        ((TextView) findViewById(R.id.textViewMoedasGaragem)).setText("" + Global.bdd.getMoeda());

    }

    @Override
    protected void onPause() {
        // Stop and pause functions
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Release functions
        super.onDestroy();
    }
}
