package na.com.green.teamnamibia.utils;

import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the whole text of a raw JSON resource once, so it can be turned into objects with Gson.
 */
public class JSONResourceReader {

    private static final String TAG = JSONResourceReader.class.getSimpleName();
    private final String jsonString;

    /**
     * The resource is read as UTF-8 on the calling thread. A read failure is logged and leaves the
     * text read so far.
     */
    public JSONResourceReader(Resources resources, int rawId) {
        StringBuilder builder = new StringBuilder();
        InputStream resourceStream = resources.openRawResource(rawId);
        try {
            Reader reader = new InputStreamReader(resourceStream, StandardCharsets.UTF_8);
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not read the raw resource", e);
        } finally {
            try {
                resourceStream.close();
            } catch (IOException e) {
                Log.e(TAG, "Could not close the raw resource", e);
            }
        }
        jsonString = builder.toString();
    }

    /**
     * Maps the text onto the given type. Types with a @JsonAdapter, such as Member, are read by
     * their adapter, also as array elements.
     */
    public <T> T constructUsingGson(Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }
}
