/*
 * Keeps the game's saved progress in a local SQLite database. onCreate builds eight small tables.
 * The record, the coin total and the current car and track selection each live in one row with id
 * 1. Owned tracks and cars get one row per item, and sound and award flags are keyed by an id the
 * caller chooses. Reads return a default when a row is missing, and the record and coin getters
 * also insert that row, so the UPDATE methods, which only change existing rows, have something to
 * change.
 */
package wdd.zracing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class Banco extends SQLiteOpenHelper {
    public Banco(){
        // Opens the database file dbZRacing at schema version 4 with Global.context. A fresh
        // install runs onCreate on first open, and a device holding a lower version runs
        // onUpgrade.
        super(Global.context,"dbZRacing",null,4);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tbRecordes (id INTEGER PRIMARY KEY, pista INTEGER, carro INTEGER, distancia INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbMoedas (id INTEGER PRIMARY KEY, moedas INTEGER);");
        // tbPistas and tbCarros get their ids from AUTOINCREMENT, which also makes SQLite keep a
        // sqlite_sequence table. The other tables take whatever id the caller supplies.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbPistas (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, pista INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbCarros (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, carro INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbSons (id INTEGER PRIMARY KEY, som INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbAtual (id INTEGER PRIMARY KEY, carro INTEGER, pista INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbConquistas (id INTEGER PRIMARY KEY, conq INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbSts (id INTEGER PRIMARY KEY, dia INTEGER, total INTEGER);");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops every table and recreates it empty, so saved records, coins, owned
        // items and awards are all lost and no old rows are carried over.
        db.execSQL("DROP TABLE IF EXISTS tbRecordes;");
        db.execSQL("DROP TABLE IF EXISTS tbMoedas;");
        db.execSQL("DROP TABLE IF EXISTS tbPistas;");
        db.execSQL("DROP TABLE IF EXISTS tbCarros;");
        db.execSQL("DROP TABLE IF EXISTS tbSons;");
        db.execSQL("DROP TABLE IF EXISTS tbAtual;");
        db.execSQL("DROP TABLE IF EXISTS tbConquistas;");
        db.execSQL("DROP TABLE IF EXISTS tbSts;");
        onCreate(db);
    }
    public void verTabelas(){
        // Only names containing "tb" pass, which leaves out sqlite_sequence and Android's
        // android_metadata. Each match is toasted with every "tb" removed, so tbMoedas shows as
        // Moedas.
        Cursor c = getWritableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'",null);
        if(c.moveToFirst()) {
            while(!c.isAfterLast()){
                if(c.getString(0).indexOf("tb")>=0)
                    Toast.makeText(Global.context,c.getString(0).replace("tb",""),Toast.LENGTH_LONG).show();
                c.moveToNext();
            }
        }
        c.close();
    }
    public boolean verificaTabela(String tabela){
        SQLiteDatabase bd =null;
        try{
            // The argument is opened as a database file path, not looked up as a table. bd stays
            // null only when openDatabase throws SQLiteException, so the result is false exactly
            // when the file cannot be opened read-only.
            bd = SQLiteDatabase.openDatabase(tabela, null, SQLiteDatabase.OPEN_READONLY);
            bd.close();
        }catch (SQLiteException e){}
        return bd==null ? false : true;
    }
    public boolean verificaConteudoTabela(String tabela){
        boolean r=false;
        // Passing its own file path means this step only confirms the database opens. The table
        // name is then spliced into the query, and r is true when at least one row exists, so an
        // empty table gives false.
        if(verificaTabela(getWritableDatabase().getPath())){
            String sql = "SELECT * FROM " + tabela;
            Cursor c = getWritableDatabase().rawQuery(sql, null);
            r=c.moveToFirst();
            c.close();
        }
        return r;
    }
    /* ADDICIONAR */
    public void addRecorde(int pista,int carro,int distancia) {
        ContentValues values = new ContentValues();
        // The fixed id 1 keeps this a single-row table. On the primary-key clash
        // SQLiteDatabase.insert returns -1 instead of throwing, so a repeat call leaves the stored
        // record as it was, and changes must go through updRecorde.
        values.put("id",1);
        values.put("pista",pista);
        values.put("carro",carro);
        values.put("distancia",distancia);
        getWritableDatabase().insert("tbRecordes", null, values);
    }
    public void addMoeda(int moeda){
        ContentValues m = new ContentValues();
        // Same single-row rule as addRecorde. The balance then changes only through updMoeda and
        // selMoeda.
        m.put("id",1);
        m.put("moedas",moeda);
        getWritableDatabase().insert("tbMoedas", null, m);
    }
    public void addPista(int pista){
        ContentValues p = new ContentValues();
        // No id is given, so each call appends a row, even for a pista already stored. getPistaI
        // only asks whether one exists.
        p.put("pista",pista);
        getWritableDatabase().insert("tbPistas", null, p);
    }
    public void addCarro(int carro){
        ContentValues c = new ContentValues();
        c.put("carro",carro);
        getWritableDatabase().insert("tbCarros", null, c);
    }
    public void addSom(int id, int som){
        ContentValues s = new ContentValues();
        s.put("id",id);
        s.put("som",som);
        getWritableDatabase().insert("tbSons", null, s);

    }
    public void addAtual(){
        ContentValues a = new ContentValues();
        // Seeds the selection row with car 1 and track 1, the same values getAtualI returns when
        // the row is missing.
        a.put("id",1);
        a.put("carro",1);
        a.put("pista",1);
        getWritableDatabase().insert("tbAtual", null, a);

    }
    public void addConquista(int conq)
    {
        ContentValues conquista = new ContentValues();
        // The award number becomes the row id and conq starts at 0, which FimActivity reads as not
        // yet awarded.
        conquista.put("id",conq);
        conquista.put("conq",0);
        getWritableDatabase().insert("tbConquistas", null, conquista);

    }
    /* GET */
    public String getRecorde()
    {
        String s= "0Km";
        // Columns come back in table order id, pista, carro, distancia, so index 3 is the
        // distance. A stored 450 returns "450Km".
        String sql = "select * from tbRecordes WHERE id = 1 LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        if(c.moveToFirst()) {
            s = c.getString(3)+"Km";
        }else{
            // With no row yet, the caller gets "0Km" and row 1 is created with pista 1, carro 1
            // and distance 0, so later updRecorde calls have a row to change.
            addRecorde(1,1,0);
        }
        c.close();
        return s;
    }
    public String getMoeda()
    {
        String s= "0";
        String sql = "SELECT * FROM tbMoedas WHERE id = 1 LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        if(c.moveToFirst()) {
            // Index 1 is moedas. A missing row returns "0", and the row is seeded with 0 coins.
            s = c.getString(1);
        }else{
            addMoeda(0);
        }
        c.close();
        return s;
    }
    public int getRecordeI()
    {
        int s= 0;
        String sql = "select * from tbRecordes WHERE id = 1 LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        if(c.moveToFirst()) {
            s = c.getInt(3);
        }else{
            addRecorde(1,1,0);
        }
        c.close();
        return s;
    }
    public int getMoedaI()
    {
        int s= 0;
        String sql = "SELECT * FROM tbMoedas WHERE id = 1 LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        if(c.moveToFirst()) {
            s = c.getInt(1);
        }else{
            addMoeda(0);
        }
        c.close();
        return s;
    }
    public boolean getPistaI(int id)
    {
        String sql = "SELECT * FROM tbPistas WHERE pista = "+id+" LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        // True when any row holds this value, so a track counts as owned once addPista has stored
        // it at least once.
        boolean r = c.moveToFirst();
        c.close();
        return r;
    }
    public boolean getCarroI(int id)
    {
        String sql = "SELECT * FROM tbCarros WHERE carro = "+id+" LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        boolean r = c.moveToFirst();
        c.close();
        return r;
    }
    public int getSomI(int id)
    {
        int s=0;
        String sql = "SELECT * FROM tbSons WHERE id = "+id+" LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        // A missing row gives 0. Unlike the record and coin getters, nothing is inserted here, so
        // updSom has no effect until addSom has created that id.
        if(c.moveToFirst()) {
            s = c.getInt(1);
        }
        c.close();
        return s;
    }
    public int getAtualI(String n)
    {
        // Starting at 1 means a missing row, or an n other than "carro" or "pista", yields 1. By
        // the table's column order, index 1 is carro and index 2 is pista.
        int s = 1;
        String sql = "SELECT * FROM tbAtual WHERE id = 1 LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        if(c.moveToFirst()) {
            if("carro".equals(n))
                s = c.getInt(1);
            else if("pista".equals(n))
                s = c.getInt(2);
        }
        c.close();
        return s;
    }
    public int getConquistaI(int id)
    {
        // A missing award row reads as 0, the same as not yet awarded.
        int s = 0;
        String sql = "SELECT * FROM tbConquistas WHERE id ="+id+" LIMIT 1;";
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        if(c.moveToFirst()) {
            s = c.getInt(1);
        }
        c.close();
        return s;
    }
    //UPDATE
    public void updMoeda(int s)
    {
        // The addition runs inside SQL, so no read is needed first. With 120 stored, updMoeda(30)
        // leaves 150. Without row 1 nothing changes, which is why getMoeda seeds it.
        getWritableDatabase().execSQL("UPDATE tbMoedas SET moedas = moedas+"+s+" WHERE id = 1;");
    }
    public void updSom(int som,int id)
    {
        getWritableDatabase().execSQL("UPDATE tbSons SET som = "+som+" WHERE id = "+id+";");
    }
    public void selMoeda(int s)
    {
        // Subtracts inside SQL like updMoeda does. With 150 stored, selMoeda(40) leaves 110.
        getWritableDatabase().execSQL("UPDATE tbMoedas SET moedas = moedas-"+s+" WHERE id = 1;");
    }
    public void updRecorde(int pi,int ca,int d)
    {
        // Overwrites the record row without comparing, so callers must check against getRecordeI
        // first, or a shorter distance replaces the record.
        getWritableDatabase().execSQL("UPDATE tbRecordes SET pista= "+pi+", carro= "+ca+", distancia= "+d+" WHERE id = 1;");
    }
    public void updAtual(String ca,int id)
    {
        // The column name ca goes straight into the statement, so it has to be "carro" or "pista",
        // the two names getAtualI reads back.
        getWritableDatabase().execSQL("UPDATE tbAtual SET "+ca+"= "+id+" WHERE id = 1;");
    }
    public void updConquista(int cq, int id)
    {
        // cq picks the award row and id is the new flag value. updConquista(1, 2) sets row 1's
        // conq to 2.
        getWritableDatabase().execSQL("UPDATE tbConquistas SET conq = "+id+" WHERE id = "+cq+";");
    }
}
