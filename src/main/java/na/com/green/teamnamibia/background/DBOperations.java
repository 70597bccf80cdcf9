/*
 * Fills the local database through the content resolver from one of two sources: the members and
 * sectors JSON bundled as raw resources, or the remote directory API fetched with Retrofit.
 * Callers use the two static starters, which send an intent carrying an action to this
 * IntentService. onHandleIntent then runs on the service's worker thread and dispatches by action.
 * Both paths run the same steps in the same order. clearDatabase empties all five tables, and
 * loadSectors inserts sectors and their sub sectors. loadMemberRelatedInfo then inserts members,
 * followed by their sub sector links and products, keyed by the row ids the inserts return.
 */
package na.com.green.teamnamibia.background;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.database.TeamNamibiaDBHelper;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.model.Product;
import na.com.green.teamnamibia.model.Sector;
import na.com.green.teamnamibia.model.SubSector;
import na.com.green.teamnamibia.utils.JSONResourceReader;

import org.apache.commons.lang3.text.WordUtils;
import org.parceler.Parcels;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * An {@link IntentService} that fills the database, either from the bundled
 * JSON resources or from the remote API.
 */
public class DBOperations extends IntentService {
    /**
     * Action strings that onHandleIntent compares against; an intent with any other action, or
     * with none, does nothing.
     */
    private static final String ACTION_INITIAL_LOAD = "na.com.green.teamnamibia.background.action.INITIAL_LOAD";
    private static final String ACTION_SYNC_DATA = "na.com.green.teamnamibia.background.action.SYNC_DATA";

    /**
     * Keys for the Parceler-wrapped member and sector lists carried by an initial load intent.
     */
    private static final String EXTRA_MEMBERS = "na.com.green.teamnamibia.background.extra.MEMBERS";
    private static final String EXTRA_SECTORS = "na.com.green.teamnamibia.background.extra.SECTORS";
    private static final String EXTRA_PARAM2 = "na.com.green.teamnamibia.background.extra.PARAM2";
    private static final String TAG = DBOperations.class.getSimpleName();

    /**
     * IntentService needs a no-argument constructor so the system can instantiate it; the name
     * passed up names its worker thread.
     */
    public DBOperations() {
        super("DBOperations");
    }

    /**
     * Reads the bundled members and sectors JSON and starts this service to
     * load them into the database.
     *
     * @see IntentService
     */
    public static void startActionInitialLoad(Context context) {
        //loading members json
        JSONResourceReader membersJsonReader = new JSONResourceReader(context.getResources(),R.raw.members_updated);
        // The JSON is parsed here, on the caller's thread; only the database work later runs on
        // the service thread.
        Member[] members = membersJsonReader.constructUsingGson(Member[].class);
        ArrayList<Member> memberslist = new ArrayList<Member>(Arrays.asList(members));

        //loading sectors json
        JSONResourceReader sectorsJsonReader = new JSONResourceReader(context.getResources(),R.raw.sectors_updated);
        // The array is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and the add below would throw UnsupportedOperationException on it.
        Sector[] sectors = sectorsJsonReader.constructUsingGson(Sector[].class);
        ArrayList<Sector> sectorlist = new ArrayList<Sector>(Arrays.asList(sectors));
        // The bundled list gets the "All" sector here; a sync adds it to the API's list too.
        sectorlist.add(new Sector("All", "Search within all sectors"));
        // Both lists travel as Parcelable extras wrapped by Parceler, so their element types must
        // be ones Parceler can wrap.
        Intent intent = new Intent(context, DBOperations.class);
        intent.setAction(ACTION_INITIAL_LOAD);
        intent.putExtra(EXTRA_MEMBERS, Parcels.wrap(memberslist));
        intent.putExtra(EXTRA_SECTORS,Parcels.wrap(sectorlist));

        // This only queues the intent. An IntentService handles intents one at a time in arrival
        // order, so an initial load and a sync started here never write concurrently within this
        // service.
        context.startService(intent);
    }

    /**
     * Starts a sync that replaces the whole database with data from the API; unlike the initial
     * load, it carries no extras.
     */
    public static void startActionSyncDataBase(Context context) {
        Intent intent = new Intent(context, DBOperations.class);
        intent.setAction(ACTION_SYNC_DATA);
        context.startService(intent);
    }

