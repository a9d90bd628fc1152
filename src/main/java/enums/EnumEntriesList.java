/*
 * Exposes an array of enum constants as a read-only, random-access list. Lookups do not scan the
 * array: they use each constant's ordinal as its index, then confirm by identity that the array
 * holds that exact constant in that slot.
 */
package enums;

import java.io.Serializable;
import java.util.RandomAccess;

import util.HashUtils;

import checks.Preconditions;

import collections.AbstractListBase;

public final class EnumEntriesList extends AbstractListBase implements EnumEntries, RandomAccess, Serializable {
    /**
     * Kept as given to the constructor; positions are expected to match ordinals.
     */
    public final Enum[] entries;

    @Override
    public final int getSize() {
        return entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-enum arguments, including null, give false.
        Enum entry = (Enum) (obj instanceof Enum ? obj : null);
        if (entry != null) {
            int ordinal = entry.ordinal();
            // An enum constant's ordinal is its position in the entries array
            Enum[] enumArr = entries;
            // Calling getClass on a null array fails at once with NullPointerException.
            enumArr.getClass();
            // With three entries, a constant of another enum with ordinal 1 finds entries[1], a
            // different object, so the result is false; ordinal 5 is out of range and gives null.
            Enum found = (ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal];
            return found == entry;
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] enumArr = entries;
        if (i >= 0) {
            int length = enumArr.length;
            if (i < length) {
                return enumArr[i];
            }
        }
        // A negative index, or for example index 3 in a list of size 3, is reported along with the
        // size.
        Preconditions.throwIndexError(HashUtils.outOfBoundsMessage(i, enumArr.length, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int indexOf(Object obj) {
        Enum entry = (Enum) (obj instanceof Enum ? obj : null);
        if (entry == null) {
            return -1;
        }
        int ordinal = entry.ordinal();
        Enum[] enumArr = this.entries;
        enumArr.getClass();
        Enum found = (ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal];
        if (found != entry) {
            return -1;
        }
        return ordinal;
    }

    /**
     * Returns the same as indexOf, because only the slot at the constant's ordinal is checked.
     */
    @Override
    public final int lastIndexOf(Object obj) {
        Enum entry = (Enum) (obj instanceof Enum ? obj : null);
        if (entry == null) {
            return -1;
        }
        int ordinal = entry.ordinal();
        Enum[] enumArr = this.entries;
        enumArr.getClass();
        Enum found = (ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal];
        if (found != entry) {
            return -1;
        }
        return ordinal;
    }

    public EnumEntriesList(Enum[] enumArr) {
        super(0);
        enumArr.getClass();
        this.entries = enumArr;
    }
}
