package app.assets.com.renderedideas.platform;

/**
 * A sequence of frames. load(base) reads base + ".txt", a plain text file whose first line is the
 * frame width and height and whose every further line is the frame count of one sequence; the
 * frames are cut row by row from the sheet base + ".png", one row a sequence.
 */
public final class SpriteAnimation
{
    public Animation[] frames;

    public static SpriteAnimation[] load(String base)
    {
        String[] lines = PlatformUtils.readLines(base + ".txt");
        int space = lines[0].indexOf(' ');
        int frameWidth = Integer.parseInt(lines[0].substring(0, space));
        int frameHeight = Integer.parseInt(lines[0].substring(space + 1));
        Animation sheet = new Animation(base + ".png");
        int columns = sheet.getWidth() / frameWidth;
        Animation[] cells = Animation.splitSheet(sheet, 0, 0, columns, sheet.getHeight() / frameHeight);
        SpriteAnimation[] sequences = new SpriteAnimation[lines.length - 1];
        for (int i = 0; i < sequences.length; i++)
        {
            sequences[i] = new SpriteAnimation();
            sequences[i].frames = new Animation[Integer.parseInt(lines[i + 1])];
            System.arraycopy(cells, i * columns, sequences[i].frames, 0, sequences[i].frames.length);
        }
        return sequences;
    }

    /**
     * A new array of new sequences that share the frames of the given ones.
     */
    public static SpriteAnimation[] copy(SpriteAnimation[] sequences)
    {
        SpriteAnimation[] copies = new SpriteAnimation[sequences.length];
        for (int i = 0; i < sequences.length; i++)
        {
            copies[i] = new SpriteAnimation();
            copies[i].frames = sequences[i].frames;
        }
        return copies;
    }
}
