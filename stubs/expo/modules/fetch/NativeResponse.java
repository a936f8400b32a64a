// Stands in for expo-fetch's native response: readBody reads the body, getState/setState hold its state, emit sends an event.
package expo.modules.fetch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.BodyState;

public class NativeResponse {
    public final ByteArrayOutputStream body = new ByteArrayOutputStream();
    public final List<String> events = new ArrayList<>();
    private BodyState state;

    public static Object readBody(NativeResponse response, InputStream source, Continuation<Object> continuation) throws IOException {
        byte[] chunk = new byte[8192];
        for (int n; (n = source.read(chunk)) != -1; ) {
            response.body.write(chunk, 0, n);
        }
        return Unit.INSTANCE;
    }

    public BodyState getState() {
        return state;
    }

    public void setState(BodyState state) {
        this.state = state;
    }

    public void emit(String event) {
        events.add(event);
    }
}
