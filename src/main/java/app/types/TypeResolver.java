package app.types;

import typemodel.TypeSlot;

/**
 * Supplies type slots, a parent resolver and the owning class used when
 * resolving type information.
 */
public interface TypeResolver
{
    /**
     * Returns the type slots this resolver offers for lookups.
     */
    public TypeSlot[] getSlots();

    /**
     * Accessor for the enclosing resolver, if any.
     */
    public TypeResolver getParent();

    /**
     * Gives the class that owns the resolved type information.
     */
    public Class<?> getOwnerType();
}
