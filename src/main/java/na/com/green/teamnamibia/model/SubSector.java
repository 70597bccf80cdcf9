/*
 * Model for a sub-sector that Gson can fill from JSON, that can be built from a database cursor,
 * and that is marked for Parceler so SubSector$$Parcelable can carry it.
 */
package na.com.green.teamnamibia.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SubSector {

    int id;

    @SerializedName("NAME")
    String name;

    int parentSectorId;

    /**
     * The JSON key "ID" fills apiId, not id, so a record parsed from JSON keeps its server number
     * apart from the local id.
     */
    @SerializedName("ID")
    int apiId;

    public SubSector() {
    }

    public SubSector(int id, String name, int parentSectorId) {
        this.id = id;
        this.name = name;
        this.parentSectorId = parentSectorId;
    }

    /**
     * Reads only the "name" and "_id" columns, so parentSectorId and apiId stay 0 on the result.
     * The cursor must already be positioned on a row.
     */
    public static SubSector from(Cursor cursor) {
        SubSector result = new SubSector();
        result.setName(cursor.getString(cursor.getColumnIndex("name")));
        result.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentSectorId() {
        return parentSectorId;
    }

    public void setParentSectorId(int parentSectorId) {
        this.parentSectorId = parentSectorId;
    }

    public int getApiId() {
        return apiId;
    }

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }
}
