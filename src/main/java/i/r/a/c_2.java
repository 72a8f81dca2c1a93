package i.r.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

public final class c_2<T> implements Converter {

    public final Gson a;
    public final TypeAdapter<T> b;

    public c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        Gson gson = this.a;
        // The body's cached reader, in the body's charset (UTF-8 by default)
        Reader reader = responseBody.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return this.b.read(jsonReader);
        } finally {
            responseBody.close();
        }
    }
}
