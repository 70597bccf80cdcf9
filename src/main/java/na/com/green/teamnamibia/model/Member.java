/*
 * Holds one member listing and can be filled from three sources: JSON through the
 * MemberTypeAdapter named in the annotation, a database row through getMemberFromCursor, and an
 * Android Parcel through the Parceler wrapper. Fields are package-private so that wrapper can read
 * and assign them directly. Coordinates are kept as text and parsed only when getLatitude or
 * getLongitude runs, and hasLocation is built on those two. buildUrl turns the cover photo value
 * into a sized thumbnail request.
 */
package na.com.green.teamnamibia.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import na.com.green.teamnamibia.utils.MemberTypeAdapter;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcel;

@JsonAdapter(MemberTypeAdapter.class)
@Parcel
public class Member {

    /**
     * apiId and id are separate values. id is set from the cursor's _id column, while apiId is set
     * only through its setter or the parcel.
     */
    int apiId;
    long id;
    /**
     * These image ids are set only by the longer constructor or their setters.
     */
    int profileImageId;
    int coverImageId;

    @SerializedName("BUSINESS_COVER_PHOTO")
    String businessCoverPhoto;

    @SerializedName("BUSINESS_NAME")
    String mName;
    @SerializedName("MY_CATEGORY")
    String mCategory;
    @SerializedName("CATEGORY_NAME")
    String mSector;
    @SerializedName("CATEGORY_ID")
    int categoryID;
    /**
     * Has no SerializedName key. It is filled by the constructors, its setter or the parcel, and
     * getMembershipCategoryString iterates it.
     */
    ArrayList<String> mMembershipCategoryList;
    @SerializedName("BUSINESS_EMAIL")
    String mContactEmail;
    @SerializedName("BUSINESS_TELEPHONE")
    String mContactNumber;
    @SerializedName("BUSINESS_FAX")
    String mFax;
    @SerializedName("BUSINESS_POSTAL_BOX")
    String mPoBox;
    @SerializedName("BUSINESS_PHYSICAL_ADDRESS")
    String mAddress;
    @SerializedName("CITY")
    String mCity;
    @SerializedName("LATITUDE")
    String latString;
    @SerializedName("LONGITUDE")
    String lonString;
    @SerializedName("LOGO")
    String LOGO;
    /**
     * The parcel wrapper writes this list with a marker before each element, so null entries
     * survive a round trip.
     */
    ArrayList<SubSector> mSectorList;
    @SerializedName("BUSINESS_DESCRIPTION")
    String mDescription;

    /**
     * The parsed date is kept apart from the raw UPDATED_AT string, and nothing in this class
     * derives one from the other.
     */
    Date updatedAtDate;
    @SerializedName("UPDATED_AT")
    String updatedDateString;


    ArrayList<Product> products;


    /**
     * Sets only the text fields and the category list; the image ids stay 0.
     */
    public Member(String name, ArrayList<String> membershipCategoryList, String contactEmail, String contactNumber, String poBox, String address, String city, ArrayList<String> mSectorList) {
        mName = name;
        mMembershipCategoryList = membershipCategoryList;
        mContactEmail = contactEmail;
        mContactNumber = contactNumber;
        mPoBox = poBox;
        mAddress = address;
        mCity = city;

    }

    /**
     * Sets the same fields as the shorter constructor, plus the two image ids and the description.
     */
    public Member(int pImage, int backdrop, String name, ArrayList<String> membershipCategoryList, String contactEmail, String contactNumber, String poBox, String address, String city, ArrayList<String> mSectorList, String description) {
        profileImageId = pImage;
        coverImageId = backdrop;
        mName = name;
        mMembershipCategoryList = membershipCategoryList;
        mContactEmail = contactEmail;
        mContactNumber = contactNumber;
        mPoBox = poBox;
        mAddress = address;
        mCity = city;
        mDescription = description;

    }

    /**
     * getMemberFromCursor and the parcel wrapper both need this: they create an empty Member and
     * then fill its fields.
     */
    public Member() {
    }

