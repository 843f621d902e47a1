package wdd.zracing;

import static wdd.zracing.Global.bdd;

/**
 * Holds the chosen car and track as indexes 1 to 6 into parallel tables of images and driving
 * values, and writes choices, coins and new records through bdd. Index 0 is a placeholder, and an
 * index outside 0..6 throws ArrayIndexOutOfBoundsException.
 */
public class Piloto {
    private int carroTipo;
    private int pistaTipo;
    private int[] carro = {0,R.drawable.player_car1,R.drawable.player_car2,R.drawable.player_car3,R.drawable.player_car4,R.drawable.player_car5,R.drawable.player_car6};
    /**
     * Every table uses the same index. For car 3 the getters return acceleration 0.0003, maxima
     * 160 and 0.04, and extra factor 1.3.
     */
    private Float[] carroAce = {0f, 0.0001f, 0.0002f, 0.0003f, 0.0004f, 0.0005f, 0.0006f};
    private int[] carroMaxI = {0,60, 130, 160, 210, 250, 300};
    private Float[] carroMaxF = {0f, 0.02f, 0.03f, 0.04f, 0.05f, 0.06f,  0.07f};
    private Float[] carroExtraP = {1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f};
    private int[] pista = {0,R.drawable.road1,R.drawable.road2,R.drawable.road3,R.drawable.road4,R.drawable.road5,R.drawable.road6};

    private int moedas;
    private int distancia;

    //Construtor
    public Piloto(){
        // The defaults are set without reading stored values; setCarro and setPista both update
        // the field and persist it.
        carroTipo = 1;
        pistaTipo = 1;
        moedas = 0;
        distancia = 0;
    }

    public void setCarro(int carro){
        carroTipo = carro;
        bdd.updAtual("carro",carro);
    }

    public int getCarro(){
        return carro[carroTipo];
    }

    public Float getCarroAce(){
        return carroAce[carroTipo];
    }

    public int getCarroMaxI(){
        return carroMaxI[carroTipo];
    }

    public Float getCarroMaxF(){
        return carroMaxF[carroTipo];
    }

    public Float getCarroExtraP(){
        return carroExtraP[carroTipo];
    }

    public void setPista(int pist){
        pistaTipo = pist;
        bdd.updAtual("pista",pist);
    }

    public int getPista(){
        return pista[pistaTipo];
    }

    public void setMoeda(int moeda){
        bdd.updMoeda(moeda);
    }

    public void setDistancia(int dist){
        // Only a strictly larger distance is saved, together with the current track and car. With
        // a record of 500, a run of 500 is ignored and a run of 501 is stored.
        if(dist>bdd.getRecordeI()) {
            bdd.updRecorde(pistaTipo, carroTipo, dist);
        }
    }

    public int getMoeda(){
        return moedas;
    }

    public int getDistancia(){
        return distancia;
    }
}
