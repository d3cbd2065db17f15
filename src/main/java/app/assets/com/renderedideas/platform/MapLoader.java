package app.assets.com.renderedideas.platform;

/**
 * Reads a plain text map: one line a row, tile ids parted by spaces, where "n*id" stands for n
 * tiles of that id. Cells the file leaves out stay 0.
 */
public final class MapLoader
{
    public static short[][] loadTiles(String name, int width, int height)
    {
        String[] lines = PlatformUtils.readLines(name);
        short[][] tiles = new short[height][width];
        for (int row = 0; row < height && row < lines.length; row++)
        {
            int column = 0;
            int start = 0;
            String line = lines[row] + " ";
            for (int i = 0; i < line.length(); i++)
            {
                if (line.charAt(i) != ' ')
                {
                    continue;
                }
                if (i > start)
                {
                    String token = line.substring(start, i);
                    int star = token.indexOf('*');
                    int count = star < 0 ? 1 : Integer.parseInt(token.substring(0, star));
                    short id = Short.parseShort(token.substring(star + 1));
                    for (int n = 0; n < count && column < width; n++)
                    {
                        tiles[row][column++] = id;
                    }
                }
                start = i + 1;
            }
        }
        return tiles;
    }
}