    /**
     * Columns are looked up by name, so the cursor must be on a row and contain each listed
     * column. Some names differ from the fields: town goes to city, telefax to fax, image_url to
     * the cover photo and thumbnail to LOGO. apiId, categoryID, the lists and the dates are left
     * unset.
     */
    public static Member getMemberFromCursor(Cursor cursor) {
        Member member = new Member();
        member.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        member.setName(cursor.getString(cursor.getColumnIndex("name")));
        member.setCity(cursor.getString(cursor.getColumnIndex("town")));
        member.setCategory(cursor.getString(cursor.getColumnIndex("category")));
        member.setSector(cursor.getString(cursor.getColumnIndex("sector")));
        member.setContactNumber(cursor.getString(cursor.getColumnIndex("telephone")));
        member.setContactEmail(cursor.getString(cursor.getColumnIndex("email")));
        member.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        member.setFax(cursor.getString(cursor.getColumnIndex("telefax")));
        member.setPoBox(cursor.getString(cursor.getColumnIndex("pobox")));
        member.setBusinessCoverPhoto(cursor.getString(cursor.getColumnIndex("image_url")));
        member.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        member.setLOGO(cursor.getString(cursor.getColumnIndex("thumbnail")));
        // The coordinates go through the String setters, so the text is stored unparsed until a
        // getter reads it.
        member.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        member.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));


        return member;
    }

    /**
     * Stores the text as given; the double overload further down converts its value with
     * String.valueOf.
     */
    public void setLongitude(String s) {
        this.lonString = s;
    }

    public void setLatitude(String s) {
        this.latString = s;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public int getProfileImageId() {
        return profileImageId;
    }

    public void setProfileImageId(int profileImageId) {
        this.profileImageId = profileImageId;
    }

    public int getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(int coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getSector() {
        return mSector;
    }

    public void setSector(String sector) {
        mSector = sector;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<String> getMembershipCategoryList() {
        return mMembershipCategoryList;
    }

    public void setMembershipCategoryList(ArrayList<String> membershipCategoryList) {
        mMembershipCategoryList = membershipCategoryList;
    }

    /**
     * Appends each entry followed by a comma and a space, so [A, B] gives "A, B, " with a trailing
     * separator. An empty list gives an empty string, and the list must not be null.
     */
    public String getMembershipCategoryString() {
        String membershipCateString = "";
        for (String cate : mMembershipCategoryList) {
            membershipCateString = membershipCateString.concat(cate + ", ");
        }
        return membershipCateString;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        mContactEmail = contactEmail;
    }

    public String getContactNumber() {
        return mContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        mContactNumber = contactNumber;
    }

    public String getPoBox() {
        return mPoBox;
    }

    public void setPoBox(String poBox) {
        mPoBox = poBox;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public ArrayList<SubSector> getSubSectorList() {
        return mSectorList;
    }

    public void setSubSectorList(ArrayList<SubSector> sectorList) {
        mSectorList = sectorList;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getFax() {
        return mFax;
    }

    public void setFax(String fax) {
        mFax = fax;
    }

    public Date getUpdatedAtDate() {
        return updatedAtDate;
    }

    public void setUpdatedAtDate(Date updatedAtDate) {
        this.updatedAtDate = updatedAtDate;
    }

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }



    public String getBusinessCoverPhoto() {
        return businessCoverPhoto;
    }

    public void setBusinessCoverPhoto(String businessCoverPhoto) {
        this.businessCoverPhoto = businessCoverPhoto;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    /**
     * A null or empty string yields -1, the no-location value. Other text is parsed with
     * Double.valueOf, so non-numeric text throws NumberFormatException.
     */
    public double getLatitude() {
        if (!TextUtils.isEmpty(latString) && latString != null) {
            return Double.valueOf(latString);
        }
        return Utilities.INV_LAT;
    }

    /**
     * Example: 12.5 is stored as "12.5", which getLatitude parses back to 12.5.
     */
    public void setLatitude(double latitude) {
        latString = String.valueOf(latitude);
    }

    /**
     * Follows the same rules as getLatitude: null or empty gives -1, and unparseable text throws.
     */
    public double getLongitude() {
        if (!TextUtils.isEmpty(lonString) && lonString != null) {
            return Double.valueOf(lonString);
        }
        return Utilities.INV_LON;
    }

    public void setLongitude(double longitude) {
        this.lonString = String.valueOf(longitude);
    }

    public int getApiId() {
        return apiId;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public String getUpdatedDateString() {
        return updatedDateString;
    }

    public void setUpdatedDateString(String updatedDateString) {
        this.updatedDateString = updatedDateString;
    }

    /**
     * Returns true only when both coordinates differ from the invalid markers. Text that does not
     * parse as a number makes this throw rather than return false.
     */
    public boolean hasLocation() {
        return getLongitude()!=Utilities.INV_LON&&getLatitude()!=Utilities.INV_LAT;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    /**
     * Puts the cover photo value into the src parameter without encoding it, then adds the size.
     * For example, width 300 and height 200 end the request with &w=300&h=200, and a null cover
     * photo is inserted as the text null.
     */
    public String buildUrl(int width,int height){
        return "https://www.my.na/img/timbthumb.php?src="+getBusinessCoverPhoto()+"&w="+width+"&h="+height;
    }
}
