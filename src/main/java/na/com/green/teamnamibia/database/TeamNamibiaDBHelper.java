/*
 * Creates the SQLite schema for the five tables named in TeamNamibiaContract and rebuilds it on a
 * version change. SQLiteOpenHelper calls onCreate when the database is first opened, and onUpgrade
 * when db_version is higher than the stored version. onUpgrade drops every table, recreates them
 * through onCreate, and then starts DBOperations to refill them from the bundled JSON. The tables
 * declare no foreign keys, so links such as products.member_id are plain INTEGER columns kept
 * consistent only by the loader.
 */
package na.com.green.teamnamibia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import na.com.green.teamnamibia.background.DBOperations;

/**
 * Database helper class used when creating and upgrading database.
 */
public class TeamNamibiaDBHelper extends SQLiteOpenHelper {

    //get main context
    private final Context mContext;
    /**
     * The file name and version passed to SQLiteOpenHelper. Raising db_version drops and reloads
     * all data the next time the database is opened, because onUpgrade recreates every table.
     */
    private static String db_name = "teamnamibia.db";
    private static int db_version = 19;

    /**
     * Latitude, longitude and the update date are TEXT columns, so ordering or range filters on
     * them compare strings unless the values are cast.
     */
    private static final String CREATE_MEMBERS= "CREATE TABLE "+ TeamNamibiaContract.Members.TABLE_NAME +" ( "+
            TeamNamibiaContract.Members._ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
            TeamNamibiaContract.Members.NAME + " TEXT , "+
            TeamNamibiaContract.Members.ADDRESS+ " TEXT, "+
            TeamNamibiaContract.Members.CATEGORY+" TEXT, "+
            TeamNamibiaContract.Members.EMAIL+ " TEXT, "+
            TeamNamibiaContract.Members.CELL + " TEXT, "+
            TeamNamibiaContract.Members.FAX+" TEXT, "+
            TeamNamibiaContract.Members.TEL+ " TEXT, "+
            TeamNamibiaContract.Members.POBOX+ " TEXT, " +
            TeamNamibiaContract.Members.SECTOR+ " TEXT, " +
            TeamNamibiaContract.Members.TOWN+ " TEXT, "+
            TeamNamibiaContract.Members.IMAGE_URL +" TEXT, "+
            TeamNamibiaContract.Members.DESC+ " TEXT, "+
            TeamNamibiaContract.Members.SECTOR_ID+ " TEXT, "+
            TeamNamibiaContract.Members.API_ID+" INTEGER ,"+
            TeamNamibiaContract.Members.LAT+ " TEXT, "+
            TeamNamibiaContract.Members.LON+" TEXT, "+
            TeamNamibiaContract.Members.UPDATE_AT+" TEXT, "+
            TeamNamibiaContract.Members.IMAGE_URL_THUMB+" TEXT, "+
            TeamNamibiaContract.Members.REGISTERDATE + " INTEGER )";

    private static final String CREATE_SECTORS= "CREATE TABLE "+ TeamNamibiaContract.Sectors.TABLE_NAME +" ( "+
            TeamNamibiaContract.Sectors._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            TeamNamibiaContract.Sectors.NAME + " TEXT, "+ TeamNamibiaContract.Sectors.DESC + " TEXT, "+
            TeamNamibiaContract.Sectors.API_ID + " INTEGER )";

    /**
     * parent_sector_id stores the local sectors row id, which is what buildSubSectorsFromSector
     * filters on.
     */
    private static final String CREATE_SUB_SECTORS= "CREATE TABLE "+ TeamNamibiaContract.SubSectors.TABLE_NAME +" ( "+
            TeamNamibiaContract.SubSectors._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            TeamNamibiaContract.SubSectors.NAME + " TEXT, "+ TeamNamibiaContract.SubSectors.DESC + " TEXT, "+
            TeamNamibiaContract.SubSectors.PARENT_SECTOR_ID + " INTEGER, "+
            TeamNamibiaContract.SubSectors.API_ID + " INTEGER )";

    /**
     * Pairs a local member row id with a sub sector API id. There is no unique constraint, so
     * inserting the same pair twice keeps both rows.
     */
    private static final String CREATE_MEMBERS_SECTORS= "CREATE TABLE "+ TeamNamibiaContract.MemberSectors.TABLE_NAME +" ( "+
            TeamNamibiaContract.MemberSectors._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            TeamNamibiaContract.MemberSectors.MEMBER_ID + " INTEGER, "+
            TeamNamibiaContract.MemberSectors.SECTORS_ID + " INTEGER  ) ";

