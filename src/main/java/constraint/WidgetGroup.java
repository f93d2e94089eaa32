/*
 * Works as a layout helper that keeps its member widgets in a growable array, copies that
 * membership when the widget is cloned, and feeds the members into grouping analysis. Only the
 * first childCount slots are read. add, removeAllIds and copy are the only methods here that
 * change that count.
 */
package constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;

public class WidgetGroup extends ConstraintWidget implements Helper {
    /**
     * Starts with four slots and grows on demand.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void updateConstraints(ConstraintWidgetContainer measurer) {
    }

    @Override
    public void removeAllIds() {
        childCount = 0;
        Arrays.fill(children, null);
    }

    @Override
    public void add(ConstraintWidget widget) {
        // Null and the group itself are ignored, so childCount counts only real members.
        if (widget != this && widget != null) {
            // Capacity doubles when full: adding a fifth widget to the initial four slots copies
            // the array into eight.
            if (childCount + 1 > children.length) {
                children = Arrays.copyOf(children, children.length * 2);
            }
            children[childCount] = widget;
            childCount = childCount + 1;
        }
    }

    @Override
    public void copy(ConstraintWidget original, HashMap<ConstraintWidget, ConstraintWidget> mAlreadyCloned) {
        super.copy(original, mAlreadyCloned);
        // The original must be a WidgetGroup. Each of its members is swapped for its clone from
        // the map, and a member with no entry yields null, which add skips.
        WidgetGroup guide = (WidgetGroup) original;
        this.childCount = 0;
        int guidelines = guide.childCount;
        for (int i = 0; i < guidelines; ++i) {
            this.add(mAlreadyCloned.get(guide.children[i]));
        }
    }

    public void updateChildren(ArrayList<androidx.constraintlayout.core.widgets.analyzer.WidgetGroup> layers, int type, androidx.constraintlayout.core.widgets.analyzer.WidgetGroup measurer2) {
        // All members are added to measurer2 first, so every one is already in it before
        // Grouping.findDependents runs for any of them.
        for (int i = 0; i < this.childCount; ++i) {
            ConstraintWidget widget = this.children[i];
            measurer2.add(widget);
        }
        for (int i = 0; i < this.childCount; ++i) {
            ConstraintWidget widget = this.children[i];
            Grouping.findDependents(widget, type, layers, measurer2);
        }
    }

    /**
     * Returns the first horizontal (orientation 0) or vertical (orientation 1) group index among
     * members that is not -1. Any other orientation, or no assigned group, gives -1.
     */
    public int findAnchor(int orientation) {
        for (int i = 0; i < this.childCount; ++i) {
            ConstraintWidget widget = this.children[i];
            if (orientation == 0 && widget.horizontalGroup != -1) {
                return widget.horizontalGroup;
            }
            if (orientation == 1 && widget.verticalGroup != -1) {
                return widget.verticalGroup;
            }
        }
        return -1;
    }
}
