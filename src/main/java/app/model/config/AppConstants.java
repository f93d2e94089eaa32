/*
 * Holds a set of int, String, boolean and int[] values that are read through getters. No
 * constructor or setter in this class assigns them. A plain new AppConstants, which ConfigHolder
 * returns as its fallback, therefore has every int at 0, every String and array null, and every
 * boolean false. Every declared field has a matching getter.
 */
package app.model.config;

public class AppConstants {
    /**
     * Lettered int values; the letters are not in order, and totalE and totalJ are declared apart
     * from their neighbours.
     */
    private int totalA, totalB, totalC, totalD, totalF, totalG, totalH, totalI;
    private int totalK, totalM, totalN, totalO, totalQ, totalR, totalS, totalT;
    private int totalU, totalJ;
    /**
     * String values default to null, so callers must handle null from getTotalE, getTotalL and
     * getTotalP.
     */
    private String totalE, totalL, totalP;

    /**
     * All flags default to false.
     */
    private boolean flagV, flagW, flagX, flagY, flagZ, flagA0, flagU;

    /**
     * A second series of ints, with one String, totalO2, declared right after it.
     */
    private int totalM2, totalN2, totalP2, totalQ2, totalR2, totalF2, totalE2;
    private String totalO2;

    private int totalJ2, totalI2, totalH2, totalD2, totalW, totalY, totalZ;
    private int totalA0, totalB2, totalL2, totalS2, totalT2, totalQ3;

    /**
     * Array fields stay null until assigned, so getTotalG2, getTotalK2, getTotalV and getTotalX
     * can return null.
     */
    private int[] totalG2, totalK2, totalV, totalX;

    /**
     * Getters for the first series follow, in letter order.
     */
    public int getTotalA() { return totalA; }
    public int getTotalB() { return totalB; }
    public int getTotalC() { return totalC; }
    public int getTotalD() { return totalD; }
    public String getTotalE() { return totalE; }
    public int getTotalF() { return totalF; }
    public int getTotalG() { return totalG; }
    public int getTotalH() { return totalH; }
    public int getTotalI() { return totalI; }
    public int getTotalJ() { return totalJ; }
    public int getTotalK() { return totalK; }
    public String getTotalL() { return totalL; }
    public int getTotalM() { return totalM; }
    public int getTotalN() { return totalN; }
    public int getTotalO() { return totalO; }
    public String getTotalP() { return totalP; }
    public int getTotalQ() { return totalQ; }
    public int getTotalR() { return totalR; }
    public int getTotalS() { return totalS; }
    public int getTotalT() { return totalT; }

    /**
     * Boolean getters use the "is" prefix.
     */
    public boolean isFlagU() { return flagU; }
    public boolean isFlagV() { return flagV; }
    public boolean isFlagW() {
        return flagW;
    }
    public boolean isFlagX() { return flagX; }
    public boolean isFlagY() { return flagY; }
    public boolean isFlagZ() { return flagZ; }

    /**
     * The second-series getters are grouped irregularly, with isFlagA0 among them.
     */
    public int getTotalM2() { return totalM2; }
    public boolean isFlagA0() { return flagA0; }
    public int getTotalN2() { return totalN2; }
    public String getTotalO2() { return totalO2; }
    public int getTotalQ2() { return totalQ2; }
    public int getTotalP2() { return totalP2; }
    public int getTotalR2() { return totalR2; }
    public int getTotalL2() { return totalL2; }

    public int getTotalH2() { return totalH2; }
    /**
     * Returns the stored array itself, so changing its elements changes this object's value.
     */
    public int[] getTotalK2() { return totalK2; }
    public int getTotalJ2() { return totalJ2; }
    public int getTotalI2() { return totalI2; }
    public int[] getTotalX() { return totalX; }
    public int getTotalW() { return totalW; }
    public int getTotalB2() { return totalB2; }
    public int getTotalZ() { return totalZ; }
    public int getTotalY() { return totalY; }
    public int getTotalA0() { return totalA0; }

    public int getTotalE2() { return totalE2; }
    /**
     * Like getTotalK2, this returns the live array rather than a copy.
     */
    public int[] getTotalG2() { return totalG2; }
    public int getTotalF2() { return totalF2; }
    public int getTotalD2() { return totalD2; }
    public int getTotalS2() { return totalS2; }
    public int[] getTotalV() { return totalV; }
    public int getTotalU() { return totalU; }
    public int getTotalT2() { return totalT2; }
    public int getTotalQ3() { return totalQ3; }
}
