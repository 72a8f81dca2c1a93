package i.r.a;

import c.c.c.s;

import com.google.gson.Gson;

import g.g0;
import g.v;

import i.e_2;

import java.io.Reader;

public final class c_2<T> implements e_2 {

    public final Gson a;
    public final s<T> b;

    public c_2(Gson gson, s<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object value) {
        g0 responseBody = (g0) value;
        Gson gson = this.a;
        // Reuse the body's cached reader, or create one with the body's charset (UTF-8 by default) and cache it
        Reader reader = responseBody.b;
        if (reader == null) {
            v contentType;
            reader = new g0.a_2(responseBody.L(), (contentType = responseBody.D()) != null ? contentType.a(g.l0.c_2.i) : g.l0.c_2.i);
            responseBody.b = reader;
        }
        c.c.c.x.a_2 jsonReader = new c.c.c.x.a_2(reader);
        jsonReader.c_4 = gson.i;

        try {
            return this.b.a(jsonReader);
        } finally {
            responseBody.close();
        }
    }
}
