/*
 * Supplies SwitchState with its three switchable view ids and, as fallback, a value from
 * SwitchLayouts rather than an id.
 */
package app.state;

import app.switchres.SwitchIds;
import app.switchres.SwitchLayouts;

public final class DefaultSwitchState extends SwitchState {

    @Override
    protected int firstCode() {
        return SwitchIds.first;
    }

    @Override
    protected int secondCode() {
        return SwitchIds.second;
    }

    @Override
    protected int thirdCode() {
        return SwitchIds.third;
    }

    @Override
    public int fallbackCode() {
        return SwitchLayouts.main;
    }

}
