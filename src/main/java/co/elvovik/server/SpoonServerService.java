/*
 * Keeps one process-wide service that loads cast lists through a single GetServerRxMgr. On
 * success, it registers the loaded container with CastLauncher before it notifies the caller's
 * listener.
 */
package co.elvovik.server;

import co.elvovik.cast.CastLauncher;
import co.elvovik.cast.model.CastListType;
import co.elvovik.model.JsonCastContainer;
import co.elvovik.server.rx.GetServerRxMgr;

public class SpoonServerService {

    /**
     * A holder class: the instance is built when getInstance() first touches it, and the JVM runs
     * class initialization only once.
     */
    private static class LazyInitializer {
        private static final SpoonServerService instance = new SpoonServerService();
    }

    public static SpoonServerService getInstance() {
        return LazyInitializer.instance;
    }

    GetServerRxMgr mGetServer = new GetServerRxMgr();

    public void destroy() {
        mGetServer.destroy();
    }

    private SpoonServerService() {
    }

    public void loadCast(CastListType castListType, OnServerListener<JsonCastContainer> listener) {
        mGetServer.loadSpoonCast(castListType, (result,data) -> {
            String message = "loadCast onLoadContainer() called : result : " + result + " " + data;
            // Success needs both a true result and non-null data. For example, result true with
            // null data takes the else branch, and the listener gets false with a newly
            // constructed JsonCastContainer, so the listener never receives null.
            if (result && data != null) {
                CastLauncher.getInstance().bindContainer(castListType, data);
                listener.onLoadContainer(true, data);
            } else {
                listener.onLoadContainer(false, data == null ? new JsonCastContainer() : data);
            }
        });
    }
}
