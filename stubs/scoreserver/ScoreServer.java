// Stand-in for the game's score server (a desktop program, not part of the phone build's API).
// The game reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so it routes on the path only.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer
{
    /** Best score per UUID, in the order each best was set (earlier wins a tie). */
    static final Map<String, Object[]> best = new LinkedHashMap<>();
    public static final List<String> feedback = new ArrayList<>();

    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("score server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); stop it with server.stop(0). */
    public static HttpServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ScoreServer::handle);
        server.start();
        return server;
    }

    /** Forgets every score and feedback text. */
    public static synchronized void clear()
    {
        best.clear();
        feedback.clear();
    }

    static void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String body = readAll(exchange.getRequestBody());
        String answer;
        if (path.endsWith("/scores/JungleRun.php"))
        {
            Map<String, String> form = parse(body);
            answer = submit(form.get("UUID"), form.get("fname"), form.get("score"));
        }
        else if (path.endsWith("/feedback.php"))
        {
            // the phone does not encode the text, so all after "feedback=" is the text, '&' included
            String text = body.startsWith("feedback=") ? decode(body.substring(9)) : decode(body);
            System.out.println("feedback: " + text);
            synchronized (ScoreServer.class)
            {
                feedback.add(text);
            }
            answer = "OK";
        }
        else
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody())
        {
            os.write(out);
        }
    }

    /** Records the submission if it is one, then answers thirty name|score| pairs and rank|. */
    public static synchronized String submit(String uuid, String name, String scoreText)
    {
        boolean hasUuid = uuid != null && !uuid.isEmpty() && !uuid.equals("null");
        if (hasUuid)
        {
            try
            {
                int score = Integer.parseInt(scoreText.trim());
                Object[] old = best.get(uuid);
                if (old == null || score > (Integer) old[1])
                {
                    best.remove(uuid);
                    best.put(uuid, new Object[] { name == null ? "" : name.replace("|", ""), score });
                }
            }
            catch (RuntimeException notAScore)
            {
                // no submission
            }
        }
        List<Map.Entry<String, Object[]>> table = new ArrayList<>(best.entrySet());
        table.sort((a, b) -> (Integer) b.getValue()[1] - (Integer) a.getValue()[1]);
        StringBuilder answer = new StringBuilder();
        String rank = "NA";
        for (int i = 0; i < table.size(); i++)
        {
            if (i < 30)
            {
                answer.append(table.get(i).getValue()[0]).append('|').append(table.get(i).getValue()[1]).append('|');
            }
            if (hasUuid && table.get(i).getKey().equals(uuid))
            {
                rank = String.valueOf(i + 1);
            }
        }
        for (int i = table.size(); i < 30; i++)
        {
            answer.append("||");
        }
        return answer.append(rank).append('|').toString();
    }

    static Map<String, String> parse(String body)
    {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
            {
                form.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    static String decode(String value)
    {
        try
        {
            return URLDecoder.decode(value, "UTF-8");
        }
        catch (Exception raw)
        {
            return value; // the phone does not encode its values
        }
    }

    static String readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        for (int n; (n = in.read(chunk)) > 0; )
        {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
