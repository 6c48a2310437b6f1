/*
 * Acts as a Gson TypeAdapterFactory that routes each requested type to a delegate factory chosen
 * by the type's Java package. create extracts the package, findFactory maps it to a slot index
 * through indexByPackage, and factoryAt builds that slot's delegate on first use and caches it in
 * factories. One slot exists, keyed by FavoritesList's package; any other package, or a class with
 * no package, yields null so Gson moves on to its next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PackageTypeAdapters {
    public static class PackageTypeAdapterFactory implements TypeAdapterFactory {
        public PackageTypeAdapterFactory() {
            indexByPackage = new HashMap<>(1);
            factories = new TypeAdapterFactory[1];
        }

        private final HashMap<String, Integer> indexByPackage;
        private final TypeAdapterFactory[] factories;

        /**
         * Cuts the class name at its last dot: unnamed.X gives unnamed, a nested unnamed.A$B also
         * gives unnamed since '$' is not a dot, and a name with no dot gives null.
         */
        private static <T> String packageOf(Class<T> clazz) {
            final String name = clazz.getName();
            final int lastIndex = name.lastIndexOf('.');
            return lastIndex == -1 ? null : name.substring(0, lastIndex);
        }

        private static TypeAdapterFactory createFactory(int index) {
            switch (index) {
                case 0:
                    return new FavoritesTypeAdapterFactory();
                default:
                    return null;
            }
        }

        private TypeAdapterFactory factoryAt(int i) {
            TypeAdapterFactory factory = factories[i];
            if (factory == null) {
                factory = createFactory(i);
                factories[i] = factory;
            }
            return factory;
        }

        private TypeAdapterFactory matchPackage(Class<?> clazz, String packageName, int i) {
            final String p = packageOf(clazz);
            // Records the package before comparing, so even a miss fills the map and the
            // registration in findFactory does not run again.
            indexByPackage.put(p, i);
            if (packageName.equals(p)) {
                return factoryAt(i);
            } else {
                return null;
            }
        }

        // Registers the known packages on first use, then resolves the factory for the given package.
        private synchronized TypeAdapterFactory findFactory(String packageName) {
            final Integer i = indexByPackage.get(packageName);
            if (i != null) {
                return factoryAt(i);
            } else {
                // Registration happens only while the map is empty; once it is filled, an unknown
                // package falls through to null without another match.
                if (indexByPackage.size() == 0) {
                    TypeAdapterFactory result = null;
                    if ((result = matchPackage(FavoritesList.class, packageName, 0)) != null)
                        return result;
                }
            }
            return null;
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final String packageName = packageOf(type.getRawType());
            if (packageName == null) {
                return null;
            }
            TypeAdapterFactory factory = findFactory(packageName);
            return factory != null ? factory.create(gson, type) : null;
        }
    }
}
