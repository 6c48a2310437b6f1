package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Type adapter for {@link FavoritesList}.
 */
public final class FavoritesTypeAdapter extends TypeAdapter<FavoritesList> {
    public static final TypeToken<FavoritesList> TYPE_TOKEN = TypeToken.get(FavoritesList.class);

    /**
     * Adapter for the elements of the favorites list.
     */
    private final TypeAdapter<Preset> presetAdapter;

    /**
     * Adapter for the favorites list.
     */
    private final TypeAdapter<ArrayList<Preset>> presetListAdapter;
    private final Gson mGson;

    /**
     * Constructor.
     *
     * @param gson
     * The Gson instance used to look up the element adapter
     */
    public FavoritesTypeAdapter(final Gson gson) {
        mGson= gson;
        presetAdapter = gson. <Preset>getAdapter(TypeToken.get(Preset.class));
        // The list adapter is built around presetAdapter, the Preset adapter obtained from gson.
        presetListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(
                presetAdapter, new KnownTypeAdapters.ArrayListInstantiator<>());
    }

    @Override
    public void write(final JsonWriter out, final FavoritesList value) throws IOException {
        if (value == null) {
            out.nullValue();

            return;
        }

        out.beginObject();
        if (value.getFavorites() != null) {
            out.name("favorites");
            presetListAdapter.write(out, value.getFavorites());
        } else if (value.getFavorites() == null ) {
            throw new IOException("getFavorites() cannot be null");
        }
        out.endObject();
    }

    @Override
    public FavoritesList read(final JsonReader in) throws IOException {
        /*
         * Returns null and skips the value unless the next element is a JSON object.
         * Throws an IOException if the "favorites" field is missing.
         */

        // Determine whether the JSON matches what we expect.
        final JsonToken jsonToken = in.peek();
        // A JSON null is consumed and read as null. Any other value that is not an object is
        // skipped and also read as null.
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();

            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();

            return null;
        }

        in.beginObject();
        final FavoritesList favoritesList = new FavoritesList();

        while (in.hasNext()) {
            final String name = in.nextName();

            // Unknown names are skipped. If "favorites" appears twice, the later list replaces the
            // earlier one.
            switch (name) {
                case "favorites":
                    favoritesList.setFavorites(presetListAdapter.read(in));
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // The whole object has been consumed before this check, so the reader stays in step even
        // when the exception is thrown.
        if (favoritesList.getFavorites() != null) {

            return favoritesList;
        }

        throw new IOException("getFavorites() cannot be null");
    }
}
