package server;

import org.junit.rules.ExternalResource;

import unnamed.ApiConfig;

/** Runs the content server stand-in on a free local port for each test, with the app's server setting on it. */
public class LocalContentServer extends ExternalResource {

    private ContentServer server;

    public ContentServer get() {
        return server;
    }

    @Override
    protected void before() {
        server = ContentServer.start(0);
        ApiConfig.serverUrl = server.getBaseUrl();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
