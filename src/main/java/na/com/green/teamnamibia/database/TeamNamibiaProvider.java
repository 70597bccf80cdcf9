/*
 * Exposes the app's SQLite tables (members, sectors, sub_sectors, member_sectors, products)
 * through Android's content provider interface. A static URI matcher maps each incoming URI to an
 * integer code, and query, insert, delete and bulkInsert each switch on that code to pick a table
 * or a helper method that builds the SQL. onCreate must run before any other call because it
 * creates the database helper that every method uses to open the database. Query cursors register
 * for change notification on their URI, and writes call notifyChange on the calling URI (delete
 * and bulkInsert only when at least one row changed).
 */
package na.com.green.teamnamibia.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Content Provider for the Team Namibia App
 */
public class TeamNamibiaProvider extends ContentProvider {

    /**
     * Codes returned by the URI matcher; the hundreds digit groups them by entity: 1xx members,
     * 2xx sectors and sub sectors, 3xx products.
     */
    public static final int MEMBERS = 100;
    public static final int MEMBER_ID = 101;
    public static final int MEMBERS_FROM_TOWN = 102;
    public static final int MEMBERS_WITH_NAME = 103;
    public static final int MEMBERS_FROM_SECTOR = 104;
    public static final int MEMBERS_BY_SUB_SECTORS = 105;
    public static final int SECTORS = 200;
    public static final int SECTORS_ID = 201;
    public static final int SUB_SECTOR = 202;
    public static final int SUB_SECTORS_FROM_PARENT = 203;
    public static final int SUB_SECTOR_MEMBERS = 204;
    public static final int PRODUCTS = 300;
    public static final int PRODUCTS_FOR_MEMBERS = 301;
    private static final String TAG = TeamNamibiaProvider.class.getSimpleName();
    /**
     * Created in onCreate and null until then; every read and write opens its database through
     * this helper.
     */
    private TeamNamibiaDBHelper teamNamibiaDBHelper;

    /**
     * UriMatcher used for matching URIs to identify specific entities
     */
    private UriMatcher mUriMatcher = buildUriMatcher();

