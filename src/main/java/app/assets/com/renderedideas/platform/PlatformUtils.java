/*
 * Gathers the platform helpers the game calls statically: random numbers from one shared
 * generator, handing a link to the phone's browser, one blocking HTTP POST, and reading a text
 * resource as lines. randomInt is the base for random and randomRange, and readLines collects its
 * lines in an ObjectList before copying them out.
 */
package app.assets.com.renderedideas.platform;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class PlatformUtils
{
    /**
     * One generator shared by all the random helpers.
     */
    private static Random random = new Random();

    /**
     * A whole number from 0 to n - 1.
     */
    public static int randomInt(int n)
    {
        // Masking the sign bit keeps the value non-negative, so the remainder falls from 0 to n -
        // 1; for n = 6 and a masked value of 20 the result is 2. n must be above 0, since 0 throws
        // ArithmeticException.
        return (random.nextInt() & 0x7FFFFFFF) % n;
    }

    public static int random(int n)
    {
        return randomInt(n);
    }

    /**
     * A whole number from low to high, both included.
     */
    public static int randomRange(int low, int high)
    {
        // The count high - low + 1 makes both ends reachable: for low 3 and high 5, randomInt(3)
        // gives 0 to 2, so the result is 3 to 5.
        return low + randomInt(high - low + 1);
    }

    /**
     * Hands the address to the phone, which opens it in its browser.
     */
    public static void openUrl(String url)
    {
        try
        {
            // platformRequest hands the link to the phone; any failure is printed and otherwise
            // ignored.
            GameMIDlet.instance.platformRequest(url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts the form-encoded body and returns the answer's body, or null when the connection or
     * the server fails.
     */
    public static String httpPost(String url, String body)
    {
        HttpConnection connection = null;
        try
        {
            connection = (HttpConnection)Connector.open(url);
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The length header counts the UTF-8 bytes, not the characters, so it matches what is
            // written.
            byte[] data = body.getBytes("UTF-8");
            connection.setRequestProperty("Content-Length", "" + data.length);
            OutputStream out = connection.openOutputStream();
            out.write(data);
            out.close();
            // Any status other than 200 gives null, the same result as a failed connection.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK)
            {
                return null;
            }
            InputStream in = connection.openInputStream();
            StringBuffer answer = new StringBuffer();
            int c;
            // Each byte read becomes one char as it is, with no decoding.
            while ((c = in.read()) != -1)
            {
                answer.append((char)c);
            }
            in.close();
            return answer.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // finally closes the connection on every path, including the early null return; an
            // error while closing is ignored.
            try
            {
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e) {}
        }
    }

    /**
     * The lines of a text resource, trimmed; a last line without its newline counts too.
     */
    public static String[] readLines(String path)
    {
        if (!path.startsWith("/"))
        {
            path = "/" + path;
        }
        ObjectList lines = new ObjectList();
        try
        {
            // A missing resource gives a null stream whose read throws, and that, like any read
            // error, becomes the RuntimeException below.
            InputStream in = PlatformUtils.class.getResourceAsStream(path);
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = in.read()) != -1)
            {
                // Lines are split on '\n' only, and trim drops a '\r' before it; blank lines in
                // the middle stay as empty strings, while an empty last line is not added.
                if (c == '\n')
                {
                    lines.add(line.toString().trim());
                    line.setLength(0);
                }
                else
                {
                    line.append((char)c);
                }
            }
            if (line.toString().trim().length() > 0)
            {
                lines.add(line.toString().trim());
            }
            in.close();
        }
        catch (Exception e)
        {
            throw new RuntimeException("cannot load " + path);
        }
        // Copies the collected lines into an array of exactly their number.
        String[] result = new String[lines.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (String)lines.get(i);
        }
        return result;
    }
}
