/*
 * Represents a sector that can be filled from JSON through Gson, from a database Cursor, or from a
 * Parcel via Parceler. Gson maps SECTOR_NAME, SECTOR and ID onto name, mSubSectors and apiId. id
 * holds the row id read from the cursor's _id column.
 */
package na.com.green.teamnamibia.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Sector {

    @SerializedName("SECTOR_NAME")
    String name;

    String sectors;
    int id;

    @SerializedName("SECTOR")
    List<SubSector> mSubSectors;

    @SerializedName("ID")
    int apiId;

    public Sector() {
    }

    public Sector(String name, String description) {
        this.name = name;
    }

    public Sector(int id, String name, String description) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads only the name column; the cursor must already be positioned on a row.
     */
    public static String nameFrom(Cursor cursor) {
        Sector sec = new Sector(
                cursor.getString(cursor.getColumnIndex("name")),
                "");
        return sec.getName();
    }

    /**
     * Fills only name and id, so apiId stays 0 and mSubSectors and sectors stay null.
     */
    public static Sector from(Cursor cursor) {
        Sector sec = new Sector();
        sec.setName(cursor.getString(cursor.getColumnIndex("name")));
        sec.setID(cursor.getInt(cursor.getColumnIndex("_id")));
        return sec;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectors() {
        return sectors;
    }

    public void setSectors(String sectors) {
        this.sectors = sectors;
    }

    public int getID() {
        return id;
    }

    public void setID(int ID) {
        this.id = ID;
    }

    public List<SubSector> getSubSectors() {
        return mSubSectors;
    }

    public void setSubSectors(List<SubSector> SubSectors) {
        this.mSubSectors = SubSectors;
    }

    public int getApiId() {
        return apiId;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }
}
