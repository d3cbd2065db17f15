/*
 * Holds global static settings. resetState sets a block of small integer state values, and
 * applyScale chooses one set of scale factors from a game id. The static block creates boxed
 * integer ids 501 to 534 once, when the class loads. EntityManager uses two of these ids, idMagnet
 * and idTribeNear, as KeyInput keys and leaves the rest untouched. No method here reads any other
 * state, so each setter's result depends only on its argument or on nothing.
 */
package app.assets;

public final class GameConfig {
    public static int stateA;
    public static int stateB;
    public static float scaleA;
    /**
     * Only applyScale reads it, right after setting it to 6.
     */
    private static float baseScale;
    public static float scaleB;
    public static float scaleC;
    public static float scaleD;
    public static int stateC;
    public static int stateD;
    public static int stateE;
    public static int stateF;
    public static int stateG;
    public static int stateH;
    public static int stateI;
    public static int stateJ;
    public static int stateK;
    public static int stateL;
    public static int stateM;
    public static int stateN;
    public static int stateO;
    public static int stateP;
    public static int stateQ;
    public static int stateR;
    public static int stateS;
    public static int stateT;
    public static int stateU;
    public static int stateV;
    public static int stateW;
    public static int stateX;
    public static int stateY;
    public static int stateZ;
    public static int stateAA;
    public static int stateAB;
    public static int stateAC;
    public static int stateAD;
    public static int stateAE;
    public static int stateAF;
    public static int stateAG;
    public static int stateAH;
    public static int stateAI;
    public static int stateAJ;
    public static int stateAK;
    /**
     * Boxed so that each id is one Integer object, created once by the static block and passed
     * around as that object.
     */
    public static Integer idPrimary;
    public static Integer idSecondary;
    public static Integer idTertiary;
    public static Integer idQuaternary;
    public static Integer idQuinary;
    public static Integer idSenary;
    public static Integer idSeptenary;
    public static Integer idOctonary;
    public static Integer idNonary;
    public static Integer idDenary;
    public static Integer idEnary;
    public static Integer idDuodenary;
    public static Integer idTerdenary;
    public static Integer idQuaterdenary;
    public static Integer idQuindenary;
    public static Integer idSexdenary;
    public static Integer idSeptendenary;
    public static Integer idOctodenary;
    public static Integer idTribeNear;
    public static Integer idVigintenary;
    public static Integer idUnvigintenary;
    public static Integer idDuovigintenary;
    public static Integer idTrevigintenary;
    public static Integer idMagnet;
    public static Integer idQuinvigintenary;
    public static Integer idSexvigintenary;

    /**
     * Restores fixed values. Eight fields get -1, and the rest get values 0 through 14, with
     * several fields sharing the same number, such as stateL, stateM, stateN and stateO, which all
     * get 11. This must be called before these fields are read; until then they hold Java's
     * default of 0.
     */
    public static void resetState() {
        stateAD = -1;
        stateAE = -1;
        stateAF = -1;
        stateAG = -1;
        stateAK = -1;
        stateAJ = -1;
        stateAH = -1;
        stateAI = -1;
        stateAB = 0;
        stateI = 1;
        stateE = 2;
        stateF = 2;
        stateJ = 3;
        stateK = 3;
        stateG = 4;
        stateH = 4;
        stateX = 5;
        stateY = 6;
        stateZ = 6;
        stateP = 7;
        stateR = 8;
        stateQ = 8;
        stateS = 9;
        stateT = 9;
        stateAA = 10;
        stateL = 11;
        stateN = 11;
        stateM = 11;
        stateO = 11;
        stateA = 12;
        stateB = 12;
        stateD = 12;
        stateC = 12;
        stateU = 13;
        stateV = 13;
        stateW = 13;
        stateAC = 14;
    }

    /**
     * Id 705 picks the smaller scale of 3, and any other id picks 6. The other two scales follow
     * from it: 6 gives scaleC 12 and scaleD 10.2, and 3 gives 6 and 5.1. The same id 705 is the
     * level EntityManager checks when it leaves bonusActive alone.
     */
    public static void applyScale(int gameId) {
        baseScale = 6.0f;
        scaleB = 3.0f;
        if (gameId == 705) {
            scaleA = scaleB;
        } else {
            scaleA = baseScale;
        }
        scaleC = scaleA * 2.0f;
        scaleD = (scaleA * 170.0f) / 100.0f;
    }

    static {
        // Each value is a distinct Integer object built with new.
        idPrimary = new Integer(501);
        idSecondary = new Integer(503);
        idTertiary = new Integer(504);
        idQuaternary = new Integer(507);
        idQuinary = new Integer(508);
        idSenary = new Integer(509);
        idSeptenary = new Integer(510);
        idOctonary = new Integer(511);
        idNonary = new Integer(512);
        idDenary = new Integer(513);
        idEnary = new Integer(514);
        idDuodenary = new Integer(515);
        idTerdenary = new Integer(516);
        idQuaterdenary = new Integer(518);
        idQuindenary = new Integer(519);
        idSexdenary = new Integer(520);
        idSeptendenary = new Integer(524);
        idOctodenary = new Integer(525);
        idTribeNear = new Integer(526);
        idVigintenary = new Integer(527);
        idUnvigintenary = new Integer(528);
        idDuovigintenary = new Integer(529);
        idTrevigintenary = new Integer(530);
        idMagnet = new Integer(531);
        idQuinvigintenary = new Integer(533);
        idSexvigintenary = new Integer(534);
    }
}
