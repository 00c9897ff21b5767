// Stand-in for the Flutter navigation channel: a route stack; popping the last route asks the host to close.
package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayDeque;
import java.util.Deque;

public class NavigationChannel {
    private final Deque<String> routes = new ArrayDeque<>();
    private Runnable onEmpty;

    public void setInitialRoute(String route) {
        routes.clear();
        routes.push(route);
    }

    public void pushRoute(String route) {
        routes.push(route);
    }

    public void popRoute() {
        if (!routes.isEmpty()) {
            routes.pop();
        }
        if (routes.isEmpty() && onEmpty != null) {
            onEmpty.run();
        }
    }

    public String currentRoute() {
        return routes.peek();
    }

    public void setOnEmpty(Runnable onEmpty) {
        this.onEmpty = onEmpty;
    }
}
