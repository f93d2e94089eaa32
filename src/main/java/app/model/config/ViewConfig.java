/*
 * Read-only view values exposed through getters, with one setter. In a new instance the ints are
 * 0, the Strings null and the booleans false. ConfigHolder returns such an instance when it holds
 * no view config.
 */
package app.model.config;

public class ViewConfig {
    private int viewA;
    private int viewB;
    private int viewC;
    private int viewD;
    private int viewE;
    private int viewF;
    private int viewG;
    private int viewH;
    /**
     * The three flags default to false until set.
     */
    private boolean viewS;
    private boolean viewT;
    private boolean viewU;
    private int viewN;
    /**
     * viewTitle and viewName default to null.
     */
    private String viewTitle;
    private String viewName;
    /**
     * The later ints are declared in reverse letter order, but each has its own getter below.
     */
    private int viewJ;
    private int viewR;
    private int viewQ;
    private int viewP;
    private int viewO;
    private int viewL;
    private int viewK;

    public int getViewA() {
        return viewA;
    }

    public int getViewB() {
        return viewB;
    }

    public int getViewC() {
        return viewC;
    }

    public int getViewD() {
        return viewD;
    }

    public int getViewE() {
        return viewE;
    }

    public int getViewF() {
        return viewF;
    }

    public int getViewG() {
        return viewG;
    }

    public int getViewH() {
        return viewH;
    }

    /**
     * The getter order differs from the field order, so each getter must be matched to its field
     * by name.
     */
    public String getViewTitle() {
        return viewTitle;
    }

    public int getViewJ() {
        return viewJ;
    }

    public int getViewK() {
        return viewK;
    }

    public int getViewL() {
        return viewL;
    }

    public String getViewName() {
        return viewName;
    }

    public int getViewN() {
        return viewN;
    }

    public int getViewO() {
        return viewO;
    }

    public int getViewP() {
        return viewP;
    }

    public int getViewQ() {
        return viewQ;
    }

    public int getViewR() {
        return viewR;
    }

    /**
     * Only viewT has a setter; viewS and viewU stay at their assigned value.
     */
    public boolean isViewS() {
        return viewS;
    }

    public boolean isViewT() {
        return viewT;
    }

    public boolean isViewU() {
        return viewU;
    }

    /**
     * Writes viewT, so isViewT returns whatever is passed here; the class has no viewV field.
     */
    public void setViewV(boolean viewV) {
        this.viewT = viewV;
    }
}
