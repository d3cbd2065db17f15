/*
 * Collects visit and device values through package-private final setters and turns them into a
 * Cookies map of tracking parameters in buildCookies. The account goes in under "utmac". The
 * domain hash, session id, three visit timestamps and visit count are joined with dots into one
 * "__utma" entry under "utmcc". Screen size and colour depth are added only after their setters
 * have replaced the -1 defaults. buildCookies reads whatever values are set when it runs, so the
 * setters must be called before it.
 */
package app.assets;

public abstract class AnalyticsTracker
{
    private int sessionId;
    private int domainHash;
    private long firstVisit;
    private long previousVisit;
    private long currentVisit;
    private int visitCount;
    private String account;
    /**
     * -1 means "not set": buildCookies skips utmsr unless both width and height have been set, and
     * skips utmsc while colorDepth stays -1.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    private int colorDepth = -1;

    final void setAccount(String account)
    {
        this.account = account;
    }

    final void setSessionId(int sessionId)
    {
        this.sessionId = sessionId;
    }

    final void setDomainHash(int domainHash)
    {
        this.domainHash = domainHash;
    }

    final void setFirstVisit(long firstVisit)
    {
        this.firstVisit = firstVisit;
    }

    final void setPreviousVisit(long previousVisit)
    {
        this.previousVisit = previousVisit;
    }

    final void setCurrentVisit(long currentVisit)
    {
        this.currentVisit = currentVisit;
    }

    final void setVisitCount(int visitCount)
    {
        this.visitCount = visitCount;
    }

    final void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }

    final void setScreenHeight(int screenHeight)
    {
        this.screenHeight = screenHeight;
    }

    final void setColorDepth(int colorDepth)
    {
        this.colorDepth = colorDepth;
    }

    Cookies buildCookies()
    {
        String cookieString;

        Cookies cookies = new Cookies();
        cookies.put("utmac", this.account);

        // "%3D" is the percent-encoded "=", so after decoding the value reads
        // __utma=hash.session.first.previous.current.count; for example hash 7, session 3, visits
        // 10, 20, 30 and count 4 give "__utma%3D7.3.10.20.30.4;".
        cookieString = new StringBuffer()
                       .append("__utma%3D")
                       .append(this.domainHash).append(".")
                       .append(this.sessionId).append(".")
                       .append(this.firstVisit).append(".")
                       .append(this.previousVisit).append(".")
                       .append(this.currentVisit).append(".")
                       .append(this.visitCount)
                       .append(";")
                       .toString();

        cookies.put("utmcc", cookieString);

        if (this.screenHeight != -1 && this.screenWidth != -1)
        {
            // Height comes first, so a screen 320 high and 240 wide gives "320x240".
            cookies.put("utmsr", new StringBuffer()
                        .append(this.screenHeight)
                        .append("x")
                        .append(this.screenWidth)
                        .toString());
        }

        if (this.colorDepth != -1)
        {
            StringBuffer buffer = new StringBuffer();

            int bitDepth;

            // Converts a colour count to bits per pixel, where 2^n colours become n; for example
            // 256 gives "8-bit". Any count not listed falls to the default of 32.
            switch (this.colorDepth)
            {
            case 65536:
                bitDepth = 16;
                break;
            case 16777216:
                bitDepth = 24;
                break;
            case 2:
                bitDepth = 1;
                break;
            case 256:
                bitDepth = 8;
                break;
            case 16:
                bitDepth = 4;
                break;
            case 4:
                bitDepth = 2;
                break;
            default:
                bitDepth = 32;
                break;
            }

            cookies.put("utmsc", buffer.append(bitDepth).append("-bit").toString());
        }

        return cookies;
    }
}
