package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * The server stand-in's outlets: the cities and localities they deliver to (each locality served
 * by the nearest outlet whose delivery radius reaches it), the localities around a point, the cities
 * with outlets to pick up from, outlets with their hours, open state and pre-order slots, and their
 * menus.
 */
class Outlets {

    static final int PICKUP = 1;
    static final int DELIVERY = 2;
    private final AppServer server;

    Outlets(AppServer server) {
        this.server = server;
        server.route("GET", "delivery/areas", request -> {
            JsonObject areas = new JsonObject();
            areas.add("cityLocations", server.data.get("cities"));
            return result(areas);
        });
        server.route("GET", "delivery/localities", request -> {
            String city = request.param("cityId");
            String query = request.param("query") == null ? "" : request.param("query").trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject locality : list("localities")) {
                String name = locality.get("locationName").getAsString();
                if (locality.get("cityId").getAsString().equals(city) && name.toLowerCase().contains(query)) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.add("locationId", locality.get("locationId"));
                    suggestion.addProperty("locationName", name);
                    suggestion.addProperty("cityConcatenatedName", name + ", " + server.find("cities", "cityId", city).get("cityName").getAsString());
                    JsonObject outlet = servingOutlet(locality, DELIVERY);
                    suggestion.add("outletId", outlet == null ? null : outlet.get("outletId"));
                    found.add(suggestion);
                }
            }
            return result(found);
        });
        server.route("GET", "delivery/outlet", request -> {
            JsonObject locality = server.find("localities", "locationId", request.param("locationId"));
            JsonObject outlet = locality == null ? null : servingOutlet(locality, service(request));
            if (outlet == null || !outlet.get("outletId").getAsString().equals(request.param("outletId"))) {
                throw new AppServer.ApiError(404, "OUTLET101", "Delivery is not available at this location");
            }
            return outletData(outlet, locality);
        });
        server.route("GET", "outlets/nearby", request -> {
            double latitude = Double.parseDouble(request.param("lat"));
            double longitude = Double.parseDouble(request.param("lng"));
            JsonArray found = new JsonArray();
            for (JsonObject locality : list("localities")) {
                if (distanceKm(locality, latitude, longitude) <= locality.get("radiusKm").getAsDouble()) {
                    JsonObject location = new JsonObject();
                    for (String field : new String[]{"locationId", "locationName", "cityId", "latitude", "longitude"}) {
                        location.add(field, locality.get(field));
                    }
                    location.add("cityName", server.find("cities", "cityId", locality.get("cityId").getAsString()).get("cityName"));
                    JsonObject outlet = servingOutlet(locality, service(request));
                    location.add("outletData", outlet == null ? null : outletData(outlet, locality));
                    found.add(location);
                }
            }
            return result(found);
        });
        server.route("GET", "outlets/cities", request -> {
            String city = request.param("cityId");
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject candidate : list("cities")) {
                List<JsonObject> outlets = new ArrayList<>();
                for (JsonObject outlet : list("outlets")) {
                    if (serves(outlet, PICKUP) && outlet.get("cityId").equals(candidate.get("cityId"))) {
                        outlets.add(pickupData(outlet, request.param("lat"), request.param("lng")));
                    }
                }
                if (!outlets.isEmpty() && (city == null || city.isEmpty() || candidate.get("cityId").getAsString().equals(city))) {
                    outlets.sort(Comparator.comparingDouble(Outlets::distance));
                    JsonObject entry = candidate.deepCopy();
                    entry.add("outlets", new JsonArray());
                    outlets.forEach(entry.getAsJsonArray("outlets")::add);
                    cities.add(entry);
                }
            }
            // the city of the nearest outlet first
            cities.sort(Comparator.comparingDouble(entry -> distance(entry.getAsJsonArray("outlets").get(0).getAsJsonObject())));
            JsonObject found = new JsonObject();
            found.add("cityOutlets", new JsonArray());
            cities.forEach(found.getAsJsonArray("cityOutlets")::add);
            return result(found);
        });
        server.route("GET", "outlets/{outletId}/menu", request -> {
            JsonObject outlet = server.find("outlets", "outletId", request.param("outletId"));
            if (outlet == null || !serves(outlet, service(request))) {
                throw new AppServer.ApiError(404, "OUTLET102", "No such outlet for this service");
            }
            JsonObject locality = server.find("localities", "locationId", request.param("locationId"));
            if (service(request) == DELIVERY && (locality == null || servingOutlet(locality, DELIVERY) != outlet)) {
                throw new AppServer.ApiError(404, "OUTLET101", "Delivery is not available at this location");
            }
            if (request.param("slot") == null ? !isOpen(outlet) || outlet.get("onlyPreOrder").getAsBoolean()
                    : !hasSlotAt(outlet, Long.parseLong(request.param("slot")))) {
                throw new AppServer.ApiError(409, "OUTLET103", "The outlet does not take orders for this time");
            }
            return server.carts.menu(outlet, request);
        });
    }

    /**
     * The outlet as it takes pickup orders: open or not (and why not), its slots, address and
     * phones, and, from a point, its distance in metres.
     */
    private static JsonObject pickupData(JsonObject outlet, String latitude, String longitude) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"outletId", "outletName", "openTime", "closeTime", "preOrder", "onlyPreOrder", "active", "latitude", "longitude", "address"}) {
            data.add(field, outlet.get(field));
        }
        boolean open = isOpen(outlet);
        data.addProperty("outletOpen", open);
        data.add("outletClosureMessage", open ? null : outlet.get("closureMessage"));
        data.add("preOrderSlots", preOrderSlots(outlet, 15));
        JsonObject contact = new JsonObject();
        contact.add("phone", outlet.get("phone"));
        data.add("contactDetails", contact);
        if (latitude != null && longitude != null) {
            data.addProperty("distance", Math.round(distanceKm(outlet, Double.parseDouble(latitude), Double.parseDouble(longitude)) * 1000));
        }
        return data;
    }

    private static double distance(JsonObject outlet) {
        return outlet.has("distance") ? outlet.get("distance").getAsDouble() : 0;
    }

    private static JsonObject result(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static int service(AppServer.Request request) {
        return request.param("service") == null ? DELIVERY : Integer.parseInt(request.param("service"));
    }

    List<JsonObject> list(String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray(key)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    private static boolean serves(JsonObject outlet, int service) {
        for (JsonElement offered : outlet.getAsJsonArray("services")) {
            if (offered.getAsInt() == service) {
                return true;
            }
        }
        return false;
    }

    static double distanceKm(JsonObject place, double latitude, double longitude) {
        double lat1 = Math.toRadians(place.get("latitude").getAsDouble()), lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(longitude - place.get("longitude").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double distanceKm(JsonObject outlet, JsonObject locality) {
        return distanceKm(outlet, locality.get("latitude").getAsDouble(), locality.get("longitude").getAsDouble());
    }

    /**
     * The nearest outlet of the service whose delivery radius reaches the locality, or null.
     */
    JsonObject servingOutlet(JsonObject locality, int service) {
        JsonObject nearest = null;
        for (JsonObject outlet : list("outlets")) {
            double distance = distanceKm(outlet, locality);
            if (serves(outlet, service) && distance <= outlet.get("deliveryRadiusKm").getAsDouble()
                    && (nearest == null || distance < distanceKm(nearest, locality))) {
                nearest = outlet;
            }
        }
        return nearest;
    }

    private static int minutes(JsonObject outlet, String field) {
        String[] time = outlet.get(field).getAsString().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    static boolean isOpen(JsonObject outlet) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return !outlet.get("temporarilyClosed").getAsBoolean() && minute >= minutes(outlet, "openTime") && minute < minutes(outlet, "closeTime");
    }

    /**
     * The slots of the outlet's pre-order days within its hours that start at least leadMinutes
     * from now: seconds after the day's local midnight, and that midnight in epoch seconds.
     */
    static JsonArray preOrderSlots(JsonObject outlet, int leadMinutes) {
        JsonArray slots = new JsonArray();
        if (!outlet.get("preOrder").getAsBoolean()) {
            return slots;
        }
        long earliest = System.currentTimeMillis() + leadMinutes * 60000L;
        int length = outlet.get("slotMinutes").getAsInt();
        for (int day = 0; day < outlet.get("preOrderDays").getAsInt(); day++) {
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, day);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            for (int start = minutes(outlet, "openTime"); start + length <= minutes(outlet, "closeTime"); start += length) {
                if (midnight.getTimeInMillis() + start * 60000L >= earliest) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("start", start * 60);
                    slot.addProperty("end", (start + length) * 60);
                    slot.addProperty("epochSeconds", midnight.getTimeInMillis() / 1000);
                    slots.add(slot);
                }
            }
        }
        return slots;
    }

    static boolean hasSlotAt(JsonObject outlet, long startMillis) {
        for (JsonElement element : preOrderSlots(outlet, 0)) {
            JsonObject slot = element.getAsJsonObject();
            if ((slot.get("epochSeconds").getAsLong() + slot.get("start").getAsLong()) * 1000 == startMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * The outlet as it serves the locality: open or not, its slots and the estimated delivery time.
     */
    JsonObject outletData(JsonObject outlet, JsonObject locality) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"outletId", "outletName", "openTime", "closeTime", "preOrder", "onlyPreOrder"}) {
            data.add(field, outlet.get(field));
        }
        data.addProperty("outletOpen", isOpen(outlet));
        data.add("preOrderSlots", preOrderSlots(outlet, 30));
        data.add("localityLatitude", locality.get("latitude"));
        data.add("localityLongitude", locality.get("longitude"));
        data.addProperty("estimatedTime", (outlet.get("prepMinutes").getAsInt() + (int) Math.ceil(distanceKm(outlet, locality) * 4)) + " mins");
        return data;
    }
}
