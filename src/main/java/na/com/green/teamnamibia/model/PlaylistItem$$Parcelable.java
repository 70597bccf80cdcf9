/*
 * Wraps a PlaylistItem so it can travel in an Android Parcel, and implements Parceler's
 * ParcelWrapper so getParcel returns the model. writeToParcel writes position and then six
 * strings, and the Parcel constructor, reached through CREATOR, reads them back in the same order
 * into a new PlaylistItem.
 */
package na.com.green.teamnamibia.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PlaylistItem$$Parcelable
    implements Parcelable, ParcelWrapper<na.com.green.teamnamibia.model.PlaylistItem>
{

  private na.com.green.teamnamibia.model.PlaylistItem playlistItem;

  public PlaylistItem$$Parcelable(na.com.green.teamnamibia.model.PlaylistItem item) {
    playlistItem = item;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    parcel.writeInt(playlistItem.position);
    // Strings go in this sequence: publishedAt, id, title, description, videoId, thumbnailUrl. The
    // reader must match it, because Parcel values carry no field names; swapping two lines on one
    // side alone silently swaps those fields.
    parcel.writeString(playlistItem.publishedAt);
    parcel.writeString(playlistItem.id);
    parcel.writeString(playlistItem.title);
    parcel.writeString(playlistItem.description);
    parcel.writeString(playlistItem.videoId);
    parcel.writeString(playlistItem.thumbnailUrl);
  }

  public static final Creator$$3 CREATOR = new Creator$$3();
  private static final class Creator$$3
      implements android.os.Parcelable.Creator<na.com.green.teamnamibia.model.PlaylistItem$$Parcelable>
  {


    @Override
    public na.com.green.teamnamibia.model.PlaylistItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new na.com.green.teamnamibia.model.PlaylistItem$$Parcelable(parcel);
    }

    @Override
    public na.com.green.teamnamibia.model.PlaylistItem$$Parcelable[] newArray(int size) {
      return new na.com.green.teamnamibia.model.PlaylistItem$$Parcelable[size];
    }
  }

  /**
   * Builds the model from the parcel; a null string written by writeString comes back as null from
   * readString.
   */
  public PlaylistItem$$Parcelable(android.os.Parcel parcel) {
    na.com.green.teamnamibia.model.PlaylistItem item = new na.com.green.teamnamibia.model.PlaylistItem();
    item.position = parcel.readInt();
    item.publishedAt = parcel.readString();
    item.id = parcel.readString();
    item.title = parcel.readString();
    item.description = parcel.readString();
    item.videoId = parcel.readString();
    item.thumbnailUrl = parcel.readString();
    playlistItem = item;
  }

  @Override
  public na.com.green.teamnamibia.model.PlaylistItem getParcel() {
    return playlistItem;
  }
}
