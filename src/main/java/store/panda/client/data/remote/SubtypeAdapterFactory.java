/*
 * Lets Gson read a polymorphic base type by checking a label field in each JSON object. Subtypes
 * are registered by label before use. For the exact base type only, create builds a map from each
 * label to its subtype's adapter, plus an optional fallback adapter. The resulting adapter parses
 * the object into a tree, picks an adapter by label and decodes the same tree with it. Writing is
 * not supported.
 */
package store.panda.client.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SubtypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final Class<?> defaultType;
    private final String labelField;
    private final Map<String, Class<?>> subtypes = new LinkedHashMap<>();

    /**
     * defaultType may be null, in which case unknown labels fail; baseType and labelField are
     * required.
     */
    private SubtypeAdapterFactory(
            Class<?> baseType, Class<?> defaultType, String labelField) {
        if (labelField == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.labelField = labelField;
        this.defaultType = defaultType;
    }

    public static <T> SubtypeAdapterFactory<T> of(Class<T> baseType, Class<?> defaultType, String labelField) {
        return new SubtypeAdapterFactory<>(baseType, defaultType, labelField);
    }

    public SubtypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // Only the label is checked for duplicates, so one class may be registered under several
        // labels.
        if (subtypes.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        subtypes.put(label, type);
        return this;
    }

    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // This is an exact raw-type comparison. A subclass of baseType, like any other type, gets
        // null, which makes Gson try its next factory.
        if (type.getRawType() != baseType) {
            return null;
        }

        final Map<String, TypeAdapter<?>> adapters = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : subtypes.entrySet()) {
            // getDelegateAdapter skips this factory, so Gson never hands back this factory's own
            // adapter, which would loop if a subtype or the default equals the base type. The map
            // is filled at this point, so subtypes registered after Gson first asks for the base
            // type are missing from that adapter.
            TypeAdapter<?> adapter = gson.getDelegateAdapter(SubtypeAdapterFactory.this, TypeToken.get(entry.getValue()));
            adapters.put(entry.getKey(), adapter);
        }

        final TypeAdapter defaultAdapter = defaultType == null ? null
                : gson.getDelegateAdapter(SubtypeAdapterFactory.this, TypeToken.get(defaultType));

        TypeAdapter<R> adapter = new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement jsonElement = Streams.parse(in);
                JsonElement labelJsonElement = jsonElement.getAsJsonObject().get(labelField);
                if (labelJsonElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType
                            + " because it does not define a field named " + labelField);
                }

                // The label is compared exactly. For example, with labelField "type", the object
                // {"type":"card"} matches only a subtype registered as card, and a numeric label 5
                // becomes "5". The field stays in the tree and reaches the delegate.
                String label = labelJsonElement.getAsString();

                TypeAdapter<R> delegate;
                if (adapters.containsKey(label)) {
                    //noinspection unchecked
                    delegate = (TypeAdapter<R>) adapters.get(label);
                } else {
                    //noinspection unchecked
                    delegate = defaultAdapter;
                }

                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
                            + label + "; did you forget to register a subtype?");
                }
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                throw new UnsupportedOperationException("write operation is not supported");
            }
        };
        // With nullSafe, a JSON null reads as null without any label lookup.
        return adapter.nullSafe();
    }
}
