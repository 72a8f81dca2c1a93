package i.r.a;

import c.c.c.s;

import com.google.gson.Gson;

import g.d0;
import g.g0;

import i.e_2;
import i.o;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

public final class a_2 extends e_2.a_2 {

    public final Gson a;

    @Override
    public e_2<?, d0> a(Type type,
                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, o retrofit) {
        s adapter = a.b(new c.c.c.w.a_2<>(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public e_2<g0, ?> b(Type type,
                        Annotation[] annotations, o retrofit) {
        s adapter = a.b(new c.c.c.w.a_2<>(type));
        return new c_2<>(a, adapter);
    }

    public a_2(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        a = gson;
    }
}
