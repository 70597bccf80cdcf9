/*
 * Wraps a Sector, together with its list of SubSector entries, so it can travel in an Android
 * Parcel through Parceler's ParcelWrapper. writeToParcel writes apiId, id, name, the sub-sector
 * list and sectors in that order, and hands each non-null sub-sector to write. The Parcel
 * constructor, reached through CREATOR, reads the same sequence and uses read for each sub-sector.
 * write and read must list the four SubSector fields in the same order, and the two top-level
 * sequences must match too.
 */
package na.com.green.teamnamibia.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Sector$$Parcelable
    implements Parcelable, ParcelWrapper<na.com.green.teamnamibia.model.Sector>
{

  private na.com.green.teamnamibia.model.Sector sector;

  public Sector$$Parcelable(na.com.green.teamnamibia.model.Sector wrapped) {
    sector = wrapped;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    parcel.writeInt(sector.apiId);
    parcel.writeInt(sector.id);
    parcel.writeString(sector.name);
    // a size of -1 marks a null list, a -1 flag before an entry marks a null sub-sector
    if (sector.mSubSectors == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(sector.mSubSectors.size());
      // For example, a list [a, null] is written as 2, then 1 followed by a's four fields, then
      // -1.
      for (na.com.green.teamnamibia.model.SubSector subSector : sector.mSubSectors) {
        if (subSector == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          write(subSector, parcel, flags);
        }
      }
    }
    parcel.writeString(sector.sectors);
  }

  public static final Creator$$5 CREATOR = new Creator$$5();
  private static final class Creator$$5
      implements android.os.Parcelable.Creator<na.com.green.teamnamibia.model.Sector$$Parcelable>
  {


    @Override
    public na.com.green.teamnamibia.model.Sector$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new na.com.green.teamnamibia.model.Sector$$Parcelable(parcel);
    }

    @Override
    public na.com.green.teamnamibia.model.Sector$$Parcelable[] newArray(int size) {
      return new na.com.green.teamnamibia.model.Sector$$Parcelable[size];
    }
  }

  public Sector$$Parcelable(android.os.Parcel parcel) {
    na.com.green.teamnamibia.model.Sector result = new na.com.green.teamnamibia.model.Sector();
    result.apiId = parcel.readInt();
    result.id = parcel.readInt();
    result.name = parcel.readString();
    {
      int size = parcel.readInt();
      java.util.ArrayList<na.com.green.teamnamibia.model.SubSector> list = null;
      if (size >= 0) {
        // The list always comes back as an ArrayList, whatever List type was written, with null
        // entries kept in place. A size of 0 yields an empty list rather than null.
        list = new java.util.ArrayList<na.com.green.teamnamibia.model.SubSector>();
        for (int i = 0; i < size; i++) {
          na.com.green.teamnamibia.model.SubSector subSector;
          if (parcel.readInt() == -1) {
            subSector = null;
          } else {
            subSector = read(parcel);
          }
          list.add(subSector);
        }
      }
      result.mSubSectors = list;
    }
    result.sectors = parcel.readString();
    sector = result;
  }

  /**
   * Reads apiId, id, name and parentSectorId, mirroring write. It reads no presence flag, since
   * the caller has already consumed it.
   */
  private na.com.green.teamnamibia.model.SubSector read(android.os.Parcel parcel) {
      na.com.green.teamnamibia.model.SubSector subSector = new na.com.green.teamnamibia.model.SubSector();
      subSector.apiId = parcel.readInt();
      subSector.id = parcel.readInt();
      subSector.name = parcel.readString();
      subSector.parentSectorId = parcel.readInt();
      return subSector;
  }

  private void write(na.com.green.teamnamibia.model.SubSector subSector, android.os.Parcel parcel, int flags) {
      parcel.writeInt(subSector.apiId);
      parcel.writeInt(subSector.id);
      parcel.writeString(subSector.name);
      parcel.writeInt(subSector.parentSectorId);
  }

  @Override
  public na.com.green.teamnamibia.model.Sector getParcel() {
    return sector;
  }
}
