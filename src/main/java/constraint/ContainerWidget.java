/*
 * Keeps an ordered list of child widgets and passes hierarchy updates and solver resets down to
 * them; addChild takes a widget away from its previous container before adopting it.
 */
package constraint;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Any existing parent must be a ContainerWidget, because it is cast to one; removal there also
     * resets the widget, which is why setParent runs last.
     */
    public void addChild(ConstraintWidget widget) {
        this.children.add(widget);
        if (widget.getParent() != null) {
            ((ContainerWidget)widget.getParent()).removeChild(widget);
        }

        widget.setParent(this);
    }

    @Override
    public void reset() {
        // Children are only dropped from the list, not reset or reparented, before this widget's
        // own state is reset.
        this.children.clear();
        super.reset();
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    /**
     * Does no work of its own and only recurses into children that are themselves containers.
     */
    public void updateHierarchy() {
        if (this.children == null) {
            return;
        }
        int count = this.children.size();

        for(int i = 0; i < count; ++i) {
            ConstraintWidget widget = this.children.get(i);
            if (widget instanceof ContainerWidget) {
                ((ContainerWidget)widget).updateHierarchy();
            }
        }

    }

    public void removeChild(ConstraintWidget widget) {
        this.children.remove(widget);
        widget.reset();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void resetSolverVariables(Cache system) {
        super.resetSolverVariables(system);
        int count = this.children.size();

        for(int i = 0; i < count; ++i) {
            ConstraintWidget widget = this.children.get(i);
            widget.resetSolverVariables(system);
        }

    }
}