    /**
     * Method that will load up the different content providers methods with
     * all the different possible URIs
     *
     * @return A UriMatcher
     */
    public static UriMatcher buildUriMatcher() {
        // NO_MATCH makes an unrecognised URI match as -1, which reaches the default branch of each
        // switch below.
        final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String contentAuthority = "na.com.green.teamnamibia";
        // In these patterns "#" matches only a numeric segment and "*" matches any single segment,
        // so "member/42" gives MEMBER_ID while "member/town/abc" cannot be taken for it.
        sUriMatcher.addURI(contentAuthority, "member", MEMBERS);
        sUriMatcher.addURI(contentAuthority, "member/#", MEMBER_ID);
        sUriMatcher.addURI(contentAuthority, "sector", SECTORS);
        sUriMatcher.addURI(contentAuthority, "sector/#", SECTORS_ID);
        sUriMatcher.addURI(contentAuthority, "member/town/*", MEMBERS_FROM_TOWN);
        sUriMatcher.addURI(contentAuthority, "member/name/*", MEMBERS_WITH_NAME);
        sUriMatcher.addURI(contentAuthority, "sub_sector", SUB_SECTOR);
        // The parent id must be numeric; getAllSubSectors compares it with parent_sector_id.
        sUriMatcher.addURI(contentAuthority, "sub_sector/parent/#", SUB_SECTORS_FROM_PARENT);
        sUriMatcher.addURI(contentAuthority, "member_sector", SUB_SECTOR_MEMBERS);
        // This segment is matched against member_sectors.sector_id, which insert fills with the
        // local sub_sectors _id rather than the api id.
        sUriMatcher.addURI(contentAuthority, "member_sector/sub_sector/*", MEMBERS_BY_SUB_SECTORS);
        sUriMatcher.addURI(contentAuthority, "products", PRODUCTS);
        sUriMatcher.addURI(contentAuthority, "products/member/#", PRODUCTS_FOR_MEMBERS);

        return sUriMatcher;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = mUriMatcher.match(uri);
        int deletedRows = 0;
        // selection and selectionArgs are not passed on, so each branch empties the whole table
        // named for the URI.
        SQLiteDatabase db = teamNamibiaDBHelper.getWritableDatabase();
        switch (match) {
            case MEMBERS:
                Log.i(TAG, "delete member");
                deletedRows = db.delete("members", null, null);
                break;
            case SECTORS:
                Log.i(TAG, "delete sector");
                deletedRows = db.delete("sectors", null, null);
                break;
            case SUB_SECTOR:
                Log.i(TAG, "delete sub_sector");
                deletedRows = db.delete("sub_sectors", null, null);
                break;
            case SUB_SECTOR_MEMBERS:
                Log.i(TAG, "delete member_sector");
                deletedRows = db.delete("member_sectors", null, null);
                break;
            case PRODUCTS:
                Log.i(TAG, "delete products");
                deletedRows = db.delete("products", null, null);
                break;
            default:
                // Any other code, including MEMBER_ID and the filtered member paths, is rejected
                // here.
                throw new UnsupportedOperationException("Invalid URI");
        }
        // Observers are told only when the delete count is positive.
        notifyContentObserver(uri, deletedRows);
        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri returnUri;
        int match = mUriMatcher.match(uri);
        long id;
        SQLiteDatabase db = teamNamibiaDBHelper.getWritableDatabase();
        switch (match) {
            case MEMBERS:
                // db.insert returns the new row id, or -1 if the insert failed, and that id goes
                // into the returned URI.
                id = db.insert("members", null, values);
                returnUri = TeamNamibiaContract.Members.buildMemberUri(id);
                break;
            case SECTORS:
                id = db.insert("sectors", null, values);
                returnUri = TeamNamibiaContract.Sectors.buildSectorUri(id);
                break;
            case SUB_SECTOR_MEMBERS:
                // values must carry sector_id holding the sub sector's api id, plus member_id;
                // without sector_id the lookup below throws a NullPointerException on toString.
                Log.i(TAG, "resolved to sub sector members");

                // Resolve the sub sector's local id from its api id
                Cursor c = db.query("sub_sectors", new String[]{"_id"}, "api_id=?", new String[]{values.get("sector_id").toString()}, null, null, null);
                // A sub sector that is not stored gets no link row.
                if (!c.moveToNext()) {
                    // This path leaves before notifyChange, so observers hear nothing when no link
                    // row is written.
                    c.close();
                    return null;
                }
                // Column 0 is _id, the only column requested; if several rows share the api id,
                // the first one is used.
                int sectorId = c.getInt(0);
                c.close();

                // A fresh ContentValues holds only the two link columns, with sector_id replaced
                // by the local id, so any other keys the caller sent are not written.
                ContentValues mv = new ContentValues();
                mv.put("sector_id", sectorId);
                mv.put("member_id", values.getAsLong("member_id"));
                id = db.insert("member_sectors", null, mv);
                returnUri = TeamNamibiaContract.MemberSectors.buildMemberSectorsUri(id);
                Log.i(TAG, returnUri.toString());
                break;
            case PRODUCTS:
                id = db.insert("products", null, values);
                returnUri = TeamNamibiaContract.Products.buildProductsUri(id);
                break;
            default:
                throw new UnsupportedOperationException("Invalid URI");
        }

        // Notifies on every matched insert, including when db.insert returned -1.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        teamNamibiaDBHelper = new TeamNamibiaDBHelper(getContext());
        // Returning true reports that the provider loaded; the database itself is opened by the
        // helper methods on first use.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only MEMBERS passes the caller's projection, selection and selectionArgs through; every
        // other case builds its filter from the URI's last segment, and sortOrder is never used.
        int result = mUriMatcher.match(uri);
        Cursor resultCursor = null;
        ContentResolver contentResolver = getContext().getContentResolver();
        switch (result) {
            case MEMBERS:
                resultCursor = getAllMembers(projection, selection, selectionArgs);
                // Registering the URI lets this cursor's observers learn when notifyChange is
                // called for it.
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case MEMBERS_FROM_TOWN:
                resultCursor = getAllMembersFromTown(uri);
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case SECTORS:
                resultCursor = getAllSectors();
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case MEMBERS_WITH_NAME:
                resultCursor = getAllMembersWithName(uri);
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case MEMBERS_FROM_SECTOR:
                resultCursor = getAllMembersFromSector(uri);
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case SUB_SECTORS_FROM_PARENT:
                resultCursor = getAllSubSectors(uri);
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case MEMBERS_BY_SUB_SECTORS:
                resultCursor = getAllMembersFromSubSector(uri);
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case PRODUCTS_FOR_MEMBERS:
                resultCursor = getAllProductsForMember(uri);
                resultCursor.setNotificationUri(contentResolver, uri);
                break;
            case MEMBER_ID:
                break;
            default:
                throw new UnsupportedOperationException("This URI is not valid");
        }

        // The caller owns the returned cursor and must close it.
        return resultCursor;
    }

