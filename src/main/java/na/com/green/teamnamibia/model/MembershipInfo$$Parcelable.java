/*
 * Wraps a MembershipInfo so Android can pass it through a Parcel, and implements Parceler's
 * ParcelWrapper so getParcel hands the model back. writeToParcel reads the model's package-private
 * fields directly and writes the ints, the two strings and the four int arrays in one fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order into a fresh
 * MembershipInfo. Adding, removing or reordering a field must change both sides identically, or
 * every later read lands on the wrong value.
 */
package na.com.green.teamnamibia.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MembershipInfo$$Parcelable
    implements Parcelable, ParcelWrapper<na.com.green.teamnamibia.model.MembershipInfo>
{

  /**
   * The wrapped model, set by either constructor and returned as-is by getParcel.
   */
  private na.com.green.teamnamibia.model.MembershipInfo membershipInfo;

  public MembershipInfo$$Parcelable(na.com.green.teamnamibia.model.MembershipInfo info) {
    membershipInfo = info;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    parcel.writeInt(membershipInfo.tileType);
    // a length of -1 marks a null array
    if (membershipInfo.qualificationCriteria == null) {
      parcel.writeInt(-1);
    } else {
      // Each array is written as its length followed by its elements, so {0, 1, 2} becomes 3, 0,
      // 1, 2, and an empty array becomes a lone 0.
      parcel.writeInt(membershipInfo.qualificationCriteria.length);
      for (int value : membershipInfo.qualificationCriteria) {
        parcel.writeInt(value);
      }
    }
    parcel.writeInt(membershipInfo.category_type_id);
    parcel.writeString(membershipInfo.description);
    parcel.writeString(membershipInfo.name);
    if (membershipInfo.registrationSteps == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(membershipInfo.registrationSteps.length);
      for (int value : membershipInfo.registrationSteps) {
        parcel.writeInt(value);
      }
    }
    if (membershipInfo.benefits == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(membershipInfo.benefits.length);
      for (int value : membershipInfo.benefits) {
        parcel.writeInt(value);
      }
    }
    if (membershipInfo.costs == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(membershipInfo.costs.length);
      for (int value : membershipInfo.costs) {
        parcel.writeInt(value);
      }
    }
    parcel.writeInt(membershipInfo.membershipTypeLogoId);
  }

  /**
   * Android looks up this static field by name when rebuilding wrappers from a Parcel, and it
   * delegates to the Parcel constructor.
   */
  public static final Creator$$1 CREATOR = new Creator$$1();
  private static final class Creator$$1
      implements android.os.Parcelable.Creator<na.com.green.teamnamibia.model.MembershipInfo$$Parcelable>
  {


    @Override
    public na.com.green.teamnamibia.model.MembershipInfo$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new na.com.green.teamnamibia.model.MembershipInfo$$Parcelable(parcel);
    }

    @Override
    public na.com.green.teamnamibia.model.MembershipInfo$$Parcelable[] newArray(int size) {
      return new na.com.green.teamnamibia.model.MembershipInfo$$Parcelable[size];
    }
  }

  /**
   * Reads in exactly the order writeToParcel wrote: tileType, qualificationCriteria,
   * category_type_id, description, name, registrationSteps, benefits, costs, membershipTypeLogoId.
   */
  public MembershipInfo$$Parcelable(android.os.Parcel parcel) {
    na.com.green.teamnamibia.model.MembershipInfo info = new na.com.green.teamnamibia.model.MembershipInfo();
    info.tileType = parcel.readInt();
    {
      int length = parcel.readInt();
      int[] values = null;
      // A length of 0 builds an empty array rather than null, so an empty array and a null one
      // stay distinct after the round trip.
      if (length >= 0) {
        values = new int[length];
        for (int i = 0; i < length; i++) {
          values[i] = parcel.readInt();
        }
      }
      info.qualificationCriteria = values;
    }
    info.category_type_id = parcel.readInt();
    info.description = parcel.readString();
    info.name = parcel.readString();
    {
      int length = parcel.readInt();
      int[] values = null;
      if (length >= 0) {
        values = new int[length];
        for (int i = 0; i < length; i++) {
          values[i] = parcel.readInt();
        }
      }
      info.registrationSteps = values;
    }
    {
      int length = parcel.readInt();
      int[] values = null;
      if (length >= 0) {
        values = new int[length];
        for (int i = 0; i < length; i++) {
          values[i] = parcel.readInt();
        }
      }
      info.benefits = values;
    }
    {
      int length = parcel.readInt();
      int[] values = null;
      if (length >= 0) {
        values = new int[length];
        for (int i = 0; i < length; i++) {
          values[i] = parcel.readInt();
        }
      }
      info.costs = values;
    }
    info.membershipTypeLogoId = parcel.readInt();
    membershipInfo = info;
  }

  @Override
  public na.com.green.teamnamibia.model.MembershipInfo getParcel() {
    return membershipInfo;
  }
}
