/*
 * Shared setup for the app's Robolectric tests. One MockWebServer, started on first use, speaks
 * HTTPS with a certificate signed by a fresh root that is written into the JVM trust store. It is
 * registered as the HTTPS proxy, so requests to any host the app names arrive here. Tests put
 * bodies per path in ROUTES before the app runs and read request counts per path from HITS.
 * Helpers fake a custom tabs browser, record call threads, launch MainActivity and lay out list
 * rows.
 */
package com.su.ann;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.su.ann.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: one HTTPS server on this machine answers for every host the app names,
 * reached as a tunnelling proxy, so the fixed addresses in the code stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String FEED_PATH = "/en/all-news/rss/rss.xml";
    protected static final String PHOTOS_PATH = "/services/rest/";
    /**
     * Keyed by encoded path only, not by host, so one route answers that path on every proxied
     * host. The maps are concurrent because server threads write to them while the test thread
     * reads.
     */
    protected static final Map<String, MockResponse> ROUTES = new ConcurrentHashMap<>();
    protected static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // Cleared before every test while the server keeps running, so routes and counts from one
        // test never leak into the next.
        ROUTES.clear();
        HITS.clear();
        // The server, certificate and proxy properties are created on the first test only and
        // reused afterwards.
        if (server == null) {
            HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
            // The leaf certificate lists each host the app connects to, so TLS hostname checks
            // pass even though all of them reach this one server.
            HeldCertificate certificate = new HeldCertificate.Builder().signedBy(root)
                    .addSubjectAlternativeName("news.adventist.org")
                    .addSubjectAlternativeName("api.flickr.com")
                    .addSubjectAlternativeName("images.test")
                    .addSubjectAlternativeName("catalog.test")
                    .build();
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry("root", root.certificate());
            // The JVM's default trust store is read from the file this property names, which lets
            // default TLS connections accept the root. If the property is not set, opening the
            // stream fails.
            try (FileOutputStream out = new FileOutputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                trust.store(out, "changeit".toCharArray());
            }
            SERVER_LOG.setLevel(Level.WARNING);
            server = new MockWebServer();
            // Passing true makes the server expect a plain CONNECT request before the TLS
            // handshake, as a client sends when it goes through a proxy.
            server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                    .sslSocketFactory(), true);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // CONNECT requests are answered before any counting, so HITS holds only the
                    // app's real requests.
                    if ("CONNECT".equals(request.getMethod())) {
                        return peek();
                    }
                    String path = request.getRequestUrl().encodedPath();
                    HITS.merge(path, 1, Integer::sum);
                    MockResponse response = ROUTES.get(path);
                    // Paths with no route get a 404.
                    return response != null ? response : new MockResponse().setResponseCode(404);
                }

                @Override
                public MockResponse peek() {
                    // Each new connection opens with a CONNECT that this answer turns into TLS.
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            server.start();
            // Java's HTTP clients take their HTTPS proxy from these properties, so the app's fixed
            // https URLs reach this server without any change to the code.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
            // Its host is one of the names on the certificate, so requests under this base are
            // served here too.
            System.setProperty("catalog.baseUrl", "https://catalog.test/playback/v1");
        }
    }

    protected static void serve(String path, String body) {
        // A later call for the same path replaces the earlier route, and the same response object
        // answers every hit on that path.
        ROUTES.put(path, new MockResponse().setBody(body));
    }

    protected static void serveImage(String path) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        ROUTES.put(path, new MockResponse().setBody(new okio.Buffer().write(png.toByteArray())));
    }

    protected static int hits(String path) {
        return HITS.getOrDefault(path, 0);
    }

    /** Idles the main looper until the condition holds, letting background work arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // Runs up to 300 rounds of a 20 ms clock advance plus a 20 ms sleep, about 6 s in real
        // time. The condition is checked right after each idle, once due messages have run.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time; served " + HITS);
    }

    /** Installs a browser with a custom tabs service; the list gets each URL it is asked to preload. */
    protected static List<String> installBrowser() {
        List<String> preloaded = new CopyOnWriteArrayList<>();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.browser";
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.browser");
        Application app = RuntimeEnvironment.getApplication();
        // CustomTabsClient.getPackageName finds browsers through a VIEW intent for a web link and
        // then checks each one for the custom tabs service. Both entries are registered so that
        // this lookup returns the fake package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(service, tabs);
        // Binding to the service intent connects to this stub, so the fragment's connection
        // callback receives a client backed by it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName("org.browser", "Tabs"),
                new ICustomTabsService.Stub() {
                    public boolean warmup(long flags) {
                        return true;
                    }

                    public boolean newSession(ICustomTabsCallback callback) {
                        return true;
                    }

                    public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) {
                        return preloaded.add(url.toString());
                    }

                    public Bundle extraCommand(String command, Bundle args) {
                        return null;
                    }

                    public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) {
                        return false;
                    }

                    public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) {
                        return false;
                    }

                    public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) {
                        return 0;
                    }
                });
        return preloaded;
    }

    /** A screen of the given type whose calls only record, by method name, the thread each came on. */
    protected static <T> T recordThreads(Class<T> type, Map<String, Thread> threads) {
        // Builds a dynamic proxy that implements only the given interface, and every method
        // returns null. It therefore suits interfaces whose methods return nothing or objects. A
        // repeated call to the same method overwrites the recorded thread.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            threads.put(method.getName(), Thread.currentThread());
            return null;
        }));
    }

    protected static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the bottom-navigation item and returns the list of the fragment it puts in content. */
    protected static RecyclerView openTab(MainActivity activity, int itemId) {
        activity.findViewById(itemId).performClick();
        // Fragment transactions commit asynchronously; running them now puts the new fragment's
        // view in place before the list is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /** The row's view at the position, after a layout of the list. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView creates rows only during layout, so the list is measured and laid out at
        // 480 by 4000 pixels first. A position that does not fit in that height has no holder, and
        // the lookup then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
