/*
 * Flattens a Member into an Android Parcel and rebuilds it from one, so the object can be passed
 * as a Parcelable while the ParcelWrapper side hands back the plain Member. writeToParcel writes
 * each field in a fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence. CREATOR is the hook the platform calls to run that constructor. SubSector and Product
 * lists are flattened inline by the private read and write helpers, not through their own
 * Parcelable types. Any field added to Member must be written and read at the same position in
 * both methods, or every later value is read from the wrong offset.
 */
package na.com.green.teamnamibia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelWrapper;

public class Member$$Parcelable implements Parcelable, ParcelWrapper<Member> {
    /**
     * Parcelable requires a public static field with this exact name; the platform looks it up to
     * rebuild instances.
     */
    public static final MemberCreator CREATOR = new MemberCreator();
    /**
     * The wrapped object: either built fresh by the Parcel constructor or handed in by the caller,
     * and returned as is by getParcel.
     */
    private Member member;

    /**
     * A Parcel stores no field names, so only the read order decides which value lands in which
     * field; it must mirror writeToParcel step for step.
     */
    public Member$$Parcelable(Parcel parcel) {
        this.member = new Member();
        this.member.apiId = parcel.readInt();
        this.member.mCategory = parcel.readString();
        this.member.coverImageId = parcel.readInt();
        this.member.updatedDateString = parcel.readString();
        this.member.lonString = parcel.readString();
        this.member.categoryID = parcel.readInt();
        this.member.profileImageId = parcel.readInt();
        // A count of -1 stands for a null list, so the field stays null; a count of 0 gives an
        // empty list instead.
        int categoryCount = parcel.readInt();
        ArrayList<String> categoryList = null;
        if (categoryCount >= 0) {
            categoryList = new ArrayList();
            for (int i = 0; i < categoryCount; i++) {
                categoryList.add(parcel.readString());
            }
        }
        this.member.mMembershipCategoryList = categoryList;
        this.member.mFax = parcel.readString();
        this.member.mContactNumber = parcel.readString();
        // Pairs with writeSerializable in writeToParcel, so a null date comes back as null.
        this.member.updatedAtDate = (Date) parcel.readSerializable();
        this.member.mDescription = parcel.readString();
        this.member.id = parcel.readLong();
        int listSize = parcel.readInt();
        ArrayList<SubSector> mSectorList = null;
        if (listSize >= 0) {
            mSectorList = new ArrayList();
            for (int i = 0; i < listSize; i++) {
                SubSector subSector;
                // Each element is preceded by a marker: -1 for a null entry, or 1 for a present
                // one, which is then read field by field.
                if (parcel.readInt() == -1) {
                    subSector = null;
                } else {
                    subSector = readna_com_green_teamnamibia_model_SubSector(parcel);
                }
                mSectorList.add(subSector);
            }
        }
        this.member.mSectorList = mSectorList;
        this.member.mCity = parcel.readString();
        this.member.LOGO = parcel.readString();
        this.member.mContactEmail = parcel.readString();
        this.member.mPoBox = parcel.readString();
        this.member.latString = parcel.readString();
        this.member.mName = parcel.readString();
        this.member.mSector = parcel.readString();
        // The listSize variable is reused for the product count, with the same -1 convention for a
        // null list.
        listSize = parcel.readInt();
        ArrayList<Product> productList = null;
        if (listSize >= 0) {
            productList = new ArrayList();
            for (int i = 0; i < listSize; i++) {
                Product product;
                if (parcel.readInt() == -1) {
                    product = null;
                } else {
                    product = readna_com_green_teamnamibia_model_Product(parcel);
                }
                productList.add(product);
            }
        }
        this.member.products = productList;
        this.member.mAddress = parcel.readString();
        this.member.businessCoverPhoto = parcel.readString();
    }

