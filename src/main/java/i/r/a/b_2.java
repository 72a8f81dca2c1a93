package i.r.a;

import c.c.c.s;

import com.google.gson.Gson;

import g.b0;
import g.v;

import h.f_2;
import h.i_2;

import i.e_2;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class b_2<T> implements e_2 {

    public static final v c = v.b("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final Gson a;
    public final s<T> b;

    public b_2(Gson gson, s<T> adapter) {
        this.a = gson;
        b = adapter;
    }

    @Override
    public Object a(Object value) {
        f_2 buffer = new f_2();
        // The writer fills the buffer, whose bytes become the request body
        OutputStreamWriter writer = new OutputStreamWriter(new h.e_2(buffer), d);
        c.c.c.x.c_2 jsonWriter = a.d(writer);
        b.b(jsonWriter, (T) value);
        jsonWriter.close();
        v mediaType = c;
        i_2 bytes = buffer.T();
        return new b0(mediaType, bytes);
    }
}
