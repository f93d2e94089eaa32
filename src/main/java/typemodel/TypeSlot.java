/*
 * Immutable pairing of a type variable's name with the reflected Type bound to it. Both values are
 * set once, in the constructor.
 */
package typemodel;

import java.lang.reflect.Type;

/**
 * A named type variable and the type bound to it, as offered by an app.types.TypeResolver.
 */
public class TypeSlot {

    private final String name;

    private final Type type;

    public TypeSlot(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }
}