    /**
     * Runs on the IntentService worker thread, so the network calls and inserts below may block. A
     * null intent is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INITIAL_LOAD.equals(action)) {

                final Parcelable membersExtra= intent.getParcelableExtra(EXTRA_MEMBERS);
                final Parcelable sectorsExtra= intent.getParcelableExtra(EXTRA_SECTORS);
                // Unwrapping to ArrayLists holds only because startActionInitialLoad wrapped
                // ArrayLists under these keys.
                handleActionInitialLoad(Parcels.unwrap(membersExtra),Parcels.unwrap(sectorsExtra));
            } else if (ACTION_SYNC_DATA.equals(action)){
                syncDatabase();
            }
        }
    }

    /**
     * Rebuilds the database from the given members and sectors on the
     * service's background thread.
     */
    private void handleActionInitialLoad(ArrayList<Member> members, ArrayList<Sector> sectors) {
        Log.i(TAG,"Rebuilding database");

        loadDatabase(members,sectors);
    }


    /**
     * Rebuilds everything from in-memory lists. Tables are cleared first, so nothing from an
     * earlier load survives. Sectors are then loaded before members. Opening the writable database
     * runs the helper's onCreate on first use, or its onUpgrade when the helper's version is
     * higher than the stored one. The inserts themselves go through the content resolver, not this
     * db handle.
     */
    public void loadDatabase(ArrayList<Member> members, ArrayList<Sector> sectors){
        TeamNamibiaDBHelper dbHelper = new TeamNamibiaDBHelper(getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues[] memberValues = new ContentValues[members.size()];
        ContentValues[] sectorValues = new ContentValues[sectors.size()];
        ContentResolver contentResolver = getContentResolver();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://directory.example/api")
                .build();
        BackgroundServices.MembersApiService service = restAdapter.create(BackgroundServices.MembersApiService.class);

        //Delete all rows in Tables
        clearDatabase(contentResolver);

        //insert sector data to database
        loadSectors(sectors,contentResolver);

        //insert member relation info to database
        loadMemberRelatedInfo(members,contentResolver);
        db.close();
    }


    /**
     * Insert into DATABASE Member relation data
     * @param members
     * @param contentResolver
     */
    private void loadMemberRelatedInfo(ArrayList<Member> members, ContentResolver contentResolver) {
        Log.i(TAG,"loading member related data into database tables");
        // Null entries are skipped. Each member row is inserted first because its new row id is
        // the key for the member_sectors and products rows inserted after it.
        for (Member m: members){
            if(m != null){
                ContentValues contentValues = new ContentValues();
                contentValues.put(TeamNamibiaContract.Members.NAME, m.getName());
                contentValues.put(TeamNamibiaContract.Members.EMAIL, m.getContactEmail());
                contentValues.put(TeamNamibiaContract.Members.TEL, m.getContactNumber());
                contentValues.put(TeamNamibiaContract.Members.ADDRESS, m.getAddress());
                contentValues.put(TeamNamibiaContract.Members.CATEGORY, m.getCategory());
                contentValues.put(TeamNamibiaContract.Members.SECTOR, m.getSector());
                contentValues.put(TeamNamibiaContract.Members.FAX, m.getFax());
                contentValues.put(TeamNamibiaContract.Members.TOWN, m.getCity());
                contentValues.put(TeamNamibiaContract.Members.LAT, m.getLatitude());
                contentValues.put(TeamNamibiaContract.Members.LON, m.getLongitude());
                contentValues.put(TeamNamibiaContract.Members.UPDATE_AT, m.getUpdatedDateString());
                contentValues.put(TeamNamibiaContract.Members.POBOX, m.getPoBox());
                contentValues.put(TeamNamibiaContract.Members.DESC, m.getDescription());

                String businessCoverPhoto = m.getBusinessCoverPhoto();
                String img_url = null;
                if (businessCoverPhoto != null) {
                    // Only the img_url query parameter of the cover photo link is kept.
                    // Uri.getQueryParameter returns null when that parameter is absent, so such a
                    // link stores null, as a missing link does.
                    img_url = Uri.parse(businessCoverPhoto).getQueryParameter("img_url");
                    Log.i(TAG,"cover photo query: "+ img_url);
                }

                String logophoto = m.getLOGO();
                String logo_img_url = null;
                if (logophoto!=null){
                    logo_img_url = Uri.parse(logophoto).getQueryParameter("img_url");
                    Log.i(TAG,"logo photo query: "+ logo_img_url);
                }
                // The cover photo's img_url goes in the image_url column, and the logo's goes in
                // the thumbnail column.
                contentValues.put(TeamNamibiaContract.Members.IMAGE_URL, img_url);
                contentValues.put(TeamNamibiaContract.Members.IMAGE_URL_THUMB, logo_img_url);

                Uri memberUri = contentResolver.insert(TeamNamibiaContract.Members.CONTENT_URI, contentValues);
                // The id is read from the last path segment of the URI the insert returns; for
                // example, a URI ending in 42 gives memberId 42. The segment must be numeric, or
                // Integer.valueOf throws and the remaining members are not loaded.
                int memberId = Integer.valueOf(memberUri.getLastPathSegment());

                // Inserting Sub Sectors for a member
                ArrayList<SubSector> subSectors = m.getSubSectorList();
                // Each link row pairs this member's local row id with the sub sector's API id, not
                // a local sub_sectors row id. A null list inserts no links.
                if(subSectors!=null){
                    Log.i(TAG,"Inserting member sub sectors");
                    for (SubSector subSector : m.getSubSectorList()){
                        ContentValues memberSectorValues = new ContentValues();
                        memberSectorValues.put(TeamNamibiaContract.MemberSectors.MEMBER_ID,memberId);
                        memberSectorValues.put(TeamNamibiaContract.MemberSectors.SECTORS_ID, subSector.getApiId());
                        contentResolver.insert(TeamNamibiaContract.MemberSectors.CONTENT_URI, memberSectorValues);
                    }
                }

                // Inserting Products for a member
                ArrayList<Product> products = m.getProducts();
                // Products also store the local memberId, and a null product list inserts nothing.
                // In a sync, this list is whatever getProducts copied from the member detail call.
                if (products !=null){
                    Log.i(TAG,"Inserting Products");
                    for(Product product: products){
                        ContentValues prodContentValues = new ContentValues();
                        prodContentValues.put(TeamNamibiaContract.Products.SKU, product.getSku());
                        prodContentValues.put(TeamNamibiaContract.Products.NAME, product.getName());
                        prodContentValues.put(TeamNamibiaContract.Products.CAT, product.getCategory());
                        prodContentValues.put(TeamNamibiaContract.Products.IMAGE, product.getProductImage());
                        prodContentValues.put(TeamNamibiaContract.Products.MEMBER_ID,memberId);
                        contentResolver.insert(TeamNamibiaContract.Products.CONTENT_URI,prodContentValues);
                    }
                }
            }
        }

    }

    /**
     * Insert Sectors , Sub Sectors into Database
     * @param sectors
     * @param contentResolver
     */
    private void loadSectors(ArrayList<Sector> sectors, ContentResolver contentResolver) {
        Log.i(TAG,"loading sector data into database tables");
        // Sectors are inserted one by one because each one's sub sectors need the parent's new
        // local row id, read from the returned URI the same way as memberId.
        for (Sector s: sectors){
            Log.d(TAG,"Inserting sectors");
            ContentValues contentValues = new ContentValues();
            // capitalizeFully lowercases each word and then capitalizes its first letter, so
            // "MINING AND ENERGY" is stored as "Mining And Energy"; a null name stays null. Sub
            // sector names are stored exactly as received.
            String capitalize = WordUtils.capitalizeFully(s.getName());
            Log.i(TAG,"Sector ID "+ s.getName());
            Log.i(TAG,"Sub Sectors "+ s.getSectors());
            contentValues.put(TeamNamibiaContract.Sectors.NAME, capitalize);
            contentValues.put(TeamNamibiaContract.Sectors.API_ID, s.getApiId());

            Uri sectorUri = contentResolver.insert(TeamNamibiaContract.Sectors.CONTENT_URI,contentValues);
            int parent_sector_id = Integer.valueOf(sectorUri.getLastPathSegment());

            //Insert subsectors for each top level sector
            int subSectorIndex = 0;
            // subSectorIndex fills the array in iteration order, so the array sized from
            // getSubSectors().size() ends up with every slot set. A null list inserts no sub
            // sectors.
            if(s.getSubSectors()!=null){
               Log.i(TAG,"Subsector");
               ContentValues[] subSectorContentValues = new ContentValues[s.getSubSectors().size()];
               for (SubSector ss: s.getSubSectors()){
                    Log.i(TAG,"Sector ID "+ ss.getName());
                    ContentValues cv = new ContentValues();
                    cv.put(TeamNamibiaContract.SubSectors.API_ID,ss.getApiId());
                    cv.put(TeamNamibiaContract.SubSectors.NAME,ss.getName());
                    // Sub sectors point to their parent by the local sectors row id, not by the
                    // sector's API id.
                    cv.put(TeamNamibiaContract.SubSectors.PARENT_SECTOR_ID,parent_sector_id);
                    subSectorContentValues[subSectorIndex] = cv;
                   subSectorIndex++;
                }
                // An empty sub sector list gives a zero-length array, and the bulkInsert call is
                // skipped.
                if(subSectorContentValues.length>0){
                    contentResolver.bulkInsert(TeamNamibiaContract.SubSectors.CONTENT_URI,subSectorContentValues);
                }
            }

        }
    }

    /**
     * Clear content of all tables in Database
     * @param contentResolver
     */
    private void clearDatabase(ContentResolver contentResolver){
        Log.i(TAG,"clearing database tables");
        // A null selection deletes every row of each table. Clearing all five before any insert
        // keeps a reload from duplicating rows. With AUTOINCREMENT keys, SQLite does not reuse
        // deleted ids, so each reload produces new, higher row ids.
        contentResolver.delete(TeamNamibiaContract.Sectors.CONTENT_URI, null, null);
        contentResolver.delete(TeamNamibiaContract.Products.CONTENT_URI, null, null);
        contentResolver.delete(TeamNamibiaContract.Members.CONTENT_URI, null, null);
        contentResolver.delete(TeamNamibiaContract.SubSectors.CONTENT_URI, null, null);
        contentResolver.delete(TeamNamibiaContract.MemberSectors.CONTENT_URI, null, null);
    }


    /**
     * Everything is fetched before the database is touched. The tables are cleared only when both
     * lists arrived, so a network failure leaves the previous data in place.
     */
    private void syncDatabase() {
        // The endpoint comes from the directory_api_url preference, falling back to the default
        // when the preference is unset. FULL logging writes request and response bodies to the
        // log.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(PreferenceManager.getDefaultSharedPreferences(this).getString("directory_api_url", "https://directory.example/api"))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        final BackgroundServices.MembersApiService service = restAdapter.create(BackgroundServices.MembersApiService.class);


         ArrayList<Member> members = null;
         ArrayList<Sector> sectors = null;
         // A RetrofitError from either call is caught and logged. If allMembers fails, allSectors
         // is never attempted. If allSectors fails, members is set but sectors stays null. In both
         // cases the null check below skips the rebuild.
         try{
            members = service.allMembers();
            sectors = service.allSectors();
         }catch (RetrofitError error){
            Log.e(TAG,"Retrofit Error: "+ error.getMessage());
         }

        Log.i(TAG,"RETRIEVED FROM API");
        if( members !=null && sectors != null){
            // Retrieving products of a member, this fills in more member info
            for(Member m : members){
                getProducts(service, m);
            }


            ContentResolver contentResolver = getContentResolver();
            //Delete all rows in Tables
            clearDatabase(contentResolver);
            // The "All" sector is appended after the API's sectors, as in the bundled path, so it
            // is inserted last.
            sectors.add(new Sector("All", "Search within all sectors"));
            //insert sector data to database
            loadSectors(sectors, contentResolver);
            //insert member relation info to database
            loadMemberRelatedInfo(members,contentResolver);
        }

    }

    /**
     * Fetches a member's details from the API and copies its products onto the given member
     * @param service
     * @param m
     */
    private void getProducts(BackgroundServices.MembersApiService service, Member m) {
        Log.i(TAG," "+ m.getName());
        Log.i(TAG,"Getting details");
        try{
            // Looks the member up by its API id and copies only the products onto the list entry
            // m; the fetched member's other fields are dropped. A RetrofitError is logged and
            // swallowed, so one failed member leaves its products unchanged and the sync carries
            // on.
            Member member = service.getMember(m.getApiId());
            m.setProducts(member.getProducts());
        } catch (RetrofitError retrofitError) {
            Log.e(TAG,retrofitError.getMessage());
        }

    }

}
