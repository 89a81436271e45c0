package gdm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's GDM server, which is not here: a small HTTP server on this machine's
 * loopback (JDK com.sun.net.httpserver), started in-process by the tests and the start, at the
 * address that the libgame stand-in reports (GDM_SERVICE_BASE_URL). Its replies are computed from
 * the request and from the files of its data folder, stubs/server/data: gdm.json holds the players
 * it starts with, the commands it knows, the resources, pop-ups and products; any other file there
 * is served by its path.
 */
public final class GdmServer
{
    private static final File DATA = new File("stubs/server/data");

    private static HttpServer server;
    private static String baseUrl;
    private static JSONObject data;
    private static List<JSONObject> players;

    private GdmServer()
    { }

    /** Starts the server once, where the libgame stand-in says it is, and returns that base URL. */
    public static synchronized String start() throws IOException, JSONException
    {
        if (server == null)
        {
            String url = System.getenv("GDM_SERVICE_BASE_URL");
            baseUrl = (url != null ? url : "http://localhost:8080/");
            if (data == null)
            {
                data = new JSONObject(new String(Files.readAllBytes(new File(DATA, "gdm.json").toPath()),
                        StandardCharsets.UTF_8));
                players = new ArrayList<>();
                JSONArray known = data.getJSONArray("players");
                for (int i = 0; i < known.length(); ++i)
                {
                    players.add(known.getJSONObject(i));
                }
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    URI.create(baseUrl).getPort()), 0);
            server.createContext("/", GdmServer::handle);
            server.start();
        }
        return baseUrl;
    }

    /** Stops the server, so that the game finds nothing there until start() is called again. */
    public static synchronized void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        byte[] reply;
        try
        {
            reply = answer(path, body);
            if (reply == null)
            {
                status = 404;
                reply = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e)
        {
            // Error replies are plain text, as a web server's are.
            status = 400;
            reply = ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(reply);
        }
    }

    private static byte[] answer(String path, String body) throws JSONException, IOException
    {
        switch (path)
        {
            case "ts-web/rest/connectplayer":
                return json(connectPlayer(new JSONObject(body)));
            case "ts-web/rest/session":
                return json(session(new JSONObject(body)));
            case "ts-web/tools.slot":
                return command("tools.slot", body).getBytes(StandardCharsets.UTF_8);
            case "ts-web/gdmProxy.slot":
                return command("gdmProxy.slot", body).getBytes(StandardCharsets.UTF_8);
            case "ts-web/rest/mobile_app_resource":
                return json(resources());
            case "ts-web/rest/popup":
                return json(new JSONObject().put("accepted", true).put("popupResponse",
                        new JSONObject().put("popupList", data.getJSONArray("popups"))));
            case "ts-web/rest/product":
                return json(products(new JSONObject(body)));
            case "ts-web/rest/androidiapv":
                return json(validatePurchase(new JSONObject(body)));
            default:
                File file = new File(DATA, path);
                return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
    }

    /** Finds the player that the request names, or creates it; accepted tells that it was created. */
    private static JSONObject connectPlayer(JSONObject request) throws JSONException
    {
        String name = request.getString("name");
        for (JSONObject player : players)
        {
            if (player.getString("name").equals(name))
            {
                return new JSONObject().put("accepted", false).put("player", player);
            }
        }
        JSONObject player = new JSONObject(data.getJSONObject("newPlayer").toString());
        player.put("id", players.get(players.size() - 1).getLong("id") + 1);
        player.put("name", name);
        players.add(player);
        return new JSONObject().put("accepted", true).put("player", player);
    }

    /** A new session for a known player: a fresh id, and the player's id as its append. */
    private static JSONObject session(JSONObject request) throws JSONException
    {
        JSONObject player = findPlayer(request.getString("playerId"));
        if (player == null)
        {
            return new JSONObject().put("accepted", false);
        }
        return new JSONObject().put("accepted", true).put("sessionManagementResponse",
                new JSONObject().put("sessionId", UUID.randomUUID().toString())
                        .put("sessionAppend", player.getString("id")));
    }

    /** A name=value reply that names the command it got and carries back the rest of the request. */
    private static String command(String endpoint, String form) throws JSONException
    {
        String command = null;
        StringBuilder rest = new StringBuilder();
        for (String pair : form.split("&"))
        {
            if (pair.startsWith("CMD="))
            {
                command = pair.substring(4);
            } else if (pair.length() > 0)
            {
                rest.append('&').append(pair);
            }
        }
        JSONArray known = data.getJSONObject("commands").getJSONArray(endpoint);
        for (int i = 0; i < known.length(); ++i)
        {
            if (known.getString(i).equals(command))
            {
                return "CMD=" + command + rest;
            }
        }
        return "CMD=ERROR&TYPE=Unknown command " + command;
    }

    private static JSONObject resources() throws JSONException
    {
        JSONArray list = new JSONArray();
        JSONArray resources = data.getJSONArray("resources");
        for (int i = 0; i < resources.length(); ++i)
        {
            JSONObject resource = resources.getJSONObject(i);
            list.put(new JSONObject().put("id", resource.getInt("id"))
                    .put("name", resource.getString("name"))
                    .put("version", resource.getInt("version"))
                    .put("url", baseUrl + resource.getString("file")));
        }
        return new JSONObject().put("accepted", true).put("arrayList", list);
    }

    /** The products, for a player that the server knows. */
    private static JSONObject products(JSONObject request) throws JSONException
    {
        if (findPlayer(request.getString("playerId")) == null)
        {
            return new JSONObject().put("accepted", false);
        }
        return new JSONObject().put("accepted", true).put("productsResponse",
                new JSONObject().put("products", data.getJSONArray("products")));
    }

    /** Accepts a purchase that carries a token and is of one of the server's products. */
    private static JSONObject validatePurchase(JSONObject request) throws JSONException
    {
        boolean known = false;
        JSONArray products = data.getJSONArray("products");
        for (int i = 0; i < products.length(); ++i)
        {
            known |= products.getJSONObject(i).getString("vendorProductId")
                    .equals(request.optString("productId"));
        }
        return new JSONObject().put("accepted", known && request.optString("token").length() > 0);
    }

    private static JSONObject findPlayer(String id) throws JSONException
    {
        for (JSONObject player : players)
        {
            if (player.getString("id").equals(id))
            {
                return player;
            }
        }
        return null;
    }

    private static byte[] json(JSONObject reply)
    {
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
