/*
 * Reads one member from JSON into a Member. read walks the object's fields and stores each value
 * under a key in the shared mMemberDetails map, then populateMember converts those raw values into
 * typed Member properties. Object-valued fields go through processSubSectors and array-valued
 * fields through processProducts. The map is replaced at the start of each object read, so
 * populateMember must run before another read begins.
 */
package na.com.green.teamnamibia.utils;

import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.model.Product;
import na.com.green.teamnamibia.model.SubSector;

/**
 * type adapter for members
 */
public class MemberTypeAdapter extends TypeAdapter<Member>{


    /**
     * Raw field values by JSON key, plus the synthetic keys SECTORS and PRODUCTS; string values
     * are Strings, and null values are stored as empty strings.
     */
    private SimpleArrayMap<String, Object> mMemberDetails;

    private static final String TAG = MemberTypeAdapter.class.getSimpleName();

    @Override
    public void write(JsonWriter out, Member value) throws IOException {

    }

    @Override
    public Member read(JsonReader in) throws IOException {

        Member member = null;
        boolean startedWithArray = false;

        JsonToken token = in.peek();

        // A member wrapped in an array is accepted; only its first element is read, and endArray
        // later requires the array to end right after it.
        if (token == JsonToken.BEGIN_ARRAY){
            in.beginArray();
            token = in.peek();
            startedWithArray = true;
        }

        // Any other top-level token, such as null, leaves the reader untouched and the result
        // null.
        if (token == JsonToken.BEGIN_OBJECT){

            mMemberDetails = new SimpleArrayMap<>();

            in.beginObject();

            while (in.hasNext()){

                token = in.peek();
                if(token == JsonToken.BEGIN_ARRAY){
                    Log.i(TAG, "NAME OF TAG IS " + token.name());
                    in.skipValue();
                }

                else if (token == JsonToken.NAME){

                    switch (token = in.peek()){

                        case NAME:
                            String name = in.nextName();

                            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                                // Any object-valued field, whatever its name, is stored under
                                // SECTORS, so a later one replaces an earlier one.
                                handleProperty("SECTORS", processSubSectors(in));
                                break;
                            }
                            else if(in.peek() == JsonToken.STRING) {
                                handleProperty(name, in.nextString());
                                break;
                            }

                            else if (in.peek() == JsonToken.NULL){
                                // Null becomes an empty string; populateMember then treats an
                                // empty LATITUDE or LONGITUDE as missing, and an empty UPDATED_AT
                                // fails to parse and yields a null date.
                                handleProperty(name, "");
                                in.nextNull();
                                break;
                            }

                            else if(in.peek() == JsonToken.BEGIN_ARRAY){

                                // An array named SECTOR, in any case, falls through to default and
                                // is skipped; every other array is read as products, with the last
                                // one winning.
                                if (!name.equalsIgnoreCase("SECTOR")){
                                    handleProperty("PRODUCTS", processProducts(in));
                                    break;
                                }
                            }
                        // Also reached for numbers, booleans and the SECTOR array: the value is
                        // consumed unread.
                        default:{

                            in.skipValue();
                            break;
                        }

                    }
                }
            }
            // Built from the map after all fields are consumed but before endObject.
            member = populateMember();

            in.endObject();

            if(startedWithArray){
                in.endArray();
            }
        }
        return member;
    }


    /**
     * Each array element must be an object. The four known keys are read with nextString; null
     * values and other keys are skipped.
     */
    private ArrayList<Product> processProducts(JsonReader in) throws IOException {

        ArrayList<Product> productList = new ArrayList<>();

        in.beginArray();
        while (in.hasNext()){
            in.beginObject();
            Product p = new Product();
            while (in.hasNext()){

                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }

                // Keys are matched case-sensitively here, unlike in processSubSectors.
                switch (name){

                    case "PRODUCT_NAME":{
                        p.setName(in.nextString());
                        break;
                    }

                    case "PRODUCT_IMAGE":{
                        p.setProductImageUrl(in.nextString());
                        break;
                    }

                    case "PRODUCT_CATEGORY":{
                        p.setCategory(in.nextString());
                        break;
                    }

                    case "SKU":{
                        p.setSku(in.nextString());
                        break;
                    }

                    default:{
                        // unknown field: consume its value so the next name can be read
                        in.skipValue();
                        break;
                    }
                }
            }
            // Products without a name, whether absent, null or empty, are dropped; for example, an
            // element holding only SKU is discarded.
            if(!TextUtils.isEmpty(p.getName())){
                productList.add(p);
            }
            in.endObject();
        }
        in.endArray();

        return productList;
    }

    /**
     * Merges the sub-sector objects of every array-valued field into one list; other values are
     * skipped. ID must be an integer string or parseInt throws.
     */
    private ArrayList<SubSector> processSubSectors(JsonReader in) throws IOException {

        ArrayList<SubSector> tmpList = new ArrayList<>();

        in.beginObject();
        while (in.hasNext()){

            in.nextName();

            if (in.peek() == JsonToken.BEGIN_ARRAY){

                in.beginArray();
                while (in.hasNext()){
                    in.beginObject();

                    SubSector subSector = new SubSector();

                    while (in.hasNext()){
                        String field_name = in.nextName();

                        // Keys ID and NAME are matched ignoring case; a null value here makes
                        // nextString throw.
                        if (field_name.equalsIgnoreCase("ID")){
                            subSector.setApiId(Integer.parseInt(in.nextString()));
                        }
                        else if (field_name.equalsIgnoreCase("NAME")){
                            subSector.setName(in.nextString());
                        }
                        else {
                            in.skipValue();
                        }
                    }
                    // Added even when ID or NAME was absent. For example,
                    // {"A":[{"ID":"3"}],"B":[{"NAME":"x"}]} gives two sub-sectors: the first with
                    // apiId 3, the second named x.
                    tmpList.add(subSector);
                    in.endObject();
                }
                in.endArray();
            }
            else {
                in.skipValue();
            }
        }
        in.endObject();

        return tmpList;
    }

    /**
     * A later value for the same key overwrites the earlier one.
     */
    private void handleProperty(String key, Object value){
        mMemberDetails.put(key, value);
    }

    /**
     * Keys absent from the map give null for the String fields.
     */
    private Member populateMember(){

        Member m = new Member();
        m.setName((String) mMemberDetails.get("BUSINESS_NAME"));

        if(mMemberDetails.containsKey("MEMBER_ID")){
            // MEMBER_ID must hold integer text when present; an empty string from a JSON null
            // makes Integer.valueOf throw NumberFormatException.
            m.setApiId(Integer.valueOf((String)mMemberDetails.get("MEMBER_ID")));
        }

        // Parsed in the device's default time zone. A missing key leaves the date null, and text
        // that does not match, such as "", is caught and also gives null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Object date = mMemberDetails.get("UPDATED_AT");
            if (date != null){
                m.setUpdatedAtDate(sdf.parse((String)mMemberDetails.get("UPDATED_AT")));
            }else {
                m.setUpdatedAtDate(null);
            }

        } catch (ParseException e){
            e.printStackTrace();
            m.setUpdatedAtDate(null);
        }


        // Missing or empty coordinates become the INV_LAT/INV_LON sentinel of -1; any other text
        // must parse as a double, or parseDouble throws.
        String latString = (String) mMemberDetails.get("LATITUDE");
        if(!TextUtils.isEmpty(latString)){
            m.setLatitude(Double.parseDouble(latString));
        }else {
            m.setLatitude(Utilities.INV_LAT);
        }

        String lonString = (String) mMemberDetails.get("LONGITUDE");
        if(!TextUtils.isEmpty(lonString)){
            m.setLongitude(Double.parseDouble(lonString));
        }else {
            m.setLongitude(Utilities.INV_LON);
        }

        m.setBusinessCoverPhoto((String) mMemberDetails.get("BUSINESS_COVER_PHOTO"));
        m.setAddress((String) mMemberDetails.get("BUSINESS_PHYSICAL_ADDRESS"));
        m.setCity((String) mMemberDetails.get("CITY"));
        m.setContactEmail((String) mMemberDetails.get("BUSINESS_EMAIL"));
        m.setContactNumber((String) mMemberDetails.get("BUSINESS_TELEPHONE"));
        m.setPoBox((String) mMemberDetails.get("BUSINESS_POSTAL_BOX"));
        m.setDescription((String) mMemberDetails.get("BUSINESS_DESCRIPTION"));
        m.setLOGO((String)mMemberDetails.get("LOGO"));
        m.setSector((String) mMemberDetails.get("CATEGORY_NAME"));
        m.setCategory((String) mMemberDetails.get("MY_CATEGORY"));

        // Products are null, not an empty list, when no array field was read; the sub-sector list
        // is only set when an object field was read.
        m.setProducts(mMemberDetails.containsKey("PRODUCTS") ? (ArrayList<Product>) mMemberDetails.get("PRODUCTS") : null);

        if(mMemberDetails.containsKey("SECTORS")){

            m.setSubSectorList((ArrayList<SubSector>) mMemberDetails.get("SECTORS"));
        }
        return m;
    }

}