    private Cursor getAllProductsForMember(Uri uri) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        String memberid = uri.getLastPathSegment();
        String selection = null;
        String[] selectionArgs = null;
        // Through query the "#" pattern always supplies a numeric id; an empty segment would drop
        // the filter and return every product row.
        if (!TextUtils.isEmpty(memberid)){
            Log.i(TAG, "GetAllProductsForMEmber " + memberid);
            selection = "member_id =?";
            selectionArgs = new String[]{memberid};
        }
        Cursor result = db.query("products", null, selection, selectionArgs, null, null, null);
        return result;
    }

    private Cursor getAllMembersFromSubSector(Uri uri) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        String subSectorId = uri.getLastPathSegment();
        String fields = "";
        // Each members column gets the alias m because the join also brings in member_sectors and
        // sub_sectors columns; projection {"_id","name"} becomes "m._id,m.name," here.
        for (String s : TeamNamibiaDBHelper.MEMBERS_PROJECTION) {
            fields += "m." + s + ",";
            Log.i(TAG, "Query items are " + s);
        }
        // Trims the trailing comma, giving "m._id,m.name"; an empty projection leaves no comma, so
        // lastIndexOf gives -1 and substring throws.
        int lastIndexOfComma = fields.lastIndexOf(",");
        fields = fields.substring(0, lastIndexOfComma);

        // The segment is passed as a bound argument, and the join to sub_sectors keeps only link
        // rows whose sub sector row still exists.
        Cursor result = db.rawQuery("select " + fields
                + " from members m "
                + "join member_sectors ms on "
                + "m._id = ms.member_id"
                + " join sub_sectors s on "
                + "ms.sector_id = s._id"
                + " where ms.sector_id = ?", new String[]{subSectorId});

        return result;
    }

    private Cursor getAllMembersFromSector(Uri uri) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        String sectorId = uri.getLastPathSegment();
        String selection = null;
        String[] selectionArgs = null;
        Cursor result = db.query("members", null, selection, selectionArgs, null, null, "name ASC");
        return result;
    }

    private Cursor getAllMembersWithName(Uri uri) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        String name = uri.getLastPathSegment();
        String selection = null;
        String[] selectionArgs = null;
        // Wraps the name in wildcards for a substring match, so "an" becomes "%an%" and matches
        // "Anna" as well as "Dan"; % or _ inside the segment also act as wildcards.
        if (!TextUtils.isEmpty(name)){
            selection = "name LIKE ?";
            selectionArgs = new String[]{"%" + name + "%"};
        }
        Cursor result = db.query("members", null, selection, selectionArgs, null, null, "name ASC");
        return result;
    }

    private Cursor getAllSubSectors(Uri uri) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        String selection = "parent_sector_id=?";
        // The segment is bound as an argument, and "#" in the matcher makes it numeric.
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        Cursor result = db.query("sub_sectors", null, selection, selectionArgs, null, null, "name ASC");
        return result;
    }

    private Cursor getAllMembersFromTown(Uri uri) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        String selection = "town LIKE ?";
        // Substring match on town, as with names; "hoek" becomes "%hoek%".
        String[] selectionArgs = new String[]{"%" + uri.getLastPathSegment() + "%"};
        Cursor result = db.query("members", null, selection, selectionArgs, null, null, "name ASC");
        return result;
    }

    private Cursor getAllSectors() {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        Cursor result = db.query("sectors", null, null, null, null, null, "name ASC");
        return result;
    }

    /**
     * Return all members from the database
     *
     * @param projection    The projection that will be used in the query
     * @param selection     The query selection criteria
     * @param selectionArgs The query selection arguments. To make the query secure use these args instead
     *                      of the select parameter
     * @return Returns a cursor with all the members
     */
    private Cursor getAllMembers(String[] projection, String selection, String[] selectionArgs) {
        SQLiteDatabase db = teamNamibiaDBHelper.getReadableDatabase();
        // Results are always sorted by name ascending.
        Cursor result = db.query("members", projection, selection, selectionArgs, null, null, "name ASC");

        return result;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // An unmatched URI gives no exception here: like PRODUCTS, it inserts nothing and returns
        // 0.
        int match = mUriMatcher.match(uri);
        SQLiteDatabase db = teamNamibiaDBHelper.getWritableDatabase();
        int noOfInsertedRecords = 0;
        long id;
        switch (match) {
            case MEMBERS:
                Log.i(TAG, "Loading members data");
                // All rows go in under one transaction, so they commit together; a row whose
                // insert returns -1 does not stop the loop, it just is not counted, so 5 rows with
                // 1 failure returns 4.
                db.beginTransaction();
                try {
                    for (int i = 0; i < values.length; i++) {
                        id = db.insert("members", null, values[i]);
                        Log.i(TAG, String.format("inserted %d",id));
                        if (id != -1) noOfInsertedRecords++;
                    }
                    // Without this mark, endTransaction rolls back everything inserted above.
                    db.setTransactionSuccessful();
                } finally {
                    // Runs even if an insert throws, so the transaction ends and is rolled back on
                    // that path.
                    db.endTransaction();
                }
                break;

            case PRODUCTS:
                break;

            case SUB_SECTOR:
                // Same single-transaction pattern as members, writing to sub_sectors.
                db.beginTransaction();
                try {
                    for (int i = 0; i < values.length; i++) {
                        id = db.insert("sub_sectors", null, values[i]);
                        if (id != -1) noOfInsertedRecords++;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            case SECTORS:
                // Same pattern again, writing to sectors.
                db.beginTransaction();
                try {
                    for (int i = 0; i < values.length; i++) {
                        id = db.insert("sectors", null, values[i]);
                        if (id != -1) noOfInsertedRecords++;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
        }
        // Observers on the URI are told only when at least one row was inserted.
        if (notifyContentObserver(uri, noOfInsertedRecords)) {

        }
        return noOfInsertedRecords;
    }

    /**
     * Returns whether a notification was sent, so callers can tell a no-op apart from a real
     * change.
     */
    private boolean notifyContentObserver(Uri uri, int results) {
        boolean result = false;
        // A count of zero means nothing changed, so the resolver is not told.
        if (results > 0) {
            Log.i(TAG, "Notifying content observer");
            getContext().getContentResolver().notifyChange(uri, null);
            result = true;
        }
        return result;
    }

}
