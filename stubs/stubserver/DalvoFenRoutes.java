// Stand-in for the ad tracking hosts the exposure monitor (app.dalvofen) pings: each packet URL is a GET that
// counts one hit of its kind for its ad; a packet without an ad id is refused.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DalvoFenRoutes implements StubServer.Routes {

    private static final List<String> HITS = Collections.synchronizedList(new ArrayList<>());

    /** The hits counted so far, each as "kind:ad", e.g. "expose:ad1". */
    public static List<String> hits() {
        return new ArrayList<>(HITS);
    }

    @Override
    public void addTo(StubServer s) {
        s.on("/dalvofen/*", DalvoFenRoutes::track);
    }

    private static StubServer.Reply track(StubServer.Request r) {
        String ad = r.param("ad");
        if (ad.isEmpty()) {
            return StubServer.Reply.raw(400, "text/plain", "missing ad");
        }
        HITS.add(r.path.substring("/dalvofen/".length()) + ":" + ad);
        return StubServer.Reply.raw(200, "text/plain", "ok");
    }
}
