package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Creates a {@link FavoritesTypeAdapter} for {@link FavoritesList} and nothing else.
 */
public final class FavoritesTypeAdapterFactory implements TypeAdapterFactory {
    public FavoritesTypeAdapterFactory() {
    }

    /**
     * Returns a {@link FavoritesTypeAdapter} when the requested raw type is {@link FavoritesList},
     * otherwise {@code null}.
     */
    @Override
    public <T> TypeAdapter<T> create(final Gson gson,
            final TypeToken<T> type) {
        // The raw class must match exactly, so subclasses of FavoritesList are not covered.
        // Returning null lets Gson try its other factories. Each call builds a new adapter.
        return type.getRawType() == FavoritesList.class
                ? (TypeAdapter<T>) new FavoritesTypeAdapter(gson)
                : null;
    }
}
