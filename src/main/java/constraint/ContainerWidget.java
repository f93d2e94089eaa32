package constraint;

import androidx.constraintlayout.core.c_2;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * M() must return a ContainerWidget or null; any other widget type throws ClassCastException
     * on the cast.
     */
    public void addChild(ConstraintWidget widget) {
        this.children.add(widget);
        if (widget.M() != null) {
            ((ContainerWidget)widget.M()).removeChild(widget);
        }

        widget.g1(this);
    }

    @Override
    public void v0() {
        // Only the list is emptied; v0 is not called on the children here.
        this.children.clear();
        super.v0();
    }

    /**
     * Returns the live list, not a copy, so edits change this container.
     */
    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    /**
     * Recurses only into nested ContainerWidgets; other children are left untouched.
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

    /**
     * Unlike clearChildren, which only empties the list, this also calls v0 on the removed widget.
     */
    public void removeChild(ConstraintWidget widget) {
        this.children.remove(widget);
        widget.v0();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void z0(c_2 system) {
        // The container's own z0 runs before each child's.
        super.z0(system);
        int count = this.children.size();

        for(int i = 0; i < count; ++i) {
            ConstraintWidget widget = this.children.get(i);
            widget.z0(system);
        }

    }
}
