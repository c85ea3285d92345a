// Stands in for the Google Maps web services (the /maps/api/ part of the local server), which cannot be reached here: places, photos, geocoding and directions over the seeded places.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import localserver.LocalServer.Reply;
import localserver.LocalServer.Req;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static localserver.LocalServer.obj;

/**
 * Answers Maps web service paths from the seeded place list rather than Google's servers; every
 * distance is a straight great-circle line, and no API key is checked, unlike the real services,
 * which refuse keyless calls.
 */
final class Maps {

    private static final double EARTH_RADIUS = 6371000;
    private static final double SPEED = 30000 / 3600.0;
    private static final double GEOCODE_REACH = 2000;
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    private static final String[] HEADINGS = {"الشمال", "الشمال الشرقي", "الشرق", "الجنوب الشرقي", "الجنوب", "الجنوب الغربي",
            "الغرب", "الشمال الغربي"};

    private final List<JsonObject> places = new ArrayList<>();
    private final int port;

    Maps(JsonObject seed, int port) {
        this.port = port;
        for (JsonElement e : seed.getAsJsonArray("places")) places.add(e.getAsJsonObject());
    }

    /** The answer for one /maps/api/ path, or null when there is no such service. */
    Reply handle(String path, Req r) {
        if (path.equals("place/photo")) return photo(r);
        JsonObject answer = switch (path) {
            case "place/nearbysearch/json" -> nearby(r);
            case "place/findplacefromtext/json" -> findPlace(r);
            case "place/details/json" -> details(r);
            case "geocode/json" -> geocode(r);
            case "directions/json" -> directions(r);
            default -> null;
        };
        return answer == null ? null : Reply.json(200, answer);
    }

