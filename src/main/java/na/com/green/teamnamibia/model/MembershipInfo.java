/*
 * Holds one entry of a membership list and supplies the fixed list itself through genData. An
 * entry is either an item with a name, description, category id and four int arrays, or a section
 * marker whose only set field is tileType. The fields are package-private so the
 * MembershipInfo$$Parcelable wrapper in this package can read and write them directly when the
 * object crosses a Parcel through Parceler's @Parcel.
 */
package na.com.green.teamnamibia.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MembershipInfo {

    /**
     * Values for tileType. TYPE_NEW_SECTION marks a break entry carrying no other data, and
     * TYPE_ITEM marks a full entry. A fresh object's tileType is 0, so it counts as TYPE_ITEM
     * until set.
     */
    public static final int TYPE_NEW_SECTION = 1;
    public static final int TYPE_ITEM = 0;
    String name;
    String description;
    int category_type_id;
    int membershipTypeLogoId;
    /**
     * The setters and the constructor store the caller's array reference, so a later change to
     * that array shows up here too. Any array may be null, which the parcel wrapper encodes as
     * length -1.
     */
    int qualificationCriteria[];
    int benefits[];
    int costs[];
    int registrationSteps[];
    int tileType;

    /**
     * The parcel wrapper needs this constructor, because it creates an empty instance and fills
     * the fields one by one; genData also starts from it.
     */
    public MembershipInfo() {
    }

    /**
     * Sets every field except category_type_id and registrationSteps, which stay 0 and null; type
     * goes into tileType.
     */
    public MembershipInfo(String name,
                          String description,
                          int membershipTypeLogoId,
                          int[] qualificationCriteria,
                          int[] benefits,
                          int[] costs,
                          int type) {
        this.name = name;
        this.description = description;
        this.membershipTypeLogoId = membershipTypeLogoId;
        this.qualificationCriteria = qualificationCriteria;
        this.benefits = benefits;
        this.costs = costs;
        this.tileType = type;
    }

    /**
     * Each call returns a new mutable ArrayList of eight entries, in this order. First come four
     * categories with category_type_id 1 to 4. Then a section marker, the manufactured products
     * entry (id 5), another section marker and the strategic partners entry (id 6). No entry sets
     * membershipTypeLogoId, so it reads 0 for all of them.
     */
    public static List<MembershipInfo> genData() {
        List<MembershipInfo> membershipInfoList   = new ArrayList<>();

        //null logo,  type 0
        MembershipInfo category1                    = new MembershipInfo();
        category1.setName("CATEGORY 1");
        category1.setCategory_type_id(1);
        category1.setDescription("Multinationals with Head Office outside Namibia");
        category1.setTileType(TYPE_ITEM);
        category1.setQualificationCriteria(new int[]{11, 10, 3, 7, 8, 9});
        category1.setRegistrationSteps(new int[]{ 0, 1, 2});
        category1.setCosts(new int[]{0,1});
        category1.setBenefits(new int[]{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });
        membershipInfoList.add(category1);

        MembershipInfo category2                    = new MembershipInfo();
        category2.setName("CATEGORY 2");
        category2.setCategory_type_id(2);
        category2.setDescription("Indigenous business with Head Office in Namibia");
        category2.setTileType(TYPE_ITEM);
        category2.setQualificationCriteria(new int[]{0, 1, 2, 3, 4, 5, 6});
        category2.setRegistrationSteps(new int[]{ 0, 1, 2});
        category2.setCosts(new int[]{2,1});
        category2.setBenefits(new int[]{1,2,3,4,5,6,7,8,9,10});
        membershipInfoList.add(category2);

        MembershipInfo category3                    = new MembershipInfo();
        category3.setName("CATEGORY 3");
        category3.setCategory_type_id(3);
        category3.setDescription("Retailers");
        category3.setTileType(TYPE_ITEM);
        category3.setQualificationCriteria(new int[]{11,3,4,5,6,12,13});
        category3.setRegistrationSteps(new int[]{ 0, 1, 2});
        category3.setCosts(new int[]{3});
        category3.setBenefits(new int[]{1,2,3,4,5,6,7,8,9,10});
        membershipInfoList.add(category3);

        MembershipInfo category4                    = new MembershipInfo();
        category4.setName("CATEGORY 4");
        category4.setCategory_type_id(4);
        category4.setDescription("Associate Members");
        category4.setTileType(TYPE_ITEM);
        category4.setQualificationCriteria(new int[]{11,14});
        category4.setRegistrationSteps(new int[]{ 0, 1, 3 });
        category4.setCosts(new int[]{4});
        category4.setBenefits(new int[]{5,6,7,8,10});
        membershipInfoList.add(category4);

        //new section tile,  type 1
        MembershipInfo tile1                        = new MembershipInfo();
        // Section markers set only tileType, so name, description and all four arrays stay null.
        tile1.setTileType(TYPE_NEW_SECTION);
        membershipInfoList.add(tile1);

        MembershipInfo manProd                      = new MembershipInfo();
        manProd.setName("MANUFACTURED PRODUCTS");
        manProd.setCategory_type_id(5);
        manProd.setDescription("Products undergone local Value Addition");
        manProd.setTileType(TYPE_ITEM);
        manProd.setQualificationCriteria(new int[]{15,16});
        manProd.setRegistrationSteps(new int[]{ 4, 5,2});
        manProd.setCosts(new int[]{4});
        manProd.setBenefits(new int[]{1,2,3,4,5,6,7,8,9,10});
        membershipInfoList.add(manProd);

        MembershipInfo tile2                        = new MembershipInfo();
        tile2.setTileType(TYPE_NEW_SECTION);
        membershipInfoList.add(tile2);

        MembershipInfo statPart                     = new MembershipInfo();
        statPart.setDescription("Supporters of Team Namibia");
        statPart.setCategory_type_id(6);
        statPart.setName("STRATEGIC PARTNERS");
        statPart.setTileType(TYPE_ITEM);
        statPart.setQualificationCriteria(new int[]{17,18,19});
        statPart.setRegistrationSteps(new int[]{ 6});
        statPart.setCosts(new int[]{5});
        // An empty array rather than null: it parcels as length 0 and comes back as an empty
        // array.
        statPart.setBenefits(new int[]{});
        membershipInfoList.add(statPart);
        return membershipInfoList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMembershipTypeLogoId() {
        return membershipTypeLogoId;
    }

    public void setMembershipTypeLogoId(int membershipTypeLogoId) {
        this.membershipTypeLogoId = membershipTypeLogoId;
    }

    public int[] getQualificationCriteria() {
        return qualificationCriteria;
    }

    public void setQualificationCriteria(int[] qualificationCriteria) {
        this.qualificationCriteria = qualificationCriteria;
    }

    public int[] getBenefits() {
        return benefits;
    }

    public void setBenefits(int[] benefits) {
        this.benefits = benefits;
    }

    public int[] getCosts() {
        return costs;
    }

    public void setCosts(int[] costs) {
        this.costs = costs;
    }

    public int[] getRegistrationSteps() {
        return registrationSteps;
    }

    public void setRegistrationSteps(int[] registrationSteps) {
        this.registrationSteps = registrationSteps;
    }

    public int getTileType() {
        return tileType;
    }

    public void setTileType(int tileType) {
        this.tileType = tileType;
    }

    public int getCategory_type_id() {
        return category_type_id;
    }

    public void setCategory_type_id(int category_type_id) {
        this.category_type_id = category_type_id;
    }
}
