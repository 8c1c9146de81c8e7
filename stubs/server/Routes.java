// Stand-in for the app's backend: the routing table (see StandInServer).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps paths to handlers by prefix: "/URL_SCHOOL_LIST" answers "/URL_SCHOOL_LIST" and
 * "/URL_SCHOOL_LIST/12/a" (args "12", "a"). The longest registered prefix wins. App addresses
 * are "/" + the UrlAddress member's name, with its arguments as further segments. Some callers
 * append an id to an address directly ("/DeleteStarOrder" + "42"): a path that no segment prefix
 * matches is also answered by the longest registered key it starts with, when the rest does not
 * go on like a longer member name (an upper-case letter or '_'); the rest is then the first arg.
 */
public class Routes {

    /** Answers one request with the payload of the reply's data, a Reply.Raw, or throws. */
    public interface Handler {
        Object handle(Call call) throws Reply.ApiError;
    }

    static class Match {
        final Handler handler;
        final List<String> args;

        Match(Handler handler, List<String> args) {
            this.handler = handler;
            this.args = args;
        }
    }

    private final Map<String, Handler> table = new TreeMap<>();

    /** Registers a handler; the path starts with "/", e.g. "/URL_SCHOOL_LIST". */
    public Routes on(String path, Handler handler) {
        if (table.put(path, handler) != null) {
            throw new IllegalStateException("registered twice: " + path);
        }
        return this;
    }

    Match find(String path) {
        String p = path;
        while (!p.isEmpty()) {
            Handler h = table.get(p);
            if (h != null) {
                String rest = path.substring(p.length());
                List<String> args = rest.isEmpty() || rest.equals("/") ? Collections.<String>emptyList()
                        : new ArrayList<>(Arrays.asList(rest.substring(1).split("/", -1)));
                return new Match(h, args);
            }
            int cut = p.lastIndexOf('/');
            p = cut <= 0 ? "" : p.substring(0, cut);
        }
        String best = null;
        for (String key : table.keySet()) {
            if (path.startsWith(key) && path.length() > key.length() && (best == null || key.length() > best.length())) {
                char next = path.charAt(key.length());
                if (next != '_' && !Character.isUpperCase(next)) {
                    best = key;
                }
            }
        }
        if (best == null) {
            return null;
        }
        return new Match(table.get(best), new ArrayList<>(Arrays.asList(path.substring(best.length()).split("/", -1))));
    }
}
