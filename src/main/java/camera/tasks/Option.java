/*
 * Value object that names a camera option by a string id, a value type and an optional
 * CaptureRequest key kept as token; equals, hashCode and toString all use these three fields.
 */
package camera.tasks;

import android.hardware.camera2.CaptureRequest;

import errors.Unreachable;

public final class Option {
    public final String id;
    public final Class valueClass;
    public final Object token;

    /**
     * valueClass must be non-null: a null one goes to Unreachable.fail followed by throw null; id
     * is stored unchecked, and the key may be null.
     */
    public Option(String str, Class cls, CaptureRequest.Key key) {
        this.id = str;
        if (cls != null) {
            this.valueClass = cls;
            this.token = key;
        } else {
            Unreachable.fail("Null valueClass");
            throw null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Option) {
            Option option = (Option) obj;
            if (this.id.equals(option.id) && this.valueClass.equals(option.valueClass)) {
                Object obj2 = option.token;
                Object obj3 = this.token;
                // A null token equals only another null token.
                if (obj3 == null ? obj2 == null : obj3.equals(obj2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = (((this.id.hashCode() ^ 1000003) * 1000003) ^ this.valueClass.hashCode()) * 1000003;
        Object obj = this.token;
        // A null token contributes 0, which keeps the hash consistent with the null-aware token
        // check in equals.
        return hashCode ^ (obj == null ? 0 : obj.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Option{id=" + this.id + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}