    private JsonObject nearby(Req r) {
        double[] at = point(r.get("location"));
        if (at == null) return obj("status", "INVALID_REQUEST", "results", new JsonArray(), "html_attributions", new JsonArray());
        // Radius defaults to 50000 m and all matches come back in one page, sorted by distance;
        // the real Nearby Search needs a radius unless ranking by distance and pages twenty
        // results at a time.
        double radius = number(r.get("radius"), 50000);
        String type = r.get("type");
        JsonArray results = new JsonArray();
        places.stream()
                .filter(p -> type == null || type.isEmpty() || p.getAsJsonArray("types").contains(LocalServer.el(type)))
                .filter(p -> distance(at, location(p)) <= radius)
                .sorted(Comparator.comparingDouble(p -> distance(at, location(p))))
                .forEach(p -> results.add(placeJson(p, false)));
        return obj("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results, "html_attributions", new JsonArray());
    }

    private JsonObject findPlace(Req r) {
        String input = r.get("input");
        JsonArray candidates = new JsonArray();
        // inputtype and fields are ignored, though the real service requires the former; matching
        // is a case-insensitive substring test on names.
        if (input == null || input.isEmpty()) return obj("status", "INVALID_REQUEST", "candidates", candidates);
        places.stream().filter(p -> p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT)))
                .forEach(p -> candidates.add(placeJson(p, true)));
        return obj("status", candidates.isEmpty() ? "ZERO_RESULTS" : "OK", "candidates", candidates);
    }

    private JsonObject details(Req r) {
        String id = r.get("placeid") != null ? r.get("placeid") : r.get("place_id");
        if (id == null || id.isEmpty()) return obj("status", "INVALID_REQUEST");
        JsonObject p = places.stream().filter(x -> x.get("place_id").getAsString().equals(id)).findFirst().orElse(null);
        return p == null ? obj("status", "NOT_FOUND") : obj("status", "OK", "result", placeJson(p, true), "html_attributions", new JsonArray());
    }

    private Reply photo(Req r) {
        String ref = r.get("photoreference");
        if (ref == null || ref.isEmpty()) return new Reply(400, "text/plain; charset=utf-8", "photoreference is required".getBytes(UTF_8));
        // Size falls back to 100 and is clamped to 1–400 px, whereas the real photo service allows
        // up to 1600 and rejects requests with neither maxwidth nor maxheight.
        int size = (int) Math.max(1, Math.min(400, number(r.get("maxwidth"), number(r.get("maxheight"), 100))));
        return new Reply(200, "image/png", LocalServer.png(size, ref));
    }

    private JsonObject geocode(Req r) {
        // Only latlng lookups are served, so an address query gets INVALID_REQUEST, where the real
        // geocoder would resolve it.
        double[] at = point(r.get("latlng"));
        if (at == null) return obj("status", "INVALID_REQUEST", "results", new JsonArray());
        return obj("status", "OK", "results", List.of(obj("formatted_address", address(at), "geometry",
                obj("location", latLng(at), "location_type", "APPROXIMATE"), "types", List.of("street_address"))));
    }

    private JsonObject directions(Req r) {
        double[] from = point(r.get("origin")), to = point(r.get("destination"));
        // Place names or addresses, which the real service geocodes, give ZERO_RESULTS here.
        if (from == null || to == null) return obj("status", "ZERO_RESULTS", "routes", new JsonArray());
        JsonArray routes = new JsonArray();
        routes.add(route(List.of(from, to), "الطريق المباشر"));
        if ("true".equalsIgnoreCase(r.get("alternatives"))) {
            double[] corner = {from[0], to[1]};
            if (distance(corner, from) < 1 || distance(corner, to) < 1) {
                corner = new double[]{(from[0] + to[0]) / 2 - (to[1] - from[1]) * 0.3, (from[1] + to[1]) / 2 + (to[0] - from[0]) * 0.3};
            }
            routes.add(route(List.of(from, corner, to), "طريق بديل"));
        }
        return obj("status", "OK", "routes", routes, "geocoded_waypoints", new JsonArray());
    }

    /**
     * Legs run straight between points at a fixed 30 km/h instead of along roads.
     */
    private JsonObject route(List<double[]> points, String summary) {
        JsonArray steps = new JsonArray();
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            double d = distance(a, b);
            total += d;
            steps.add(obj("start_location", latLng(a), "end_location", latLng(b), "distance", distanceJson(d),
                    "duration", durationJson(d), "html_instructions", (i == 0 ? "اتجه نحو <b>" : "انعطف نحو <b>") + heading(a, b) + "</b>",
                    "polyline", obj("points", encode(List.of(a, b))), "travel_mode", "DRIVING"));
        }
        double[] first = points.get(0), last = points.get(points.size() - 1);
        JsonObject leg = obj("start_address", address(first), "end_address", address(last), "start_location", latLng(first),
                "end_location", latLng(last), "distance", distanceJson(total), "duration", durationJson(total),
                "steps", steps, "traffic_speed_entry", new JsonArray(), "via_waypoint", new JsonArray());
        DoubleSummaryStatistics lat = points.stream().mapToDouble(p -> p[0]).summaryStatistics();
        DoubleSummaryStatistics lng = points.stream().mapToDouble(p -> p[1]).summaryStatistics();
        return obj("summary", summary, "legs", List.of(leg), "overview_polyline", obj("points", encode(points)),
                "bounds", obj("northeast", latLng(new double[]{lat.getMax(), lng.getMax()}),
                        "southwest", latLng(new double[]{lat.getMin(), lng.getMin()})),
                "copyrights", "Local map data", "warnings", new JsonArray(), "waypoint_order", new JsonArray());
    }

    /** Google's encoded polyline format: 1e5-rounded deltas, zig-zag signed, in 5-bit chunks + 63. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long[] previous = {0, 0};
        for (double[] p : points) {
            for (int k = 0; k < 2; k++) {
                long value = Math.round(p[k] * 1e5), delta = value - previous[k];
                previous[k] = value;
                for (delta = delta < 0 ? ~(delta << 1) : delta << 1; delta >= 0x20; delta >>= 5) {
                    out.append((char) ((0x20 | (delta & 0x1f)) + 63));
                }
                out.append((char) (delta + 63));
            }
        }
        return out.toString();
    }

    private JsonObject placeJson(JsonObject p, boolean withAddress) {
        String type = p.getAsJsonArray("types").get(0).getAsString();
        JsonObject o = obj("place_id", p.get("place_id"), "name", p.get("name"),
                "icon", "http://127.0.0.1:" + port + "/maps/api/place/photo?maxwidth=48&photoreference=icon-" + type,
                "vicinity", p.get("vicinity"), "types", p.get("types"),
                "geometry", obj("location", latLng(location(p))),
                "photos", List.of(obj("photo_reference", p.get("photo_reference"), "width", 300, "height", 300,
                        "html_attributions", new JsonArray())));
        if (withAddress) o.add("formatted_address", p.get("vicinity"));
        return o;
    }

    private String address(double[] at) {
        JsonObject nearest = places.stream().min(Comparator.comparingDouble(p -> distance(at, location(p)))).orElse(null);
        if (nearest != null && distance(at, location(nearest)) <= GEOCODE_REACH) return nearest.get("vicinity").getAsString();
        return String.format(Locale.ROOT, "%.6f, %.6f", at[0], at[1]);
    }

    private double[] point(String text) {
        Matcher m = LAT_LNG.matcher(text == null ? "" : text);
        if (!m.matches()) return null;
        double lat = Double.parseDouble(m.group(1)), lng = Double.parseDouble(m.group(2));
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
    }

    private static double[] location(JsonObject p) {
        return new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
    }

    private static JsonObject latLng(double[] p) {
        return obj("lat", p[0], "lng", p[1]);
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String heading(double[] a, double[] b) {
        double bearing = Math.toDegrees(Math.atan2((b[1] - a[1]) * Math.cos(Math.toRadians(a[0])), b[0] - a[0]));
        return HEADINGS[(int) Math.round(bearing / 45 + 8) % 8];
    }

    private static JsonObject distanceJson(double metres) {
        long m = Math.round(metres);
        String text = m < 1000 ? m + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000.0);
        return obj("text", text, "value", m);
    }

    private static JsonObject durationJson(double metres) {
        long seconds = Math.round(metres / SPEED);
        long mins = Math.max(1, Math.round(seconds / 60.0)), h = mins / 60, m = mins % 60;
        String minsText = m + (m == 1 ? " min" : " mins");
        String text = h == 0 ? minsText : h + (h == 1 ? " hour" : " hours") + (m == 0 ? "" : " " + minsText);
        return obj("text", text, "value", seconds);
    }

    private static double number(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
