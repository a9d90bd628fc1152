// Stand-in for the Kotlin stdlib's EnumEntries list type.
package enums;

import java.util.List;

public interface EnumEntries extends List {
}
