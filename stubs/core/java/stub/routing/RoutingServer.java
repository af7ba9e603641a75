package stub.routing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the routing server that TrafficNotificationService asks: a small HTTP server on
 * 127.0.0.1 answering GET {base}/{lat,lon}:{lat,lon}/json with one route whose length is the
 * great-circle distance between the two points and whose travel time is that length at a set
 * speed, with no traffic delay. Point the app at it with the string preference
 * settings_route_traffic_notifications_routing_url = getUrl().
 */
public class RoutingServer {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    /** The base path the service's default address ends with. */
    public static final String BASE_PATH = "/routing/1/calculateRoute";

    private final HttpServer mServer;
    private final double mSpeedKmh;

    public RoutingServer(double speedKmh) throws IOException {
        mSpeedKmh = speedKmh;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext(BASE_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        // "/lat,lon:lat,lon/json"
        final String[] ends = path.replaceAll("^/|/json$", "").split(":");
        int code = 400;
        String body = "{\"error\":\"bad route\"}";
        if (ends.length == 2) {
            try {
                final double[] from = parse(ends[0]);
                final double[] to = parse(ends[1]);
                final double metres = distance(from[0], from[1], to[0], to[1]);
                final long seconds = Math.round(metres / (mSpeedKmh / 3.6));
                body = String.format(Locale.US, "{\"routes\":[{\"summary\":{\"lengthInMeters\":%d,"
                        + "\"travelTimeInSeconds\":%d,\"trafficDelayInSeconds\":0}}]}", Math.round(metres), seconds);
                code = 200;
            } catch (NumberFormatException e) {
                // stays 400
            }
        }
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static double[] parse(String latLon) {
        final String[] parts = latLon.split(",");
        if (parts.length != 2) {
            throw new NumberFormatException(latLon);
        }
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Haversine distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLon = Math.toRadians(lon2 - lon1);
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    /** Runs the stand-in on its own and prints its address: java -cp target/test-classes stub.routing.RoutingServer [speed in km/h, 50 if none]. */
    public static void main(String[] args) throws IOException {
        final RoutingServer server = new RoutingServer(args.length > 0 ? Double.parseDouble(args[0]) : 50);
        System.out.println(server.getUrl());
    }
}