    /**
     * The column order sets the cursor indexes readers use: 0 is _ID, 1 name, 11 registerdate, 14
     * longitude, 15 latitude and 16 thumbnail. Note that longitude comes before latitude, and that
     * adding or moving a column shifts every index after it.
     */
    public static String[] MEMBERS_PROJECTION = new String[]{
            TeamNamibiaContract.Members._ID,
            TeamNamibiaContract.Members.NAME,
            TeamNamibiaContract.Members.ADDRESS,
            TeamNamibiaContract.Members.CATEGORY,
            TeamNamibiaContract.Members.EMAIL,
            TeamNamibiaContract.Members.CELL,
            TeamNamibiaContract.Members.FAX,
            TeamNamibiaContract.Members.TEL,
            TeamNamibiaContract.Members.POBOX,
            TeamNamibiaContract.Members.SECTOR,
            TeamNamibiaContract.Members.TOWN,
            TeamNamibiaContract.Members.REGISTERDATE,
            TeamNamibiaContract.Members.DESC,
            TeamNamibiaContract.Members.IMAGE_URL,
            TeamNamibiaContract.Members.LON,
            TeamNamibiaContract.Members.LAT,
            TeamNamibiaContract.Members.IMAGE_URL_THUMB
    };

    private static final String CREATE_PRODUCTS = "CREATE TABLE "+ TeamNamibiaContract.Products.TABLE_NAME +" ( "+
            TeamNamibiaContract.Products._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            TeamNamibiaContract.Products.NAME + " TEXT, "+
            TeamNamibiaContract.Products.SKU + " TEXT, "+
            TeamNamibiaContract.Products.CAT + " TEXT, "+
            TeamNamibiaContract.Products.IMAGE + " TEXT, "+
            TeamNamibiaContract.Products.MEMBER_ID + " INTEGER )";

    /**
     * IF EXISTS keeps an upgrade from failing when the stored database lacks one of these tables.
     */
    private static final String DEL_PRODUCTS ="DROP TABLE IF EXISTS "+ TeamNamibiaContract.Products.TABLE_NAME;
    private static final String DEL_MEMBERS ="DROP TABLE IF EXISTS "+ TeamNamibiaContract.Members.TABLE_NAME;
    private static final String DEL_SECTORS ="DROP TABLE IF EXISTS "+ TeamNamibiaContract.Sectors.TABLE_NAME;
    private static final String DEL_SUB_SECTORS ="DROP TABLE IF EXISTS "+ TeamNamibiaContract.SubSectors.TABLE_NAME;
    private static final String DEL_MEMBER_SECTORS ="DROP TABLE IF EXISTS "+ TeamNamibiaContract.MemberSectors.TABLE_NAME;

    /**
     * The context is kept because onUpgrade needs it to start the loader service.
     */
    public TeamNamibiaDBHelper(Context context) {
        super(context, db_name, null, db_version);
        this.mContext = context;
    }

    /**
     * method called on db create
     * @param db
     */
    @Override

    public void onCreate(SQLiteDatabase db) {
        // Creates the tables empty; rows only arrive through inserts such as the loader's.
        db.execSQL(CREATE_MEMBERS);
        db.execSQL(CREATE_SECTORS);
        db.execSQL(CREATE_SUB_SECTORS);
        db.execSQL(CREATE_MEMBERS_SECTORS);
        db.execSQL(CREATE_PRODUCTS);
    }

    /**
     * Drops and recreates all tables, then reloads the bundled data
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped regardless of oldVersion, so any upgrade discards all rows,
        // including those written by a sync.
        db.execSQL(DEL_MEMBERS);
        db.execSQL(DEL_SECTORS);
        db.execSQL(DEL_SUB_SECTORS);
        db.execSQL(DEL_MEMBER_SECTORS);
        db.execSQL(DEL_PRODUCTS);
        onCreate(db);

        // Queues a reload of the bundled JSON. The parsing in startActionInitialLoad runs here, on
        // whichever thread opened the database, while the inserts run later on the service thread,
        // outside this upgrade.
        DBOperations.startActionInitialLoad(mContext);
    }
}