    /**
     * Stores the given Member without copying it, so later changes to that Member are what gets
     * written.
     */
    public Member$$Parcelable(Member parcel) {
        this.member = parcel;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor expects. The flags value is passed to
     * the helpers, but they do not read it.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.member.apiId);
        parcel.writeString(this.member.mCategory);
        parcel.writeInt(this.member.coverImageId);
        parcel.writeString(this.member.updatedDateString);
        parcel.writeString(this.member.lonString);
        parcel.writeInt(this.member.categoryID);
        parcel.writeInt(this.member.profileImageId);
        // Membership categories are written as a count followed by the strings, with no
        // per-element marker, because writeString can itself carry null. A null list is written as
        // -1.
        if (this.member.mMembershipCategoryList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.member.mMembershipCategoryList.size());
            for (String aMMembershipCategoryList : this.member.mMembershipCategoryList) {
                parcel.writeString(aMMembershipCategoryList);
            }
        }
        parcel.writeString(this.member.mFax);
        parcel.writeString(this.member.mContactNumber);
        parcel.writeSerializable(this.member.updatedAtDate);
        parcel.writeString(this.member.mDescription);
        parcel.writeLong(this.member.id);
        if (this.member.mSectorList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.member.mSectorList.size());
            // Example: the list [s, null] writes 2, then 1 followed by the four SubSector fields,
            // then -1.
            for (SubSector subSectorParcelable : this.member.mSectorList) {
                if (subSectorParcelable == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writena_com_green_teamnamibia_model_SubSector(subSectorParcelable, parcel, flags);
                }
            }
        }
        parcel.writeString(this.member.mCity);
        parcel.writeString(this.member.LOGO);
        parcel.writeString(this.member.mContactEmail);
        parcel.writeString(this.member.mPoBox);
        parcel.writeString(this.member.latString);
        parcel.writeString(this.member.mName);
        parcel.writeString(this.member.mSector);
        if (this.member.products == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.member.products.size());
            for (Product product : this.member.products) {
                if (product == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writena_com_green_teamnamibia_model_Product(product, parcel, flags);
                }
            }
        }
        parcel.writeString(this.member.mAddress);
        parcel.writeString(this.member.businessCoverPhoto);
    }

    /**
     * Reads apiId, id, name and parentSectorId in the same order that
     * writena_com_green_teamnamibia_model_SubSector writes them.
     */
    private SubSector readna_com_green_teamnamibia_model_SubSector(Parcel parcel) {
        SubSector subSector = new SubSector();
        subSector.apiId = parcel.readInt();
        subSector.id = parcel.readInt();
        subSector.name = parcel.readString();
        subSector.parentSectorId = parcel.readInt();
        return subSector;
    }

    /**
     * Reads the four Product strings in the order the matching write helper writes them.
     */
    private Product readna_com_green_teamnamibia_model_Product(Parcel parcel) {
        Product product = new Product();
        product.category = parcel.readString();
        product.name = parcel.readString();
        product.productImage = parcel.readString();
        product.sku = parcel.readString();
        return product;
    }

    private void writena_com_green_teamnamibia_model_SubSector(SubSector subSectorParcelable, Parcel parcel, int flags) {
        parcel.writeInt(subSectorParcelable.apiId);
        parcel.writeInt(subSectorParcelable.id);
        parcel.writeString(subSectorParcelable.name);
        parcel.writeInt(subSectorParcelable.parentSectorId);
    }

    private void writena_com_green_teamnamibia_model_Product(Product parcel, Parcel dest, int flags) {
        dest.writeString(parcel.category);
        dest.writeString(parcel.name);
        dest.writeString(parcel.productImage);
        dest.writeString(parcel.sku);
    }

    public Member getParcel() {
        return this.member;
    }

    private static final class MemberCreator implements Parcelable.Creator<Member$$Parcelable> {
        /**
         * Private, so the only instance is CREATOR.
         */
        private MemberCreator() {
        }

        public Member$$Parcelable createFromParcel(Parcel source) {
            return new Member$$Parcelable(source);
        }

        /**
         * Allocates a typed array for the platform; its entries start as null.
         */
        public Member$$Parcelable[] newArray(int size) {
            return new Member$$Parcelable[size];
        }
    }
}
