package server;

import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * For tests only: lays a change over what one of the server stand-in's routes answers, where the
 * stand-in's answer and what the app reads differ (see the voice tests' notes). The route's own
 * handler still runs and keeps the server's state; the change only rewrites its answer.
 */
public final class RouteOverlay {
    private RouteOverlay() {
    }

    /**
     * change gets the request's parameters (by name) and the route's answer, and returns the
     * answer to send.
     */
    public static void over(GameServer server, String method, String pattern,
                            BiFunction<Function<String, String>, JsonElement, JsonElement> change) {
        try {
            Field apiField = GameServer.class.getDeclaredField("api");
            apiField.setAccessible(true);
            Api api = (Api) apiField.get(server);
            Field routesField = Api.class.getDeclaredField("routes");
            routesField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<Object> routes = (List<Object>) routesField.get(api);
            Api.Handler original = null;
            String[] parts = Api.trim(pattern).split("/");
            for (Object r : routes) {
                Field m = r.getClass().getDeclaredField("method");
                Field p = r.getClass().getDeclaredField("parts");
                Field h = r.getClass().getDeclaredField("handler");
                m.setAccessible(true);
                p.setAccessible(true);
                h.setAccessible(true);
                if (method.equals(m.get(r)) && java.util.Arrays.equals(parts, (String[]) p.get(r))) {
                    original = (Api.Handler) h.get(r);
                    break;
                }
            }
            if (original == null) {
                throw new IllegalArgumentException("no route " + method + " " + pattern);
            }
            Api.Handler inner = original;
            synchronized (api.store) {
                api.on(method, pattern, c -> change.apply(c::p, inner.handle(c)));
                // Among equally specific routes the first one answers: the overlay goes first.
                routes.add(0, routes.remove(routes.size() - 1));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
