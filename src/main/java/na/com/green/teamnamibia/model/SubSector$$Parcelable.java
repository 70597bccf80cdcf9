/*
 * Wraps a SubSector so it can travel through an Android Parcel. writeToParcel writes apiId, id,
 * name and parentSectorId in that order, and the Parcel constructor reads them back in the same
 * order into a new SubSector. Creator rebuilds a wrapper from a parcel, and getParcel returns the
 * wrapped object.
 */
package na.com.green.teamnamibia.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class SubSector$$Parcelable implements Parcelable, ParcelWrapper<SubSector>
{

    private static final class Creator 
            implements Parcelable.Creator<na.com.green.teamnamibia.model.SubSector$$Parcelable>
    {


        public na.com.green.teamnamibia.model.SubSector$$Parcelable createFromParcel(Parcel parcel)
        {
            return new na.com.green.teamnamibia.model.SubSector$$Parcelable(parcel);
        }


        public na.com.green.teamnamibia.model.SubSector$$Parcelable[] newArray(int size)
        {
            return new na.com.green.teamnamibia.model.SubSector$$Parcelable[size];
        }

    }
    public static final Creator CREATOR = new Creator();
    private SubSector subSector;

    public SubSector$$Parcelable(Parcel parcel)
    {
        subSector = new SubSector();
        // The reads must follow the write order in writeToParcel exactly, because the parcel
        // carries no field names; swapping the first two reads would put apiId into id.
        subSector.apiId = parcel.readInt();
        subSector.id = parcel.readInt();
        subSector.name = parcel.readString();
        subSector.parentSectorId = parcel.readInt();
    }

    /**
     * Keeps the given object itself rather than a copy, so later changes to it show up in what
     * writeToParcel writes.
     */
    public SubSector$$Parcelable(SubSector score)
    {
        subSector = score;
    }

    public int describeContents()
    {
        return 0;
    }

    public SubSector getParcel()
    {
        return subSector;
    }

    /**
     * The flags argument is not used; the same four fields are written every time.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(subSector.apiId);
        parcel.writeInt(subSector.id);
        parcel.writeString(subSector.name);
        parcel.writeInt(subSector.parentSectorId);
    }
}
