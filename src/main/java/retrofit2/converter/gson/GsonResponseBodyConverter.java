/*
 * Reads one value of type T from an HTTP response body by running Gson's TypeAdapter over a
 * JsonReader built on the body's character stream, and closes the body afterwards.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

public final class GsonResponseBodyConverter<T> implements Converter {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        // The body's cached reader, in the body's charset (UTF-8 by default)
        Reader reader = responseBody.charStream();
        // newJsonReader applies the Gson instance's own reader settings, such as leniency, to the
        // reader.
        JsonReader jsonReader = gson.newJsonReader(reader);

        // The finally block closes the body whether parsing succeeds or throws, releasing its
        // resources; any parse or IO error still reaches the caller.
        try {
            return adapter.read(jsonReader);
        } finally {
            responseBody.close();
        }
    }
}
