/*
 * Holds the names shared by the database helper, the loader service and callers that build content
 * URIs. There is one authority, one base content URI, and a nested class for each of the five
 * tables. Each nested class gives the table's content URI, table name, column names, MIME types
 * and builders for filtered URIs. Every nested class implements BaseColumns, so each table also
 * has the _ID column, which the helper makes its autoincrement primary key. These strings are the
 * real SQL table and column names and URI segments, so renaming one changes the schema or the URIs
 * callers build.
 */
package na.com.green.teamnamibia.database;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines URI, database and table names and columns.
 */
public class TeamNamibiaContract {

    // Content authority for URIs
    public static final String CONTENT_AUTHORITY = "na.com.green.teamnamibia";

    // Uniform Resource Identifier
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+CONTENT_AUTHORITY);

    // Paths appended to the base URI, one per table
    public static final String PATH_PRODUCTS = "products";
    public static final String PATH_MEMBER = "member";
    public static final String PATH_SECTOR = "sector";
    public static final String PATH_MEMBER_SECTORS = "member_sector";
    public static final String PATH_SUB_SECTOR = "sub_sector";

    public TeamNamibiaContract(){

    }

    /**
     * Abstract so it serves only as a holder of constants and static builders, never as an object.
     */
    public static abstract class Members implements BaseColumns{
        public static final Uri CONTENT_URI =  BASE_CONTENT_URI.buildUpon().appendPath(PATH_MEMBER).build();

        public static final String TABLE_NAME = "members";

        public static final String SECTOR_ID = "sector_id";
        public static final String API_ID = "api_id";
        public static final String NAME = "name";
        public static final String ADDRESS = "address";
        public static final String CATEGORY ="category";
        public static final String SECTOR = "sector";
        public static final String TOWN = "town";
        public static final String REGISTERDATE = "registerdate";
        /**
         * Several constants differ from their column strings: UPDATE_AT is updated_date, TEL is
         * telephone, FAX is telefax and IMAGE_URL_THUMB is thumbnail. Use the constants rather
         * than guessing column names.
         */
        public static final String UPDATE_AT = "updated_date";
        public static final String EMAIL = "email";
        public static final String TEL = "telephone";
        public static final String CELL = "cellphone";
        public static final String FAX = "telefax";
        public static final String POBOX = "pobox";
        public static final String LAT = "latitude";
        public static final String LON = "longitude";
        public static final String DESC = "description";
        public static final String IMAGE_URL = "image_url";
        public static final String IMAGE_URL_THUMB = "thumbnail";




        // Media Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + CONTENT_AUTHORITY +"/"+PATH_MEMBER;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/" + PATH_MEMBER;

        // Content URI
        public static Uri buildMemberUri(long selindex){
            // withAppendedId adds the row id as the last path segment, so 5 gives .../member/5.
            return ContentUris.withAppendedId(CONTENT_URI,selindex);
        }

        public static Uri buildMembersFromTownUri(String town){
            // Builds .../member/town/<town>. appendPath percent-encodes the value, so a town name
            // containing spaces stays a single path segment.
            return CONTENT_URI.buildUpon().appendPath("town").appendPath(town).build();
        }

        public static Uri buildMembersWithNameUri(String name) {
            // Builds .../member/name/<name>, with the name encoded the same way as the town above.
            return CONTENT_URI.buildUpon().appendPath("name").appendPath(name).build();
        }

        public static Uri buildMembersInSectorUri(int subSectorId) {
            // The argument is a sub sector id even though the path word is sector_id; for example,
            // 7 gives .../member/sector_id/7.
            return CONTENT_URI.buildUpon().appendPath("sector_id").appendPath(String.valueOf(subSectorId)).build();
        }
    }

    public static abstract class Sectors implements BaseColumns{
        public static final Uri CONTENT_URI =  BASE_CONTENT_URI.buildUpon().appendPath(PATH_SECTOR).build();

        public static final String TABLE_NAME = "sectors";

        public static final String API_ID = "api_id";
        public static final String NAME = "name";
        public static final String DESC = "description";


        // Media Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + CONTENT_AUTHORITY +"/"+PATH_SECTOR;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/" + PATH_SECTOR;

        // Content URI
        public static Uri buildSectorUri(long selindex){
            // Row URI for one sector; for example, 3 gives .../sector/3.
            return ContentUris.withAppendedId(CONTENT_URI,selindex);
        }

    }

    public static abstract class SubSectors implements BaseColumns{
        public static final Uri CONTENT_URI =  BASE_CONTENT_URI.buildUpon().appendPath(PATH_SUB_SECTOR).build();

        public static final String TABLE_NAME = "sub_sectors";

        public static final String API_ID = "api_id";
        public static final String NAME = "name";
        public static final String DESC = "description";
        /**
         * Holds the parent's local sectors row id, as written by DBOperations.loadSectors.
         */
        public static final String PARENT_SECTOR_ID = "parent_sector_id";


        // Media Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + CONTENT_AUTHORITY +"/"+PATH_SUB_SECTOR;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/" + PATH_SUB_SECTOR;

        // Content URI
        public static Uri buildSubSectorUri(long selindex){
            return ContentUris.withAppendedId(CONTENT_URI,selindex);
        }

        public static Uri buildSubSectorsFromSector(int parentSectorId){
            // Builds .../sub_sector/parent/<id>, where the id is the local sectors row id stored
            // in PARENT_SECTOR_ID.
            return CONTENT_URI.buildUpon().appendPath("parent").appendPath(String.valueOf(parentSectorId)).build();
        }

    }

    public static abstract class MemberSectors implements BaseColumns{

        public static final Uri CONTENT_URI =  BASE_CONTENT_URI.buildUpon().appendPath(PATH_MEMBER_SECTORS).build();

        public static final String TABLE_NAME = "member_sectors";

        public static final String MEMBER_ID = "member_id";
        /**
         * Holds a sub sector's API id, not a local row id, as written by DBOperations for each
         * member.
         */
        public static final String SECTORS_ID = "sector_id";


        // Media Types
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + CONTENT_AUTHORITY +"/"+PATH_MEMBER_SECTORS;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/" + PATH_MEMBER_SECTORS;

        // Content URI
        public static Uri buildMemberSectorsUri(long selindex){
            return ContentUris.withAppendedId(CONTENT_URI,selindex);
        }

        public static Uri buildMembersBySubSectorsUri(long selindex){
            // Builds .../member_sector/sub_sector/<id>; for example, 12 gives
            // .../member_sector/sub_sector/12.
            return CONTENT_URI.buildUpon().appendPath("sub_sector").appendPath(String.valueOf(selindex)).build();
        }

    }

    public static abstract class Products implements BaseColumns{
        public static final Uri CONTENT_URI =  BASE_CONTENT_URI.buildUpon().appendPath(PATH_PRODUCTS).build();

        public static final String TABLE_NAME = "products";

        public static final String SKU = "sku";
        public static final String NAME = "product_name";
        public static final String CAT = "product_category";
        public static final String IMAGE = "product_image";
        /**
         * Holds the owning member's local members row id.
         */
        public static final String MEMBER_ID = "member_id";


        // Media Types
        public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/" + CONTENT_AUTHORITY +"/"+PATH_PRODUCTS;
        public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + PATH_PRODUCTS;

        // Content URI
        public static Uri buildProductsUri(long selindex){
            return ContentUris.withAppendedId(CONTENT_URI,selindex);
        }

        public static Uri buildMembersProducts(long selindex){
            // Builds .../products/member/<id> for the products of one member row.
            return CONTENT_URI.buildUpon().appendPath("member").appendPath(String.valueOf(selindex)).build();
        }

    }

}
